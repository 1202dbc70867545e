/*
 * Keeps the speaker search's stored category and its highlighted chip in line with the selected
 * tab.
 */
package listeners;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.search.speaker.SpeakerSearchFragment;

/**
 * A category tab of the speaker search: remembers the chosen category and marks its chip.
 */
public final class SpeakerTabListener implements TabLayout.OnTabSelectedListener {
    public final SpeakerSearchFragment fragment;

    public SpeakerTabListener(SpeakerSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used both as the stored category index and as the chip index, so
        // tabs and chips must share the same order.
        fragment.viewModel.selectedCategoryIndex.setValue(tab.getPosition());
        fragment.selectTag(tab.getPosition());
    }

    /**
     * Leaving a tab or reselecting the current one changes nothing.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
