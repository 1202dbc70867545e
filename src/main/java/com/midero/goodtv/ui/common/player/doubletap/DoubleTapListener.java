package com.midero.goodtv.ui.common.player.doubletap;

/**
 * Holds the DoubleTapView passed in; registered on its circle view.
 */
public final class DoubleTapListener implements CircleClipTapView.TapListener {
    public final DoubleTapView view;

    public DoubleTapListener(DoubleTapView view) {
        this.view = view;
    }

    /** The ripple ended: the overlay hides and its counters start again from 0. */
    @Override
    public void onAnimationEnd() {
        view.setVisibility(android.view.View.INVISIBLE);
        view.binding.secondsLeft.setSeconds(0);
        view.binding.secondsRight.setSeconds(0);
    }
}
