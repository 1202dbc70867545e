package listeners;

import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.search.speaker.SpeakerSearchFragment;

/**
 * A category chip of the speaker search dropdown: shows that category's page and folds the
 * dropdown.
 */
public final class SpeakerTagClickListener implements CustomTagView.OnTagClickListener {
    public final SpeakerSearchFragment fragment;

    public SpeakerTagClickListener(SpeakerSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTagClick(int index, String label, boolean selected) {
        fragment.binding.viewPager.setCurrentItem(index);
        fragment.hideCategoryDropdown();
    }
}
