/*
 * Wraps Firebase phone-number sign-in in two steps. First, one of the send methods asks Firebase
 * to send a code and reports progress through the caller's callbacks. Then signInWithCode turns
 * the code the user typed into a credential and signs in. The static verificationId and
 * resendToken are process-wide state shared by these calls, and saveVerificationState must store
 * them before signInWithCode runs.
 */
package com.midero.goodtv.util;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

public class PhoneAuthUtil {

    public static int verificationTimeoutSeconds = 180;

    /**
     * Set through saveVerificationState and read by signInWithCode. It stays null until a send has
     * been saved.
     */
    public static String verificationId;

    /**
     * Passed to sendVerificationCode so that Firebase handles the request as a resend to the same
     * number.
     */
    public static PhoneAuthProvider.ForceResendingToken resendToken;

    /**
     * Used as the timeout by both send methods.
     */
    public static final long resendTimeoutSeconds = 10;

    /**
     * Includes the stored resendToken, so it depends on an earlier send to the same number having
     * been saved.
     */
    public static void sendVerificationCode(Activity activity,
                                            String phoneNum,
                                            PhoneAuthProvider.OnVerificationStateChangedCallbacks callback){

        // 再發一次
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                        .setPhoneNumber(phoneNum)
                        .setForceResendingToken(resendToken)
                        .setTimeout(resendTimeoutSeconds, TimeUnit.SECONDS)
                        .setActivity(activity)
                        .setCallbacks(callback)
                        .build();

        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Builds the same request without a resend token, so Firebase handles it as a new
     * verification.
     */
    public static void sendVerificationCodeWithoutResend(Activity activity,
                                            String phoneNum,
                                            PhoneAuthProvider.OnVerificationStateChangedCallbacks callback){

        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                        .setPhoneNumber(phoneNum)
                        .setTimeout(resendTimeoutSeconds, TimeUnit.SECONDS)
                        .setActivity(activity)
                        .setCallbacks(callback)
                        .build();

        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    public static void saveVerificationState(String verificationId, PhoneAuthProvider.ForceResendingToken resendToken){
        PhoneAuthUtil.verificationId = verificationId;
        PhoneAuthUtil.resendToken = resendToken;
    }

    public static void signInWithCode(Activity activity,
                                      String verCode,
                                      OnCompleteListener<AuthResult> onCompleteListener,
                                      OnFailureListener onFailureListener){

        // Builds the credential from the stored verificationId, so a code entered before any send
        // was saved has no verification to match.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, verCode);

        // The complete listener is tied to the activity and is dropped when that activity stops,
        // while the failure listener is not. On failure, both run.
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(activity, onCompleteListener)
                .addOnFailureListener(onFailureListener);
    }

}
