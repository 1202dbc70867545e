/*
 * Runs the playback controller and the media session that other parts of the app drive. onCreate
 * builds the PlayerController first, then a MediaSessionCompat with mediaCallback and a session
 * activity, then the MediaSessionHelper that wraps both; clients binding to the service get a
 * LocalBinder for direct access. The session lives in a static field so PlaybackBridge and
 * MediaReceiver can reach it without a service reference; it is null before onCreate and after
 * onDestroy.
 */
package com.midero.goodtv.ui.common.player.playerservice;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import com.midero.goodtv.ui.common.player.PlayerController;
import com.midero.goodtv.ui.home.HomeActivity;

import java.util.Objects;

import playback.MediaNotificationManager;
import playback.MediaSessionHelper;

public class PlayerService extends Service {

    public PlayerController playerController = null;
    public MediaSessionHelper mediaSessionHelper = null;

    /**
     * Transport controls and media buttons reach the player here; play and pause are dropped if no
     * controller exists.
     */
    public MediaSessionCompat.Callback mediaCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            if (playerController != null) {
                playerController.play();
            }
        }

        @Override
        public void onPause() {
            if (playerController != null) {
                playerController.pause();
            }
        }

        @Override
        public void onStop() {
        }
    };

    public MediaNotificationManager.PlayerEventListener eventListener = new MediaNotificationManager.PlayerEventListener() {
    };

    public PlayerController.ServiceCallback playerListener = new PlayerService$ControllerServiceCallback(this);

    //--------------------------------------------------------------------------
    //
    // LifeCycle
    //
    //--------------------------------------------------------------------------
    public static MediaSessionCompat mediaSession;

    public PlayerService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        playerController = new PlayerController(getApplication());

        // Create a MediaSessionCompat
        PendingIntent pendingIntent = null;
        if (getPackageManager() != null) {
            Intent notificationIntent = new Intent(this, HomeActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity instead of stacking a new
            // one, and NEW_TASK allows the launch from outside an activity.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    |Intent.FLAG_ACTIVITY_SINGLE_TOP
                    |Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; if
            // getPackageManager returns null the session activity stays null.
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE);
        }

        mediaSession = new MediaSessionCompat(this, "PlayerService", null, null);

        // Enable MediaSession callbacks from MediaButtons and TransportControls.
        mediaSession.setCallback(mediaCallback, null);

        // Set an intent that launches an activity
        mediaSession.setSessionActivity(pendingIntent);

        // Set the session active
        mediaSession.setActive(true);

        // Created last because it takes the session already configured and active.
        mediaSessionHelper = new MediaSessionHelper(getApplication(),
                mediaSession, eventListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder object, but every one returns this same service.
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        // The player is released before the session, and the static field is cleared so
        // MediaReceiver ignores later button broadcasts.
        if (playerController != null) {
            playerController.release();
        }
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }
        super.onDestroy();
    }

    // The main Binder
    public final class LocalBinder extends Binder {
        // Gives bound clients access to the running service
        public final PlayerService getService() {
            return PlayerService.this;
        }

        /**
         * Frees the player and clears the notification with null, without deactivating the session
         * or stopping the service.
         */
        public final void release() {
            if (playerController != null) {
                playerController.release();
            }
            if (mediaSessionHelper != null) {
                mediaSessionHelper.notification.update(null);
            }
        }
    }

    /**
     * A custom broadcast receiver for media buttons.
     */
    public static class MediaReceiver extends BroadcastReceiver {
        public MediaReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while no session exists are ignored.
            if (mediaSession != null) {
                if (intent != null
                        && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())
                        && intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
                    KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(
                            Intent.EXTRA_KEY_EVENT);
                    MediaControllerCompat controller = mediaSession.getController();
                    Objects.requireNonNull(controller);
                    // An extra that is present but null fails here instead of dispatching a null
                    // event.
                    if (keyEvent == null) {
                        throw new IllegalArgumentException("KeyEvent may not be null");
                    }
                    controller.dispatchMediaButtonEvent(keyEvent);
                }
            }
        }
    }
}
