/*
 * Gives the bottom sheet the fragment's current schedule item, read from the view model each time
 * it is asked, not stored.
 */
package com.midero.goodtv.ui.home.home.playcontent.tvlivecontent;

import player.model.ScheduleItem;

public final class TvLiveTabsSource implements ScheduleBottomSheet.ScheduleHost {

    public final TVLiveContentFragment fragment;

    public TvLiveTabsSource(TVLiveContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ScheduleItem getScheduleItem() {
        return fragment.viewModel.scheduleItemLiveData.getValue();
    }
}
