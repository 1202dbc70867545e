package com.midero.goodtv.ui.common.player;

/**
 * Holds the controller it was made for; the constructor sets it as alternatePlayer.i.
 */
public final class ControllerListener implements j4.b_2 {

    public final PlayerController controller;

    /**
     * @param controller player controller
     */
    public ControllerListener(PlayerController controller) {
        this.controller = controller;
    }

}
