/*
 * LiveData observer for password-reset step 2 whose index picks the reaction. Index 0 shows or
 * dismisses the fragment's loading dialog from a Boolean. Any other index moves to step 3 when a
 * Boolean verification result is true.
 */
package altator;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.forgetpwd.step2.ForgetPwdStep2Fragment;

public final class ForgetPwdStep2BooleanObserver implements Observer {
  // 0: loading state, otherwise: verification result
  public final int index;
  public final ForgetPwdStep2Fragment fragment;

  public ForgetPwdStep2BooleanObserver(ForgetPwdStep2Fragment forgetPwdStep2Fragment, int i) {
    this.index = i;
    this.fragment = forgetPwdStep2Fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.index) {
      case 0:
        BaseFragment baseFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        int i = ForgetPwdStep2Fragment.DEFAULT_INDEX;
        // The Boolean is unboxed directly, so the LiveData must not emit null; true shows the
        // dialog and false hides it.
        if (bool.booleanValue()) {
          baseFragment.showLoadingDialog();
          return;
        } else {
          baseFragment.dismissLoadingDialog();
          return;
        }
      default:
        ForgetPwdStep2Fragment forgetPwdStep2Fragment = this.fragment;
        Boolean verified = (Boolean) obj;
        int defaultIndex = ForgetPwdStep2Fragment.DEFAULT_INDEX;
        // A false result does nothing, leaving the screen on step 2.
        if (verified.booleanValue()) {
          forgetPwdStep2Fragment.goToStep3();
          return;
        }
        return;
    }
  }
}
