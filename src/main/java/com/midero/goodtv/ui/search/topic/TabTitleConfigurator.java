/*
 * Gives each tab created by TabLayoutMediator the name of the TopicSearchViewModel.TopicCategory
 * at the same index in the list passed in, which must cover every tab position.
 */
package com.midero.goodtv.ui.search.topic;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ArrayList categories;
    public TabTitleConfigurator(ArrayList list) {
        categories = list;
    }
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(((TopicSearchViewModel.TopicCategory) categories.get(position)).name);
    }
}
