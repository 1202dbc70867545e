/*
 * Wraps the play-content fragment so the motion layout and its transition listener can reach it.
 */
package com.midero.goodtv.ui.home.home.playcontent;

public final class FragmentTouchCallback implements PlayerTouchableMotionLayout.TouchCallback {

    public final PlayContentFragment fragment;

    public FragmentTouchCallback(PlayContentFragment fragment) {
        this.fragment = fragment;
    }
}
