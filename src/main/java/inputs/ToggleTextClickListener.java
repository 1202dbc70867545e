package inputs;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.midero.goodtv.ui.common.CustomInputView;

/**
 * The show-password button of a CustomInputView in password mode: each tap shows or hides the
 * typed text (toggleEnabled true = shown) and keeps the cursor at the end.
 */
public final class ToggleTextClickListener implements View.OnClickListener
{
    public final CustomInputView inputView;

    public ToggleTextClickListener(CustomInputView inputView)
    {
        this.inputView = inputView;
    }

    @Override
    public final void onClick(View v)
    {
        EditText editText = (EditText) inputView.binding.etInput;
        inputView.toggleEnabled = !inputView.toggleEnabled;
        if (inputView.toggleEnabled) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        inputView.binding.ibShowText.setSelected(inputView.toggleEnabled);
        editText.setSelection(editText.getText().length());
    }
}
