/*
 * Abstract base implementing all ten YouTubePlayerListener callbacks with empty bodies. Six of
 * them may be overridden. The playback-quality, current-second, API-change and state callbacks are
 * final, so no subclass can react to them.
 */
package talvonia;

import vc.a_2;
import vc.b_2;
import vc.c_2;
import vc.d_2;
import vc.e;

// Callbacks do nothing here; subclasses override the ones they need.
public abstract class DefaultYouTubePlayerListener implements YouTubePlayerListener {

    /**
     * Final, like onCurrentSecond, onPlayerApiChange and onStateChange, so overriding any of these
     * four is a compile error.
     */
    @Override
    public final void onPlaybackQualityChange(e youTubePlayer, a_2 playbackQuality) {
    }

    @Override
    public void onPlayerReady(e youTubePlayer) {
    }

    @Override
    public void onPlaybackRateChange(e youTubePlayer, c_2 playbackRate) {
    }

    @Override
    public void onVideoId(e youTubePlayer, String videoId) {
    }

    @Override
    public final void onCurrentSecond(e youTubePlayer, float second) {
    }

    @Override
    public void onVideoDuration(e youTubePlayer, float duration) {
    }

    @Override
    public void onError(e youTubePlayer, d_2 error) {
    }

    @Override
    public final void onPlayerApiChange(e youTubePlayer) {
    }

    @Override
    public void onVideoLoadedFraction(e youTubePlayer, float fraction) {
    }

    @Override
    public final void onStateChange(e youTubePlayer, b_2 state) {
    }
}
