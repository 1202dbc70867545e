/*
 * Applies the result of the program options panel opened by TopicDropdownListener, reaching the
 * fragment and its view model through that listener. Confirm and cancel both reset the fragment's
 * selections, store a list in viewModel.programOptions and then call loadPlaylists. They differ
 * only in which list they store.
 */
package app.scripture.listeners;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListViewModel;

import app.api.SelectableOption;

import java.util.ArrayList;

public final class TopicFilterContentListener implements CustomTagDropdownContentView.SelectionCallback {
    public final TopicDropdownListener topicListener;

    public TopicFilterContentListener(TopicDropdownListener topicDropdownListener) {
        this.topicListener = topicDropdownListener;
    }

    @Override
    public final void onConfirm(ArrayList<SelectableOption> selectedList) {
        GarraDexListFragment.resetSelections(topicListener.fragment);
        GarraDexListViewModel viewModel = topicListener.fragment.viewModel;
        // The chosen list replaces the stored options and seeds the panel the next time it opens.
        viewModel.programOptions = selectedList;
        viewModel.loadPlaylists();
    }

    @Override
    public final void onCancel(ArrayList<SelectableOption> originalList) {
        GarraDexListFragment.resetSelections(topicListener.fragment);
        GarraDexListViewModel viewModel = topicListener.fragment.viewModel;
        // The original list is restored, and a reload still follows.
        viewModel.programOptions = originalList;
        viewModel.loadPlaylists();
    }
}
