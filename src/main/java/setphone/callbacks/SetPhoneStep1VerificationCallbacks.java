/*
 * Receives the results of the phone verification request started from step one. The sent,
 * completed and failed outcomes each first dismiss the loading dialog shown before the send, while
 * the auto-retrieval timeout only logs. When a code is sent, the verification id and resend token
 * are stored in static fields of PhoneAuthUtil, and SetPhoneStep2Activity is opened with the
 * entered phone text. A failure shows the Firebase error message in an alert instead.
 */
package setphone.callbacks;

import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.FirebaseException;

import android.content.Intent;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep1Fragment;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Activity;

import java.util.Objects;

import app.common.AlertDialogs;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.PhoneAuthUtil;

public final class SetPhoneStep1VerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    /**
     * The screen that started the send; it supplies the dialogs, the phone input and the context
     * for launching the next activity.
     */
    public final SetPhoneStep1Fragment fragment;
    public SetPhoneStep1VerificationCallbacks(SetPhoneStep1Fragment setPhoneStep1Fragment) {
        super();
        this.fragment = setPhoneStep1Fragment;
    }

    @Override // y9.h_2
    public final void onCodeAutoRetrievalTimeOut(String str) {
        LogUtil.logVerbose("onCodeAutoRetrievalTimeOut " + str);
    }

    @Override // y9.h_2
    public final void onCodeSent(String str, PhoneAuthProvider.ForceResendingToken phoneAuthProvider$ForceResendingToken) {
        SetPhoneStep1Fragment fragment = this.fragment;
        fragment.dismissLoadingDialog();
        // Stored before the next activity starts, because the intent built below carries only the
        // phone text and not these values.
        PhoneAuthUtil.verificationId = str;
        PhoneAuthUtil.resendToken = phoneAuthProvider$ForceResendingToken;
        SetPhoneStep1Fragment step1Fragment = this.fragment;
        Objects.requireNonNull(step1Fragment);
        Intent intent = new Intent(step1Fragment.getActivity(), SetPhoneStep2Activity.class);
        // Passes the unformatted input text, not the number that the observer converted with
        // FormatUtils.
        intent.putExtra("BUNDLE_KEY_PHONE_NO", step1Fragment.binding.civPhone.getText());
        step1Fragment.startActivity(intent);

    }

    @Override // y9.h_2
    public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
        // The credential is not used here; this path only closes the loading dialog.
        LogUtil.logVerbose("onVerificationCompleted");
        SetPhoneStep1Fragment fragment = this.fragment;
        fragment.dismissLoadingDialog();
    }

    @Override // y9.h_2
    public final void onVerificationFailed(FirebaseException firebaseException) {
        LogUtil.logVerbose("onVerificationFailed " + firebaseException.getMessage());
        SetPhoneStep1Fragment fragment = this.fragment;
        fragment.dismissLoadingDialog();
        AlertDialogs.showMessage(this.fragment.getActivity(), firebaseException.getMessage());

    }
}
