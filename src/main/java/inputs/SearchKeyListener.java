/*
 * Handles the search field's enter and search keys as a submit. Other keys pass through untouched,
 * and unknown kinds consume nothing.
 */
package inputs;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.midero.goodtv.ui.common.CustomSearchInputView;

/**
 * The app's own merged key listener, built with (target, case). Case 0: the enter (search) key in
 * a CustomSearchInputView closes the keyboard and submits the search.
 */
public final class SearchKeyListener implements View.OnKeyListener
{
    public final Object target;
    public final int kind;

    public SearchKeyListener(Object target, int kind)
    {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        switch (kind) {
            case 0: {
                // Other keys return false, so the field still handles typing and other input
                // itself.
                if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_SEARCH) {
                    return false;
                }
                // Only the key-down acts, but the key-up also returns true; one press therefore
                // submits once, and the field never receives the enter key itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    CustomSearchInputView inputView = (CustomSearchInputView) target;
                    // The keyboard is closed through the pressed view's own window token.
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    inputView.submitSearch();
                }
                return true;
            }
        }
        return false;
    }
}
