package channel;

import android.view.View;

import com.midero.goodtv.ui.common.CustomSearchInputView;

/**
 * The app's own merged click listener, built with (target, case); each case is one call site.
 * 1: the clear button of a CustomSearchInputView empties the field and tells the listener.
 */
public final class ChannelCardClickListener implements View.OnClickListener
{
    public final Object target;
    public final int type;

    public ChannelCardClickListener(Object target, int type)
    {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view)
    {
        switch (type) {
            case 1: {
                CustomSearchInputView inputView = (CustomSearchInputView) target;
                inputView.setText("");
                inputView.binding.ibClear.setVisibility(View.GONE);
                if (inputView.listener != null) {
                    inputView.listener.onInputCleared();
                }
                break;
            }
        }
    }
}
