package setphone.callbacks;

import android.content.DialogInterface;

import com.google.firebase.auth.AuthResult;
import com.midero.goodtv.ui.home.member.setting.SettingActivity;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Fragment;

import java.util.Objects;

import app.common.DialogClickListener;
import log.Logger2;

/**
 * Handles the sign-in result for the entered code, and the dialog button that closes the flow.
 */
public final class SetPhoneStep2VerifyListener implements h8.d_2, DialogClickListener.OnButtonClickListener {
    public final SetPhoneStep2Fragment fragment;
    public SetPhoneStep2VerifyListener(SetPhoneStep2Fragment setPhoneStep2Fragment) {
        super();
        this.fragment = setPhoneStep2Fragment;
    }

    @Override // DialogClickListener.OnButtonClickListener
    public final void onButtonClick(DialogInterface dialog, Object str) {
        SetPhoneStep2Fragment fragment = this.fragment;
        int i = SetPhoneStep2Fragment.$stable;
        Objects.requireNonNull(fragment);
        // Closes the dialog, then finishes the other activities named for SettingActivity.
        dialog.dismiss();
        fragment.finishOtherActivities(SettingActivity.class.getName());

    }

    @Override // h8.d_2
    public final void i(h8.i_2 task) {
        SetPhoneStep2Fragment step2Fragment = this.fragment;
        int i = SetPhoneStep2Fragment.$stable;
        Objects.requireNonNull(step2Fragment);
        // On success, requests an ID token; on failure nothing is shown to the user here.
        if (task.p()) {
            Logger2.log("verify successful");
            ((AuthResult) task.l()).p0().a1().b(new SetPhoneStep2TokenListener(step2Fragment));
        }
        // The dialog is dismissed on both success and failure, before the token request finishes.
        step2Fragment.dismissLoadingDialog();
    }
}
