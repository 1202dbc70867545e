/*
 * Supplies tab labels for a TabLayoutMediator. For the tab at a given position, the text is the
 * title of the InfoBottomSheet.VideoTabItem at that same index in the shared list.
 */
package com.midero.goodtv.ui.home.home.playcontent.videocontent;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ArrayList titles;

    public TabTitleConfigurator(ArrayList titles) {
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        InfoBottomSheet.VideoTabItem item = (InfoBottomSheet.VideoTabItem) titles.get(position);
        tab.setText(item.title);
    }
}
