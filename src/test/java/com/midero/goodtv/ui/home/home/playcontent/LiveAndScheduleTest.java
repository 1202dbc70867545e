/*
 * Robolectric tests open PlayContentFragment on program channel 1 through PlayerSteps and check
 * which stream plays by matching "/media/live/" or "/media/dvr/" in its URL. The first test starts
 * live, selects yesterday's tab in the schedule sheet and taps its first programme. It then
 * expects the catch-up stream built from the date key and that programme's start value, and
 * returns to live with the sheet's button. The second opens the channel with the boolean argument
 * true and expects the catch-up stream of the schedule item's otherItem.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import static com.midero.goodtv.ui.home.home.playcontent.PlayContentFragmentTest.waitUntil;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.ScheduleBottomSheet;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.TVLiveContentFragment;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.util.CalendarUtil;

import app.api.ChannelSchedule;
import app.api.ScheduleEntry;
import app.tvlive.TvLiveScheduleViewHolder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** TV live with its schedule: a look-back programme plays its catch-up recording, and back to live. */
@RunWith(RobolectricTestRunner.class)
public class LiveAndScheduleTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Opens the page for each test and is closed after it.
     */
    private final PlayerSteps steps = new PlayerSteps();

    @After
    public void closeTheScreen() {
        steps.close();
    }

    @Test
    public void yesterdaysProgrammePlaysItsCatchUpAndBackToLiveReturnsToTheLiveStream() throws InterruptedException {
        PlayContentFragment page = steps.open(PlayContentFragment.newProgramChannelInstance(1, false));
        // Waits for the TV live child fragment, the schedule item and the live stream before the
        // sheet is read.
        waitUntil(() -> page.getChildFragmentManager().findFragmentByTag(TVLiveContentFragment.class.getName()) != null
                && page.viewModel.scheduleItemLiveData.getValue() != null && PlayerSteps.playingContains(page, "/media/live/"));
        TVLiveContentFragment tv = (TVLiveContentFragment)
                page.getChildFragmentManager().findFragmentByTag(TVLiveContentFragment.class.getName());
        ScheduleBottomSheet sheet = tv.scheduleBottomSheet;

        // The day tab for yesterday lists its programmes; the first one is past the look-back cut.
        Calendar day = Calendar.getInstance();
        // One day back from the device clock's today.
        day.add(Calendar.DATE, -1);
        // CalendarUtil.format2 with argument 14 must give the same string the schedule uses as its
        // date key, because the loop below matches them with equals.
        String yesterday = CalendarUtil.format2(day, 14);
        // The loop has no bound: if no day's key matches, get(tab) throws an index-out-of-range
        // error.
        int tab = 0;
        while (!page.viewModel.tvScheduleLiveData.getValue().channels.get(tab).getDateKey().equals(yesterday)) tab++;
        ((TabLayout) sheet.binding.tabLayout).getTabAt(tab).select();
        // Selecting the tab posts the sheet's update, and idling lets the adapter take that day's
        // schedule.
        ShadowLooper.idleMainLooper();
        ChannelSchedule shown = sheet.adapter.program;
        assertTrue(shown != null && shown.getDateKey().equals(yesterday));
        ScheduleEntry first = sheet.adapter.items.get(0);

        // A tap on its row (the row the sheet's adapter binds).
        TvLiveScheduleViewHolder row = (TvLiveScheduleViewHolder)
                sheet.adapter.onCreateViewHolder(new FrameLayout(page.requireContext()), 0);
        // The holder is created and bound by the sheet's own adapter, so the click runs its real
        // handler.
        sheet.adapter.onBindViewHolder(row, 0);
        row.binding.llRoot.performClick();
        // For example, with date key D and start value S, the expected path is
        // "/media/dvr/ch1.D_S.m3u8".
        String catchUp = "/media/dvr/ch1." + yesterday + "_" + first.getStartMonth() + ".m3u8";
        waitUntil(() -> PlayerSteps.playingContains(page, catchUp));

        // The sheet's back-to-live button must switch the stream back to a "/media/live/" URL.
        sheet.binding.btnBackLive.performClick();
        waitUntil(() -> PlayerSteps.playingContains(page, "/media/live/"));
    }

    @Test
    public void aScheduleTapOnAChannelCardOpensTheLastLookBackProgramme() throws InterruptedException {
        // With true as the second argument the page is expected to start on a channel 1 catch-up
        // stream instead of live.
        PlayContentFragment page = steps.open(PlayContentFragment.newProgramChannelInstance(1, true));
        waitUntil(() -> page.viewModel.scheduleItemLiveData.getValue() != null && PlayerSteps.playingContains(page, "/media/dvr/ch1."));
        ScheduleEntry played = page.viewModel.scheduleItemLiveData.getValue().otherItem;
        // The current URL is the assertion message, shown if its end does not match otherItem's
        // start value.
        assertTrue(PlayerSteps.playing(page), PlayerSteps.playing(page).endsWith("_" + played.getStartMonth() + ".m3u8"));
    }
}
