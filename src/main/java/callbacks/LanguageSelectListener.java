/*
 * Applies an audio track chosen in the mini controller's picker to the service's ExoPlayer. The
 * option id indexes tracks, the list captured when the picker was built. The chosen item's track
 * group and rank form a TrackSelectionOverride for that track type, and the type is re-enabled. If
 * tracks, the service binder, the controller or its player is missing, the call ends without
 * changing anything.
 */
package callbacks;

import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.common.collect.ImmutableList;
import com.midero.goodtv.ui.common.dialog.SortDialog;
import com.midero.goodtv.ui.common.player.PlayerController;
import com.midero.goodtv.ui.common.player.PlayerResources;
import com.midero.goodtv.ui.common.player.playerservice.PlayerService;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

/**
 * The audio-language picker of the mini controller: the chosen track (the item id is its position
 * in tracks) overrides the audio selection of the player.
 */
public final class LanguageSelectListener implements SortDialog.SortSelectionListener {
    public final PlayContentFragment fragment;
    public final ImmutableList<PlayerResources.QueuedItem> tracks;

    public LanguageSelectListener(PlayContentFragment fragment, ImmutableList<PlayerResources.QueuedItem> tracks) {
        this.fragment = fragment;
        this.tracks = tracks;
    }

    @Override
    public final void onItemSelected(int position, SortDialog.SortOption option) {
        // Bounds check on the id: with 3 tracks only ids 0 to 2 pass, while -1 or 3 return at
        // once.
        if (tracks == null || option.id < 0 || option.id >= tracks.size()) {
            return;
        }
        // The binder is null while the player service is not bound, so there is no player to
        // change.
        PlayerService.LocalBinder binder = fragment.viewModel.playerConnection.binder;
        if (binder == null) {
            return;
        }
        PlayerController controller = binder.getService().playerController;
        if (controller == null || controller.exoPlayer == null) {
            return;
        }
        PlayerResources.QueuedItem track = tracks.get(option.id);
        TrackSelectionParameters params = controller.exoPlayer.getTrackSelectionParameters();
        // setOverrideForType replaces any earlier override of the same track type, so only one
        // language is forced at a time. Enabling the type brings back audio if that track type had
        // been disabled.
        controller.exoPlayer.setTrackSelectionParameters(params.buildUpon()
                .setOverrideForType(new TrackSelectionOverride(track.item.getMediaTrackGroup(), track.rank))
                .setTrackTypeDisabled(track.item.getType(), false)
                .build());
    }
}
