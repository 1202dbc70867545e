package com.midero.goodtv.ui.common.player;

/**
 * Holds the controller it was made for; the constructor sets it as alternatePlayer.i.
 */
public final class ControllerListener implements com.midero.goodtv.ui.common.player.cast.SessionAvailabilityListener {

    public final PlayerController controller;

    /**
     * @param controller player controller
     */
    public ControllerListener(PlayerController controller) {
        this.controller = controller;
    }

}
