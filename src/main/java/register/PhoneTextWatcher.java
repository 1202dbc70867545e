/*
 * Rechecks the phone step's next button after each edit of the watched field. Only
 * afterTextChanged acts, so the check runs once the edit has been applied to the text.
 */
package register;

import android.text.Editable;
import android.text.TextWatcher;

import com.midero.goodtv.ui.register.step1.RegisterStep1PhoneFragment;

public final class PhoneTextWatcher implements TextWatcher {
    public final RegisterStep1PhoneFragment fragment;

    public PhoneTextWatcher(RegisterStep1PhoneFragment registerStep1PhoneFragment) {
        this.fragment = registerStep1PhoneFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        RegisterStep1PhoneFragment registerStep1PhoneFragment = this.fragment;
        int i = RegisterStep1PhoneFragment.DEFAULT_STEP;
        // Reads the fragment's current field state itself, which is why the Editable argument goes
        // unused here.
        registerStep1PhoneFragment.updateNextButton();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
