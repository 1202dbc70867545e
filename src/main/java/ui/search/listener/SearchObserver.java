/*
 * One Observer class serves two SearchFragment streams, and the mode decides how each value is
 * cast. Mode 0 treats the value as a message and shows it in a dialog when it is not empty. Any
 * other mode treats it as the searching flag: true shows the cancel button, and false hides it and
 * resets the keyword input.
 */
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
        switch (mode) {
            case 0: {
                // Shows the received message when it is not empty
                SearchFragment frag = fragment;
                // The value must be a String in this mode, or the cast throws ClassCastException.
                String errorMsg = (String) value;
                if (!TextUtils.isEmpty(errorMsg)) {
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached to an activity.
                    AlertDialogs.showMessage(frag.requireActivity(), errorMsg);
                }
                break;
            }
            default: {
                // Shows the cancel button while searching
                SearchFragment frag = fragment;
                // In this mode the value must be a Boolean; it is unboxed in the condition below.
                Boolean isSearching = (Boolean) value;
                // False also clears the input text and its focus.
                if (isSearching) {
                    frag.binding.tvCancel.setVisibility(View.VISIBLE);
                } else {
                    ((CustomSearchInputView) frag.binding.csivKeyword).setText("");
                    ((CustomSearchInputView) frag.binding.csivKeyword).clearFocus();
                    frag.binding.tvCancel.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
