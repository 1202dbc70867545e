/*
 * Labels each tab that TabLayoutMediator builds by casting the entry at the tab's position in the
 * raw list to RegisterStep1ViewModel.Tab and using its title, so the list's order decides the
 * order of the labels.
 */
package com.midero.goodtv.ui.register.step1;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ArrayList tabs;
    public TabConfigurator(ArrayList tabs) {
        this.tabs = tabs;
    }
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((RegisterStep1ViewModel.Tab) tabs.get(position)).title);
    }
}
