package com.midero.goodtv.ui.common.player.cast;

/**
 * Stand-in for the cast extension's session listener (the extension is not served): told when a
 * cast session starts or ends, so the queue can move to the TV and back.
 */
public interface SessionAvailabilityListener {

    default void onCastSessionAvailable() {
    }

    default void onCastSessionUnavailable() {
    }
}
