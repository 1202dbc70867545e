/*
 * Links a media session to its notification. The constructor derives a controller from the session
 * token and creates a notification manager bound to that token. updateMetadata and
 * updatePlaybackState then copy the current item and play state from a PlayerController into the
 * session. Metadata updates also request a notification refresh through message 0 on the manager's
 * handler, and that request is skipped when one is already queued, so bursts of calls collapse
 * into a single refresh.
 */
package playback;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.player.PlayerController;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;


public final class MediaSessionHelper {
    public MediaSessionCompat session;
    public MediaControllerCompat controller = null;
    public MediaNotificationManager notification = null;
    public Context context;

    /**
     * Artwork callback handed to the notification manager. It keeps the controller plus the last
     * bitmap and its URI, both null until set.
     */
    public final class NotificationArtwork implements MediaNotificationManager.BitmapCallback {
        public MediaControllerCompat controller;
        public Bitmap artwork = null;
        public Uri artworkUri = null;

        public NotificationArtwork(MediaControllerCompat mediaControllerCompat) {
            this.controller = mediaControllerCompat;
        }
    }

    public MediaSessionHelper(Context context2, MediaSessionCompat mediaSessionCompat, MediaNotificationManager.PlayerEventListener playerEventListener) {
        context = context2;
        session = mediaSessionCompat;
        MediaSessionCompat.Token token = this.session.getSessionToken();
        MediaControllerCompat controllerCompat = new MediaControllerCompat(context2, token);
        this.controller = controllerCompat;
        // The manager is created after the controller because the artwork callback holds that
        // controller, and the channel id comes from a string resource.
        MediaNotificationManager mediaNotificationManager = new MediaNotificationManager(context2, context.getString(R.string.player_notification_channel_id), new NotificationArtwork(controllerCompat), playerEventListener);
        this.notification = mediaNotificationManager;
        MediaSessionCompat.Token token2 = mediaNotificationManager.sessionToken;
        // A refresh is queued only when the token actually changed, the notification is already
        // started and no message 0 is pending.
        if (!Util.areEqual(token2, token)) {
            mediaNotificationManager.sessionToken = token;
            if (mediaNotificationManager.notificationStarted && !mediaNotificationManager.handler.hasMessages(0)) {
                mediaNotificationManager.handler.sendEmptyMessage(0);
            }
        }
        // The small icon is set directly on the manager after construction instead of being passed
        // in.
        mediaNotificationManager.smallIconId = R.mipmap.image_app_notification;
    }

    public final void updateMetadata(PlayerController playerController) {
        MediaMetadataCompat mediaMetadataCompat;
        MediaItem owner = playerController.getCurrentItem();
        // With no current item there is no metadata, and neither the session nor the notification
        // is touched.
        if (owner == null) {
            mediaMetadataCompat = null;
        } else {
            Uri uri = owner.mediaMetadata.artworkUri;
            // A missing artwork URI is stored as an empty string rather than null.
            String uri2 = uri != null ? uri.toString() : "";
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            builder.putString("android.media.metadata.MEDIA_ID", owner.mediaId);
            // The current item must carry a title, an artist and a local configuration, because
            // calling toString on a null one throws a NullPointerException.
            builder.putString("android.media.metadata.TITLE", owner.mediaMetadata.title.toString());
            builder.putString("android.media.metadata.ARTIST", owner.mediaMetadata.artist.toString());
            builder.putString("android.media.metadata.MEDIA_URI", owner.localConfiguration.uri.toString());
            builder.putString("android.media.metadata.ALBUM_ART_URI", uri2);
            mediaMetadataCompat = builder.build();
        }
        if (mediaMetadataCompat != null) {
            this.session.setMetadata(mediaMetadataCompat);
            MediaNotificationManager mediaNotificationManager = this.notification;
            // The hasMessages check keeps at most one refresh queued however often metadata
            // changes.
            if (mediaNotificationManager.notificationStarted && !mediaNotificationManager.handler.hasMessages(0)) {
                mediaNotificationManager.handler.sendEmptyMessage(0);
            }
        }
    }

    public final void updatePlaybackState(PlayerController playerController) {
        int i;
        ArrayList<PlaybackStateCompat.CustomAction> arrayList = new ArrayList<>();
        Bundle bundle = new Bundle();
        MediaItem owner = playerController.getCurrentItem();
        // The media id extra is added only for a non-empty id, so an empty id leaves the bundle
        // empty.
        if (owner != null && !"".equals(owner.mediaId)) {
            bundle.putString("androidx.media.PlaybackStateCompat.Extras.KEY_MEDIA_ID", owner.mediaId);
        }
        // The values follow PlaybackStateCompat: 3 is playing, 2 is paused and 1 is stopped. An
        // episode that is not ready always counts as stopped, whatever isPlaying returns.
        if (playerController.episodeReady) {
            i = playerController.isPlaying() ? 3 : 2;
        } else {
            i = 1;
        }
        // Position -1 and speed 0 report an unknown position. 514 combines pause (2) with
        // play/pause (512) while playing, and 516 combines play (4) with play/pause (512)
        // otherwise. The active queue item -1 means none.
        this.session.setPlaybackState(new PlaybackStateCompat.Builder().setState(i, -1L, 0.0f, SystemClock.elapsedRealtime()).setBufferedPosition(0L).setActions(i == 3 ? 514L : 516L).setActiveQueueItemId(-1L).setExtras(bundle).build());
    }
}
