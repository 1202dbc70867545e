/*
 * Turns a speed option picked in a dialog into a playback speed on the running player. The option
 * id is matched against the fragment's speed options to find a float speed. That speed is then
 * sent to the player controller through the view model's playback bridge and service binder, and
 * the call stops quietly if any link is missing.
 */
package app.playcontent.callbacks;

import com.midero.goodtv.ui.common.player.playerservice.PlaybackBridge;
import com.midero.goodtv.ui.common.player.playerservice.PlayerService;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import java.util.Iterator;
import java.util.Objects;

import com.midero.goodtv.ui.common.dialog.SortDialog;

public final class PlayContentSpeedListener implements SortDialog.SortSelectionListener {
    public final PlayContentFragment fragment;

    public PlayContentSpeedListener(PlayContentFragment playContentFragment) {
        this.fragment = playContentFragment;
    }

    @Override
    public final void onItemSelected(int position, SortDialog.SortOption sortOption) {
        // The first option whose intValue equals the selected id supplies the speed. If none
        // matches, speed stays 0 and the check below treats that as nothing to apply, so an
        // unknown id changes nothing.
        Iterator<ValueHolder> it = this.fragment.speedOptions.iterator();
        float speed = 0.0f;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ValueHolder next = it.next();
            if (next.intValue == sortOption.id) {
                speed = next.floatValue;
                break;
            }
        }
        PlayContentViewModel playContentViewModel = this.fragment.viewModel;
        Objects.requireNonNull(playContentViewModel);
        if (speed == 0.0f) {
            return;
        }
        PlaybackBridge playbackBridge = playContentViewModel.playerConnection;
        if (playbackBridge == null) {
            return;
        }
        PlayerService.LocalBinder localBinder = playbackBridge.binder;
        if (localBinder == null) {
            return;
        }
        // Unlike the bridge and binder, the service's player controller is used here without a
        // null check.
        localBinder.getService().playerController.setPlaybackSpeed(speed);
    }
}
