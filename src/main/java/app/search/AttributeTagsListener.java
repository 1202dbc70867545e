/*
 * Takes the attribute tags returned by the dropdown content view and applies them to the episode
 * search. Confirm and cancel do identical work. Each clears the dropdown selection, stores the
 * returned list as attributeOptions, and then searches again from page 1. Because the list passed
 * in replaces the old one, a cancel also keeps whatever list the content view hands back.
 */
package app.search;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeFragment;
import com.midero.goodtv.ui.search.scripture.resultepisode.GarraDexEpisodeViewModel;

import app.api.SelectableOption;

import java.util.ArrayList;

/** Applies the attribute tags chosen in the dropdown content and reloads the first page. */
public final class AttributeTagsListener implements CustomTagDropdownContentView.SelectionCallback {
    public final AttributeDropdownListener host;

    public AttributeTagsListener(AttributeDropdownListener host) {
        this.host = host;
    }

    @Override
    public final void onConfirm(ArrayList<SelectableOption> data) {
        GarraDexEpisodeFragment.clearDropdownSelection(host.fragment);

        GarraDexEpisodeViewModel viewModel = host.fragment.viewModel;
        // Stored before search(1, null) so the reload uses the new tags, and it starts at page 1
        // because the filter changed.
        viewModel.attributeOptions = data;
        viewModel.search(1, null);
    }

    @Override
    public final void onCancel(ArrayList<SelectableOption> data) {
        GarraDexEpisodeFragment.clearDropdownSelection(host.fragment);

        GarraDexEpisodeViewModel viewModel = host.fragment.viewModel;
        viewModel.attributeOptions = data;
        viewModel.search(1, null);
    }
}
