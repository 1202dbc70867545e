/*
 * Finishes YouTube player setup once the player reports ready, wiring the player into the
 * YouTubeControls host.
 */
package app.playcontent.callbacks;

import com.midero.goodtv.ui.home.home.playcontent.YouTubeControls;

public final class YouTubePlayerInitializer extends com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener {
    public final YouTubeControls host;

    public YouTubePlayerInitializer(YouTubeControls host) {
        this.host = host;
    }

    @Override
    public final void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player) {
        host.playerView.setCustomPlayerUi(host.controls.getRoot());
        // The player is stored on the host first because the calls that follow reach it through
        // host.player. The three listeners are added before loadVideo, so all of them are attached
        // when the host's video starts loading.
        host.player = player;
        host.player.addListener(host.tracker);
        host.player.addListener(host.fadeHelper);
        host.player.addListener(host.listener);
        host.loadVideo(host.videoId);
    }
}
