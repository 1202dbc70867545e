/*
 * Handles a Firebase AuthResult task and a dialog button click for step two. A successful task
 * requests the signed-in user's ID token and hands that result to SetPhoneStep2TokenListener. The
 * loading dialog is dismissed whether or not the task succeeded. The dialog click closes the
 * dialog and calls the fragment's finishOtherActivities with the SettingActivity class name.
 */
package setphone.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import android.content.DialogInterface;

import com.google.firebase.auth.AuthResult;
import com.midero.goodtv.ui.home.member.setting.SettingActivity;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Fragment;

import java.util.Objects;

import app.common.DialogClickListener;
import com.midero.goodtv.util.LogUtil;

public final class SetPhoneStep2VerifyListener implements OnCompleteListener, DialogClickListener.ClickCallback {
    public final SetPhoneStep2Fragment fragment;
    public SetPhoneStep2VerifyListener(SetPhoneStep2Fragment setPhoneStep2Fragment) {
        super();
        this.fragment = setPhoneStep2Fragment;
    }

    @Override // DialogClickListener.ClickCallback
    public final void onButtonClick(DialogInterface dialog, Object str) {
        SetPhoneStep2Fragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        // Passes SettingActivity's class name; finishOtherActivities decides which activities end.
        fragment.finishOtherActivities(SettingActivity.class.getName());

    }

    @Override // OnCompleteListener
    public final void onComplete(Task task) {
        SetPhoneStep2Fragment step2Fragment = this.fragment;
        Objects.requireNonNull(step2Fragment);
        // A failed task only dismisses the dialog; this listener shows no message for it.
        if (task.isSuccessful()) {
            LogUtil.logVerbose("verify successful");
            ((AuthResult) task.getResult()).getUser().getIdToken(false).addOnCompleteListener(new SetPhoneStep2TokenListener(step2Fragment));
        }
        // Dismissal runs right after the token request starts, not after the token arrives.
        step2Fragment.dismissLoadingDialog();
    }
}
