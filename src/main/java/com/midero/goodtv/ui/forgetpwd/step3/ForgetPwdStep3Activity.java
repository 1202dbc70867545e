/*
 * Forwards the apply-info string from this activity's launch extras into a new step-three
 * fragment's arguments and shows that fragment. A missing bundle or key forwards null.
 */
package com.midero.goodtv.ui.forgetpwd.step3;

import android.os.Bundle;

import com.midero.goodtv.ui.base.BaseActivity;

public class ForgetPwdStep3Activity extends BaseActivity {
    @Override
    public final void setupContent() {
        Bundle bundle = getIntent().getExtras();
        String applyUserInfo = bundle != null
                ? bundle.getString("BUNDLE_KEY_APPLY_INFO", null)
                : null;

        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_APPLY_INFO", applyUserInfo);
        ForgetPwdStep3Fragment fragment = new ForgetPwdStep3Fragment();
        fragment.setArguments(args);
        replaceFragment(fragment);
    }
}
