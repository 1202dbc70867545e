/*
 * Drives one of three playback engines through a single controller: an ExoPlayer, a
 * PlaybackControl wrapper around android MediaPlayer, or a CastPlayer for cast sessions.
 * engineType picks local play (1) or cast play (2), and within local play sourceType picks
 * ExoPlayer (1) or MediaPlayer (2); most methods branch on these two fields, so both, and the
 * matching player, must be set before addListener and loadPlaylist are called. The queue, current
 * index, repeat mode and play flags are kept here and handed to whichever engine is active, which
 * is what lets ControllerListener move the queue between engines at the same item and position.
 * Engine events come back through playerListener or videoListener and go out to the attached view
 * callback and, when a service callback is set, to media session events on PlayerService. A
 * main-thread handler polls progress once a second while the active player is neither idle nor
 * ended.
 */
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
import com.midero.goodtv.ui.common.player.cast.CastPlayer;
import com.midero.goodtv.ui.common.player.cast.DefaultMediaItemConverter;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.framework.CastContext;
import cast.CastController;
import com.midero.goodtv.util.LogUtil;
import player.model.JsonPayload;
import playback.MediaControllerInterface;
import com.midero.goodtv.ui.home.home.playcontent.MiniPlayerView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment$PlayStateCallback;


import java.io.IOException;
import java.util.Collections;
import java.util.List;


public final class PlayerController implements MediaControllerInterface {

    // 1: ExoPlayer or MediaPlayer, 2: alternate player
    public int engineType = 1;
    /**
     * Marker type only: each use of viewCallback casts it to
     * GoodTVPlayerView$ControllerViewCallback, so that is the only kind of implementation the code
     * can handle.
     */
    public interface ViewCallback {}
    /**
     * Marker type only: each use casts serviceCallback to PlayerService$ControllerServiceCallback
     * and reaches the service through its this$0 field.
     */
    public interface ServiceCallback {}
    /**
     * Set only when the CastPlayer below is built without an exception; otherwise it stays null.
     */
    public CastController castController = null;

    // 0: none, 1: ExoPlayer, 2: MediaPlayer
    public int sourceType = 0;

    public Context context = null;

    /**
     * Null means no view is attached; each use checks for null first, and detachListeners sets it
     * back to null.
     */
    public ViewCallback viewCallback = null;
    /**
     * Null means no service is attached; the static PlayerService.mediaSession is only used behind
     * a non-null check of this field.
     */
    public ServiceCallback serviceCallback = null;

    // player
    public ExoPlayer exoPlayer = null;

    /**
     * Reads sourceType alone and stays true while casting, which is why callers test engineType
     * before asking.
     */
    public final boolean usesExoPlayer() {
        return sourceType == 1;
    }

    /**
     * Wraps a DefaultTrackNameProvider built from the context's resources.
     */
    public PlayerResources trackHolder = null;

    // alternate player
    public CastPlayer alternatePlayer = null;

    /**
     * True for cast play; the cast player may still be null, so engine 2 branches check
     * alternatePlayer separately.
     */
    public final boolean usesAlternatePlayer() {
        return engineType == 2;
    }

    // media player
    public PlaybackControl mediaPlayerWrapper = null;

    /**
     * Like usesExoPlayer, independent of engineType.
     */
    public final boolean usesMediaPlayer() {
        return sourceType == 2;
    }

    public AudioManager audioManager = null;

