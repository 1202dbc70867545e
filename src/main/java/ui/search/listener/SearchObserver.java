package ui.search.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.common.CustomSearchInputView;
import com.midero.goodtv.ui.search.SearchFragment;

import app.common.AlertDialogs;

public final class SearchObserver implements Observer {
    public final int mode;
    public final SearchFragment fragment;

    public SearchObserver(SearchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Mode 0 observes error messages. Any other mode observes the searching state.
        switch (mode) {
            case 0: {
                // Shows the received message when it is not empty
                SearchFragment frag = fragment;
                // A null or empty message shows no dialog.
                String errorMsg = (String) value;
                if (!TextUtils.isEmpty(errorMsg)) {
                    AlertDialogs.showMessage(frag.j(), errorMsg);
                }
                break;
            }
            default: {
                // Switches the result and empty views by the searching state
                SearchFragment frag = fragment;
                // Unboxing here needs a non-null Boolean.
                Boolean isSearching = (Boolean) value;
                // True shows the results area with its loading view. False also clears the input
                // text and its focus before switching to the empty view.
                if (isSearching) {
                    frag.binding.searchResults.setVisibility(View.VISIBLE);
                    frag.binding.loadingView.setVisibility(View.VISIBLE);
                    frag.binding.emptyView.setVisibility(View.GONE);
                } else {
                    ((CustomSearchInputView) frag.binding.searchInput).setText("");
                    ((CustomSearchInputView) frag.binding.searchInput).clearFocus();
                    frag.binding.searchResults.setVisibility(View.GONE);
                    frag.binding.loadingView.setVisibility(View.GONE);
                    frag.binding.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
