package app.scripture.listeners;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;

/**
 * Opens and closes the filter panel for the topic tag.
 */
public final class TopicDropdownListener implements CustomTagDropdownView.DropdownSelectionListener {
    public final GarraDexListFragment fragment;

    @Override
    public final void onSelectedChanged(boolean isSelected) {
        if (isSelected) {
            fragment.binding.topicTag.setSelected(true);
            fragment.setFilterPanelVisible(true);
            // The panel starts from the current topic filters, with a new callback each time.
            fragment.binding.filterContentView.show(fragment.z(R.string.scripture_result_list_speaker), fragment.viewModel.topicFilters, true, new TopicFilterContentListener(this));
        } else {
            // Deselecting only hides the panel; filters are kept.
            fragment.setFilterPanelVisible(false);
        }
    }

    public TopicDropdownListener(GarraDexListFragment garraDexListFragment) {
        fragment = garraDexListFragment;
    }

    @Override
    public final void onTagClick() {
        GarraDexListFragment.closeFilterPanel(fragment);
    }
}
