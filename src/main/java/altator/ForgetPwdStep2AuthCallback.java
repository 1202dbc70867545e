package altator;

import com.google.firebase.auth.AuthResult;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Fragment;

import h8.d_2;
import h8.i_2;

import y9.g_2;

import logging.Logger2;
import app.common.AlertDialogs;

/**
 * Task completion callback; index 0 handles sign-in, and on success it chains a second instance
 * with index 1 to fetch the id token.
 */
public final class ForgetPwdStep2AuthCallback implements d_2 {
  // 0: sign-in result, otherwise: id token result
  public final int index;
  public final ForgetPwdStep2Fragment fragment;

  public ForgetPwdStep2AuthCallback(ForgetPwdStep2Fragment forgetPwdStep2Fragment, int i) {
    this.index = i;
    this.fragment = forgetPwdStep2Fragment;
  }

  @Override
  public final void i(i_2 task) {
    switch (this.index) {
      case 0:
        ForgetPwdStep2Fragment forgetPwdStep2Fragment = this.fragment;
        int i = ForgetPwdStep2Fragment.DEFAULT_INDEX;
        // On sign-in failure nothing is shown besides dismissing the loading dialog.
        if (task.p()) {
          Logger2.log("verify successful");
          ((AuthResult) task.l()).p0().a1().b(new ForgetPwdStep2AuthCallback(forgetPwdStep2Fragment, 1));
        }
        // Runs whether or not sign-in succeeded, before the token request completes.
        forgetPwdStep2Fragment.dismissLoadingDialog();
        return;
      default:
        ForgetPwdStep2Fragment tokenFragment = this.fragment;
        int defaultIndex = ForgetPwdStep2Fragment.DEFAULT_INDEX;
        if (task.p()) {
          String str = ((g_2) task.l()).a;
          // The token goes into the shared apply-info map so step 3 can read it; the map returned
          // by d() must be non-null.
          tokenFragment.viewModel.applyInfoLiveData.d().put("idToken", str);
          tokenFragment.goToStep3();
        } else {
          // Failure shows the task's exception message to the user.
          AlertDialogs.showMessage(tokenFragment.j(), task.k().getMessage());
          Logger2.log("get id token failed");
        }
        return;
    }
  }
}
