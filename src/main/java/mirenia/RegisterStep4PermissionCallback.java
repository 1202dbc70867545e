/*
 * Serves two register step 4 dialogs. As an avatar picker listener, it starts camera capture or
 * gallery picking by option ID. As a dialog button callback, it dismisses the dialog and finishes
 * other activities, naming LoginActivity.
 */
package mirenia;

import android.content.DialogInterface;

import com.midero.goodtv.ui.login.LoginActivity;
import com.midero.goodtv.ui.register.step4.RegisterStep4Fragment;

import com.midero.goodtv.ui.common.dialog.AvatarPickerDialog;
import app.common.DialogClickListener;

public final class RegisterStep4PermissionCallback implements AvatarPickerDialog.OnOptionClickListener, DialogClickListener.ClickCallback {
  public final RegisterStep4Fragment fragment;

  public RegisterStep4PermissionCallback(RegisterStep4Fragment registerStep4Fragment) {
    this.fragment = registerStep4Fragment;
  }

  @Override
  public final void onOptionClick(int i, AvatarPickerDialog.AvatarPickerOption avatarPickerOption) {
    RegisterStep4Fragment registerStep4Fragment = this.fragment;
    String[] permissions = RegisterStep4Fragment.CAMERA_PERMISSIONS;
    // 0: take a photo with the camera, 1: choose from the gallery
    int type = avatarPickerOption.id;
    if (type == 0) {
      // Capture starts at once only when requestMissingPermissions returns false; when it returns
      // true nothing more happens in this call.
      if (!registerStep4Fragment.requestMissingPermissions(RegisterStep4Fragment.CAMERA_PERMISSIONS)) {
        registerStep4Fragment.startImageCapture();
      }
    } else if (type == 1) {
      registerStep4Fragment.pickImageFromGallery();
    }
  }

  @Override
  public final void onButtonClick(DialogInterface dialogInterface, Object obj) {
    RegisterStep4Fragment registerStep4Fragment = this.fragment;
    String[] permissions = RegisterStep4Fragment.CAMERA_PERMISSIONS;
    // The dialog is dismissed before activities are finished, whatever obj was passed with the
    // click.
    dialogInterface.dismiss();
    registerStep4Fragment.finishOtherActivities(LoginActivity.class.getName());
  }
}
