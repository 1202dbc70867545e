package app.playcontent.callbacks;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import ud.SortDialog;

/**
 * Reloads the playlist for the option id picked in the dialog.
 */
public final class ItemRemoveListener implements SortDialog.SortSelectionListener {
    public final PlayContentFragment fragment;

    public ItemRemoveListener(PlayContentFragment playContentFragment) {
        this.fragment = playContentFragment;
    }

    @Override
    public final void onOptionSelected(int position, SortDialog.SortOption sortOption) {
        this.fragment.viewModel.refreshPlaylist(sortOption.id);
    }
}
