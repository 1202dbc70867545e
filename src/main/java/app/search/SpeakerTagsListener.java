/*
 * Receives the speaker tags from the dropdown content view and reruns the episode search with
 * them. Confirm and cancel behave the same. Each clears the fragment's dropdown selection,
 * replaces speakerOptions with the list handed back, and then searches from page 1. A cancel
 * therefore also stores the list it receives.
 */
package app.search;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeViewModel;

import app.api.SelectableOption;

import java.util.ArrayList;

/** Applies the speaker tags chosen in the dropdown content and reloads the first page. */
public final class SpeakerTagsListener implements CustomTagDropdownContentView.SelectionCallback {
    public final SpeakerDropdownListener host;

    public SpeakerTagsListener(SpeakerDropdownListener host) {
        this.host = host;
    }

    @Override
    public final void onConfirm(ArrayList<SelectableOption> data) {
        GarraDexEpisodeFragment.clearDropdownSelection(host.fragment);

        GarraDexEpisodeViewModel viewModel = host.fragment.viewModel;
        // Assigned before search(1, null) so the first page is fetched with the new speaker
        // filter.
        viewModel.speakerOptions = data;
        viewModel.search(1, null);
    }

    @Override
    public final void onCancel(ArrayList<SelectableOption> data) {
        GarraDexEpisodeFragment.clearDropdownSelection(host.fragment);

        GarraDexEpisodeViewModel viewModel = host.fragment.viewModel;
        viewModel.speakerOptions = data;
        viewModel.search(1, null);
    }
}
