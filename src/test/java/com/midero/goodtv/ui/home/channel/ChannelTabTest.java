/*
 * Robolectric tests drive the channel tab through ScreenSteps against the StandInBackend rule.
 * They cover the recommended channels' tag filter, the TV live cards and their schedule buttons,
 * pull-to-refresh, and the scroll to the top when the tab is chosen again. Each test opens the tab
 * with openChannelTab, which waits until both pager pages have created their fragments, so
 * tabItems 0 and 1 can be cast to the live and recommended fragments. Player launches are checked
 * through openedPlayer, which waits for a PlayContentFragment on top and returns its arguments
 * bundle.
 */
package com.midero.goodtv.ui.home.channel;

import static com.midero.goodtv.ui.home.program.ScreenSteps.row;
import static com.midero.goodtv.ui.home.program.ScreenSteps.tap;
import static com.midero.goodtv.ui.home.program.ScreenSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Tabbar;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.program.ScreenSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChannelTabTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final ScreenSteps app = new ScreenSteps();

    @After
    public void closeTheScreen() {
        // Closes the screen the test opened, so the next test starts from a new activity.
        app.close();
    }

    private ChannelFragment openChannelTab() throws InterruptedException {
        // Index 1 of the bottom tab bar must be the channel tab, or this cast throws.
        ChannelFragment channel = (ChannelFragment) app.openTab(1);
        // The pager creates its page fragments later, so reading fragment from tabItems before
        // this wait could give null for either page.
        waitUntil(() -> channel.pagerAdapter.tabItems.get(0).fragment != null
                && channel.pagerAdapter.tabItems.get(1).fragment != null);
        return channel;
    }

    private Bundle openedPlayer() throws InterruptedException {
        // A tap pushes the player asynchronously, so the top fragment is polled rather than read
        // at once.
        waitUntil(() -> app.activity.getTopFragment() instanceof PlayContentFragment);
        return app.activity.getTopFragment().getArguments();
    }

    @Test
    public void theTagStripFiltersTheRecommendedChannelsAndACardOpensTheChannelPlayer() throws InterruptedException {
        ChannelFragment channel = openChannelTab();
        ChannelRecommandFragment recommended = (ChannelRecommandFragment) channel.pagerAdapter.tabItems.get(1).fragment;
        // the channel categories as tags; the first is chosen and shows its three channels
        waitUntil(() -> recommended.tagAdapter.getItemCount() == 2 && recommended.channelAdapter.getItemCount() == 3);
        assertTrue(recommended.tagAdapter.items.get(0).isSelected());

        // Tapping tag row 1 reloads the list for that category, and the adapter count drops from
        // three to one.
        tap(row((RecyclerView) recommended.binding.rvTag, 1));
        waitUntil(() -> recommended.channelAdapter.getItemCount() == 1);
        assertTrue(recommended.tagAdapter.items.get(1).isSelected());
        assertFalse(recommended.tagAdapter.items.get(0).isSelected());
        RecyclerView list = (RecyclerView) recommended.binding.rvChannels;
        // The adapter count changes before the RecyclerView lays out its children, so this waits
        // for the one child view before reading its title.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("家庭頻道", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());

        // pulling the page down starts again from the first tag
        SwipeRefreshLayout pull = (SwipeRefreshLayout) recommended.binding.swipeRefreshLayout;
        // Marking the layout as refreshing first lets the later assertFalse show that the fragment
        // ended the refresh itself. The listener is then read from the private mListener field and
        // called directly, standing for a user pull.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        waitUntil(() -> recommended.channelAdapter.getItemCount() == 3);
        assertFalse(pull.isRefreshing());
        assertTrue(recommended.tagAdapter.items.get(0).isSelected());

        // Row 2 is the third channel of the first tag, and its card is expected to open the player
        // with channel id 703.
        tap(row(list, 2).findViewById(R.id.largeChannelCardView));
        assertEquals(703, openedPlayer().getInt("BUNDLE_KEY_CHANNEL_ID"));
    }

    @Test
    public void aTvLiveCardAndItsScheduleButtonOpenThatChannelsPlayer() throws InterruptedException {
        ChannelFragment channel = openChannelTab();
        // tabItems 0 is the TV live page.
        ChannelTVLiveFragment live = (ChannelTVLiveFragment) channel.pagerAdapter.tabItems.get(0).fragment;
        waitUntil(() -> live.channelAdapter.getItemCount() == 2);
        RecyclerView list = (RecyclerView) live.binding.rvChannels;

        // The first row's schedule button is looked up now, while the list is on screen, and is
        // tapped only after the second card's player has opened.
        android.view.View schedule = row(list, 0).findViewById(R.id.btnSchedule);
        tap(row(list, 1).findViewById(R.id.largeChannelCardView));
        Bundle card = openedPlayer();
        assertEquals(4, card.getInt("BUNDLE_KEY_ACTION"));
        assertEquals(2, card.getInt("BUNDLE_KEY_PROGRAM_CHANNEL"));
        assertFalse(card.getBoolean("BUNDLE_KEY_LOOK_BACK"));

        // The current player is kept so that the wait below can tell when the schedule tap has
        // pushed a new one. Without it, openedPlayer would return at once with the first player.
        BaseFragment first = app.activity.getTopFragment();
        tap(schedule);
        waitUntil(() -> app.activity.getTopFragment() != first);
        Bundle scheduled = openedPlayer();
        // The first row's schedule button opens channel 1 with look-back on, unlike the card tap
        // above.
        assertEquals(1, scheduled.getInt("BUNDLE_KEY_PROGRAM_CHANNEL"));
        assertTrue(scheduled.getBoolean("BUNDLE_KEY_LOOK_BACK"));
    }

    @Test
    public void pullToRefreshReloadsTheLiveChannelsAndReselectingTheTabScrollsToTheTop() throws InterruptedException {
        ChannelFragment channel = openChannelTab();
        // The first tab's label is checked against the string resource.
        TabLayout tabs = (TabLayout) channel.binding.tabLayout;
        assertEquals(app.activity.getString(R.string.channel_tab_tvlive), tabs.getTabAt(0).getText());
        ChannelTVLiveFragment live = (ChannelTVLiveFragment) channel.pagerAdapter.tabItems.get(0).fragment;
        // the ref data's two TV channels
        waitUntil(() -> live.channelAdapter.getItemCount() == 2);
        assertEquals("頻道一", ((TextView) row((RecyclerView) live.binding.rvChannels, 0).findViewById(R.id.tvTitle)).getText().toString());

        SwipeRefreshLayout pull = (SwipeRefreshLayout) live.binding.swipeRefreshLayout;
        // The adapter's list object is kept, so the assertNotSame below proves that the refresh
        // replaced the list instead of keeping the old one.
        Object before = live.channelAdapter.channels;
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // Runs the posted work, so the refresh has finished before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(pull.isRefreshing());
        assertNotSame(before, live.channelAdapter.channels);
        assertEquals(2, live.channelAdapter.getItemCount());

        RecyclerView list = (RecyclerView) live.binding.rvChannels;
        // a short screen, so that the second card can be scrolled to the top
        list.getLayoutParams().height = 8;
        list.requestLayout();
        list.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(1, layout.findFirstVisibleItemPosition());
        ((Tabbar) app.activity.viewBinding.tabbar).switchTab(1, false, false);
        ShadowLooper.idleMainLooper();
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }
}
