/*
 * Applies the result of the speaker options panel opened by SpeakerDropdownListener, reaching the
 * fragment and its view model through that listener. Confirm and cancel both reset the fragment's
 * selections, store a list in viewModel.speakerOptions and then call loadPlaylists. The two differ
 * only in which list they store.
 */
package app.scripture.listeners;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListViewModel;

import app.api.SelectableOption;

import java.util.ArrayList;

public final class SpeakerFilterContentListener implements CustomTagDropdownContentView.SelectionCallback {
    public final SpeakerDropdownListener speakerListener;

    public SpeakerFilterContentListener(SpeakerDropdownListener speakerDropdownListener) {
        speakerListener = speakerDropdownListener;
    }

    @Override
    public final void onConfirm(ArrayList<SelectableOption> selectedList) {
        GarraDexListFragment.resetSelections(speakerListener.fragment);
        GarraDexListViewModel viewModel = speakerListener.fragment.viewModel;
        // Confirm keeps the user's new picks, and these also become the panel's starting state the
        // next time it opens.
        viewModel.speakerOptions = selectedList;
        viewModel.loadPlaylists();
    }

    @Override
    public final void onCancel(ArrayList<SelectableOption> originalList) {
        GarraDexListFragment.resetSelections(speakerListener.fragment);
        GarraDexListViewModel viewModel = speakerListener.fragment.viewModel;
        // Cancel puts back the list the panel started with, and it still triggers a playlist
        // reload.
        viewModel.speakerOptions = originalList;
        viewModel.loadPlaylists();
    }
}
