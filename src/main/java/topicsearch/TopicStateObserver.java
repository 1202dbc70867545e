/*
 * Sends topic search state to the fragment and its category tabs by kind: kind 0 takes a Boolean
 * loading flag, and any other kind a keyword String, which is null after clearing. The keyword is
 * stored on each category's tab fragment. Tabs whose filter and binding exist filter and refresh
 * at once; the others only keep the value.
 */
package topicsearch;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.search.topic.TopicSearchFragment;
import com.midero.goodtv.ui.search.topic.TopicSearchViewModel;
import com.midero.goodtv.ui.search.topic.TopicTabFragment;

import java.util.ArrayList;

/**
 * Observers of the topic search, built with (fragment, case).
 * 0: loadingState shows or dismisses the loading dialog; 1: the keyword filters the tags of every
 * category tab.
 */
public final class TopicStateObserver implements Observer<Object> {
    public final TopicSearchFragment fragment;
    public final int kind;

    public TopicStateObserver(TopicSearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // Unboxing a null value throws, so loadingState must only carry true or false.
                if ((Boolean) value) {
                    fragment.showLoadingDialog();
                } else {
                    fragment.dismissLoadingDialog();
                }
                break;
            default: {
                String keyword = (String) value;
                ArrayList<TopicSearchViewModel.TopicCategory> categories = fragment.viewModel.categories.getValue();
                // Before the categories have loaded there are no tabs, so the keyword change does
                // nothing here.
                if (categories == null) {
                    return;
                }
                for (TopicSearchViewModel.TopicCategory category : categories) {
                    TopicTabFragment tab = category.tabFragment;
                    // Categories whose tab fragment was never created are skipped.
                    if (tab == null) {
                        continue;
                    }
                    tab.keyword = keyword;
                    // Without a filter or binding the tab has nothing to redraw, so it only keeps
                    // the stored keyword. For example, of three tabs, one with a null binding
                    // keeps the keyword without filtering.
                    if (tab.categoryFilter != null && tab.binding != null) {
                        tab.categoryFilter.filter(keyword);
                        tab.refreshContent();
                    }
                }
                break;
            }
        }
    }
}
