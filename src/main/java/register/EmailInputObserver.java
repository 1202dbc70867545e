/*
 * Passes LiveData values from the email registration step to the fragment's views. One class
 * serves two observers, and the kind given at construction picks which one. Kind 0 shows the
 * String as the email input's error text. Any other kind takes a Boolean, picks one of two image
 * resources for the ibPrivacyAgreement button, then recomputes the next button.
 */
package register;

import android.widget.ImageButton;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.common.CustomInputView;
import com.midero.goodtv.ui.register.step1.RegisterStep1EmailFragment;

import java.util.Objects;

public final class EmailInputObserver implements Observer {
    public final int kind;
    public final RegisterStep1EmailFragment fragment;

    public EmailInputObserver(RegisterStep1EmailFragment registerStep1EmailFragment, int i) {
        this.kind = i;
        this.fragment = registerStep1EmailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // kind 0: input error text, otherwise: password visibility toggle
        switch (this.kind) {
            case 0:
                RegisterStep1EmailFragment fragment = this.fragment;
                ((CustomInputView) fragment.binding.civEmail).showError((String) obj);
                return;
            default:
                RegisterStep1EmailFragment emailFragment = this.fragment;
                // The value must be a non-null Boolean, since it is unboxed on the next lines.
                Boolean bool = (Boolean) obj;
                int i = RegisterStep1EmailFragment.DEFAULT_STEP;
                Objects.requireNonNull(emailFragment);
                ((ImageButton) emailFragment.binding.ibPrivacyAgreement).setImageResource(bool.booleanValue() ? 2131231010 : 2131231009);
                // Runs after the image swap, so the next button is rechecked against the new
                // agreement state.
                emailFragment.updateNextButton();
                return;
        }
    }
}
