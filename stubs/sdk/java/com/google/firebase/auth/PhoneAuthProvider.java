/*
 * Stand-in for Firebase Authentication (not served). No SMS is sent: verifyPhoneNumber reports
 * "code sent" on the main thread for any E.164 number ("+..."), and the code that signs in is
 * STAND_IN_SMS_CODE; any other code fails as an invalid verification code.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";
    public static final String STAND_IN_SMS_CODE = "123456";

    private static final Map<String, String> SENT = new HashMap<>();

    public static void verifyPhoneNumber(final PhoneAuthOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String phone = options.phoneNumber;
            if (phone == null || !phone.matches("\\+\\d{6,15}")) {
                options.callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                        "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect."));
                return;
            }
            String verificationId = UUID.randomUUID().toString();
            SENT.put(verificationId, phone);
            System.out.println("[stand-in] SMS code for " + phone + ": " + STAND_IN_SMS_CODE);
            // Only onCodeSent or onVerificationFailed is ever called here; the real SDK may call
            // onVerificationCompleted when it auto-retrieves or instantly verifies the code.
            options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    static String phoneNumberOf(String verificationId) {
        return verificationId == null ? null : SENT.get(verificationId);
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }
}
