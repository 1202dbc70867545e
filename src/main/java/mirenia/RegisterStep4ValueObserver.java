/*
 * Observer for register step 4 with two jobs. Index 0 shows non-empty strings in an alert on the
 * fragment's activity. Any other index puts a picked avatar bitmap into the avatar view.
 */
package mirenia;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.register.step4.RegisterStep4Fragment;

import app.api.ImageEntry;
import app.common.AlertDialogs;

import com.midero.goodtv.util.LogUtil;

public final class RegisterStep4ValueObserver implements Observer {
  // 0: message to show, otherwise: avatar image
  public final int index;
  public final RegisterStep4Fragment fragment;

  public RegisterStep4ValueObserver(RegisterStep4Fragment registerStep4Fragment, int i) {
    this.index = i;
    this.fragment = registerStep4Fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.index) {
      case 0:
        Fragment fragment = this.fragment;
        String str = (String) obj;
        String[] permissions = RegisterStep4Fragment.CAMERA_PERMISSIONS;
        // Null or empty strings are skipped, so resetting the message does not open an empty
        // alert.
        if (!TextUtils.isEmpty(str)) {
          AlertDialogs.showMessage(fragment.getActivity(), str);
          return;
        }
        return;
      default:
        RegisterStep4Fragment registerStep4Fragment = this.fragment;
        ImageEntry imageEntry = (ImageEntry) obj;
        String[] cameraPermissions = RegisterStep4Fragment.CAMERA_PERMISSIONS;
        // A null entry leaves the current avatar unchanged; otherwise the entry's image bitmap
        // replaces it and the update is logged.
        if (imageEntry != null) {
          registerStep4Fragment.binding.rivAvatar.setImageBitmap(imageEntry.image);
          LogUtil.logVerbose("update avatar image");
          return;
        }
        return;
    }
  }
}
