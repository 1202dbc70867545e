/*
 * Banner listener that forwards fragment changes to the home fragment; the banner code in
 * HomeDataObserver also reads its fragment field to reach the view model.
 */
package home.callbacks;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.subview.HomeBannerPagerView;

public final class HomeFragmentNavigator
implements HomeBannerPagerView.BannerListener {
    public final HomeFragment fragment;

    public HomeFragmentNavigator(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    /**
     * Replaces the home fragment's current content with the given fragment.
     */
    public final void showFragment(BaseFragment baseFragment) {
        BaseFragment homeFragment = this.fragment;
        int n = HomeFragment.zeroValue;
        homeFragment.replaceFragment(baseFragment);
    }
}
