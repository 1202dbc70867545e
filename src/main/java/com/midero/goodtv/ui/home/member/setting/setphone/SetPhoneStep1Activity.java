/*
 * Shows the phone-entry fragment, the first step of setting a phone number, as this activity's
 * content, looked up by class name.
 */
package com.midero.goodtv.ui.home.member.setting.setphone;

import com.midero.goodtv.ui.base.BaseActivity;

public class SetPhoneStep1Activity extends BaseActivity {

    //region Override Callback Methods

    @Override
    public final void setupContent() {
        showFragmentByClassName(SetPhoneStep1Fragment.class.getName());
    }

    //endregion
}
