/*
 * Handles the events of the PhoneAuthProvider verification flow started by PhoneAuthObserver. The
 * code-sent, completed and failed handlers each close the loading dialog opened before the send;
 * the auto-retrieval timeout only logs. When the code is sent, the verification id and resend
 * token are stored in PhoneAuthUtil's static fields and the second registration activity opens. On
 * failure, the exception message is logged and shown.
 */
package register;

import com.google.firebase.FirebaseException;

import android.content.Intent;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.register.step1.RegisterStep1PhoneFragment;
import com.midero.goodtv.ui.register.step2.RegisterStep2Activity;

import app.common.AlertDialogs;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.PhoneAuthUtil;

import java.util.Objects;

public final class PhoneVerificationCallback extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final RegisterStep1PhoneFragment fragment;

    public PhoneVerificationCallback(RegisterStep1PhoneFragment registerStep1PhoneFragment) {
        this.fragment = registerStep1PhoneFragment;
    }

    // code auto-retrieval timed out
    @Override
    public final void onCodeAutoRetrievalTimeOut(String str) {
        LogUtil.logVerbose("onCodeAutoRetrievalTimeOut " + str);
    }

    // code sent: keep the verification id and token, then go to step 2
    @Override
    public final void onCodeSent(String str, PhoneAuthProvider.ForceResendingToken token) {
        BaseFragment fragment = this.fragment;
        int i = RegisterStep1PhoneFragment.DEFAULT_STEP;
        // Closed first, so the dialog does not stay over the fragment once the next activity
        // starts.
        fragment.dismissLoadingDialog();
        // These static fields are overwritten on every send, so only the most recent code's id and
        // token are kept. They are set before step 2 starts.
        PhoneAuthUtil.verificationId = str;
        PhoneAuthUtil.resendToken = token;
        RegisterStep1PhoneFragment registerStep1PhoneFragment = this.fragment;
        Objects.requireNonNull(registerStep1PhoneFragment);
        // Uses the same BUNDLE_KEY_REG_INFO key and toString text form as the email step's intent.
        Intent intent = new Intent(registerStep1PhoneFragment.getActivity(), RegisterStep2Activity.class);
        // Relies on memberCheckResult still holding the account that triggered the send; if it is null
        // by now, this line throws.
        intent.putExtra("BUNDLE_KEY_REG_INFO", registerStep1PhoneFragment.viewModel.memberCheckResult.getValue().toString());
        registerStep1PhoneFragment.startActivity(intent);
    }

    // verification completed
    @Override
    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        LogUtil.logVerbose("onVerificationCompleted");
        BaseFragment fragment = this.fragment;
        int i = RegisterStep1PhoneFragment.DEFAULT_STEP;
        // Only closes the dialog: this path neither uses the credential nor changes the screen.
        fragment.dismissLoadingDialog();
    }

    // verification failed
    @Override
    public final void onVerificationFailed(FirebaseException exception) {
        StringBuilder message = new StringBuilder("onVerificationFailed ");
        message.append(exception.getMessage());
        LogUtil.logVerbose(message.toString());
        BaseFragment fragment = this.fragment;
        int i = RegisterStep1PhoneFragment.DEFAULT_STEP;
        fragment.dismissLoadingDialog();
        // The exception's own message is shown to the user unchanged, after the same text is
        // logged.
        AlertDialogs.showMessage(this.fragment.getActivity(), exception.getMessage());
    }
}
