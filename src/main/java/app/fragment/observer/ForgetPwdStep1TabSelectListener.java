package app.fragment.observer;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.forgetpwd.step1.ForgetPwdStep1Fragment;

import com.midero.goodtv.util.LogUtil;

/**
 * Pushes the tab the user picks on forgotten-password step 1 into the view model; the other two
 * tab callbacks do nothing.
 */
public final class ForgetPwdStep1TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final ForgetPwdStep1Fragment fragment;

    public ForgetPwdStep1TabSelectListener(ForgetPwdStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.fragment.viewModel.selectedTab.setValue(tab.getPosition());
        LogUtil.logVerbose("onTabSelected " + tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
