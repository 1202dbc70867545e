/*
 * Binds the topic search's LiveData to the fragment: kind 0 shows a String error in an alert, and
 * any other kind builds the pager and tabs from a category list. Building makes a new adapter and
 * restores the page from selectedCategory. It then attaches a TabLayoutMediator for the titles and
 * adds a kind 2 TopicSelectionObserver, so tab changes are written back to selectedCategory.
 */
package topicsearch;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayoutMediator;
import com.midero.goodtv.ui.search.topic.TabTitleConfigurator;
import com.midero.goodtv.ui.search.topic.TopicSearchFragment;
import com.midero.goodtv.ui.search.topic.TopicSearchViewModel;

import java.util.ArrayList;

/**
 * Observers of the topic search, built with (fragment, case).
 * 0: an error message is shown in an alert; 1: the tag categories become the pager's tabs.
 */
public final class TopicDataObserver implements Observer<Object> {
    public final TopicSearchFragment fragment;
    public final int kind;

    public TopicDataObserver(TopicSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                fragment.showAlertDialog((String) value, fragment.resetDialog);
                break;
            default: {
                ArrayList<TopicSearchViewModel.TopicCategory> categories = (ArrayList<TopicSearchViewModel.TopicCategory>) value;
                // A null or empty list, or a fragment no longer added, leaves the pager as it was;
                // nothing is built for a detached fragment.
                if (categories == null || categories.size() == 0 || !fragment.isAdded()) {
                    return;
                }
                fragment.categoryAdapter = fragment.new CategoryPagerAdapter(fragment, categories);
                fragment.binding.viewPager.setAdapter(fragment.categoryAdapter);
                // Keeps every category page alive off-screen, so four categories keep all four
                // pages rather than recreating them on swipe.
                fragment.binding.viewPager.setOffscreenPageLimit(categories.size());
                Integer index = fragment.viewModel.selectedCategory.getValue();
                // With no stored selection the first page is shown; false jumps straight to the
                // page without a scroll animation.
                fragment.binding.viewPager.setCurrentItem(index == null ? 0 : index, false);
                new TabLayoutMediator(fragment.binding.tabLayout, fragment.binding.viewPager, new TabTitleConfigurator(categories)).attach();
                // From here on each selected tab writes its position into selectedCategory.
                fragment.binding.tabLayout.addOnTabSelectedListener(new TopicSelectionObserver(fragment, 2));
                break;
            }
        }
    }
}
