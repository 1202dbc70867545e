/*
 * Serves both as the attribute dropdown's listener and as the callback of the shared tag panel.
 * Expanding the dropdown marks it selected and fills the panel with the view model's current
 * genreFilters. Confirming or cancelling resets the tag selection, stores the returned items as
 * the new filters and searches again.
 */
package app.speakerepisode;

import app.api.SelectableOption;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeFragment;

import java.util.ArrayList;

/**
 * The attribute dropdown of the speaker's episodes: opening it shows its tags in the shared panel;
 * confirming or clearing the tags folds the dropdowns and searches again.
 */
public final class AttributeSelectListener implements CustomTagDropdownView.DropdownSelectionListener, CustomTagDropdownContentView.SelectionCallback {
    public final SpeakerResultEpisodeFragment fragment;

    public AttributeSelectListener(SpeakerResultEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTagClick() {
        // Tapping the tag resets the selection the same way a confirm does, but without searching.
        SpeakerResultEpisodeFragment.resetTagSelection(fragment);
    }

    @Override
    public final void onSelectedChanged(boolean expanded) {
        if (expanded) {
            fragment.binding.attribute.setSelected(true);
            fragment.setDropdownVisible(true);
            fragment.binding.paramView.show(fragment.getString(R.string.topic_result_episode_attribute_hint), fragment.viewModel.genreFilters, false, this);
        } else {
            fragment.setDropdownVisible(false);
        }
    }

    @Override
    public final void onConfirm(ArrayList<SelectableOption> selectedItems) {
        // The reset runs before the new filters are stored, and search(1, null) comes last so that
        // it uses them.
        SpeakerResultEpisodeFragment.resetTagSelection(fragment);
        fragment.viewModel.genreFilters = selectedItems;
        fragment.viewModel.search(1, null);
    }

    @Override
    public final void onCancel(ArrayList<SelectableOption> selectedItems) {
        // Cancel keeps whatever items the panel returns, so it changes the filters just as confirm
        // does.
        onConfirm(selectedItems);
    }
}
