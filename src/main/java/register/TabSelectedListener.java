/*
 * Copies each tab choice from the TabLayout into the view model's selectedTab LiveData and logs
 * the position. Unselect and reselect events are ignored, so tapping the tab already shown writes
 * nothing.
 */
package register;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.register.step1.RegisterStep1Fragment;

import com.midero.goodtv.util.LogUtil;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final RegisterStep1Fragment fragment;

    public TabSelectedListener(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // LiveData.setValue must run on the main thread, where TabLayout delivers its callbacks.
        // Observers of selectedTab are notified as part of this call.
        this.fragment.viewModel.selectedTab.setValue(Integer.valueOf(tab.getPosition()));
        LogUtil.logVerbose("onTabSelected " + tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
