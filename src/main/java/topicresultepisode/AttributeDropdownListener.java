/*
 * Handles the attribute dropdown of the topic episode screen in two roles. As the dropdown's
 * listener, it opens or closes the shared parameter panel. As the panel's callback, it receives
 * the chosen tags. A confirm or cancel first clears the dropdown selections, then stores the tags
 * in typeFilters and calls search(1, null).
 */
package topicresultepisode;

import app.api.SelectableOption;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.search.topic.resultepisode.TopicResultEpisodeFragment;

import java.util.ArrayList;

/**
 * The attribute dropdown of the topic's episodes: opening it shows its tags in the shared panel;
 * confirming or clearing the tags folds the dropdowns and searches again.
 */
public final class AttributeDropdownListener implements CustomTagDropdownView.DropdownSelectionListener, CustomTagDropdownContentView.SelectionCallback {
    public final TopicResultEpisodeFragment fragment;

    public AttributeDropdownListener(TopicResultEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTagClick() {
        // Tapping the tag clears every dropdown's selection through the fragment's static helper.
        TopicResultEpisodeFragment.clearDropdownSelections(fragment);
    }

    @Override
    public final void onSelectedChanged(boolean expanded) {
        // Marks this dropdown selected and loads the panel with the current typeFilters, so
        // earlier choices show as picked. Collapsing only hides the panel.
        if (expanded) {
            fragment.binding.attribute.setSelected(true);
            fragment.setParamPanelVisible(true);
            fragment.binding.paramView.show(fragment.getString(R.string.topic_result_episode_attribute_hint), fragment.viewModel.typeFilters, false, this);
        } else {
            fragment.setParamPanelVisible(false);
        }
    }

    @Override
    public final void onConfirm(ArrayList<SelectableOption> selectedItems) {
        TopicResultEpisodeFragment.clearDropdownSelections(fragment);
        fragment.viewModel.typeFilters = selectedItems;
        fragment.viewModel.search(1, null);
    }

    @Override
    public final void onCancel(ArrayList<SelectableOption> selectedItems) {
        // Cancel goes through confirm, so the tags the panel returns still replace the filters and
        // start a new search.
        onConfirm(selectedItems);
    }
}
