package callbacks;

import com.midero.goodtv.ui.common.dialog.SortDialog;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

/**
 * The signal-source picker of the mini controller: the chosen source (2 or 3) becomes the
 * remembered type and the stream is rebuilt with it.
 */
public final class SignalSelectListener implements SortDialog.SortSelectionListener {
    public final PlayContentFragment fragment;

    public SignalSelectListener(PlayContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int position, SortDialog.SortOption option) {
        fragment.viewModel.defaultPlayType = option.id;
        fragment.viewModel.refreshPlaylist(option.id);
    }
}
