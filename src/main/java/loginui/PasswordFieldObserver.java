package loginui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.login.LoginFragment;

/**
 * Login screen observer; kind 0 shows the password field error, kind 1 closes the screen with the
 * login-completed flag and the return data once the login succeeded.
 */
public final class PasswordFieldObserver implements Observer<Object> {
    public final LoginFragment fragment;
    public final int kind;

    public PasswordFieldObserver(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                fragment.binding.civPwd.showError((String) value);
                return;
            default:
                if (Boolean.TRUE.equals(value)) {
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_RESULT_LOGIN_COMPLETED", true);
                    intent.putExtra("INTENT_RETURN_DATA", fragment.returnData);
                    fragment.finishWithResult(intent);
                }
                return;
        }
    }
}
