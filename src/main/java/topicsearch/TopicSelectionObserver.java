/*
 * Keeps the pager and the view model's selectedCategory in step in both directions. As a tab
 * listener, it stores each newly selected tab position. As a kind 1 observer, it moves the pager
 * to the stored index. Kind 0 and other kinds ignore the value.
 */
package topicsearch;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.search.topic.TopicSearchFragment;

/**
 * Selection of the topic search, built with (fragment, case).
 * 0: selectedTag (nothing to show); 1: the selected category shows its page; 2 (tab listener): a
 * tab becomes the selected category.
 */
public final class TopicSelectionObserver implements Observer<Object>, TabLayout.OnTabSelectedListener {
    public final TopicSearchFragment fragment;
    public final int kind;

    public TopicSelectionObserver(TopicSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 1: {
                Integer index = (Integer) value;
                // Skips when the pager has no adapter yet or already shows that page. This ends
                // the round trip from a tab tap: tapping tab 2 stores 2, and the pager is already
                // on 2, so nothing moves.
                if (index != null && fragment.binding.viewPager.getAdapter() != null
                        && index != fragment.binding.viewPager.getCurrentItem()) {
                    fragment.binding.viewPager.setCurrentItem(index);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Only a new selection updates the category; unselect and reselect events are ignored.
        fragment.viewModel.selectedCategory.setValue(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
