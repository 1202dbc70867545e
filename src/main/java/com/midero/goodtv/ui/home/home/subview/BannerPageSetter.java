/*
 * Holds a page number and, when run, smooth-scrolls the banner ViewPager2 of the owning
 * indicator's pager view to that page.
 */
package com.midero.goodtv.ui.home.home.subview;

import androidx.viewpager2.widget.ViewPager2;

public final class BannerPageSetter implements Runnable {
    /**
     * Adapter position handed unchanged to setCurrentItem; it is not range-checked here.
     */
    public final int position;
    public final HomeBannerPagerView.DotIndicator owner;

    @Override
    public void run()
    {
        ((ViewPager2) owner.pagerView.binding.vpBanner).setCurrentItem(position, true);
    }

    public BannerPageSetter(HomeBannerPagerView.DotIndicator owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
