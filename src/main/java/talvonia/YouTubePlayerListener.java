/*
 * Callback contract with ten methods, each taking the same first argument type and most adding one
 * event value such as a video ID, duration, loaded fraction or current second.
 * DefaultYouTubePlayerListener supplies empty bodies for all of them.
 */
package talvonia;

import vc.a_2;
import vc.b_2;
import vc.c_2;
import vc.d_2;
import vc.e;

public interface YouTubePlayerListener {

    void onPlayerReady(e youTubePlayer);

    void onStateChange(e youTubePlayer, b_2 state);

    void onPlaybackRateChange(e youTubePlayer, c_2 playbackRate);

    void onVideoId(e youTubePlayer, String videoId);

    void onPlaybackQualityChange(e youTubePlayer, a_2 playbackQuality);

    void onCurrentSecond(e youTubePlayer, float second);

    void onVideoDuration(e youTubePlayer, float duration);

    void onError(e youTubePlayer, d_2 error);

    void onPlayerApiChange(e youTubePlayer);

    void onVideoLoadedFraction(e youTubePlayer, float fraction);
}
