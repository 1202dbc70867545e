package com.midero.goodtv.ui.forgetpwd.step1;

import com.midero.goodtv.ui.base.BaseActivity;

/**
 * Hosts the account-entry step of the forgotten-password flow.
 */
public class ForgetPwdStep1Activity extends BaseActivity {

    @Override
    public final void setupContent() {
        showFragmentByClassName(ForgetPwdStep1Fragment.class.getName());
    }
}
