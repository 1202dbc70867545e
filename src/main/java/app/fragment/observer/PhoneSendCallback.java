/*
 * Receives the phone verification events for forgotten-password step 1 (phone). The sent,
 * completed and failed events close the loading dialog, but only a sent code leads on: it stores
 * the verification state through PhoneAuthUtil and opens step 2 with the account passed as a
 * string extra. An auto-completed verification just closes the dialog, and a failure shows the
 * exception message in an alert.
 */
package app.fragment.observer;

import android.content.Intent;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.midero.goodtv.dataobj.ForgetPwdInfo;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1PhoneFragment;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Activity;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.PhoneAuthUtil;

import app.common.AlertDialogs;

/**
 * Receives the verification events of the code sent from forgotten-password step 1 (phone) and
 * closes the loading dialog that was opened before the send.
 */
public final class PhoneSendCallback extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final ForgetPwdStep1PhoneFragment fragment;
    public final ForgetPwdInfo account;

    public PhoneSendCallback(ForgetPwdStep1PhoneFragment fragment, ForgetPwdInfo account) {
        this.fragment = fragment;
        this.account = account;
    }

    /**
     * This event is only logged; the loading dialog is left as it is and no screen changes.
     */
    @Override
    public final void onCodeAutoRetrievalTimeOut(String verificationId) {
        LogUtil.logVerbose("onCodeAutoRetrievalTimeOut " + verificationId);
    }

    // code sent: keep the verification id and token for step 2, then open it
    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        fragment.dismissLoadingDialog();
        PhoneAuthUtil.saveVerificationState(verificationId, token);
        Intent intent = new Intent(fragment.getActivity(), ForgetPwdStep2Activity.class);
        // Step 2 receives the account as its toString form under this key.
        intent.putExtra("BUNDLE_KEY_FORGET_PWD_INFO", account.toString());
        fragment.startActivity(intent);
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential credential) {
        LogUtil.logVerbose("onVerificationCompleted");
        fragment.dismissLoadingDialog();
    }

    /**
     * The same message is logged and then shown to the user.
     */
    @Override
    public final void onVerificationFailed(FirebaseException exception) {
        LogUtil.logVerbose("onVerificationFailed " + exception.getMessage());
        fragment.dismissLoadingDialog();
        AlertDialogs.showMessage(fragment.getActivity(), exception.getMessage());
    }
}
