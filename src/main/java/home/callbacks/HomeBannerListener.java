package home.callbacks;

import banner.BannerView;

import com.midero.goodtv.ui.home.home.HomeFragment;

/**
 * Banner view callback bound to the home fragment.
 */
public final class HomeBannerListener
implements BannerView.Listener {
    public final HomeFragment fragment;

    public HomeBannerListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
