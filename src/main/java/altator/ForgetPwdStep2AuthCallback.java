/*
 * Finishes the password-reset phone verification with two chained Firebase tasks. An instance with
 * index 0 handles the sign-in result and, on success, requests the user's ID token. It then chains
 * a new instance with index 1 to receive that token. The token is written into the view model's
 * apply info and the fragment moves to step 3. A token failure shows the exception message in an
 * alert instead.
 */
package altator;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import com.google.firebase.auth.AuthResult;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Fragment;



import com.midero.goodtv.util.LogUtil;
import app.common.AlertDialogs;

public final class ForgetPwdStep2AuthCallback implements OnCompleteListener {
  // 0: sign-in result, otherwise: id token result
  public final int index;
  public final ForgetPwdStep2Fragment fragment;

  public ForgetPwdStep2AuthCallback(ForgetPwdStep2Fragment forgetPwdStep2Fragment, int i) {
    this.index = i;
    this.fragment = forgetPwdStep2Fragment;
  }

  @Override
  public final void onComplete(Task task) {
    switch (this.index) {
      case 0:
        ForgetPwdStep2Fragment forgetPwdStep2Fragment = this.fragment;
        int i = ForgetPwdStep2Fragment.DEFAULT_INDEX;
        // On success, getIdToken(false) asks for the token without forcing a refresh; on failure
        // this case only closes the dialog and shows nothing.
        if (task.isSuccessful()) {
          LogUtil.logVerbose("verify successful");
          ((AuthResult) task.getResult()).getUser().getIdToken(false).addOnCompleteListener(new ForgetPwdStep2AuthCallback(forgetPwdStep2Fragment, 1));
        }
        // Runs for both outcomes, so the dialog closes even while the token request is still in
        // flight.
        forgetPwdStep2Fragment.dismissLoadingDialog();
        return;
      default:
        ForgetPwdStep2Fragment tokenFragment = this.fragment;
        int defaultIndex = ForgetPwdStep2Fragment.DEFAULT_INDEX;
        if (task.isSuccessful()) {
          String str = ((GetTokenResult) task.getResult()).getToken();
          // The token is written into the object already held by applyInfoLiveData, so that
          // LiveData must have a value; the LiveData itself is not re-set.
          tokenFragment.viewModel.applyInfoLiveData.getValue().setFirebaseAuthToken(str);
          tokenFragment.goToStep3();
        } else {
          AlertDialogs.showMessage(tokenFragment.getActivity(), task.getException().getMessage());
          LogUtil.logVerbose("get id token failed");
        }
        return;
    }
  }
}
