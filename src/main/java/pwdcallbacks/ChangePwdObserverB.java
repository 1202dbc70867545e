/*
 * Shows change-password feedback from LiveData; kind, fixed at construction, picks the branch.
 */
package pwdcallbacks;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.home.member.setting.changepwd.ChangePwdFragment;

import app.common.AlertDialogs;

/**
 * Change-password observer; kind 0 shows the form message in a dialog, kind 1 shows the
 * confirm-password field error.
 */
public final class ChangePwdObserverB implements Observer<Object> {
    public final ChangePwdFragment fragment;
    public final int kind;

    public ChangePwdObserverB(ChangePwdFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // Any kind other than 0 takes the field error branch.
        switch (kind) {
            case 0:
                // A null or empty message is skipped, so resetting the value opens no blank
                // dialog.
                if (!TextUtils.isEmpty((String) value)) {
                    AlertDialogs.showMessage(fragment.getActivity(), (String) value);
                }
                return;
            default:
                // The value goes straight to the confirm field, null included.
                fragment.binding.civNewPwdConfirm.showError((String) value);
                return;
        }
    }
}
