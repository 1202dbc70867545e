/*
 * Listens for tab selection on the schedule bottom sheet. On each selection it finds the matching
 * day in the view model's TV schedule and loads that day into the sheet's adapter. It sets the
 * adapter on the list again only when that day differs from the current schedule item's date.
 * Unselecting or reselecting a tab does nothing.
 */
package com.midero.goodtv.ui.home.home.playcontent.tvlivecontent;

import player.model.ScheduleItem;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ChannelSchedule;
import app.api.TvSchedule;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.util.CalendarUtil;

public final class TvLiveTabListener implements TabLayout.OnTabSelectedListener {

    public final ScheduleBottomSheet scheduleBottomSheet;

    public TvLiveTabListener(ScheduleBottomSheet sheet) {
        this.scheduleBottomSheet = sheet;
    }

    /**
     * Does nothing if the host, the schedule, the matching day or the current schedule item is
     * missing.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ScheduleBottomSheet.ScheduleHost host = scheduleBottomSheet.host;
        TvSchedule schedule = null;
        if (host != null) {
            // Assumes the host is a TvLiveTabsSource; that is the host the fragment creates for
            // the sheet.
            TvLiveTabsSource source = (TvLiveTabsSource) host;
            schedule = source.fragment.viewModel.tvScheduleLiveData.getValue();
        }

        if (schedule != null) {
            int dateCode = tab.getPosition();
            // Days whose date cannot be parsed get no tab, so the tab position counts only the
            // days with a date, in the order of schedule.channels.
            ChannelSchedule channelSchedule = null;
            for (ChannelSchedule day : schedule.channels) {
                // The date check comes first, so days that cannot be parsed do not use up the
                // counter. With days [A, unparsable B, C] and tab 1: A moves the counter from 1 to
                // 0, B is skipped, and C matches.
                if (CalendarUtil.parseCalendar(day.getSpecifiedDate(), 7) != null && dateCode-- == 0) {
                    channelSchedule = day;
                    break;
                }
            }
            ScheduleBottomSheet.ScheduleHost host2 = scheduleBottomSheet.host;
            TvLiveTabsSource source = (TvLiveTabsSource) host2;
            ScheduleItem item = source.getScheduleItem();

            if (channelSchedule != null && item != null) {
                scheduleBottomSheet.adapter.setData(channelSchedule);

                // 節目資料重新刷新
                String scheduledTime = channelSchedule.getDateKey();
                String compared = item.getTimeText();
                // Setting the adapter again makes the list rebuild its rows for the new day. On
                // the schedule item's own day, setData alone is relied on.
                if (scheduledTime.compareToIgnoreCase(compared) != 0) {
                    RecyclerView binding = (RecyclerView) scheduleBottomSheet.binding.rvSchedules;
                    binding.setAdapter(scheduleBottomSheet.adapter);
                }
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}
