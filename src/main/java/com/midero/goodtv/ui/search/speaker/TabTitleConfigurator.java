/*
 * Gives each tab of a TabLayoutMediator the name of the SpeakerGroup at the same position in the
 * list passed to the constructor.
 */
package com.midero.goodtv.ui.search.speaker;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public final class TabTitleConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    // =============================================================================================
    // MEMBER VARIABLE
    // =============================================================================================

    public final ArrayList<SpeakerSearchViewModel.CategoryItem> categories;

    //==============================================================================================
    // CONSTRUCTOR
    //==============================================================================================

    public TabTitleConfigurator(ArrayList<SpeakerSearchViewModel.CategoryItem> categories) {
        this.categories = categories;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {

        int index = position;
        // position indexes categories directly. The list must therefore hold the pager's
        // categories in the same order and at least as many of them, or get throws
        // IndexOutOfBoundsException.
        tab.setText(this.categories.get(index).category.getName());
    }
}
