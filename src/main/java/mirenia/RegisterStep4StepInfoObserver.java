/*
 * Observer for register step 4 with two jobs. Index 0 passes a step list to the step view. Any
 * other index shows a dialog for a non-empty string, with a click listener that wraps
 * RegisterStep4PermissionCallback, whose button handler leads back toward LoginActivity.
 */
package mirenia;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.register.step4.RegisterStep4Fragment;

import java.util.ArrayList;

import app.common.AlertDialogs;
import app.common.DialogClickListener;

public final class RegisterStep4StepInfoObserver implements Observer {
  // 0: step info list, otherwise: message shown in a dialog
  public final int index;
  public final RegisterStep4Fragment fragment;

  public RegisterStep4StepInfoObserver(RegisterStep4Fragment registerStep4Fragment, int i) {
    this.index = i;
    this.fragment = registerStep4Fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.index) {
      case 0:
        // The value is cast to a raw ArrayList without a check, so the LiveData must emit an
        // ArrayList or null.
        this.fragment.binding.stepView.setStepInfo((ArrayList) obj);
        return;
      default:
        RegisterStep4Fragment registerStep4Fragment = this.fragment;
        String str = (String) obj;
        String[] permissions = RegisterStep4Fragment.CAMERA_PERMISSIONS;
        // Null and empty strings open no dialog; the listener gets null as its second argument.
        if (!TextUtils.isEmpty(str)) {
          AlertDialogs.showDialog(registerStep4Fragment.getActivity(), str, new DialogClickListener(new RegisterStep4PermissionCallback(
              registerStep4Fragment), null));
          return;
        }
        return;
    }
  }
}
