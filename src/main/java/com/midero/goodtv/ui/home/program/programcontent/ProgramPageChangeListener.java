/*
 * Shows the fragment's menu button while the selected ViewPager2 page holds a tab item of type 1,
 * and hides it for any other type. The items list is the one the fragment passes in, used by
 * reference.
 */
package com.midero.goodtv.ui.home.program.programcontent;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public final class ProgramPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ArrayList<ProgramContentFragment.TabItem> items;
    public final ProgramContentFragment fragment;

    public ProgramPageChangeListener(ProgramContentFragment fragment, ArrayList<ProgramContentFragment.TabItem> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onPageSelected(int position) {
        int itemCount = items.size();
        // A position outside the list leaves the button as it was.
        if (position >= 0 && position < itemCount) {
            boolean isFavoritesVisible = items.get(position).type == 1;
            if (isFavoritesVisible)
                fragment.setMenuButtonVisible(true);
            else
                fragment.setMenuButtonVisible(false);
        }
    }
}
