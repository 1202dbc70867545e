/*
 * Keeps a player's playlist, current index, position, play-when-ready flag, repeat mode, speed and
 * playback state in plain fields, and lets SimpleBasePlayer expose them through the Player
 * interface. Each handle method writes the fields and returns an already completed future; the
 * base class then reads getState() again to build the snapshot it reports. Separately, the
 * constructor registers a listener with the cast context's session manager and seeds
 * castSessionAvailable from the current session. setCastSessionAvailable records each change and
 * forwards it to the single SessionAvailabilityListener, and release removes the session listener.
 */
package com.midero.goodtv.ui.common.player.cast;

import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cast extension's CastPlayer (the extension is not served). It keeps the queue,
 * index, position and play state that are moved "to a TV" and back; no device is reached, so the
 * position only changes by seeks. As the extension's player does, it follows the cast context's
 * session manager and tells its SessionAvailabilityListener when a session starts or ends.
 */
public final class CastPlayer extends SimpleBasePlayer {

    public final CastContext castContext;
    public final DefaultMediaItemConverter converter;
    /**
     * Only one listener is held; setting another replaces it, and with null the flag still changes
     * but nobody is told.
     */
    public SessionAvailabilityListener sessionAvailabilityListener = null;
    public boolean castSessionAvailable = false;

    /**
     * The items as last handed to setMediaItems; getState passes each through converter before
     * publishing it.
     */
    public List<MediaItem> queue = new ArrayList<>();
    /**
     * Seeks store this unchecked, so it may exceed the last queue index; getState clamps it when
     * reporting.
     */
    public int index = 0;
    /**
     * Only setMediaItems and seeks change it, so the reported position stays put while playing.
     */
    public long positionMs = 0;
    public boolean playWhenReady = false;
    /**
     * READY after prepare or setMediaItems, IDLE after stop or release; an empty queue is reported
     * as IDLE whatever this holds.
     */
    public int playbackState = Player.STATE_IDLE;
    public int repeatMode = Player.REPEAT_MODE_OFF;
    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;

    /** The session manager's news, as the extension's player takes it: a session up, or gone. */
    public final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarting(CastSession session) {
        }

        // A started or resumed session counts as available, an ended or suspended one as
        // unavailable; the other callbacks change nothing.
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            setCastSessionAvailable(true);
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            setCastSessionAvailable(false);
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            setCastSessionAvailable(true);
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            // Suspension reports unavailable, so a later onSessionResumed flips the flag back to
            // available.
            setCastSessionAvailable(false);
        }
    };

    public CastPlayer(CastContext castContext, DefaultMediaItemConverter converter) {
        // SimpleBasePlayer is bound to the main looper, so its Player methods are meant to be
        // called on the main thread.
        super(Looper.getMainLooper());
        this.castContext = castContext;
        this.converter = converter;
        castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        // Seeded without calling the availability listener, which cannot have been set before the
        // constructor returns.
        castSessionAvailable = castContext.getSessionManager().getCurrentCastSession() != null;
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        this.sessionAvailabilityListener = listener;
    }

    public boolean isCastSessionAvailable() {
        return castSessionAvailable;
    }

    /** Called from the session manager's news when a TV session starts or ends. */
    public void setCastSessionAvailable(boolean available) {
        castSessionAvailable = available;
        // No change check is made, so reporting the same value twice notifies the listener twice.
        if (sessionAvailabilityListener != null) {
            if (available) {
                sessionAvailabilityListener.onCastSessionAvailable();
            } else {
                sessionAvailabilityListener.onCastSessionUnavailable();
            }
        }
    }

    @Override
    protected State getState() {
        // Rebuilt on every call: one MediaItemData per queue entry, its uid being its position,
        // e.g. the third item has uid 2.
        List<MediaItemData> playlist = new ArrayList<>();
        for (int i = 0; i < queue.size(); i++) {
            playlist.add(new MediaItemData.Builder(i).setMediaItem(converter.toMediaItem(queue.get(i))).build());
        }
        // Every command is advertised, and the play-when-ready reason is always reported as a user
        // request.
        State.Builder builder = new State.Builder()
                .setAvailableCommands(new Commands.Builder().addAllCommands().build())
                .setPlayWhenReady(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
                .setRepeatMode(repeatMode)
                .setPlaybackParameters(playbackParameters)
                .setPlaylist(playlist)
                .setPlaybackState(playlist.isEmpty() ? Player.STATE_IDLE : playbackState);
        // Index and position are only set for a non-empty playlist; with an empty one the
        // builder's defaults apply.
        if (!playlist.isEmpty()) {
            // The stored index is clamped to the last item, e.g. index 5 with 3 items reports
            // index 2.
            builder.setCurrentMediaItemIndex(Math.min(index, playlist.size() - 1)).setContentPositionMs(positionMs);
        }
        return builder.build();
    }

    @Override
    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handlePrepare() {
        // Prepare moves straight to READY, with no loading step in between.
        playbackState = Player.STATE_READY;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleStop() {
        playbackState = Player.STATE_IDLE;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        playbackState = Player.STATE_IDLE;
        // Unregisters from the session manager so the released player gets no further session
        // news.
        castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetPlaybackParameters(PlaybackParameters playbackParameters) {
        this.playbackParameters = playbackParameters;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        // ImmutableList.copyOf copies the caller's list, so later changes to it do not reach the
        // queue; a null item makes it throw.
        queue = new ArrayList<>(ImmutableList.copyOf(mediaItems));
        // A negative start index, such as C.INDEX_UNSET, becomes 0.
        index = Math.max(startIndex, 0);
        // TIME_UNSET means the default position, stored here as the start of the item, 0.
        positionMs = startPositionMs == com.google.android.exoplayer2.C.TIME_UNSET ? 0 : startPositionMs;
        // Setting items makes the player READY without a separate prepare call.
        playbackState = Player.STATE_READY;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
        // An unset index keeps the current item, so such a seek only moves the position.
        if (mediaItemIndex != com.google.android.exoplayer2.C.INDEX_UNSET) {
            index = mediaItemIndex;
        }
        this.positionMs = positionMs == com.google.android.exoplayer2.C.TIME_UNSET ? 0 : positionMs;
        return Futures.immediateVoidFuture();
    }
}
