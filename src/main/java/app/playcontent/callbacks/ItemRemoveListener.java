/*
 * Dialog callback that asks the fragment's view model to refresh the playlist with the chosen
 * option's id. The position argument is ignored, so only the option's id decides what is loaded.
 */
package app.playcontent.callbacks;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import com.midero.goodtv.ui.common.dialog.SortDialog;

public final class ItemRemoveListener implements SortDialog.SortSelectionListener {
    public final PlayContentFragment fragment;

    public ItemRemoveListener(PlayContentFragment playContentFragment) {
        this.fragment = playContentFragment;
    }

    @Override
    public final void onItemSelected(int position, SortDialog.SortOption sortOption) {
        this.fragment.viewModel.refreshPlaylist(sortOption.id);
    }
}