    // player states and information
    public List<MediaItem> mediaItems = Collections.emptyList();
    /**
     * -1 means no current item, and getCurrentItem then returns null; loadPlaylist and
     * onPositionDiscontinuity keep it in step with the engine.
     */
    public int currentIndex = -1;
    /**
     * Passed as is to setRepeatMode on ExoPlayer or the cast player; 0 is the ExoPlayer off mode.
     */
    public int repeatMode = 0;
    /**
     * Guards the one-shot episode-ready event: set the first time the player reaches the ready
     * state, cleared on idle, on loadPlaylistFromStart and on release.
     */
    public boolean episodeReady = false;
    /**
     * Set by onPlayerError; cleared only by loadPlaylistFromStart and release.
     */
    public boolean hasError = false;
    /**
     * Remembered from the last load so ControllerListener can reload the queue on the other engine
     * with the same play intent.
     */
    public boolean playWhenReady = true;
    public float playbackSpeed = 1.0f;
    public boolean muted = false;
    /**
     * -1 means no volume was saved; setMuted restores the saved value on unmute only when it is
     * not -1.
     */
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
            // Any exception while getting the shared CastContext or building the CastPlayer leaves
            // alternatePlayer null, so the controller then works with local engines only.
            try {
                alternatePlayer = new CastPlayer(CastContext.getSharedInstance(this.context), new DefaultMediaItemConverter());
                castController = new CastController(alternatePlayer.castContext); // follows the session for the engine of the next item
            } catch (Exception e) {
                e.printStackTrace();
                alternatePlayer = null;
            }
        }
        if (alternatePlayer != null) {
            // Lets cast session start and end switch engineType and move the queue to the other
            // engine.
            alternatePlayer.setSessionAvailabilityListener(new ControllerListener(this));
        }

        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Asks for full audio focus on creation; the listener below pauses on every focus change
        // it receives, gain or loss, and never resumes playback itself.
        AudioFocusRequest focusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setOnAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                            @Override
                            public void onAudioFocusChange(int focusChange) {
                                pause();// pause playback
                            }
                        })
                        .build();

        audioManager.requestAudioFocus(focusRequest);
    }

    /**
     * One listener shared by ExoPlayer and the cast player; it must be taken off the old engine
     * before addListener puts it on the new one, or events from both would arrive.
     */
    public Player.Listener playerListener = new Player.Listener() {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // 3 is the ExoPlayer ready state; the episodeReady flag limits the event and the
            // notification attach to the first time an item becomes ready.
            if (playbackState == 3 && !episodeReady) {
                if (serviceCallback != null) {
                    PlayerService$ControllerServiceCallback callback =
                            (PlayerService$ControllerServiceCallback) serviceCallback;
                    PlayerService.mediaSession.sendSessionEvent("EVENT_ON_EPISODE_READY", null);
                    PlayerService service = callback.this$0;
                    service.mediaSessionHelper.notification.attach(service.playerController);
                }
                episodeReady = true;
            }
            // 1 is the idle state; clearing the flag lets the next load fire the ready event
            // again.
            if (playbackState == 1) {
                episodeReady = false;
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            if (viewCallback != null) {
                ((GoodTVPlayerView$ControllerViewCallback) viewCallback).onRenderedFirstFrame();
            }
        }

        @Override
        public void onEvents(Player player, Player.Events events) {
            // 4 and 5 are the playback-state and play-when-ready change events, both of which can
            // flip the play/pause display.
            if (events.containsAny(4, 5)) {
                // 4 as a state is ended; the index from the player is bounds-checked against the
                // queue so a mismatch yields no item and no event instead of an exception.
                if (player.getPlaybackState() == 4 && mediaItems.size() > 0) {
                    int idx = player.getCurrentMediaItemIndex();

                    MediaItem item = null;
                    if (idx >= 0 && idx < mediaItems.size()) {
                        item = mediaItems.get(idx);
                    }
                    if (serviceCallback != null) {
                        if (item != null) {
                            Object tag = item.localConfiguration.tag;
                            // Only items whose tag is a JsonPayload produce the play-ended event,
                            // carrying the payload as a string.
                            if (tag instanceof JsonPayload) {
                                JsonPayload jsonPayload = (JsonPayload) tag;
                                Bundle bundle = new Bundle();
                                bundle.putString("BUNDLE_MEDIA_OTHER_INFO", jsonPayload.toString());
                                PlayerService.mediaSession.sendSessionEvent("EVENT_ON_PLAY_ENDED", bundle);
                            }
                        }
                    }
                }
                refreshPlaybackUi();
            }
            // 7 adds is-playing changes, so polling restarts as soon as playback resumes after it
            // stopped itself on idle or ended.
            if (events.containsAny(4, 5, 7)) {
                pollProgress(PlayerController.this);
            }
            // Repeat mode, shuffle, position discontinuity, timeline, available commands and seek
            // increment changes can all change which navigation buttons apply.
            if (events.containsAny(8, 9, 11, 0, 16, 17, 13)) {
                if (viewCallback != null) {
                    MiniPlayerView controlView =
                            ((GoodTVPlayerView$ControllerViewCallback) viewCallback).this$0.controllerView;
                    if (controlView instanceof MiniPlayerView) {
                        controlView.updateNavigationButtons();
                    }
                }
            }
            // Position discontinuity or timeline change means a new item or new duration, so the
            // duration text and timeline event are refreshed.
            if (events.containsAny(11, 0)) {
                // update play time / total time
                if (viewCallback != null) {
                    MiniPlayerView controlView =
                            ((GoodTVPlayerView$ControllerViewCallback) viewCallback).this$0.controllerView;
                    if (controlView instanceof MiniPlayerView) {
                        controlView.updateDurationText();
                    }
                }
                if (serviceCallback != null) {
                    PlayerService$ControllerServiceCallback callback =
                            (PlayerService$ControllerServiceCallback) serviceCallback;
                    PlayerController controller = callback.this$0.playerController;
                    long duration;
                    MediaItem current;

                    if (controller != null) {
                        duration = controller.getDuration();
                        current = callback.this$0.playerController.getCurrentItem();
                    } else {
                        current = null;
                        // This is the ExoPlayer time-unset value, sent as duration when the
                        // service holds no controller.
                        duration = -9223372036854775807L;
                    }
                    if (current != null) {
                        Object tag = current.localConfiguration.tag;
                        if (tag instanceof JsonPayload) {
                            JsonPayload jsonPayload = (JsonPayload) tag;
                            Bundle bundle = new Bundle();
                            bundle.putString("BUNDLE_UPDATE_OTHER_INFO", jsonPayload.toString());
                            bundle.putLong("BUNDLE_UPDATE_DURATION", duration);
                            PlayerService.mediaSession.sendSessionEvent("EVENT_UPDATE_TIMELINE", bundle);
                        }
                    }
                }
            }
            if ((events.contains(11) || events.contains(1) || events.contains(5))
                    && events.contains(1) && events.contains(2) && events.contains(11)) {
                events.contains(13);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Only the flag is set here; the media session event just announces the error.
            hasError = true;
            if (serviceCallback != null) {
                PlayerService.mediaSession.sendSessionEvent("EVENT_ON_PLAYER_ERROR", null);
            }
        }

        @Override
        public void onVideoSizeChanged(VideoSize size) {
            if (viewCallback != null) {
                GoodTVPlayerView view = ((GoodTVPlayerView$ControllerViewCallback) viewCallback).this$0;
                view.updateVideoSize();
            }
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            if (serviceCallback != null) {
                PlayerService.mediaSession.sendSessionEvent("EVENT_ON_TRACKS_CHANGED", null);
            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            // Reason 0 is the automatic transition to the next item, so BUNDLE_MEDIA_ITEM_END is
            // true only when an item ran to its end and false for seeks and skips.
            boolean isEnd = reason == 0;
            int itemIndex = newPosition.mediaItemIndex;
            // Keeps currentIndex in step when ExoPlayer or the cast player moves through the queue
            // on its own.
            currentIndex = itemIndex;
            if (serviceCallback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_MEDIA_ITEM_IDX", itemIndex);
                bundle.putBoolean("BUNDLE_MEDIA_ITEM_END", isEnd);
                PlayerService.mediaSession.sendSessionEvent("EVENT_ON_CHANGE_MEDIA_ITEM", bundle);
            }
        }
    };

    /**
     * MediaPlayer counterpart of playerListener, installed as the wrapper's listener by
     * addListener; it covers size, first frame and state changes only.
     */
    public PlaybackControl.VideoListener videoListener = new PlaybackControl.VideoListener() {
        @Override
        public void onVideoSizeChanged(int iVideoWidth, int iVideoHeight) {
            LogUtil.logVerbose("onVideoSizeChanged [iVideoWidth]"+iVideoWidth+"[iVideoHeight]"+iVideoHeight);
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
    public final MediaItem getItemAt(int index) {
        // Any index outside the list, including -1, gives null rather than an exception.
        return index >= 0 && index < mediaItems.size() ? mediaItems.get(index) : null;
    }

    /**
     * Get media item current
     */
    public final MediaItem getCurrentItem() {
        return getItemAt(currentIndex);
    }

    /**
     * Redraws the mini player's play/pause state and the fragment's play/pause button from the
     * view controller's isPlaying, then pushes the pause state, playback state and metadata to the
     * media session.
     */
    public final void refreshPlaybackUi() {
        if (viewCallback != null) {
            GoodTVPlayerView$ControllerViewCallback callback = (GoodTVPlayerView$ControllerViewCallback) viewCallback;
            MiniPlayerView controlView = callback.this$0.controllerView;
            if (controlView instanceof MiniPlayerView) {
                controlView.updatePlayPause();
                GoodTVPlayerView view = callback.this$0;
                boolean playing = view.controller.isPlaying();
                PlayContentFragment$PlayStateCallback stateCallback =
                        (PlayContentFragment$PlayStateCallback) view.playerListener;
                ImageView playPauseButton;
                int imageRes;
                // Picks one of two drawable resources for the button by the playing flag.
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
            bundle.putBoolean("BUNDLE_PAUSE_STATE", callback.this$0.playerController.isPlaying());
            PlayerService.mediaSession.sendSessionEvent("EVENT_ON_PAUSESTATE_CHANGE", bundle);
            PlayerService service = callback.this$0;
            service.mediaSessionHelper.updatePlaybackState(service.playerController);
            PlayerService service1 = callback.this$0;
            service1.mediaSessionHelper.updateMetadata(service1.playerController);
        }
    }

    /**
     * Starts a fresh episode: error and ready flags are cleared, then the queue loads at position
     * 0.
     */
    public final void loadPlaylistFromStart(List<MediaItem> items, MediaItem startItem,
                                      boolean playWhenReady, int repeatMode) {
        this.hasError = false;
        this.episodeReady = false;
        loadPlaylist(items, startItem, playWhenReady, 0, repeatMode);
    }

    @Override
    public final boolean isPlaying() {
        if (engineType == 1) {
            // ExoPlayer counts as playing while it wants to play and is neither ended (4) nor idle
            // (1), so buffering with playWhenReady set also returns true; MediaPlayer defers to
            // its wrapper.
            return usesExoPlayer() ? exoPlayer != null
                    && exoPlayer.getPlaybackState() != 4
                    && exoPlayer.getPlaybackState() != 1
                    && exoPlayer.getPlayWhenReady() : usesMediaPlayer() && mediaPlayerWrapper.isPlaying();
        } else if (engineType == 2) {
            return alternatePlayer != null
                    && alternatePlayer.getPlaybackState() != 4
                    && alternatePlayer.getPlaybackState() != 1
                    && alternatePlayer.getPlayWhenReady();
        } else {
            // Any engineType other than 1 or 2 reports not playing.
            return false;
        }
    }

    @Override
    public final void pause() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                // Only the play-when-ready flag changes, so the player keeps its position and
                // buffer.
                exoPlayer.setPlayWhenReady(false);
            } else if (usesMediaPlayer()) {
                mediaPlayerWrapper.pause();
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                alternatePlayer.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public final void play() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                // Set play state
                if (exoPlayer.getPlaybackState() == 1) {
                    exoPlayer.prepare();
                } else if (exoPlayer.getPlaybackState() == 4) {
                    // Seeking to the time-unset value through seekTo lands on the current item's
                    // default position.
                    seekTo(-9223372036854775807L);
                }
                exoPlayer.setPlayWhenReady(true);
            } else if (usesMediaPlayer()) {
                mediaPlayerWrapper.play();
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                // The cast player is not prepared here; only the ended case is rewound before
                // playing.
                if (alternatePlayer.getPlaybackState() == 4) {
                    seekTo(-9223372036854775807L);
                }
                alternatePlayer.setPlayWhenReady(true);
            }
        }
    }

    /**
     * The speed is stored in every case but only applied to ExoPlayer or the cast player; the
     * MediaPlayer path keeps its own rate.
     */
    public final void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        if (engineType == 1) {
            if (usesExoPlayer()) {
                exoPlayer.setPlaybackParameters(exoPlayer.getPlaybackParameters().withSpeed(playbackSpeed));
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                alternatePlayer.setPlaybackParameters(alternatePlayer.getPlaybackParameters().withSpeed(playbackSpeed));
            }
        }
    }

    // Internal methods
    public final VideoSize getVideoSize() {
        // Reads ExoPlayer whenever one exists, whatever engine is active; with none it reports the
        // unknown size.
        VideoSize size = null;
        if (exoPlayer != null) {
            size = exoPlayer.getVideoSize();
        } else {
            size = VideoSize.UNKNOWN;
        }
        return size;
    }

    /**
     * Replaces the queue on the active engine. The start index comes from indexOf on the given
     * list: for items A, B, C and start item B it is 1, a null start item gives 0, and an item not
     * in the list gives -1, which goes into currentIndex unchanged.
     */
    public final void loadPlaylist(
            List<MediaItem> items,
            MediaItem startItem,
            boolean playWhenReady,
            long startPosition,
            int repeatMode) {
        this.playWhenReady = playWhenReady;
        // The list is held by reference, not copied, so the caller's list is the one
        // ControllerListener reloads and release clears.
        this.mediaItems = items;
        this.repeatMode = repeatMode;

        int startIndex = 0;
        if (startItem != null) {
            startIndex = items.indexOf(startItem);
        }

        if (engineType == 1) {
            if (usesExoPlayer()) {
                List<MediaItem> mediaItems = this.mediaItems;
                int repeatMode1 = this.repeatMode;

                if (exoPlayer != null) {
                    currentIndex = startIndex;
                    // Stop comes first so the old item's state does not carry over; repeat mode
                    // and items with start index and position are set before play intent, and
                    // prepare last starts loading.
                    exoPlayer.stop();
                    exoPlayer.setRepeatMode(repeatMode1);
                    exoPlayer.setMediaItems(mediaItems, startIndex, startPosition);
                    // Set play state
                    exoPlayer.setPlayWhenReady(playWhenReady);
                    exoPlayer.prepare();
                }
            } else if (usesMediaPlayer()) {
                List<MediaItem> mediaItems = this.mediaItems;

                // Only the start item is opened on this path; the wrapper gets the whole list, and
                // startPosition is not used.
                currentIndex = startIndex;
                mediaPlayerWrapper.resetPlayer();
                PlaybackControl wrapper = mediaPlayerWrapper;
                wrapper.mediaItems = mediaItems;
                MediaItem item = getItemAt(startIndex);
                if (item != null) {
                    Uri uri = item.localConfiguration.uri;
                    try {
                        // A fresh MediaPlayer is made for each load, with all callbacks wired
                        // before setDataSource so none of its reports are missed.
                        MediaPlayer player = wrapper.mediaPlayer = new MediaPlayer();
                        wrapper.state = 0;
                        player.setOnPreparedListener(wrapper.preparedListener);
                        wrapper.mediaPlayer.setOnVideoSizeChangedListener(wrapper.videoSizeChangedListener);
                        wrapper.mediaPlayer.setOnCompletionListener(wrapper.completionListener);
                        wrapper.mediaPlayer.setOnErrorListener(wrapper.errorListener);
                        wrapper.mediaPlayer.setOnInfoListener(wrapper.infoListener);
                        wrapper.mediaPlayer.setDataSource(wrapper.context, uri, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed data source marks the wrapper with -1 and reports through its
                        // own error listener with the unknown-error code 1.
                        wrapper.state = -1;
                        wrapper.errorListener.onError(wrapper.mediaPlayer, 1, 0);
                    }
                }
                mediaPlayerWrapper.playWhenReady = playWhenReady;
                // With a surface already known the video is attached now; otherwise
                // attachVideoView supplies it later through the surface texture listener.
                if (mediaPlayerWrapper.surfaceTexture != null) {
                    mediaPlayerWrapper.attachSurface();
                }
                mediaPlayerWrapper.handler.post(mediaPlayerWrapper.updateRunnable);
            }
        } else if (engineType == 2) {
            List<MediaItem> mediaItems = this.mediaItems;
            int repeatMode1 = this.repeatMode;

            if (alternatePlayer != null) {
                currentIndex = startIndex;
                alternatePlayer.stop();
                alternatePlayer.setRepeatMode(repeatMode1);
                // The cast player needs no prepare call; items, start index and position are sent
                // in one call after stop.
                alternatePlayer.setMediaItems(mediaItems, startIndex, startPosition);
                alternatePlayer.setPlayWhenReady(playWhenReady);
            }
        }
    }

    /**
     * Branches on sourceType only, so it targets the local player even while casting.
     */
    public final void attachVideoView(TextureView playerView) {
        if (sourceType == 1) {
            // 27 is the set-video-surface command; without it the texture view is not attached.
            if (exoPlayer != null && exoPlayer.isCommandAvailable(27)) {
                exoPlayer.setVideoTextureView(playerView);
            }
        } else if (sourceType == 2) {
            if (mediaPlayerWrapper != null) {
                // The texture may not exist yet; the listener registered below hands it to the
                // wrapper once it is created.
                if ((mediaPlayerWrapper.surfaceTexture = playerView.getSurfaceTexture()) != null) {
                    mediaPlayerWrapper.attachSurface();
                }
                playerView.setSurfaceTextureListener(mediaPlayerWrapper.surfaceTextureListener);
            }
        }
    }

    /**
     * Attaches the shared listener to the active engine only, so engineType, sourceType and the
     * matching player must be set first; ControllerListener calls it right after changing
     * engineType.
     */
    public final void addListener() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                exoPlayer.addListener(playerListener);
            } else if (usesMediaPlayer()) {
                mediaPlayerWrapper.listener = videoListener;
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                alternatePlayer.addListener(playerListener);
            }
        }
    }

    /**
     * Only local ExoPlayer play is muted; on other engines only the muted field changes. Example:
     * at volume 0.8, mute saves 0.8 and sets 0; a second mute keeps 0.8 instead of saving 0;
     * unmute restores 0.8.
     */
    public final void setMuted(boolean muted) {
        boolean wasMuted = this.muted;
        this.muted = muted;
        if (engineType == 1) {
            if (usesExoPlayer()) {
                if (this.muted) {
                    //取得靜音前的音量
                    // The volume is read after p0() so unmuting can restore it; -1 means no volume
                    // was saved and unmute leaves the volume alone.
                    if (!wasMuted || volumeBeforeMute == -1) {
                        volumeBeforeMute = exoPlayer.getVolume();
                    }
                    //靜音時音量設為0
                    exoPlayer.setVolume(0f);
                } else {
                    if (volumeBeforeMute != -1) {
                        //將音量設回靜音前的音量
                        exoPlayer.setVolume(volumeBeforeMute);
                    }
                }
            }
        }
    }

    /**
     * Takes the listeners off every engine, stops progress polling and drops the view callback;
     * the service callback stays attached.
     */
    public final void detachListeners() {
        if (exoPlayer != null) {
            exoPlayer.removeListener(playerListener);
        }
        if (mediaPlayerWrapper != null) {
            mediaPlayerWrapper.listener = null;
        }
        if (alternatePlayer != null) {
            alternatePlayer.removeListener(playerListener);
        }
        handler.removeCallbacks(progressRunnable);
        viewCallback = null;
    }

    /**
     * Returns the state fields to their initial values and releases the local players, while the
     * cast player and castController are kept for later use.
     */
    public final void release() {
        // Clears the list given to the last load, since the queue is held by reference.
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
            exoPlayer.removeListener(playerListener);
            exoPlayer.release();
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

        // Runs last so polling stops and the view callback is dropped after the players are gone.
        detachListeners();
    }

    @Override
    public final long getPosition() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                return exoPlayer.getCurrentPosition();
            }
            if (usesMediaPlayer()) {
                return 1L;
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                return alternatePlayer.getCurrentPosition();
            }
        }
        // Reached when no engine is active or the cast player is null.
        return 0L;
    }

    @Override
    public final long getBufferedPosition() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                return exoPlayer.getBufferedPosition();
            }
            if (usesMediaPlayer()) {
                return 0L;
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                return alternatePlayer.getCurrentPosition();
            }
        }
        return 0L;
    }

    public final boolean c() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                int state = exoPlayer.getPlaybackState();
                if (state == 7 || state == 0 || state == 1) {
                    return true;
                }
            } else if (usesMediaPlayer()) {
                return false;
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                int state = alternatePlayer.getPlaybackState();
                if (state == 7 || state == 0 || state == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final long getDuration() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                // ExoPlayer returns the time-unset value while the duration is not yet known.
                return exoPlayer.getDuration();
            }
            if (usesMediaPlayer()) {
                return 1L;
            }
        } else if (engineType == 2) {
            Player player = alternatePlayer;
            if (player != null) {
                return player.getDuration();
            }
        }
        return 0L;
    }

    @Override
    public final boolean hasNext() {
        Player player;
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
        // 9 is the seek-to-next command, available only when a later item exists or repeat allows
        // one.
        return player.isCommandAvailable(9);
    }

    @Override
    public final boolean hasPrevious() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                // 7 is the seek-to-previous command; the MediaPlayer path never offers it.
                return exoPlayer.isCommandAvailable(7);
            }
            if (usesMediaPlayer()) {
                return false;
            }
        } else if (engineType == 2) {
            Player player = alternatePlayer;
            if (player != null) {
                return player.isCommandAvailable(7);
            }
        }
        return false;
    }

    @Override
    public final void skipToNext() {
        Player player;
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
        // Does nothing when there is no next item; for ExoPlayer the player method applies the
        // same rule.
        player.seekToNextMediaItem();
    }

    @Override
    public final void skipToPrevious() {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                exoPlayer.seekToPreviousMediaItem();
            }
        } else if (engineType == 2) {
            Player player = alternatePlayer;
            if (player != null) {
                // The previous index follows the repeat and shuffle settings; -1 means none, and
                // seekToDefaultPosition starts that item from its default position.
                int index = player.getPreviousMediaItemIndex();
                if (index != -1) {
                    player.seekToDefaultPosition(index);
                }
            }
        }
    }

    @Override
    public final void seekTo(long position) {
        if (engineType == 1) {
            if (usesExoPlayer()) {
                // Seeks inside the current item only; the MediaPlayer path ignores seeks.
                exoPlayer.seekTo(exoPlayer.getCurrentMediaItemIndex(), position);
            }
        } else if (engineType == 2) {
            if (alternatePlayer != null) {
                alternatePlayer.seekTo(alternatePlayer.getCurrentMediaItemIndex(), position);
            }
        }
    }

    // progress polling
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Self-rescheduling tick; pollProgress removes any pending copy first, so there is at most one
     * scheduled run however often it is triggered.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            pollProgress(PlayerController.this);
        }
    };

    /**
     * Updates the mini player's progress and sends position, buffered position and duration to the
     * media session, then schedules itself one second later unless the player is idle (1) or ended
     * (4). With the MediaPlayer path there is no player here, so it does nothing and does not
     * reschedule.
     */
    public static void pollProgress(PlayerController playerController) {
        // Removing first means a call from onEvents and a pending tick never leave two polling
        // loops running.
        playerController.handler.removeCallbacks(playerController.progressRunnable);

        Player player = null;
        if (playerController.engineType == 1) {
            player = playerController.usesExoPlayer() ? playerController.exoPlayer : null;
        } else if (playerController.engineType == 2) {
            player = playerController.alternatePlayer;
        }

        boolean shouldPoll = player != null;
        if (player != null) {
            if (playerController.viewCallback != null) {
                MiniPlayerView controlView =
                        ((GoodTVPlayerView$ControllerViewCallback) playerController.viewCallback).this$0.controllerView;
                if (controlView instanceof MiniPlayerView) {
                    controlView.updateProgress();
                }
            }
            if (playerController.serviceCallback != null) {
                PlayerService$ControllerServiceCallback callback =
                        (PlayerService$ControllerServiceCallback) playerController.serviceCallback;
                PlayerController controller = callback.this$0.playerController;
                long position = 0;
                long bufPosition = 0;
                long duration = 0;
                // Values are read from the service's controller, which may differ from the one
                // being polled; with none attached all three are sent as 0.
                if (controller != null) {
                    position = controller.getPosition();
                    bufPosition = callback.this$0.playerController.getBufferedPosition();
                    duration = callback.this$0.playerController.getDuration();
                }
                Bundle bundle = new Bundle();
                bundle.putLong("BUNDLE_PROGRESS_POSITION", position);
                bundle.putLong("BUNDLE_PROGRESS_BUF_POSITION", bufPosition);
                bundle.putLong("BUNDLE_PROGRESS_DURATION", duration);
                PlayerService.mediaSession.sendSessionEvent("EVENT_UPDATE_PROGRESS", bundle);
            }
            int state = player.getPlaybackState();
            shouldPoll = state != 1 && state != 4;
        }
        if (shouldPoll) {
            playerController.handler.postDelayed(playerController.progressRunnable, 1000);
        }
    }


    /** Drops the players and state before a new player mode is set up. */
    public final void reset() {
        // Release already resets every field and detaches listeners, so a new mode can set
        // sourceType and players from scratch.
        release();
    }

    /** Hooks this controller's listeners to the engine the mode picked. */
    public final void prepare() {
        // Call after the new mode's players and engine fields are set, since addListener reads
        // them.
        addListener();
    }

    public final void setTextureView(TextureView textureView) {
        attachVideoView(textureView);
    }

    /** Pushes the current play state and progress to the attached view. */
    public final void notifyListener() {
        // The progress poll also restarts the one-second tick if the player is active.
        refreshPlaybackUi();
        pollProgress(this);
    }
}
