package app.playcontent.callbacks;

import com.midero.goodtv.ui.home.home.playcontent.YouTubeControls;

/**
 * Once the player is ready, it attaches the custom UI, registers the three listeners, then loads
 * the video.
 */
public final class YouTubePlayerInitializer extends wc.a_2 {
    public final YouTubeControls host;

    public YouTubePlayerInitializer(YouTubeControls host) {
        this.host = host;
    }

    @Override
    public final void a(vc.e player) {
        host.playerView.setCustomPlayerUi(host.controls.root);
        host.player = player;
        host.player.e(host.tracker);
        host.player.e(host.fadeHelper);
        host.player.e(host.listener);
        // Loading comes last so that the listeners see the first events.
        host.loadVideo(host.videoId);
    }
}
