/*
 * Starts an advanced search when the search input is submitted, and ignores dismissal and
 * clearing.
 */
package advancedfilter.observers;

import android.text.TextUtils;

import com.midero.goodtv.ui.common.CustomSearchInputView;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;

public final class AdvancedSearchInputListener implements CustomSearchInputView.SearchInputListener {
    public final AdvancedFilterFragment fragment;

    public AdvancedSearchInputListener(AdvancedFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSearchDismissed() {}

    @Override
    public final void onInputCleared() {}

    @Override
    public final void onSearchSubmitted(String query) {
        // Empty or null queries do nothing; otherwise the search starts with 1 as its first
        // argument, and searchEnabled is then set to false.
        if (!TextUtils.isEmpty(query)) {
            fragment.viewModel.search(1, query);
            fragment.viewModel.searchEnabled.setValue(Boolean.FALSE);
        }
    }
}
