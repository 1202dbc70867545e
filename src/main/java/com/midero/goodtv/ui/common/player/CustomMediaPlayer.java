/*
 * Drives an Android MediaPlayer behind GoodTVMediaPlayerControl, renders into a TextureView and
 * tracks its own integer state. A caller loads an item, which creates the player and sets its data
 * source, hands over a TextureView, and calls startPreparing. prepareRunnable then polls on the
 * main thread until both a surface and a player exist, and only then calls prepareAsync.
 * MediaPlayer callbacks update state and the video size and forward events to the single
 * CustomMediaPlayerListener. release() or stop() tears the player down, and a new loadItem is
 * needed before playback can start again.
 */
package com.midero.goodtv.ui.common.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.midero.goodtv.util.LogUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class CustomMediaPlayer implements GoodTVMediaPlayerControl {
    /**
     * Holds one of the STATE_ constants. canStart, isPlaying and pause decide from it rather than
     * asking MediaPlayer.
     */
    public int state = STATE_IDLE;
    public int videoWidth = 0;
    public int videoHeight = 0;


    public Context context = null;
    public CustomMediaPlayerListener listener = null;
    public MediaPlayer mediaPlayer = null;
    public SurfaceTexture surfaceTexture = null;
    public Surface surface = null;
    /**
     * Set by attachSurface and checked by prepareRunnable, so preparation waits until a surface
     * has been attached.
     */
    public boolean surfaceReady = false;
    /**
     * Read in onPrepared. When true, playback starts as soon as preparation finishes; when false,
     * the player stays in STATE_PREPARED until start2.
     */
    public boolean autoPlay = true;


    public interface CustomMediaPlayerListener{
        void onVideoSizeChanged2(int width, int height);
        void onPrepared2();
        void onStateChanged();
        void onError2();
        void onFirstFrame();
    }

    public CustomMediaPlayer(Context context) {
        this.context = context;
    }

    public void setListener(CustomMediaPlayerListener listener){
        this.listener = listener;
    }

    public int getState(){
        return state;
    }

    public int getVideoWidth(){
        return videoWidth;
    }

    public int getVideoHeight(){
        return videoHeight;
    }



    public List<MediaItem> playlist = Collections.emptyList();
    public int playlistIndex = 0;

    /**
     * Keeps the list and the index and opens the item at startIndex, which must be a valid index.
     * This only sets the data source, so startPreparing is still required. A null entry leaves the
     * current player as it was.
     */
    public void loadItem(List<MediaItem> playlist, int startIndex, long startTime){
        this.playlist = playlist;
        this.playlistIndex = startIndex;

        MediaItem item = playlist.get(startIndex);
        if(item != null){
            openSource(item.mediaMetadata.h);
        }
    }



    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;



    /**
     * Bound to the main looper, so prepareRunnable and its retries run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Waits until the surface and the player exist, then prepares asynchronously
    public Runnable prepareRunnable = new Runnable() {
        public final int pollDelayMs = 500;

        @Override
        public void run() {
            // Re-posts itself every 500 ms until both a surface and a player exist. release or
            // stop removes it while it waits.
            if(!surfaceReady || mediaPlayer == null) {
                handler.postDelayed(this, pollDelayMs);
            }
            else {
                try {
                    mediaPlayer.prepareAsync();
                    state = STATE_PREPARING;
                }
                catch(IllegalStateException e) {
                    e.printStackTrace();
                    state = STATE_ERROR;
                    errorListener.onError(mediaPlayer, 1,0);
                }
                finally {
                    handler.removeCallbacks(this);
                }
            }
        }
    };

    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            state = STATE_PREPARED;
            // Playback starts before any listener callback, so onStateChanged already sees
            // STATE_PLAYING when autoPlay is on.
            if(autoPlay) {
                mediaPlayer.start();
                state = STATE_PLAYING;
            }

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            // A size of 0 by 0, such as from a source with no video, is not reported.
            if(listener != null && videoWidth != 0 && videoHeight != 0){
                listener.onVideoSizeChanged2(videoWidth, videoHeight);
            }

            // onFirstFrame can also come from infoListener and from attachSurface, so listeners
            // may receive it more than once for the same item.
            if(listener != null){
                listener.onFirstFrame();
            }


            if(listener != null){
                listener.onPrepared2();
            }

            if(listener != null){
                listener.onStateChanged();
            }

        }
    };

    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            if(listener != null && videoWidth != 0 && videoHeight != 0){
                listener.onVideoSizeChanged2(videoWidth, videoHeight);
            }
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            state = STATE_COMPLETED;
        }
    };

    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            state = STATE_ERROR;
            LogUtil.logVerbose("Error: " + what + "," + extra);

            if(listener != null){
                listener.onError2();
            }

            return false;
        }
    };

    public MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Only the rendering-start event is acted on; returning false leaves every info event
            // otherwise unhandled.
            if(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                if(listener != null) {
                    listener.onFirstFrame();
                }
            }

            return false;
        }
    };




    public TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The view's texture can become available after setTextureView has run, so the surface
            // is attached from here as well.
            surfaceTexture = surface;
            attachSurface();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Drops the Surface wrapper so that the next texture gets a fresh one in
            // attachSurface.
            releaseSurface();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    public void setTextureView(@Nullable TextureView textureView){
        if(textureView == null){
            return;
        }

        // An existing texture is attached at once; otherwise the listener attaches it when the
        // view creates one.
        this.surfaceTexture = textureView.getSurfaceTexture();

        if(this.surfaceTexture != null) {
            attachSurface();
        }

        textureView.setSurfaceTextureListener(surfaceTextureListener);
    }

    public final void attachSurface(){
        if(surfaceTexture == null){
            return;
        }

        // The Surface is made once per texture and reused until releaseSurface clears it.
        if(surface == null){
            surface = new Surface(surfaceTexture);
        }

        // With no player yet, only surfaceReady is set. startPreparing attaches the surface again
        // once openSource has created the player.
        if(mediaPlayer != null){
            mediaPlayer.setSurface(surface);
        }

        surfaceReady = true;

        // When a surface arrives for a player that is already prepared, playing, paused or
        // completed, listeners are told again that a frame is available, for example after the
        // view's texture is recreated.
        if(canStart()){
            if(listener != null){
                listener.onFirstFrame();
            }
        }
    }

    public final boolean canStart(){
        // True only for PREPARED, PLAYING, PAUSED and COMPLETED with a live player. Transport
        // calls check it because MediaPlayer rejects start or pause before preparation.
        return mediaPlayer != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
    }

    public final void openSource(Uri uri){
        try{
            // Each call makes a fresh MediaPlayer and sets STATE_IDLE, so canStart stays false
            // until onPrepared runs.
            if(mediaPlayer != null){
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            state = STATE_IDLE;
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setDataSource(context,uri,null);
        }
        catch (IOException e) {
            e.printStackTrace();
            state = STATE_ERROR;

            // An IOException from setDataSource is reported through the same error path as player
            // errors.
            errorListener.onError(mediaPlayer, 1,0);
        }
    }

    public void releaseSurface(){
        if(surfaceTexture != null) {
            surfaceTexture.release();
            surface.release();

            surfaceTexture = null;
            surface = null;
            surfaceReady = false;
        }
    }

    public void setAutoPlay(boolean autoPlay){
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay(){
        return autoPlay;
    }

    public void startPreparing(){
        // Re-attaches in case the texture arrived before openSource created the player, then
        // starts the polling loop.
        if (surfaceTexture != null){
            attachSurface();
        }
        handler.post(prepareRunnable);
    }

    /**
     * Unlike stop, this also clears the listener, so no further callbacks reach the caller. Both
     * cancel a pending prepare and leave mediaPlayer null.
     */
    public void release(){
        state = STATE_IDLE;
        handler.removeCallbacks(prepareRunnable);

        if (mediaPlayer != null){
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        listener = null;
    }

    public void clearListener(){
        listener = null;
    }

    public void stop(){
        state = STATE_IDLE;
        handler.removeCallbacks(prepareRunnable);

        // The listener is kept, so the same owner can load a new item afterwards.
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public void start2() {
        // From PAUSED, PREPARED or COMPLETED this starts playback and notifies the listener;
        // before preparation it does nothing.
        if (canStart()){
            mediaPlayer.start();
            state = STATE_PLAYING;

            if(listener != null) {
                listener.onStateChanged();
            }
        }
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    @Override
    public void setMuted(boolean isMuted) {

    }

    @Override
    public float getVolume() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if(state == STATE_PAUSED || state == STATE_PREPARED){
            return false;
        }

        return state == STATE_PLAYING;
    }

    @Override
    public long getCurrentPosition() {
        return 1;
    }

    @Override
    public long getDuration() {
        return 1;
    }

    @Override
    public void pauseIfPlaying() {
        if(isPlaying()){
            pause();
        }
    }

    @Override
    public void togglePlayPause() {
        if (isPlaying()){
            pause();
        }
        else{
            start2();
        }
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public void pause() {
        // The player's own isPlaying check avoids pausing when MediaPlayer is not actually
        // running.
        if (canStart() && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            state = STATE_PAUSED;

            if(listener != null){
                listener.onStateChanged();
            }
        }
    }

    @Override
    public void seekTo(long positionMs) {
    }


    @Override
    public void attachView() {

    }
}
