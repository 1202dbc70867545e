/*
 * Reacts to the speaker filter tag in GarraDexListFragment. Selecting the tag marks it, opens the
 * parameter panel and fills the panel with the current speaker options, wiring in a
 * SpeakerFilterContentListener that points back to this listener. Deselecting hides the panel, and
 * a tag click resets the fragment's selections.
 */
package app.scripture.listeners;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;

public final class SpeakerDropdownListener implements CustomTagDropdownView.DropdownSelectionListener {
    public final GarraDexListFragment fragment;

    @Override
    public final void onSelectedChanged(boolean isSelected) {
        if (isSelected) {
            fragment.binding.speaker.setSelected(true);
            fragment.setParamVisible(true);
            // The panel starts from viewModel.speakerOptions, which the content listener replaces
            // when the panel is confirmed or cancelled.
            fragment.binding.paramView.show(
                    fragment.getString(R.string.scripture_result_list_speaker),
                    fragment.viewModel.speakerOptions,
                    true,
                    new SpeakerFilterContentListener(this)
            );
        } else {
            this.fragment.setParamVisible(false);
        }
    }

    public SpeakerDropdownListener(GarraDexListFragment garraDexListFragment) {
        this.fragment = garraDexListFragment;
    }

    @Override
    public final void onTagClick() {
        GarraDexListFragment.resetSelections(this.fragment);
    }
}
