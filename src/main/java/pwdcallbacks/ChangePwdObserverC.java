/*
 * Relays change-password LiveData to its fragment by the kind fixed at construction: kind 0 takes
 * a Boolean and every other kind a String. The result dialog's OK both dismisses the dialog and
 * ends the hosting activity, so the screen closes only after the user acknowledges the result.
 */
package pwdcallbacks;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.home.member.setting.changepwd.ChangePwdFragment;

import app.common.AlertDialogs;
import app.common.DialogClickListener;

/**
 * Change-password observer; kind 0 shows or hides the loading dialog, kind 1 shows the result of
 * Identity/changePwd in a dialog whose OK closes the screen.
 */
public final class ChangePwdObserverC implements Observer<Object> {
    public final ChangePwdFragment fragment;
    public final int kind;

    public ChangePwdObserverC(ChangePwdFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // Unboxing a null value throws here, so the loading LiveData must only carry true
                // or false.
                if ((Boolean) value) {
                    fragment.showLoadingDialog();
                } else {
                    fragment.dismissLoadingDialog();
                }
                return;
            default:
                // Null or empty results are skipped, so a cleared result neither opens a dialog
                // nor closes the screen.
                if (!TextUtils.isEmpty((String) value)) {
                    AlertDialogs.showDialog(fragment.getActivity(), (String) value, new DialogClickListener((dialog, tag) -> {
                        dialog.dismiss();
                        fragment.finishActivity();
                    }, null));
                }
                return;
        }
    }
}
