/*
 * Observer for register step 4 with two jobs. Index 0 toggles the loading dialog from a Boolean.
 * Any other index shows a String as an error on the email input.
 */
package mirenia;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.register.step4.RegisterStep4Fragment;

public final class RegisterStep4MessageObserver implements Observer {
  // 0: loading state, otherwise: input error message
  public final int index;
  public final RegisterStep4Fragment fragment;

  public RegisterStep4MessageObserver(RegisterStep4Fragment registerStep4Fragment, int i) {
    this.index = i;
    this.fragment = registerStep4Fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.index) {
      case 0:
        BaseFragment baseFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        String[] permissions = RegisterStep4Fragment.CAMERA_PERMISSIONS;
        // The Boolean is unboxed, so it must not be null; true shows the dialog and false
        // dismisses it.
        if (bool.booleanValue()) {
          baseFragment.showLoadingDialog();
          return;
        } else {
          baseFragment.dismissLoadingDialog();
          return;
        }
      default:
        // There is no empty check here: every emission, including null or empty text, is forwarded
        // to showError.
        this.fragment.binding.civEmail.showError((String) obj);
        return;
    }
  }
}
