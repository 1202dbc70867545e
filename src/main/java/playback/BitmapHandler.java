/*
 * Processes messages for a media notification manager. Message 0 refreshes the notification with
 * no bitmap, and message 1 refreshes it with a loaded bitmap. Both are dropped when no player is
 * attached, and message 1 also needs a started notification whose tag equals arg1. Any other code
 * returns false so the Handler falls back to its own handling.
 */
package playback;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class BitmapHandler implements Handler.Callback {

    public final MediaNotificationManager manager;

    public BitmapHandler(MediaNotificationManager mediaNotificationManager) {
        manager = mediaNotificationManager;
    }

    public final boolean handleMessage(Message message) {
        Bitmap bitmap;
        MediaNotificationManager mediaNotificationManager = manager;
        // Fails fast with a NullPointerException if the handler was built without a manager.
        Objects.requireNonNull(mediaNotificationManager);
        switch (message.what) {
            case 0:
                if (mediaNotificationManager.player == null) {
                    // Returning true marks the message as consumed even though nothing is updated.
                    return true;
                }
                // A refresh with a null bitmap supplies no artwork.
                bitmap = null;
                break;
            case 1:
                // Only apply a loaded bitmap to the notification it was requested for
                if (mediaNotificationManager.player == null || !mediaNotificationManager.notificationStarted || mediaNotificationManager.notificationTag != message.arg1) {
                    return true;
                }
                bitmap = (Bitmap) message.obj;
                break;
            default:
                return false;
        }
        mediaNotificationManager.updateNotification(bitmap);
        return true;
    }
}
