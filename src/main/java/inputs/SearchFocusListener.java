package inputs;

import android.text.TextUtils;
import android.view.View;

import com.midero.goodtv.ui.common.CustomSearchInputView;

/**
 * Focus of a CustomSearchInputView's field: the clear button shows only while the field has the
 * focus and some text; entering the field tells the listener that searching has begun.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener
{
    public final CustomSearchInputView inputView;

    public SearchFocusListener(CustomSearchInputView inputView)
    {
        this.inputView = inputView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus)
    {
        boolean showClear = hasFocus && !TextUtils.isEmpty(inputView.getText());
        inputView.binding.ibClear.setVisibility(showClear ? View.VISIBLE : View.GONE);
        if (hasFocus && inputView.listener != null) {
            inputView.listener.onSearchDismissed();
        }
    }
}
