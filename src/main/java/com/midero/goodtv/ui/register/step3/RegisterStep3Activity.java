/*
 * Reads the serialized registration info from the launching intent's extras and passes it, under
 * the same bundle key, as the argument of a new RegisterStep3Fragment, which becomes the screen's
 * content.
 */
package com.midero.goodtv.ui.register.step3;

import android.os.Bundle;

import com.midero.goodtv.ui.base.BaseActivity;

public class RegisterStep3Activity extends BaseActivity {
  @Override
  public final void setupContent() {
    Bundle extras = this.getIntent().getExtras();
    // With no extras the argument is stored as null, and the fragment then leaves the view model's
    // regInfo untouched.
    String regInfoText = (extras != null) ? extras.getString(RegisterStep3Fragment.BUNDLE_KEY_REG_INFO, null) : null;
    int flags = RegisterStep3Fragment.DEFAULT_FLAGS;
    Bundle arguments = new Bundle();
    arguments.putString(RegisterStep3Fragment.BUNDLE_KEY_REG_INFO, regInfoText);
    RegisterStep3Fragment fragment = new RegisterStep3Fragment();
    fragment.setArguments(arguments);
    this.replaceFragment(fragment);
  }
}
