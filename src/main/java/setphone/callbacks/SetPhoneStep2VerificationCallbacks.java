package setphone.callbacks;

import app.goodtv.tv.R;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider$ForceResendingToken;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Fragment;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2ViewModel;

import app.common.AlertDialogs;
import log.Logger2;
import network.HttpRequestHelper;

/**
 * Step 2 callbacks are used when resending the code; the flow stays on this screen instead of
 * opening a new one.
 */
public final class SetPhoneStep2VerificationCallbacks extends y9.h_2 {
    public final SetPhoneStep2Fragment fragment;
    public SetPhoneStep2VerificationCallbacks(SetPhoneStep2Fragment setPhoneStep2Fragment) {
        super();
        this.fragment = setPhoneStep2Fragment;
    }

    @Override // y9.h_2
    public final void a(String str) {
        Logger2.log("onCodeAutoRetrievalTimeOut " + str);

    }

    @Override // y9.h_2
    public final void b(String str, PhoneAuthProvider$ForceResendingToken phoneAuthProvider$ForceResendingToken) {
        SetPhoneStep2Fragment fragment = this.fragment;
        int i = SetPhoneStep2Fragment.$stable;
        fragment.dismissLoadingDialog();
        HttpRequestHelper.verificationId = str;
        HttpRequestHelper.resendToken = phoneAuthProvider$ForceResendingToken;

        SetPhoneStep2ViewModel setPhoneStep2ViewModel = this.fragment.viewModel;
        // Shows a resend-done hint and restarts the countdown, which disables the resend button
        // again.
        setPhoneStep2ViewModel.codeHint.k(setPhoneStep2ViewModel.application.getString(R.string.set_phone_resend_done));
        setPhoneStep2ViewModel.startCountdown();

    }

    @Override // y9.h_2
    public final void c(PhoneAuthCredential phoneAuthCredential) {
        Logger2.log("onVerificationCompleted");
        SetPhoneStep2Fragment fragment = this.fragment;
        int i = SetPhoneStep2Fragment.$stable;
        fragment.dismissLoadingDialog();
    }

    @Override // y9.h_2
    public final void d(p9.f_2 firebaseException) {
        Logger2.log("onVerificationFailed " + firebaseException.getMessage());
        SetPhoneStep2Fragment fragment = this.fragment;
        int i = SetPhoneStep2Fragment.$stable;
        fragment.dismissLoadingDialog();

        AlertDialogs.showMessage(this.fragment.j(), firebaseException.getMessage());

    }
}
