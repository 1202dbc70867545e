/*
 * Forwards the serialized registration info from the intent extras into a new
 * RegisterStep4Fragment's arguments and shows that fragment; a missing extra is passed on as null.
 */
package com.midero.goodtv.ui.register.step4;

import android.os.Bundle;

import com.midero.goodtv.ui.base.BaseActivity;

public class RegisterStep4Activity extends BaseActivity {
  @Override
  public final void setupContent() {
    Bundle extras = this.getIntent().getExtras();
    String regInfoText = (extras != null) ? extras.getString(RegisterStep4Fragment.BUNDLE_KEY_REG_INFO, null) : null;
    String[] permissions = RegisterStep4Fragment.CAMERA_PERMISSIONS;
    Bundle arguments = new Bundle();
    arguments.putString(RegisterStep4Fragment.BUNDLE_KEY_REG_INFO, regInfoText);
    RegisterStep4Fragment fragment = new RegisterStep4Fragment();
    fragment.setArguments(arguments);
    this.replaceFragment(fragment);
  }
}
