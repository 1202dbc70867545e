package loginui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.login.LoginFragment;

import app.common.AlertDialogs;

/**
 * Login screen observer; kind 0 shows the login message in a dialog, kind 1 closes the screen when
 * a session already exists.
 */
public final class LoginStateObserver implements Observer<Object> {
    public final LoginFragment fragment;
    public final int kind;

    public LoginStateObserver(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                if (!TextUtils.isEmpty((String) value)) {
                    AlertDialogs.showMessage(fragment.getActivity(), (String) value);
                }
                return;
            default:
                if (Boolean.TRUE.equals(value)) {
                    fragment.finishActivity();
                }
                return;
        }
    }
}
