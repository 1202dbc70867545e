/*
 * When its text span is tapped, closes the activity hosting the phone registration step through
 * the fragment's finishActivity, without opening another screen.
 */
package register;

import android.text.style.ClickableSpan;
import android.view.View;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1PhoneFragment;

public final class PhoneLoginLinkSpan extends ClickableSpan {
    public final RegisterStep1PhoneFragment fragment;

    public PhoneLoginLinkSpan(RegisterStep1PhoneFragment registerStep1PhoneFragment) {
        this.fragment = registerStep1PhoneFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        int i = RegisterStep1PhoneFragment.DEFAULT_STEP;
        fragment.finishActivity();
    }
}
