package pwdcallbacks;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.home.member.setting.changepwd.ChangePwdFragment;

/**
 * Change-password observer; kind 0 shows the forced-logout message (its OK resets to the home
 * screen), kind 1 shows the new-password field error.
 */
public final class ChangePwdObserverA implements Observer<Object> {
    public final ChangePwdFragment fragment;
    public final int kind;

    public ChangePwdObserverA(ChangePwdFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                if (!TextUtils.isEmpty((String) value)) {
                    fragment.showAlertDialog((String) value, fragment.resetDialog);
                }
                return;
            default:
                fragment.binding.civNewPwd.showError((String) value);
                return;
        }
    }
}
