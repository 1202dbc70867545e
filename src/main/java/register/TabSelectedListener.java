package register;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.register.step1.RegisterStep1Fragment;

import logging.Logger2;

/**
 * Pushes the user's tab choice into the view model; the other two tab callbacks are no-ops.
 */
public final class TabSelectedListener implements TabLayout.d_2 {
    public final RegisterStep1Fragment fragment;

    public TabSelectedListener(RegisterStep1Fragment registerStep1Fragment) {
        this.fragment = registerStep1Fragment;
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
        // Feeds back into RegisterStep1TabObserver, which skips reselecting because the index
        // already matches.
        this.fragment.viewModel.selectedTab.k(Integer.valueOf(tab.d));
        Logger2.log("onTabSelected " + tab.d);
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }
}
