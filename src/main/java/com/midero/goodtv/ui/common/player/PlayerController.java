package com.midero.goodtv.ui.common.player;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.widget.ImageView;

import com.midero.goodtv.ui.common.player.playerservice.PlayerService;
import com.midero.goodtv.ui.common.player.playerservice.PlayerService$ControllerServiceCallback;
import com.midero.goodtv.ui.home.home.playcontent.MiniPlayerView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment$PlayStateCallback;

import d5.m0_2;

import e4.f1;
import e4.i0_2;
import e4.i1_2;
import e4.u0_2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import qd.k_2;
import qd.p_2;

import s5.h_2;

import w5.m_2;

/**
 * Routes every playback command to one engine: engineType picks ExoPlayer/MediaPlayer (1) or the
 * alternate player (2), and within 1 sourceType picks ExoPlayer (1) or MediaPlayer (2).
 */
public final class PlayerController implements pd.a_2 {

    // 1: ExoPlayer or MediaPlayer, 2: alternate player
    public int engineType = 1;
    public interface ViewCallback {}
    public interface ServiceCallback {}

    // 0: none, 1: ExoPlayer, 2: MediaPlayer
    public int sourceType = 0;

    public Context context = null;

    public ViewCallback viewCallback = null;
    public ServiceCallback serviceCallback = null;

    // player
    public i0_2 exoPlayer = null;

    public final boolean usesExoPlayer() {
        return sourceType == 1;
    }

    public PlayerResources trackHolder = null;

    // alternate player
    public k_2 alternatePlayer = null;

    public final boolean usesAlternatePlayer() {
        return engineType == 2;
    }

    // media player
    public PlaybackControl mediaPlayerWrapper = null;

    public final boolean usesMediaPlayer() {
        return sourceType == 2;
    }

    public AudioManager audioManager = null;

    // player states and information
    public List<u0_2> mediaItems = Collections.emptyList();
    public int currentIndex = -1;
    public int repeatMode = 0;
    public boolean episodeReady = false;
    public boolean hasError = false;
    public boolean playWhenReady = true;
    public float playbackSpeed = 1.0f;
    public boolean muted = false;
    public float volumeBeforeMute = -1;

