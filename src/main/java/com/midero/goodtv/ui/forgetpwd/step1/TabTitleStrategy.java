package com.midero.goodtv.ui.forgetpwd.step1;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

/**
 * Gives each tab of forgotten-password step 1 its title by list position; the list holds
 * ForgetPwdStep1ViewModel.Tab objects in page order.
 */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final ArrayList tabs;

    public TabTitleStrategy(ArrayList tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((ForgetPwdStep1ViewModel.Tab) tabs.get(position)).title);
    }
}
