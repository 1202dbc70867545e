/*
 * Receives results when step two asks again for a verification code. On a sent code it closes the
 * loading dialog and replaces the verification id and resend token held statically in
 * PhoneAuthUtil. It also posts the resend-done hint through the view model's codeHint and restarts
 * the view model's countdown. Failures close the dialog and show Firebase's message, and the
 * auto-retrieval timeout only logs.
 */
package setphone.callbacks;

import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.FirebaseException;

import app.goodtv.tv.R;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Fragment;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2ViewModel;

import app.common.AlertDialogs;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.PhoneAuthUtil;

public final class SetPhoneStep2VerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final SetPhoneStep2Fragment fragment;
    public SetPhoneStep2VerificationCallbacks(SetPhoneStep2Fragment setPhoneStep2Fragment) {
        super();
        this.fragment = setPhoneStep2Fragment;
    }

    @Override // y9.h_2
    public final void onCodeAutoRetrievalTimeOut(String str) {
        LogUtil.logVerbose("onCodeAutoRetrievalTimeOut " + str);

    }

    @Override // y9.h_2
    public final void onCodeSent(String str, PhoneAuthProvider.ForceResendingToken phoneAuthProvider$ForceResendingToken) {
        SetPhoneStep2Fragment fragment = this.fragment;
        fragment.dismissLoadingDialog();
        // Overwrites the values step one stored, so later reads of PhoneAuthUtil see this resend's
        // id and token.
        PhoneAuthUtil.verificationId = str;
        PhoneAuthUtil.resendToken = phoneAuthProvider$ForceResendingToken;

        SetPhoneStep2ViewModel setPhoneStep2ViewModel = this.fragment.viewModel;
        // The hint text is read through the application context rather than the fragment.
        setPhoneStep2ViewModel.codeHint.setValue(setPhoneStep2ViewModel.getApplication().getString(R.string.set_phone_resend_done));
        // Restarted only after Firebase reports the code as sent; the failure and timeout paths
        // leave the countdown untouched.
        setPhoneStep2ViewModel.startCountdown();

    }

    @Override // y9.h_2
    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        LogUtil.logVerbose("onVerificationCompleted");
        SetPhoneStep2Fragment fragment = this.fragment;
        fragment.dismissLoadingDialog();
    }

    @Override // y9.h_2
    public final void onVerificationFailed(FirebaseException firebaseException) {
        LogUtil.logVerbose("onVerificationFailed " + firebaseException.getMessage());
        SetPhoneStep2Fragment fragment = this.fragment;
        fragment.dismissLoadingDialog();

        AlertDialogs.showMessage(this.fragment.getActivity(), firebaseException.getMessage());

    }
}
