/*
 * Copies the forget-password info string from the launching intent into new arguments and shows a
 * step-two fragment built with them.
 */
package com.midero.goodtv.ui.forgetpwd.step2;

import android.os.Bundle;

import com.midero.goodtv.ui.base.BaseActivity;

public class ForgetPwdStep2Activity extends BaseActivity {

    @Override
    public final void setupContent() {

        Bundle bundleExtra = getIntent().getExtras();
        // Missing extras give a null string, which is still put into the arguments; the fragment
        // treats it as empty and skips loading the info.
        String strLoginAccount = bundleExtra != null ? bundleExtra.getString("BUNDLE_KEY_FORGET_PWD_INFO", null) : null;
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_FORGET_PWD_INFO", strLoginAccount);
        ForgetPwdStep2Fragment fragment = new ForgetPwdStep2Fragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment);

    }

}
