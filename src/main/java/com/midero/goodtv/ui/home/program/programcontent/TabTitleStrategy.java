/*
 * Gives TabLayoutMediator each tab's text, taken from the title of the TabItem at the same
 * position. The list needs an entry for every position the mediator configures, or get throws.
 */
package com.midero.goodtv.ui.home.program.programcontent;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final ArrayList<ProgramContentFragment.TabItem> titles;

    public TabTitleStrategy(ArrayList<ProgramContentFragment.TabItem> titles) {
        this.titles = titles;
    }

    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position).title);
    }
}
