/*
 * Hosts the member settings screen by showing SettingFragment as its whole content.
 */
package com.midero.goodtv.ui.home.member.setting;

import com.midero.goodtv.ui.base.BaseActivity;

public class SettingActivity extends BaseActivity {
    @Override
    public final void setupContent() {
        showFragmentByClassName(SettingFragment.class.getName());
    }
}
