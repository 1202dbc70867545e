package setphone.callbacks;

import android.content.Intent;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider$ForceResendingToken;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep1Fragment;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep2Activity;

import java.util.Objects;

import app.common.AlertDialogs;
import log.Logger2;
import network.HttpRequestHelper;

/**
 * Phone-verification callbacks for step 1; each path that ends the attempt dismisses the loading
 * dialog shown before sending.
 */
public final class SetPhoneStep1VerificationCallbacks extends y9.h_2 {
    public final SetPhoneStep1Fragment fragment;
    public SetPhoneStep1VerificationCallbacks(SetPhoneStep1Fragment setPhoneStep1Fragment) {
        super();
        this.fragment = setPhoneStep1Fragment;
    }

    @Override // y9.h_2
    public final void a(String str) {
        Logger2.log("onCodeAutoRetrievalTimeOut " + str);
    }

    @Override // y9.h_2
    public final void b(String str, PhoneAuthProvider$ForceResendingToken phoneAuthProvider$ForceResendingToken) {
        SetPhoneStep1Fragment fragment = this.fragment;
        int i = SetPhoneStep1Fragment.$stable;
        fragment.dismissLoadingDialog();
        // These must be set before step 2 starts, because step 2 reads them from the same static
        // fields.
        HttpRequestHelper.verificationId = str;
        HttpRequestHelper.resendToken = phoneAuthProvider$ForceResendingToken;
        SetPhoneStep1Fragment step1Fragment = this.fragment;
        Objects.requireNonNull(step1Fragment);
        Intent intent = new Intent(step1Fragment.j(), SetPhoneStep2Activity.class);
        // Step 2 gets the raw input text, not the converted number.
        intent.putExtra("BUNDLE_KEY_PHONE_NO", step1Fragment.binding.phoneInput.getText());
        step1Fragment.startActivity(intent);

    }

    @Override // y9.h_2
    public final void c(PhoneAuthCredential phoneAuthCredential) {
        Logger2.log("onVerificationCompleted");
        SetPhoneStep1Fragment fragment = this.fragment;
        int i = SetPhoneStep1Fragment.$stable;
        fragment.dismissLoadingDialog();
    }

    @Override // y9.h_2
    public final void d(p9.f_2 firebaseException) {
        Logger2.log("onVerificationFailed " + firebaseException.getMessage());
        SetPhoneStep1Fragment fragment = this.fragment;
        int i = SetPhoneStep1Fragment.$stable;
        fragment.dismissLoadingDialog();
        // The exception message is shown to the user as it is.
        AlertDialogs.showMessage(this.fragment.j(), firebaseException.getMessage());

    }
}
