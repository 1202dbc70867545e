/*
 * Wraps a HomeFragment so it can be handed to the banner pager view as its BannerListener.
 */
package home.callbacks;

import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.subview.HomeBannerPagerView;

public final class HomeBannerListener
implements HomeBannerPagerView.BannerListener {
    public final HomeFragment fragment;

    public HomeBannerListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
