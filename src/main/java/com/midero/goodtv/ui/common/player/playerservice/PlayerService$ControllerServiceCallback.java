package com.midero.goodtv.ui.common.player.playerservice;

import com.midero.goodtv.ui.common.player.PlayerController;

/**
 * The controller's service callback of a PlayerService: PlayerController reaches the service (its
 * session helper and controller) through this$0.
 */
public final class PlayerService$ControllerServiceCallback implements PlayerController.ServiceCallback {

    public final PlayerService this$0;

    public PlayerService$ControllerServiceCallback(PlayerService service) {
        this.this$0 = service;
    }
}
