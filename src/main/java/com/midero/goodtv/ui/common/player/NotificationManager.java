/*
 * Publishes a media notification and media-session state for a GoodTVPlayer. The constructor
 * connects a MediaControllerCompat, built on the session's token, to a PlayerNotificationManager.
 * Its DescriptionAdapter reads the title, text and artwork from the session metadata.
 * updateMetadata writes the current item's metadata to the session and invalidates the
 * notification so the adapter reads it again. updatePlaybackState maps the player's prepared and
 * playing flags to a PlaybackStateCompat with matching actions. Metadata must be on the session
 * before the notification is drawn, since the adapter reads it through the controller.
 */
package com.midero.goodtv.ui.common.player;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.midero.goodtv.R;

import java.util.concurrent.ExecutionException;

public class NotificationManager {
    /**
     * Notification id given to PlayerNotificationManager; a notification posted with the same id
     * replaces this one.
     */
    public static final int NOTIFICATION_ID = 45881;

    public MediaSessionCompat mediaSession = null;
    public MediaControllerCompat mediaController = null;
    public PlayerNotificationManager notificationManager = null;

    public Context context = null;

    /**
     * Serves notification content from the controller's current metadata and caches one artwork
     * bitmap per Uri.
     */
    public class DescriptionAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {
        public MediaControllerCompat controller;
        public Uri lastUri = null;
        public Bitmap cachedBitmap = null;

        public DescriptionAdapter(MediaControllerCompat controller){
            this.controller = controller;
        }

        @Nullable
        @Override
        public CharSequence getContentTitle() {
            return controller.getMetadata().getDescription().j();
        }

        @Nullable
        @Override
        public PendingIntent getContentIntent() {
            return controller.getSessionActivity();
        }

        @Override
        public CharSequence getContentText() {
            return controller.getMetadata().getDescription().k();
        }

        @Nullable
        @Override
        public synchronized Bitmap getLargeIcon(PlayerNotificationManager.BitmapCallback callback) {
            Uri uri = controller.getMetadata().getDescription().e();
            // The Uri is compared by identity, so the cache is used only when the metadata returns
            // the same Uri object. Otherwise the cache is cleared and null is returned now, and
            // the bitmap arrives later through the callback.
            if(lastUri == uri && cachedBitmap != null) {
                return cachedBitmap;
            } else {
                lastUri = uri;
                cachedBitmap = null;
                // Loads the artwork off the main thread and hands it to the callback
                new Thread(() -> loadBitmap(uri, callback)).start();
                return null;
            }
        }

        /**
         * Runs on the background thread started by getLargeIcon, since Glide's submit().get()
         * blocks until the image has loaded. A null Uri, or a failed or interrupted load, falls
         * back to the bundled default artwork, so the callback always receives a bitmap.
         */
        public final void loadBitmap(Uri uri, PlayerNotificationManager.BitmapCallback callback) {
            Bitmap bitmap = null;
            if(uri != null) {
                try {
                    bitmap = Glide.with(context).asBitmap().load(uri.toString()).submit().get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if(bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_artwork);
            }
            synchronized (this) {
                if(lastUri != uri) {
                    return;
                }
                cachedBitmap = bitmap;
            }
            callback.onBitmap(bitmap);
        }
    }

    public NotificationManager(
            Context context,
            MediaSessionCompat mediaSession,
            PlayerNotificationManager.NotificationListener notificationListener) {
        this.context = context;
        this.mediaSession = mediaSession;

        // The controller uses the same token that the notification manager receives below, so the
        // adapter reads exactly what this session publishes.
        MediaSessionCompat.Token token = mediaSession.getSessionToken();
        this.mediaController = new MediaControllerCompat(context, token);


        this.notificationManager = new PlayerNotificationManager(
                context,
                NOTIFICATION_ID,
                this.context.getString(R.string.notification_channel_id),
                new DescriptionAdapter(this.mediaController),
                notificationListener);

        notificationManager.setMediaSessionToken(token);
        notificationManager.setSmallIcon(R.mipmap.ic_notification);
    }

    public final int getPlaybackState(GoodTVPlayer player) {
        // Prepared and playing maps to PLAYING, prepared but not playing maps to PAUSED, and
        // anything not prepared maps to STOPPED.
        if(player.isPrepared()) {
            if(player.isPlaying()) {
                return PlaybackStateCompat.STATE_PLAYING;
            } else {
                return PlaybackStateCompat.STATE_PAUSED;
            }
        }

        return PlaybackStateCompat.STATE_STOPPED;
    }

    public void setPlayer(GoodTVPlayer player) {
        this.notificationManager.setPlayer(player);
    }

    public void clearPlayer() {
        this.notificationManager.setPlayer(null);
    }

    /**
     * Returns null when there is no item, which updateMetadata treats as nothing to publish. A
     * missing artwork Uri is stored as an empty string.
     */
    public final MediaMetadataCompat buildMetadata(MediaItem mediaItem) {
        if(mediaItem == null) {
            return null;
        }

        Uri artUri = mediaItem.mediaMetadata.n;
        String artUriStr = "";
        if(artUri != null) {
            artUriStr = artUri.toString();
        }

        return new MediaMetadataCompat.Builder()
                .e(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaItem.mediaId)
                .e(MediaMetadataCompat.METADATA_KEY_TITLE, mediaItem.mediaMetadata.a == null ? null : mediaItem.mediaMetadata.a.toString())
                .e(MediaMetadataCompat.METADATA_KEY_ARTIST, mediaItem.mediaMetadata.b == null ? null : mediaItem.mediaMetadata.b.toString())
                .e(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, mediaItem.mediaMetadata.h.toString())
                .e(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, artUriStr)
                .build();

    }

    public void updateMetadata(GoodTVPlayer player) {
        MediaMetadataCompat metadata = buildMetadata(player.getCurrentMediaItem());
        if(metadata != null) {
            this.mediaSession.setMetadata(metadata);
            // Forces the notification to rebuild so that DescriptionAdapter reads the new title,
            // text and artwork.
            this.notificationManager.invalidate();
        }
    }

    public final void updatePlaybackState(GoodTVPlayer player) {
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();

        Bundle metadataExtras = new Bundle();

        MediaItem mediaItem = player.getCurrentMediaItem();
        // The media id goes into the extras only when it is non-null and non-empty.
        if(mediaItem != null && !"".equals(mediaItem.mediaId)) {
            metadataExtras.putString("androidx.media.PlaybackStateCompat.Extras.KEY_MEDIA_ID", mediaItem.mediaId);
        }

        int state = getPlaybackState(player);


        long action;
        // A playing state offers pause and any other state offers play, with play-pause offered in
        // both. For example, a STOPPED player gets PLAY_PAUSE | PLAY.
        if (state == PlaybackStateCompat.STATE_PLAYING){
            action = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PAUSE;
        }
        else{
            action = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY;
        }

        stateBuilder.d(action);

        // Position -1 is PlaybackStateCompat's unknown-position value, and the speed of 0 stops
        // clients from moving the position forward on their own.
        stateBuilder
                .setState(state, -1, 0)
                .setExtras(metadataExtras);

        this.mediaSession.setPlaybackState(stateBuilder.build());
    }


}
