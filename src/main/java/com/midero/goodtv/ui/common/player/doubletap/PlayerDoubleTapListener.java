/*
 * Double-tap callbacks for forward, backward and centre taps, plus a finish signal; every method
 * defaults to doing nothing.
 */
package com.midero.goodtv.ui.common.player.doubletap;

public interface PlayerDoubleTapListener {
    default void onDoubleTapForward(float x, float y){

    }

    default void onDoubleTapBackward(float x, float y){

    }

    default void onDoubleTapCenter(float x, float y){

    }

    default void onDoubleTapFinished(){

    }
}
