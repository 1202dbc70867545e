/*
 * Receives Firebase phone-auth state changes for password-reset step 2. Every callback except the
 * auto-retrieval timeout dismisses the fragment's loading dialog. When a code is sent, the
 * verification ID and resend token go into static fields of PhoneAuthUtil. A resend-done message
 * is then pushed to the view model's message LiveData and the view model's countdown starts. A
 * failure shows the exception message in an alert.
 */
package altator;

import app.goodtv.tv.R;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Fragment;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2ViewModel;

import com.google.firebase.FirebaseException;


import com.midero.goodtv.util.PhoneAuthUtil;
import com.midero.goodtv.util.LogUtil;
import app.common.AlertDialogs;

public final class ForgetPwdStep2VerificationCallback extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
  public final ForgetPwdStep2Fragment fragment;

  public ForgetPwdStep2VerificationCallback(ForgetPwdStep2Fragment forgetPwdStep2Fragment) {
    this.fragment = forgetPwdStep2Fragment;
  }

  @Override
  public final void onCodeAutoRetrievalTimeOut(String str) {
    LogUtil.logVerbose("onCodeAutoRetrievalTimeOut " + str);
  }

  @Override
  public final void onCodeSent(String str, PhoneAuthProvider.ForceResendingToken token) {
    ForgetPwdStep2Fragment forgetPwdStep2Fragment = this.fragment;
    int i = ForgetPwdStep2Fragment.DEFAULT_INDEX;
    forgetPwdStep2Fragment.dismissLoadingDialog();
    // Static fields are overwritten on each sent code, so the most recent verification ID and
    // token replace any earlier ones.
    PhoneAuthUtil.verificationId = str;
    PhoneAuthUtil.resendToken = token;
    ForgetPwdStep2ViewModel forgetPwdStep2ViewModel = this.fragment.viewModel;
    // The message comes from the application's string resources; LiveData.setValue must be called
    // on the main thread.
    forgetPwdStep2ViewModel.messageLiveData.setValue(forgetPwdStep2ViewModel.getApplication().getString(R.string.forget_pwd_step2_resend_done));
    forgetPwdStep2ViewModel.startCountdown();
  }

  @Override
  public final void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
    LogUtil.logVerbose("onVerificationCompleted");
    ForgetPwdStep2Fragment forgetPwdStep2Fragment = this.fragment;
    int i = ForgetPwdStep2Fragment.DEFAULT_INDEX;
    // Automatic verification only closes the dialog here; no sign-in is started from the
    // credential in this callback.
    forgetPwdStep2Fragment.dismissLoadingDialog();
  }

  @Override
  public final void onVerificationFailed(FirebaseException exception) {
    LogUtil.logVerbose("onVerificationFailed " + exception.getMessage());
    ForgetPwdStep2Fragment forgetPwdStep2Fragment = this.fragment;
    int i = ForgetPwdStep2Fragment.DEFAULT_INDEX;
    forgetPwdStep2Fragment.dismissLoadingDialog();
    // The alert uses the same exception message that was just logged.
    AlertDialogs.showMessage(this.fragment.getActivity(), exception.getMessage());
  }
}
