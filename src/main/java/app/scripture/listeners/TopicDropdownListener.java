/*
 * Reacts to the program filter tag in GarraDexListFragment. Selecting the tag marks it, opens the
 * parameter panel with the program title and the current programOptions, and wires in a
 * TopicFilterContentListener that points back to this listener. Deselecting hides the panel, and a
 * tag click resets the fragment's selections.
 */
package app.scripture.listeners;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;

public final class TopicDropdownListener implements CustomTagDropdownView.DropdownSelectionListener {
    public final GarraDexListFragment fragment;

    @Override
    public final void onSelectedChanged(boolean isSelected) {
        if (isSelected) {
            fragment.binding.program.setSelected(true);
            fragment.setParamVisible(true);
            // The panel starts from viewModel.programOptions, which TopicFilterContentListener
            // overwrites when the panel is confirmed or cancelled.
            fragment.binding.paramView.show(fragment.getString(R.string.scripture_result_list_program), fragment.viewModel.programOptions, true, new TopicFilterContentListener(this));
        } else {
            fragment.setParamVisible(false);
        }
    }

    public TopicDropdownListener(GarraDexListFragment garraDexListFragment) {
        fragment = garraDexListFragment;
    }

    @Override
    public final void onTagClick() {
        GarraDexListFragment.resetSelections(fragment);
    }
}