    /**
     * Creates the player instances, necessary streaming-component instances.
     *
     * @param context       Used for accessing various application resources.
     */
    public PlayerController(Context context) {

        this.context = context;

        // trackHolder
        trackHolder = new PlayerResources(context);

        // alternatePlayer
        if (alternatePlayer == null) {
            try {
                // If the alternate player can't be built it stays null, and every engine-2 path
                // below checks for null before use.
                alternatePlayer = new k_2(k6.b_2.c(this.context), new p_2());
            } catch (Exception e) {
                e.printStackTrace();
                alternatePlayer = null;
            }
        }
        if (alternatePlayer != null) {
            alternatePlayer.i = new ControllerListener(this);
        }

        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        AudioFocusRequest focusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setOnAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                            @Override
                            public void onAudioFocusChange(int focusChange) {
                                // Any focus change, including a regain, pauses playback; nothing
                                // here resumes it.
                                j();// pause playback
                            }
                        })
                        .build();

        audioManager.requestAudioFocus(focusRequest);
    }

    public i1_2.c_2 playerListener = new i1_2.c_2() {

        @Override
        public void U(int playbackState) {
            // Reports the episode as ready only on the first move to state 3; episodeReady blocks
            // repeats until state 1 clears it.
            if (playbackState == 3 && !episodeReady) {
                if (serviceCallback != null) {
                    PlayerService$ControllerServiceCallback callback =
                            (PlayerService$ControllerServiceCallback) serviceCallback;
                    PlayerService.mediaSession.e("EVENT_ON_EPISODE_READY", null);
                    PlayerService service = callback.this$0;
                    service.sessionConnector.d.b(service.controller);
                }
                episodeReady = true;
            }
            if (playbackState == 1) {
                episodeReady = false;
            }
        }

        @Override
        public void h() {
            if (viewCallback != null) {
                ((GoodTVPlayerView$ControllerViewCallback) viewCallback).onRenderedFirstFrame();
            }
        }

        @Override
        public void j0(i1_2 player, i1_2.b_2 events) {
            // Sends the play-ended event only when the player sits in state 4 and its index falls
            // inside mediaItems; an index out of range sends nothing.
            if (events.b(4, 5)) {
                if (player.r() == 4 && mediaItems.size() > 0) {
                    int idx = player.k();

                    u0_2 item = null;
                    if (idx >= 0 && idx < mediaItems.size()) {
                        item = mediaItems.get(idx);
                    }
                    if (serviceCallback != null) {
                        if (item != null) {
                            Object tag = item.V.g;
                            if (tag instanceof ae.a_2) {
                                ae.a_2 jsonPayload = (ae.a_2) tag;
                                Bundle bundle = new Bundle();
                                bundle.putString("BUNDLE_MEDIA_OTHER_INFO", jsonPayload.toString());
                                PlayerService.mediaSession.e("EVENT_ON_PLAY_ENDED", bundle);
                            }
                        }
                    }
                }
                refreshPlaybackUi();
            }
            if (events.b(4, 5, 7)) {
                pollProgress(PlayerController.this);
            }
            // Refreshes the mini player controls for any of these event kinds.
            if (events.b(8, 9, 11, 0, 16, 17, 13)) {
                if (viewCallback != null) {
                    MiniPlayerView controlView =
                            ((GoodTVPlayerView$ControllerViewCallback) viewCallback).this$0.controlView;
                    if (controlView instanceof MiniPlayerView) {
                        controlView.updateControls();
                    }
                }
            }
            if (events.b(11, 0)) {
                // update play time / total time
                if (viewCallback != null) {
                    MiniPlayerView controlView =
                            ((GoodTVPlayerView$ControllerViewCallback) viewCallback).this$0.controlView;
                    if (controlView instanceof MiniPlayerView) {
                        controlView.updateTimeline();
                    }
                }
                if (serviceCallback != null) {
                    PlayerService$ControllerServiceCallback callback =
                            (PlayerService$ControllerServiceCallback) serviceCallback;
                    PlayerController controller = callback.this$0.controller;
                    long duration;
                    u0_2 current;

                    if (controller != null) {
                        duration = controller.d();
                        current = callback.this$0.controller.getCurrentItem();
                    } else {
                        current = null;
                        // With no controller the duration falls back to Long.MIN_VALUE + 1, the
                        // same value passed to y() as a seek position elsewhere.
                        duration = -9223372036854775807L;
                    }
                    if (current != null) {
                        Object tag = current.V.g;
                        if (tag instanceof ae.a_2) {
                            ae.a_2 jsonPayload = (ae.a_2) tag;
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_UPDATE_OTHER_INFO", jsonPayload.toString());
                            bundle.putLong("BUNDLE_UPDATE_DURATION", duration);
                            PlayerService.mediaSession.e("EVENT_UPDATE_TIMELINE", bundle);
                        }
                    }
                }
            }
            // The condition reduces to events 1, 2 and 11 all being present, and its body only
            // queries event 13, so nothing changes.
            if ((events.a(11) || events.a(1) || events.a(5))
                    && events.a(1) && events.a(2) && events.a(11)) {
                events.a(13);
            }
        }

        @Override
        public void H(f1 error) {
            hasError = true;
            if (serviceCallback != null) {
                PlayerService.mediaSession.e("EVENT_ON_PLAYER_ERROR", null);
            }
        }

        @Override
        public void w(m_2 size) {
            if (viewCallback != null) {
                GoodTVPlayerView view = ((GoodTVPlayerView$ControllerViewCallback) viewCallback).this$0;
                view.updateVideoSize();
            }
        }

        @Override
        public void O(m0_2 trackGroups, h_2 trackSelections) {
            if (serviceCallback != null) {
                PlayerService.mediaSession.e("EVENT_ON_TRACKS_CHANGED", null);
            }
        }

        @Override
        public void J(i1_2.d_2 oldPosition, i1_2.d_2 newPosition, int reason) {
            // Reason 0 marks the change as the end of an item; currentIndex follows the new
            // position for every reason.
            boolean isEnd = reason == 0;
            int itemIndex = newPosition.V;
            currentIndex = itemIndex;
            if (serviceCallback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_MEDIA_ITEM_IDX", itemIndex);
                bundle.putBoolean("BUNDLE_MEDIA_ITEM_END", isEnd);
                PlayerService.mediaSession.e("EVENT_ON_CHANGE_MEDIA_ITEM", bundle);
            }
        }
    };

    public PlaybackControl.VideoListener videoListener = new PlaybackControl.VideoListener() {
        @Override
        public void onVideoSizeChanged(int iVideoWidth, int iVideoHeight) {
            a3.c_2.u("onVideoSizeChanged [iVideoWidth]"+iVideoWidth+"[iVideoHeight]"+iVideoHeight);
            if (viewCallback != null) {
                GoodTVPlayerView view = ((GoodTVPlayerView$ControllerViewCallback) viewCallback).this$0;
                view.updateVideoSize();
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            if (viewCallback != null) {
                ((GoodTVPlayerView$ControllerViewCallback) viewCallback).onRenderedFirstFrame();
            }
        }

        @Override
        public void onStateChanged() {
            refreshPlaybackUi();
        }
    };

    /**
     * Get media item at the specified index.
     */
    public final u0_2 getItemAt(int index) {
        // Gives null for any index outside mediaItems, including -1 while nothing is loaded.
        return index >= 0 && index < mediaItems.size() ? mediaItems.get(index) : null;
    }

    /**
     * Get media item current
     */
    public final u0_2 getCurrentItem() {
        return getItemAt(currentIndex);
    }

    public final void refreshPlaybackUi() {
        if (viewCallback != null) {
            GoodTVPlayerView$ControllerViewCallback callback = (GoodTVPlayerView$ControllerViewCallback) viewCallback;
            MiniPlayerView controlView = callback.this$0.controlView;
            if (controlView instanceof MiniPlayerView) {
                controlView.updatePlayPauseButton();
                GoodTVPlayerView view = callback.this$0;
                // Uses the shared i() result, so the button always matches the state the session
                // is told about.
                boolean playing = view.controller.i();
                PlayContentFragment$PlayStateCallback stateCallback =
                        (PlayContentFragment$PlayStateCallback) view.playStateListener;
                ImageView playPauseButton;
                int imageRes;
                if (playing) {
                    playPauseButton = stateCallback.this$0.binding.playPauseButton;
                    imageRes = 2131231574;
                } else {
                    playPauseButton = stateCallback.this$0.binding.playPauseButton;
                    imageRes = 2131231575;
                }
                playPauseButton.setImageResource(imageRes);
            }
        }
        if (serviceCallback != null) {
            PlayerService$ControllerServiceCallback callback =
                    (PlayerService$ControllerServiceCallback) serviceCallback;
            Bundle bundle = new Bundle();
            bundle.putBoolean("BUNDLE_PAUSE_STATE", callback.this$0.controller.i());
            PlayerService.mediaSession.e("EVENT_ON_PAUSESTATE_CHANGE", bundle);
            PlayerService service = callback.this$0;
            service.sessionConnector.b(service.controller);
            PlayerService service1 = callback.this$0;
            service1.sessionConnector.a(service1.controller);
        }
    }

    public final void loadPlaylistFromStart(List<u0_2> items, u0_2 startItem,
                                      boolean playWhenReady, int repeatMode) {
        this.hasError = false;
        this.episodeReady = false;
        // Resets error and readiness before loading, and always starts at position 0.
        loadPlaylist(items, startItem, playWhenReady, 0, repeatMode);
    }

    @Override
    public final boolean i() {
        if (engineType == 1) {
            // Counts as playing only when not in state 1 or 4 and the player reports L(); with
            // MediaPlayer the wrapper's own i() decides.
            return usesExoPlayer() ? exoPlayer != null
                    && exoPlayer.r() != 4
                    && exoPlayer.r() != 1
                    && exoPlayer.L() : usesMediaPlayer() && mediaPlayerWrapper.i();
        } else if (engineType == 2) {
            return alternatePlayer != null
                    && alternatePlayer.s != 4
                    && alternatePlayer.s != 1
                    && alternatePlayer.F();
        } else {
            return false;
        }
    }

    @Override
    public final void j() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                exoPlayer.c0(false);
            } else if (usesMediaPlayer()) {
                mediaPlayerWrapper.j();
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                alternatePlayer.K(false);
            }
        }
    }

    @Override
    public final void k() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                // Set play state
                if (exoPlayer.r() == 1) {
                    exoPlayer.V();
                } else if (exoPlayer.r() == 4) {
                    y(-9223372036854775807L);
                }
                exoPlayer.c0(true);
            } else if (usesMediaPlayer()) {
                mediaPlayerWrapper.k();
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                if (alternatePlayer.s == 4) {
                    y(-9223372036854775807L);
                }
                alternatePlayer.K(true);
            }
        }
    }

    public final void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        if (engineType == 1) {
            if (usesExoPlayer()) {
                // Keeps the player's other parameters and only swaps the speed; speed is stored
                // even when no engine applies it.
                exoPlayer.d0(exoPlayer.N().c(playbackSpeed));
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                alternatePlayer.L(alternatePlayer.G().c(playbackSpeed));
            }
        }
    }

    // Internal methods
    public final m_2 getVideoSize() {
        m_2 size = null;
        if (exoPlayer != null) {
            // p0() runs before c0 is read; with no ExoPlayer a size of Y is returned.
            exoPlayer.p0();
            size = exoPlayer.c0;
        } else {
            size = m_2.Y;
        }
        return size;
    }

    public final void loadPlaylist(
            List<u0_2> items,
            u0_2 startItem,
            boolean playWhenReady,
            long startPosition,
            int repeatMode) {
        this.playWhenReady = playWhenReady;
        this.mediaItems = items;
        this.repeatMode = repeatMode;

        int startIndex = 0;
        if (startItem != null) {
            // A startItem not found in items gives -1 here; the MediaPlayer path then fails on
            // mediaItems.get(-1).
            startIndex = items.indexOf(startItem);
        }

        if (engineType == 1) {
            if (usesExoPlayer()) {
                List<u0_2> mediaItems = this.mediaItems;
                int repeatMode1 = this.repeatMode;

                if (exoPlayer != null) {
                    currentIndex = startIndex;
                    // Calls j0(), sets the repeat mode, then sets the list with start index and
                    // position before c0(playWhenReady) and V().
                    exoPlayer.j0();
                    exoPlayer.e0(repeatMode1);
                    exoPlayer.b0(mediaItems, startIndex, startPosition);
                    // Set play state
                    exoPlayer.c0(playWhenReady);
                    exoPlayer.V();
                }
            } else if (usesMediaPlayer()) {
                List<u0_2> mediaItems = this.mediaItems;

                currentIndex = startIndex;
                mediaPlayerWrapper.resetPlayer();
                PlaybackControl wrapper = mediaPlayerWrapper;
                wrapper.mediaItems = mediaItems;
                u0_2 item = mediaItems.get(startIndex);
                if (item != null) {
                    Uri uri = item.X.b0;
                    try {
                        MediaPlayer player = wrapper.mediaPlayer = new MediaPlayer();
                        // Wrapper state is reset to 0 for the new MediaPlayer; an IOException sets
                        // it to -1 and reports error 1 through the wrapper's own listener.
                        wrapper.state = 0;
                        player.setOnPreparedListener(wrapper.preparedListener);
                        wrapper.mediaPlayer.setOnVideoSizeChangedListener(wrapper.videoSizeChangedListener);
                        wrapper.mediaPlayer.setOnCompletionListener(wrapper.completionListener);
                        wrapper.mediaPlayer.setOnErrorListener(wrapper.errorListener);
                        wrapper.mediaPlayer.setOnInfoListener(wrapper.infoListener);
                        wrapper.mediaPlayer.setDataSource(wrapper.context, uri, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        wrapper.state = -1;
                        wrapper.errorListener.onError(wrapper.mediaPlayer, 1, 0);
                    }
                }
                mediaPlayerWrapper.playWhenReady = playWhenReady;
                if (mediaPlayerWrapper.surfaceTexture != null) {
                    // The surface is attached now only if a texture is already there; otherwise
                    // the listener set in attachVideoView attaches it later.
                    mediaPlayerWrapper.attachSurface();
                }
                mediaPlayerWrapper.handler.post(mediaPlayerWrapper.updateRunnable);
            }
        } else if (engineType == 2) {
            List<u0_2> mediaItems = this.mediaItems;
            int repeatMode1 = this.repeatMode;

            if (alternatePlayer != null) {
                currentIndex = startIndex;
                alternatePlayer.R();
                alternatePlayer.P(repeatMode1);
                alternatePlayer.J(mediaItems, startIndex, startPosition);
                alternatePlayer.K(playWhenReady);
            }
        }
    }

    public final void attachVideoView(TextureView playerView) {
        if (sourceType == 1) {
            // The view is attached only when the player reports command 27 is available.
            if (exoPlayer != null && exoPlayer.x(27)) {
                exoPlayer.h0(playerView);
            }
        } else if (sourceType == 2) {
            if (mediaPlayerWrapper != null) {
                // Stores the view's texture even when null, so a later load sees no surface and
                // waits for the listener.
                if ((mediaPlayerWrapper.surfaceTexture = playerView.getSurfaceTexture()) != null) {
                    mediaPlayerWrapper.attachSurface();
                }
                playerView.setSurfaceTextureListener(mediaPlayerWrapper.surfaceTextureListener);
            }
        }
    }

    public final void addListener() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                exoPlayer.B(playerListener);
            } else if (usesMediaPlayer()) {
                mediaPlayerWrapper.listener = videoListener;
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                alternatePlayer.B(playerListener);
            }
        }
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
        if (engineType == 1) {
            if (usesExoPlayer()) {
                if (this.muted) {
                    //取得靜音前的音量
                    exoPlayer.p0();
                    // The volume is read after p0() so unmuting can restore it; -1 means no volume
                    // was saved and unmute leaves the volume alone.
                    volumeBeforeMute = exoPlayer.V;
                    //靜音時音量設為0
                    exoPlayer.i0(0f);
                } else {
                    if (volumeBeforeMute != -1) {
                        //將音量設回靜音前的音量
                        exoPlayer.i0(volumeBeforeMute);
                    }
                }
            }
        }
    }

    public final void detachListeners() {
        if (exoPlayer != null) {
            exoPlayer.X(playerListener);
        }
        if (mediaPlayerWrapper != null) {
            mediaPlayerWrapper.listener = null;
        }
        if (alternatePlayer != null) {
            alternatePlayer.H(playerListener);
        }
        handler.removeCallbacks(progressRunnable);
        viewCallback = null;
    }

    public final void release() {
        // mediaItems must be mutable here; the default emptyList() or an unmodifiable list passed
        // to loadPlaylist throws on clear().
        mediaItems.clear();

        currentIndex = -1;
        repeatMode = 0;
        episodeReady = false;
        hasError = false;
        playWhenReady = true;
        muted = false;
        volumeBeforeMute = -1;
        playbackSpeed = 1.0f;
        sourceType = 0;

        if (exoPlayer != null) {
            exoPlayer.X(playerListener);
            // The listener is removed before W(), so nothing fires into this controller while the
            // player is torn down.
            exoPlayer.W();
            exoPlayer = null;
        }
        if (mediaPlayerWrapper != null) {
            mediaPlayerWrapper.state = 0;
            mediaPlayerWrapper.handler.removeCallbacks(mediaPlayerWrapper.updateRunnable);
            if (mediaPlayerWrapper.mediaPlayer != null) {
                mediaPlayerWrapper.mediaPlayer.reset();
                mediaPlayerWrapper.mediaPlayer.release();
                mediaPlayerWrapper.mediaPlayer = null;
            }
            mediaPlayerWrapper.listener = null;
            mediaPlayerWrapper = null;
        }

        // This also stops progress polling and drops the view callback once the players are gone.
        detachListeners();
    }

    @Override
    public final long a() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                return exoPlayer.a();
            }
            if (usesMediaPlayer()) {
                // With MediaPlayer, position and duration are fixed at 1 and buffered position at
                // 0.
                return 1L;
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                return alternatePlayer.a();
            }
        }
        return 0L;
    }

    @Override
    public final long b() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                return exoPlayer.G();
            }
            if (usesMediaPlayer()) {
                return 0L;
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                // Buffered position on the alternate player uses a(), the same call used for
                // position.
                return alternatePlayer.a();
            }
        }
        return 0L;
    }

    @Override
    public final boolean c() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                int state = exoPlayer.r();
                // Reports true for states 7, 0 and 1 only.
                if (state == 7 || state == 0 || state == 1) {
                    return true;
                }
            } else if (usesMediaPlayer()) {
                return false;
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                int state = alternatePlayer.s;
                if (state == 7 || state == 0 || state == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final long d() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                return exoPlayer.K();
            }
            if (usesMediaPlayer()) {
                return 1L;
            }
        } else if (engineType == 2) {
            e4.e player = alternatePlayer;
            if (player != null) {
                return player.s();
            }
        }
        return 0L;
    }

    @Override
    public final boolean e() {
        e4.e player;
        if (engineType == 1) {
            if (!usesExoPlayer()) {
                return false;
            }
            player = exoPlayer;
        } else {
            if (engineType != 2) {
                return false;
            }
            player = alternatePlayer;
        }
        // alternatePlayer is not checked for null on this path, unlike the methods around it.
        return player.x(9);
    }

    @Override
    public final boolean f() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                return exoPlayer.x(7);
            }
            if (usesMediaPlayer()) {
                return false;
            }
        } else if (engineType == 2) {
            e4.e player = alternatePlayer;
            if (player != null) {
                return player.x(7);
            }
        }
        return false;
    }

    @Override
    public final void g() {
        e4.e player;
        if (engineType == 1) {
            if (!usesExoPlayer()) {
                return;
            }
            player = exoPlayer;
        } else {
            if (engineType != 2) {
                return;
            }
            player = alternatePlayer;
            if (player == null) {
                return;
            }
        }
        player.z();
    }

    @Override
    public final void h() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                exoPlayer.A();
            }
        } else if (engineType == 2) {
            e4.e player = alternatePlayer;
            if (player != null) {
                int index = player.v();
                // Moves to index v() on the alternate player, and only when it is not -1.
                if (index != -1) {
                    player.y(index);
                }
            }
        }
    }

    @Override
    public final void y(long position) {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                // Seeks within the item at the current index k().
                exoPlayer.e(exoPlayer.k(), position);
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                alternatePlayer.e(alternatePlayer.k(), position);
            }
        }
    }

    // progress polling
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            pollProgress(PlayerController.this);
        }
    };

    public static void pollProgress(PlayerController playerController) {
        // Removing pending callbacks first keeps one polling chain, however many times this is
        // called.
        playerController.handler.removeCallbacks(playerController.progressRunnable);

        i1_2 player = null;
        if (playerController.engineType == 1) {
            player = playerController.usesExoPlayer() ? playerController.exoPlayer : null;
        } else if (playerController.engineType == 2) {
            player = playerController.alternatePlayer;
        }

        boolean shouldPoll = player != null;
        if (player != null) {
            if (playerController.viewCallback != null) {
                MiniPlayerView controlView =
                        ((GoodTVPlayerView$ControllerViewCallback) playerController.viewCallback).this$0.controlView;
                if (controlView instanceof MiniPlayerView) {
                    controlView.updateProgress();
                }
            }
            if (playerController.serviceCallback != null) {
                PlayerService$ControllerServiceCallback callback =
                        (PlayerService$ControllerServiceCallback) playerController.serviceCallback;
                PlayerController controller = callback.this$0.controller;
                long position = 0;
                long bufPosition = 0;
                long duration = 0;
                if (controller != null) {
                    position = controller.a();
                    bufPosition = callback.this$0.controller.b();
                    duration = callback.this$0.controller.d();
                }
                Bundle bundle = new Bundle();
                bundle.putLong("BUNDLE_PROGRESS_POSITION", position);
                bundle.putLong("BUNDLE_PROGRESS_BUF_POSITION", bufPosition);
                bundle.putLong("BUNDLE_PROGRESS_DURATION", duration);
                PlayerService.mediaSession.e("EVENT_UPDATE_PROGRESS", bundle);
            }
            int state = player.r();
            // Polling stops in states 1 and 4 and starts again on the next event of kind 4, 5 or
            // 7.
            shouldPoll = state != 1 && state != 4;
        }
        if (shouldPoll) {
            // Reposts every 1000 ms, sending progress to the view and the media session on each
            // pass.
            playerController.handler.postDelayed(playerController.progressRunnable, 1000);
        }
    }

}
