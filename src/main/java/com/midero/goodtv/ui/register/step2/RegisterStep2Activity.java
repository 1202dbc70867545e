/*
 * Hosts registration step 2 by copying the launching intent's reg-info string under the same
 * bundle key into a new RegisterStep2Fragment, then showing it with replaceFragment. The string is
 * null when the intent has no extras.
 */
package com.midero.goodtv.ui.register.step2;

import android.os.BaseBundle;
import android.os.Bundle;

import com.midero.goodtv.ui.base.BaseActivity;

public class RegisterStep2Activity extends BaseActivity {
    @Override
    public final void setupContent() {
        BaseBundle extras = getIntent().getExtras();
        String regInfoString = extras != null ? extras.getString("BUNDLE_KEY_REG_INFO", null) : null;
        int initialIndex = RegisterStep2Fragment.INITIAL_INDEX;
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_REG_INFO", regInfoString);
        RegisterStep2Fragment fragment = new RegisterStep2Fragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }
}
