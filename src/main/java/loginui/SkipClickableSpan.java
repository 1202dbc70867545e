package loginui;

import android.text.style.ClickableSpan;
import android.view.View;

import com.midero.goodtv.ui.login.LoginFragment;

/**
 * The "skip" link of the login screen: leaves the screen without logging in.
 */
public final class SkipClickableSpan extends ClickableSpan {
    public final LoginFragment fragment;

    public SkipClickableSpan(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.finishActivity();
    }
}
