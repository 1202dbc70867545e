/*
 * Posts and removes one media notification under a fixed id for whichever player is attached.
 * attach and update record the player, count the update in notificationTag and rebuild the
 * notification; update(null), or detach of the player now attached, cancels it. Each rebuild reads
 * title, artist and tap intent from the controller carried by bitmapCallback, and reads
 * sessionToken and smallIconId at that moment, so those fields should be set before the first
 * update. The constructor registers the channel that the builder posts to.
 */
package playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * The media notification of the player service: title and artist of the session's metadata, the
 * session token for the media style, and a tap that opens the session's activity. Message 0 on
 * handler redraws it (see BitmapHandler).
 */
public final class MediaNotificationManager {

    /** Gives the notification the session controller it reads the metadata from. */
    public interface BitmapCallback {
    }

    /** Told about the notification's player; no events are needed yet. */
    public interface PlayerEventListener {
    }

    /**
     * One fixed id, so each rebuild replaces the same notification and cancel removes it.
     */
    public static final int NOTIFICATION_ID = 1001;

    public final Context context;
    public final String channelId;
    public final BitmapCallback bitmapCallback;
    public final PlayerEventListener eventListener;
    public final Handler handler;
    /**
     * Read on every rebuild for the media style; it stays null unless a caller assigns it.
     */
    public MediaSessionCompat.Token sessionToken = null;
    public boolean notificationStarted = false;
    /**
     * Read at every rebuild, so set it before the first non-null update.
     */
    public int smallIconId = 0;
    public Object player = null;
    /**
     * Incremented on each non-null update only.
     */
    public int notificationTag = 0;

    public MediaNotificationManager(Context context, String channelId, BitmapCallback bitmapCallback,
                                    PlayerEventListener eventListener) {
        this.context = context;
        this.channelId = channelId;
        this.bitmapCallback = bitmapCallback;
        this.eventListener = eventListener;
        this.handler = new Handler(Looper.getMainLooper(), new BitmapHandler(this));
        // Channels exist only from API 26; the channel's visible name is its id, and its low
        // importance keeps the notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelId,
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    /** Shows the notification for the given player, or removes it when the player is null. */
    public void update(Object player) {
        this.player = player;
        // A null player cancels the notification and clears the started flag.
        if (player == null) {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
            notificationStarted = false;
            return;
        }
        notificationTag++;
        updateNotification(null);
    }

    public void attach(Object player) {
        update(player);
    }

    public void detach(Object player) {
        // Compared by reference, so detaching a player that is no longer attached leaves the
        // current notification alone.
        if (this.player == player) {
            update(null);
        }
    }

    public void updateNotification(Bitmap bitmap) {
        // A redraw that arrives after removal, such as a late handler message, does nothing.
        if (player == null) {
            return;
        }
        // The controller comes only from a NotificationArtwork callback; any other callback gives
        // an empty title and artist and no tap action.
        MediaControllerCompat controller = bitmapCallback instanceof MediaSessionHelper.NotificationArtwork
                ? ((MediaSessionHelper.NotificationArtwork) bitmapCallback).controller : null;
        CharSequence title = "";
        CharSequence artist = "";
        PendingIntent contentIntent = null;
        if (controller != null) {
            MediaMetadataCompat metadata = controller.getMetadata();
            if (metadata != null) {
                title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
                artist = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
            }
            contentIntent = controller.getSessionActivity();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIconId)
                .setContentTitle(title)
                .setContentText(artist)
                .setLargeIcon(bitmap)
                .setContentIntent(contentIntent)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(sessionToken));
        Notification notification = builder.build();
        try {
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);
            // The flag is set only once the post succeeded.
            notificationStarted = true;
        } catch (SecurityException e) {
            // POST_NOTIFICATIONS not granted: playback goes on without the notification.
            notificationStarted = false;
        }
    }
}
