/*
 * Starts the verification-code step. It reads the phone number from the launching intent's
 * BUNDLE_KEY_PHONE_NO extra and passes it to a new step-two fragment under the same key. With no
 * extras, null is forwarded, and the fragment then skips its countdown.
 */
package com.midero.goodtv.ui.home.member.setting.setphone;

import android.os.Bundle;

import com.midero.goodtv.ui.base.BaseActivity;

public class SetPhoneStep2Activity extends BaseActivity {


    //region Override Callback Methods

    @Override
    public final void setupContent() {
        String phone = null;
        Bundle args = getIntent().getExtras();
        if (args != null) {
            phone = args.getString("BUNDLE_KEY_PHONE_NO", null);
        }
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_PHONE_NO", phone);
        SetPhoneStep2Fragment fragment = new SetPhoneStep2Fragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    //endregion
}
