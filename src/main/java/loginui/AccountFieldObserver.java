package loginui;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.login.LoginFragment;

/**
 * Login screen observer; kind 0 shows the account field error, kind 1 gets the accountValid flag,
 * which nothing acts on.
 */
public final class AccountFieldObserver implements Observer<Object> {
    public final LoginFragment fragment;
    public final int kind;

    public AccountFieldObserver(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                fragment.binding.civAccount.showError((String) value);
                return;
            default:
                return;
        }
    }
}
