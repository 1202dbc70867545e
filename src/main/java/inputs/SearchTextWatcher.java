/*
 * Keeps the search field's clear button and error state in step with every edit.
 */
package inputs;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.midero.goodtv.ui.common.CustomSearchInputView;

/**
 * Typing in a CustomSearchInputView clears its error and shows the clear button while there is
 * text.
 */
public final class SearchTextWatcher implements TextWatcher
{
    public final CustomSearchInputView inputView;

    public SearchTextWatcher(CustomSearchInputView inputView)
    {
        this.inputView = inputView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
        // This runs after each edit without checking focus; for example, deleting the last
        // character makes s empty and hides the button.
        inputView.binding.ibClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        // Any edit, even one that leaves the text empty, clears the shown error.
        inputView.showError(null);
    }
}
