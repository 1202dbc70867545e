/*
 * Applies the topic tags returned by the dropdown content view to the episode search. On both
 * confirm and cancel it clears the dropdown selection, stores the received list as topicOptions,
 * and reloads from page 1. Cancel is not a no-op: the list it receives becomes the new filter.
 */
package app.search;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeViewModel;

import app.api.SelectableOption;

import java.util.ArrayList;

/** Applies the topic tags chosen in the dropdown content and reloads the first page. */
public final class TopicTagsListener implements CustomTagDropdownContentView.SelectionCallback {
    public final TopicDropdownListener host;

    public TopicTagsListener(TopicDropdownListener host) {
        this.host = host;
    }

    @Override
    public final void onConfirm(ArrayList<SelectableOption> data) {
        GarraDexEpisodeFragment.clearDropdownSelection(host.fragment);

        // Set before search(1, null) so the reload from page 1 uses the chosen topics.
        host.fragment.viewModel.topicOptions = data;
        host.fragment.viewModel.search(1, null);
    }

    @Override
    public final void onCancel(ArrayList<SelectableOption> data) {
        GarraDexEpisodeFragment.clearDropdownSelection(host.fragment);

        GarraDexEpisodeViewModel viewModel = host.fragment.viewModel;

        viewModel.topicOptions = data;
        viewModel.search(1, null);
    }
}
