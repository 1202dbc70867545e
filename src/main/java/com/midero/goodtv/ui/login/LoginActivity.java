/*
 * Hosts the login screen by placing a new LoginFragment, passing on the INTENT_RETURN_DATA string
 * from the launching intent when there is one.
 */
package com.midero.goodtv.ui.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.midero.goodtv.ui.base.BaseActivity;

public class LoginActivity extends BaseActivity {

    @Override
    public final void setupContent() {
        Bundle bundle = getIntent().getExtras();
        String data = null;
        if (bundle != null) {
            data = bundle.getString("INTENT_RETURN_DATA", null);
        }
        LoginFragment loginFragment = new LoginFragment();
        // TextUtils.isEmpty catches both null and empty, and in those cases the fragment gets no
        // arguments at all.
        if (!TextUtils.isEmpty(data)) {
            Bundle bundle_ = new Bundle();
            bundle_.putString("INTENT_RETURN_DATA", data);
            loginFragment.setArguments(bundle_);
        }
        replaceFragment(loginFragment);
    }
}
