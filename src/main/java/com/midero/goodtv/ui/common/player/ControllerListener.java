package com.midero.goodtv.ui.common.player;

/**
 * Holds the controller it was made for; the constructor sets it as alternatePlayer.i. When a cast
 * session starts the queue moves to the cast player (engine 2) at the current item and position,
 * and back to the local player (engine 1) when the session ends; the controller's player listener
 * goes with it.
 */
public final class ControllerListener implements com.midero.goodtv.ui.common.player.cast.SessionAvailabilityListener {

    public final PlayerController controller;

    /**
     * @param controller player controller
     */
    public ControllerListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onCastSessionAvailable() {
        moveQueueTo(2);
    }

    @Override
    public void onCastSessionUnavailable() {
        moveQueueTo(1);
    }

    private void moveQueueTo(int engineType) {
        long position = controller.getPosition();
        controller.pause();
        controller.alternatePlayer.removeListener(controller.playerListener);
        if (controller.exoPlayer != null) {
            controller.exoPlayer.removeListener(controller.playerListener);
        }
        controller.engineType = engineType;
        controller.addListener(); // on the engine moved to, which may be an ExoPlayer built while casting
        if (!controller.mediaItems.isEmpty()) {
            controller.loadPlaylist(controller.mediaItems, controller.getCurrentItem(), controller.playWhenReady,
                    position, controller.repeatMode);
        }
    }

}
