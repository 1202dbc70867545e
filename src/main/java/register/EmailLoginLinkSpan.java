/*
 * When its text span is tapped, closes the activity hosting the email registration step through
 * the fragment's finishActivity, without opening another screen.
 */
package register;

import android.text.style.ClickableSpan;
import android.view.View;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1EmailFragment;

public final class EmailLoginLinkSpan extends ClickableSpan {
    public final RegisterStep1EmailFragment fragment;

    public EmailLoginLinkSpan(RegisterStep1EmailFragment registerStep1EmailFragment) {
        this.fragment = registerStep1EmailFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment fragment = this.fragment;
        int i = RegisterStep1EmailFragment.DEFAULT_STEP;
        fragment.finishActivity();
    }
}
