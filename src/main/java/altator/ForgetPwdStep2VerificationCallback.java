package altator;

import app.goodtv.tv.R;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider$ForceResendingToken;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Fragment;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2ViewModel;

import p9.f_2;

import y9.h_2;

import http.HttpRequestHelper;
import logging.Logger2;
import app.common.AlertDialogs;

/**
 * Phone verification callbacks for step 2.
 */
public final class ForgetPwdStep2VerificationCallback extends h_2 {
  public final ForgetPwdStep2Fragment fragment;

  public ForgetPwdStep2VerificationCallback(ForgetPwdStep2Fragment forgetPwdStep2Fragment) {
    this.fragment = forgetPwdStep2Fragment;
  }

  @Override
  public final void a(String str) {
    Logger2.log("onCodeAutoRetrievalTimeOut " + str);
  }

  @Override
  public final void b(String str, PhoneAuthProvider$ForceResendingToken token) {
    ForgetPwdStep2Fragment forgetPwdStep2Fragment = this.fragment;
    int i = ForgetPwdStep2Fragment.DEFAULT_INDEX;
    forgetPwdStep2Fragment.dismissLoadingDialog();
    HttpRequestHelper.verificationId = str;
    HttpRequestHelper.resendingToken = token;
    ForgetPwdStep2ViewModel forgetPwdStep2ViewModel = this.fragment.viewModel;
    // Posts the "resend done" message and restarts the countdown, which disables the resend button
    // until it reaches zero.
    forgetPwdStep2ViewModel.messageLiveData.k(forgetPwdStep2ViewModel.context.getString(R.string.forget_pwd_step2_resend_done));
    forgetPwdStep2ViewModel.startCountdown();
  }

  @Override
  public final void c(PhoneAuthCredential phoneAuthCredential) {
    Logger2.log("onVerificationCompleted");
    ForgetPwdStep2Fragment forgetPwdStep2Fragment = this.fragment;
    int i = ForgetPwdStep2Fragment.DEFAULT_INDEX;
    forgetPwdStep2Fragment.dismissLoadingDialog();
  }

  @Override
  public final void d(f_2 exception) {
    Logger2.log("onVerificationFailed " + exception.getMessage());
    ForgetPwdStep2Fragment forgetPwdStep2Fragment = this.fragment;
    int i = ForgetPwdStep2Fragment.DEFAULT_INDEX;
    forgetPwdStep2Fragment.dismissLoadingDialog();
    AlertDialogs.showMessage(this.fragment.j(), exception.getMessage());
  }
}
