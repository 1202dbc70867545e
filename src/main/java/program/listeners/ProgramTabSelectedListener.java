/*
 * Forwards each tab selection to ProgramFragment.selectTag with the tab's position, so the
 * fragment's tag state follows the TabLayout. Unselect and reselect events are ignored.
 */
package program.listeners;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.home.program.ProgramFragment;

/**
 * TabLayout 選中監聽器
 * Tab 選中時將其位置同步至 ProgramFragment 的標籤狀態
 */
public final class ProgramTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ProgramFragment programFragment;

    public ProgramTabSelectedListener(ProgramFragment fragment) {
        this.programFragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is passed through unchanged, so tag and tab indices must line up, with
        // 0 as the first tab.
        programFragment.selectTag(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
