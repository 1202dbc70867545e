/*
 * Handles the topic dropdown of a speaker's episode results. Expanding it marks the topic tag
 * selected, shows the dropdown, and fills the shared param panel with the view model's current
 * sortFilters. The panel gets this object as its callback, so its confirm and cancel both come
 * back here. Either one resets the tag selection, stores the returned options as sortFilters and
 * searches again from page 1.
 */
package app.speakerepisode;

import app.api.SelectableOption;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeFragment;

import java.util.ArrayList;

/**
 * The topic dropdown of the speaker's episodes: opening it shows its tags in the shared panel;
 * confirming or clearing the tags folds the dropdowns and searches again.
 */
public final class TopicSelectListener implements CustomTagDropdownView.DropdownSelectionListener, CustomTagDropdownContentView.SelectionCallback {
    public final SpeakerResultEpisodeFragment fragment;

    public TopicSelectListener(SpeakerResultEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTagClick() {
        // A tag click only resets the selection; it starts no search.
        SpeakerResultEpisodeFragment.resetTagSelection(fragment);
    }

    @Override
    public final void onSelectedChanged(boolean expanded) {
        if (expanded) {
            fragment.binding.topic.setSelected(true);
            fragment.setDropdownVisible(true);
            // Passing this as the callback routes the panel's onConfirm and onCancel to the
            // methods below.
            fragment.binding.paramView.show(fragment.getString(R.string.topic_result_episode_topic_hint), fragment.viewModel.sortFilters, false, this);
        } else {
            fragment.setDropdownVisible(false);
        }
    }

    @Override
    public final void onConfirm(ArrayList<SelectableOption> selectedItems) {
        SpeakerResultEpisodeFragment.resetTagSelection(fragment);
        fragment.viewModel.sortFilters = selectedItems;
        // The search restarts at page 1 under the new sortFilters.
        fragment.viewModel.search(1, null);
    }

    @Override
    public final void onCancel(ArrayList<SelectableOption> selectedItems) {
        // Cancel is handled exactly like confirm: whatever list the panel hands back becomes the
        // filter and a search runs, so cancel does not bring back the earlier filters.
        onConfirm(selectedItems);
    }
}
