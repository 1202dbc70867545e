package com.midero.goodtv.ui.common.player;

/**
 * The controller's view callback of a GoodTVPlayerView: PlayerController reaches the view (and its
 * mini controller) through this$0.
 */
public final class GoodTVPlayerView$ControllerViewCallback implements PlayerController.ViewCallback {

    public final GoodTVPlayerView this$0;

    public GoodTVPlayerView$ControllerViewCallback(GoodTVPlayerView view) {
        this.this$0 = view;
    }

    /** Hides the shutter once the first video frame is drawn. */
    public void onRenderedFirstFrame() {
        this$0.viewBinding.vShutter.setVisibility(android.view.View.GONE);
    }
}
