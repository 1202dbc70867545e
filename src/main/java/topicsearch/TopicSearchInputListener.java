package topicsearch;

import com.midero.goodtv.ui.common.CustomSearchInputView;
import com.midero.goodtv.ui.search.topic.TopicSearchFragment;

/**
 * The keyword box of the topic search: a submitted or cleared keyword filters the tags, and a
 * submitted one is logged.
 */
public final class TopicSearchInputListener implements CustomSearchInputView.SearchInputListener {
    public final TopicSearchFragment fragment;

    public TopicSearchInputListener(TopicSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInputCleared() {
        fragment.viewModel.keyword.setValue(null);
    }

    @Override
    public final void onSearchDismissed() {
    }

    @Override
    public final void onSearchSubmitted(String query) {
        fragment.viewModel.keyword.setValue(query);
        TopicSearchFragment.reportTopicSearch(fragment);
    }
}
