/*
 * Wraps one MediaPlayer and tracks its progress in the state field, reporting every change through
 * notifyState. A load first calls resetPlayer. updateRunnable then moves the player from idle to
 * preparing, and the prepared listener starts it when playWhenReady is set. play and pause move it
 * between playing and paused. The surface comes from the TextureView listener and is attached only
 * when both the player and the texture exist.
 */
package com.midero.goodtv.ui.common.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.MediaItem;

import java.util.Collections;
import java.util.List;

/**
 * The MediaPlayer engine of PlayerController (source type 2). PlayerController opens the data
 * source itself and sets playWhenReady; this class prepares, starts when ready, attaches the
 * surface and reports size, first frame and state changes to its listener.
 * States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed.
 */
public final class PlaybackControl {

    public interface VideoListener {
        void onVideoSizeChanged(int iVideoWidth, int iVideoHeight);

        void onRenderedFirstFrame();

        void onStateChanged();
    }

    public final Context context;
    public List<MediaItem> mediaItems = Collections.emptyList();
    public MediaPlayer mediaPlayer = null;
    public int state = 0;
    /**
     * Kept across resetPlayer, so a pause before a load stops the next item from starting once it
     * is prepared.
     */
    public boolean playWhenReady = true;
    public SurfaceTexture surfaceTexture = null;
    public Surface surface = null;
    public VideoListener listener = null;
    /**
     * resetPlayer removes updateRunnable from this handler, so a prepare posted for the old item
     * does not run.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public PlaybackControl(Context context) {
        this.context = context;
    }

    /** Starts preparing once the data source is set (posted by PlayerController after loading). */
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs only in state 0 with a player, so a repeated post never calls prepareAsync
            // twice.
            if (mediaPlayer != null && state == 0) {
                state = 1;
                mediaPlayer.prepareAsync();
                notifyState();
            }
        }
    };

    public final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            state = 2;
            // When playWhenReady is set, play notifies the state change itself; otherwise the
            // prepared state is reported here.
            if (playWhenReady) {
                play();
            } else {
                notifyState();
            }
        }
    };

    public final MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (listener != null) {
                listener.onVideoSizeChanged(width, height);
            }
        }
    };

    public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            state = 5;
            notifyState();
        }
    };

    public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            state = -1;
            notifyState();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    public final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && listener != null) {
                listener.onRenderedFirstFrame();
            }
            return false;
        }
    };

    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            surfaceTexture = texture;
            attachSurface();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            surfaceTexture = null;
            // Returning true lets the TextureView release the texture. The Surface object is kept
            // until the next attachSurface releases it.
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    public final void attachSurface() {
        if (mediaPlayer != null && surfaceTexture != null) {
            Surface previous = surface;
            // The new surface is set before the old one is released, so the player never holds a
            // released surface.
            surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
            if (previous != null) {
                previous.release();
            }
        }
    }

    public final boolean isPlaying() {
        return mediaPlayer != null && state == 3;
    }

    public final void play() {
        playWhenReady = true;
        // The player starts only from prepared, paused or completed. In idle or preparing only
        // playWhenReady is set, so the prepared listener starts it later. In the error state
        // nothing happens.
        if (mediaPlayer != null && (state == 2 || state == 4 || state == 5)) {
            mediaPlayer.start();
            state = 3;
            notifyState();
        }
    }

    public final void pause() {
        playWhenReady = false;
        // Pausing acts only while playing. In other states it just clears playWhenReady.
        if (mediaPlayer != null && state == 3) {
            mediaPlayer.pause();
            state = 4;
            notifyState();
        }
    }

    /** Releases the current MediaPlayer before a new item is loaded. */
    public final void resetPlayer() {
        handler.removeCallbacks(updateRunnable);
        if (mediaPlayer != null) {
            // The player is reset and released, and state returns to 0, so the next player that
            // PlayerController sets can be prepared by updateRunnable.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        state = 0;
    }

    public final void notifyState() {
        if (listener != null) {
            listener.onStateChanged();
        }
    }
}
