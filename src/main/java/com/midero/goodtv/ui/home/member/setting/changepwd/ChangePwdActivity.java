/*
 * Hosts the password-change screen by showing the change-password fragment, looked up by class
 * name, as its content.
 */
package com.midero.goodtv.ui.home.member.setting.changepwd;

import com.midero.goodtv.ui.base.BaseActivity;

public class ChangePwdActivity extends BaseActivity {

    //region Override Callback Methods

    @Override
    public final void setupContent() {
        showFragmentByClassName(ChangePwdFragment.class.getName());
    }

    //endregion
}
