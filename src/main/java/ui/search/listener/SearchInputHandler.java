/*
 * Passes search input events from the custom search input view to the fragment's view model. A
 * submitted query opens AdvancedFilterFragment only when addRecord returns true for it. Dismissing
 * the input sets the searching flag to true, and clearing the input does nothing.
 */
package ui.search.listener;

import com.midero.goodtv.ui.common.CustomSearchInputView;
import com.midero.goodtv.ui.search.SearchFragment;
import com.midero.goodtv.ui.search.SearchViewModel;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;

public final class SearchInputHandler implements CustomSearchInputView.SearchInputListener {
    public final SearchFragment fragment;

    public SearchInputHandler(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchSubmitted(String query) {
        SearchViewModel viewModel = fragment.viewModel;
        // Nothing happens when the fragment has no view model yet, and no filter screen opens when
        // addRecord rejects the query.
        if (viewModel != null && viewModel.addRecord(query)) {
            fragment.addFragmentToContainer(AdvancedFilterFragment.newInstance4(query));
        }
    }

    @Override
    public void onInputCleared() {
    }

    @Override
    public void onSearchDismissed() {
        SearchViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.setSearching(true);
        }
    }
}
