/*
 * Gives each tab the title of the ChannelTabItem at the same position in the list that
 * ChannelFragment also hands to its pager.
 */
package com.midero.goodtv.ui.home.channel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class TabTitleProvider implements TabLayoutMediator.TabConfigurationStrategy {

    public final ArrayList tabs;
    public TabTitleProvider(ArrayList tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // The raw list is cast item by item, so it must hold only ChannelTabItem objects and be at
        // least as long as the pager's page count.
        ChannelFragment.ChannelTabItem tabItem = (ChannelFragment.ChannelTabItem) tabs.get(position);
        tab.setText(tabItem.title);
    }
}
