/*
 * Handles the speaker dropdown of the topic episode screen. As the dropdown's listener, it shows
 * or hides the shared parameter panel; as the panel's callback, it takes the chosen tags.
 * Confirming or cancelling clears the dropdown selections, writes the tags to the view model's
 * yearFilters and calls search(1, null).
 */
package topicresultepisode;

import app.api.SelectableOption;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.search.topic.resultepisode.TopicResultEpisodeFragment;

import java.util.ArrayList;

/**
 * The speaker dropdown of the topic's episodes: opening it shows its tags in the shared panel;
 * confirming or clearing the tags folds the dropdowns and searches again.
 */
public final class SpeakerDropdownListener implements CustomTagDropdownView.DropdownSelectionListener, CustomTagDropdownContentView.SelectionCallback {
    public final TopicResultEpisodeFragment fragment;

    public SpeakerDropdownListener(TopicResultEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTagClick() {
        // A tag tap clears all dropdown selections through the fragment's static helper.
        TopicResultEpisodeFragment.clearDropdownSelections(fragment);
    }

    @Override
    public final void onSelectedChanged(boolean expanded) {
        // Highlights this dropdown and fills the panel from yearFilters, so earlier picks appear
        // selected. Folding only hides the panel.
        if (expanded) {
            fragment.binding.speaker.setSelected(true);
            fragment.setParamPanelVisible(true);
            fragment.binding.paramView.show(fragment.getString(R.string.topic_result_episode_speaker_hint), fragment.viewModel.yearFilters, false, this);
        } else {
            fragment.setParamPanelVisible(false);
        }
    }

    @Override
    public final void onConfirm(ArrayList<SelectableOption> selectedItems) {
        TopicResultEpisodeFragment.clearDropdownSelections(fragment);
        fragment.viewModel.yearFilters = selectedItems;
        fragment.viewModel.search(1, null);
    }

    @Override
    public final void onCancel(ArrayList<SelectableOption> selectedItems) {
        // Cancel reuses confirm, so the returned tags still become the filters and trigger a
        // search.
        onConfirm(selectedItems);
    }
}
