/*
 * Keeps the banner ViewPager2 in step with the home screen and makes it loop. Each selected page
 * index is pushed into the home view model's bannerIndexLiveData. When scrolling settles on an
 * edge page, it jumps without animation to the matching inner page.
 */
package com.midero.goodtv.ui.home.home.subview;

import androidx.viewpager2.widget.ViewPager2;

import com.midero.goodtv.ui.home.home.HomeViewModel;

import home.callbacks.HomeFragmentNavigator;

public final class BannerPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final HomeBannerPagerView.DotIndicator owner;

    @Override
    public void onPageSelected(int position)
    {
        ((HomeFragmentNavigator) owner.pagerView.listener).fragment.viewModel.bannerIndexLiveData.setValue(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 允许无限循环时跳转到真实内容区间
        if(owner.visible)
        {
            // The silent jump waits for the idle state, so it never cuts into a drag or fling
            // still in progress.
            if(state == ViewPager2.SCROLL_STATE_IDLE)
            {
                int current = ((ViewPager2) owner.pagerView.binding.vpBanner).getCurrentItem();
                int last = owner.adapter.getItemCount() - 1;
                // With N items, landing on N-1 moves to 1 and landing on 0 moves to N-2; e.g. with
                // 5 items, 4 goes to 1 and 0 goes to 3, so the two edge pages are only passed
                // through.
                if (current == last) {
                    ((ViewPager2) owner.pagerView.binding.vpBanner).setCurrentItem(1, false);
                } else if (current == 0) {
                    ((ViewPager2) owner.pagerView.binding.vpBanner).setCurrentItem(last - 1, false);
                }
            }
        }
        // A drag records the touch time (lastTickMillis) on the banner scroller. This is skipped while no scroller
        // exists.
        if(state == ViewPager2.SCROLL_STATE_DRAGGING)
        {
            HomeViewModel.BannerAutoScroller scroller = ((HomeFragmentNavigator) owner.pagerView.listener).fragment.viewModel.bannerScroller;
            if(scroller != null)
            {
                scroller.lastTickMillis = System.currentTimeMillis();
            }
        }
    }

    public BannerPageChangeListener(HomeBannerPagerView.DotIndicator owner) {
        this.owner = owner;
    }
}
