/*
 * Passes LiveData values from the phone registration step to the fragment's views. One class
 * serves two observers, and the kind given at construction picks which one. Kind 0 shows the
 * String as the phone input's error text. Any other kind takes a Boolean, picks one of two image
 * resources for the ibPrivacyAgreement button, then recomputes the next button.
 */
package register;

import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.register.step1.RegisterStep1PhoneFragment;

import java.util.Objects;

public final class PhoneInputObserver implements Observer {
    public final int kind;
    public final RegisterStep1PhoneFragment fragment;

    public PhoneInputObserver(RegisterStep1PhoneFragment registerStep1PhoneFragment, int i) {
        this.kind = i;
        this.fragment = registerStep1PhoneFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // kind 0: input error text, otherwise: password visibility toggle
        switch (this.kind) {
            case 0:
                RegisterStep1PhoneFragment fragment = this.fragment;
                ((CustomInputView) fragment.binding.civPhone).showError((String) obj);
                return;
            default:
                RegisterStep1PhoneFragment phoneFragment = this.fragment;
                // The value must be a non-null Boolean, since it is unboxed on the next lines.
                Boolean bool = (Boolean) obj;
                int i = RegisterStep1PhoneFragment.DEFAULT_STEP;
                Objects.requireNonNull(phoneFragment);
                ((ImageButton) phoneFragment.binding.ibPrivacyAgreement).setImageResource(bool.booleanValue() ? 2131231010 : 2131231009);
                // Runs after the image swap, so the next button is rechecked against the new
                // agreement state.
                phoneFragment.updateNextButton();
                return;
        }
    }
}
