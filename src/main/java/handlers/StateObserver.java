/*
 * Handles two LiveData streams through one observer, picking the branch by the type fixed at
 * construction. Case 0 redraws the playlist sheet and scrolls it to the play item's start index.
 * Any other type reads a PendingPlay and turns its CustomPlaylists into picker rows. It then opens
 * AddToPlaylistDialog, titled with the current episode name, and hands the choice to a
 * PlaylistAddCallback bound to the parent PlayContentFragment.
 */
package handlers;

import androidx.lifecycle.Observer;

import app.api.CustomPlaylists;
import app.api.VodItem;
import app.goodtv.tv.R;
import app.playcontent.callbacks.PlaylistAddCallback;

import com.midero.goodtv.ui.common.addtoplaylist.AddToPlaylistDialog;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.VideoContentFragment;

import player.model.PlayItem;

import java.util.ArrayList;

/**
 * The video page's state observers, by case: 0 the play item (the playing episode is marked in the
 * playlist sheet); 1 the member's playlists loaded for "add to my playlist" (Member/customPlaylists)
 * open the playlist picker, whose choice goes to the player page's PlaylistAddCallback.
 */
public final class StateObserver implements Observer<Object> {
    public final VideoContentFragment fragment;
    public final int type;

    public StateObserver(VideoContentFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        VideoContentFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                PlayItem playItem = (PlayItem) value;
                // The redraw runs even for a null play item, so the sheet's marking is refreshed
                // whenever the item changes.
                fragment.playlistSheet.adapter.notifyDataSetChanged();
                // The scroll happens only for a valid adapter position; for example, startIndex 5
                // with 3 rows, or -1, leaves the list where it is.
                if (playItem != null && playItem.startIndex >= 0
                        && playItem.startIndex < fragment.playlistSheet.adapter.getItemCount()) {
                    fragment.playlistSheet.binding.rvPlaylist.scrollToPosition(playItem.startIndex);
                }
                break;
            }
            default: {
                PlayContentViewModel.PendingPlay pending = (PlayContentViewModel.PendingPlay) value;
                // Quietly does nothing when there are no playlists, when the fragment has no
                // context, or when it is not hosted in a PlayContentFragment, because both the
                // dialog and the callback need them.
                if (pending == null || pending.channelInfo == null || fragment.getContext() == null
                        || !(fragment.getParentFragment() instanceof PlayContentFragment)) {
                    return;
                }
                CustomPlaylists playlists = pending.channelInfo;
                ArrayList<AddToPlaylistDialog.AddToPlaylistData> items = new ArrayList<>();
                for (int i = 0; i < playlists.count(); i++) {
                    // The third argument is true only for the first row, i == 0.
                    items.add(new AddToPlaylistDialog.AddToPlaylistData(playlists.getNodeAt(i).getId(),
                            playlists.getNodeAt(i).getName(), i == 0));
                }
                // With no VOD item loaded, the dialog title falls back to an empty string.
                VodItem vodItem = fragment.viewModel.vodItemLiveData.getValue();
                // The request tag of Member/customPlaylists is the id of the item to add.
                new AddToPlaylistDialog(fragment.getContext(), R.style.b,
                        vodItem == null ? "" : vodItem.getEpisodeNameVod(), items,
                        new PlaylistAddCallback((PlayContentFragment) fragment.getParentFragment(), playlists,
                                pending.playType)).show();
                break;
            }
        }
    }
}
