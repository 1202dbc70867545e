package com.midero.goodtv.ui.common.player.doubletap;

/**
 * Holds the DoubleTapView passed in; registered on its circle view.
 */
public final class DoubleTapListener implements CircleClipTapView.TapListener {
    public final DoubleTapView view;

    public DoubleTapListener(DoubleTapView view) {
        this.view = view;
    }
}
