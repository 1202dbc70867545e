/*
 * Robolectric tests start HomeActivity against the StandInBackend rule and check the Home tab's
 * feed. They cover each layout block's row, card taps that push PlayContentFragment, the banners,
 * hot searches, pull-to-refresh, an action returned from login, and the tag dialog for a member
 * without tags. startHome waits until the view model's pendingSections is empty, after which rows
 * are read from viewCache by their layout keys. The static helpers waitUntil, holder and
 * rowAdapter are also imported by other test classes.
 */
package com.midero.goodtv.ui.home.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.base.Tabbar;
import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragmentTest;
import com.midero.goodtv.ui.home.home.subview.HomeBannerPagerView;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;
import com.midero.goodtv.ui.home.home.subview.HomeHotSearchItemView;
import com.midero.goodtv.ui.home.home.subview.HomeHotSearchListView;
import com.midero.goodtv.ui.login.LoginViewModel;
import app.api.Episode;
import app.common.Crypto;
import com.midero.goodtv.util.UrlUtil;

import requests.LoginResponseCallback;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The Home tab's jobs, from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private ActivityController<HomeActivity> controller;

    /**
     * Polls up to 300 times, each turn moving the main looper's clock 50 ms and sleeping 50 ms, so
     * the limit is about 15 seconds. For example, a message posted with a 2 second delay runs
     * after about 40 turns. A final idle runs anything still pending, then the condition is
     * asserted once more.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // The clock moves on with the real time, so the screens' delayed messages run too.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // The real sleep gives work on other threads time to post back to the main looper.
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    @After
    public void closeTheScreen() {
        // Log out before the screen goes: closing the Home screen releases the managers.
        if (LoginManager.hasInstance() && LoginManager.isLoggedIn()) LoginManager.getInstance().logout();
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts the app and waits until every layout block of the Home tab has reported. */
    private HomeFragment startHome() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        waitUntil(() -> {
            HomeFragment home = (HomeFragment) activity.getTopFragment();
            // A null pendingSections value means the feed has not started yet. The cast assumes
            // the Home fragment is on top after setup.
            return home != null && home.viewModel != null && home.viewModel.pendingSections.getValue() != null
                    && home.viewModel.pendingSections.getValue().isEmpty();
        });
        return (HomeFragment) activity.getTopFragment();
    }

    /** The adapter's own holder for one item, as the list would create and bind it. */
    public static RecyclerView.ViewHolder holder(RecyclerView.Adapter adapter, Activity activity, int position) {
        // A bare FrameLayout is enough as the parent, because only the holder's own views are
        // used, not a real list layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    static RecyclerView.Adapter rowAdapter(HomeFragment home, String key) {
        View row = home.viewCache.get(key);
        // Fails with the key as the message when that block has no row in viewCache.
        assertNotNull(key, row);
        // Each block's row holds its cards in a RecyclerView with id rvContent.
        return ((RecyclerView) row.findViewById(R.id.rvContent)).getAdapter();
    }

    private Fragment pushedPlayer() {
        // Runs the pending fragment transaction, so the pushed player can be found by its
        // class-name tag.
        ShadowLooper.idleMainLooper();
        return controller.get().getSupportFragmentManager().findFragmentByTag(PlayContentFragment.class.getName());
    }

    @Test
    public void eachLayoutBlockFillsItsRowAndACardOpensTheEpisodePlayer() throws InterruptedException {
        HomeFragment home = startHome();

        // A guest has watched nothing: the continued rows stay hidden; the others show the
        // stand-in's lists under the names the layout gave them.
        assertEquals(View.GONE, home.viewCache.get("1").getVisibility());
        assertEquals(View.VISIBLE, home.viewCache.get("3").getVisibility());
        assertEquals("最新上架", ((android.widget.TextView) home.viewCache.get("3").findViewById(R.id.tvContentTitle)).getText().toString());
        // Each count is the size of the list the StandInBackend serves for that block.
        assertEquals(10, rowAdapter(home, "3").getItemCount());
        assertEquals(4, rowAdapter(home, "7").getItemCount()); // the network channels, ranked
        assertEquals(4, rowAdapter(home, "0_1_1").getItemCount());
        assertEquals(2, rowAdapter(home, "0_2_2").getItemCount());
        assertEquals(View.VISIBLE, home.viewCache.get("5").getVisibility());
        assertEquals(View.VISIBLE, home.viewCache.get("8").getVisibility());
        assertEquals(View.VISIBLE, home.viewCache.get("10").getVisibility());

        HomeCardListView newArrivals = (HomeCardListView) home.viewCache.get("3");
        // The first card's node id, compared with the player's episode argument after the tap.
        int firstId = newArrivals.videoData.getProgramNode(0).getId();
        ((HomeCardListView.VideoCardViewHolder) holder(rowAdapter(home, "3"), home.requireActivity(), 0)).binding.cardBinding.rlRoot.performClick();

        Fragment player = pushedPlayer();
        assertNotNull(player);
        assertEquals(1, player.getArguments().getInt("BUNDLE_KEY_ACTION"));
        assertEquals(firstId, player.getArguments().getInt("BUNDLE_KEY_EPISODE_ID"));
    }

    @Test
    public void aRankingCardOpensItsChannel() throws InterruptedException {
        PlayContentFragmentTest.bindPlayerService(); // the player page loads its item once bound to the player
        HomeFragment home = startHome();
        // The first ranked channel's episode id is what the player must receive as its channel id.
        Episode first = ((HomeCardListView) home.viewCache.get("7")).rankData.getChannel(0);
        ((HomeCardListView.RankCardViewHolder) holder(rowAdapter(home, "7"), home.requireActivity(), 0)).binding.cardBinding.rlRoot.performClick();

        PlayContentFragment player = (PlayContentFragment) pushedPlayer();
        assertEquals(first.getEpisodeId(), player.getArguments().getInt("BUNDLE_KEY_CHANNEL_ID"));
        waitUntil(() -> player.viewModel != null && player.viewModel.playType.getValue() != null
                && player.viewModel.playType.getValue() > 0); // its channel came to play, no "查無此頻道"
    }

    @Test
    public void bannersRotateAndOpenTheirContentAndAHotSearchOpensSearch() throws InterruptedException {
        HomeFragment home = startHome();
        HomeBannerPagerView banner = home.binding.banner;
        HomeBannerPagerView.BannerAdapter pages = banner.dotIndicator.adapter;

        // Five banners in a looping pager: the last one in front, the first one behind.
        assertEquals(5, banner.dotIndicator.dotViews.size());
        // Five banners plus one copy at each end make 5 + 2 = 7 pages, so banner k sits at page k
        // and page 5 is the last banner.
        assertEquals(7, pages.getItemCount());
        int start = home.viewModel.bannerIndexLiveData.getValue();
        // waitUntil's clock advance lets the delayed auto-rotation run, moving the index on by
        // one.
        waitUntil(() -> home.viewModel.bannerIndexLiveData.getValue() == start + 1);

        // Page 1 is the first banner, an episode.
        ((HomeBannerPagerView.BannerAdapter.BannerViewHolder) holder(pages, home.requireActivity(), 1)).binding.rlRoot.performClick();
        Fragment player = pushedPlayer();
        assertNotNull(player);
        assertEquals(pages.data.get(1).getEpisodeId(), player.getArguments().getInt("BUNDLE_KEY_EPISODE_ID"));

        // The last banner is a web page, which opens outside the app.
        ((HomeBannerPagerView.BannerAdapter.BannerViewHolder) holder(pages, home.requireActivity(), 5)).binding.rlRoot.performClick();
        // All started intents are drained and only the last ACTION_VIEW one is kept, so any other
        // started intents are skipped.
        Intent web = null;
        for (Intent next; (next = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) web = next;
        }
        assertNotNull(web);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Only the end of the URL is checked, not its host.
        assertTrue(web.getDataString().endsWith("/page/about"));

        // The hot searches are the stand-in's most searched words, most first; a tap opens search.
        HomeHotSearchListView hot = home.binding.hotSearch;
        assertEquals(6, hot.adapter.getItemCount());
        HomeHotSearchItemView first = ((HomeHotSearchListView.HotSearchViewHolder) holder(hot.adapter, home.requireActivity(), 0)).searchItemView;
        assertEquals("禱告", first.hotSearchInfo.getName());
        first.binding.rlContent.performClick();
        ShadowLooper.idleMainLooper();
        // The tap is expected to switch the bottom bar to index 3.
        assertEquals(3, ((Tabbar) controller.get().viewBinding.tabbar).getSelIndex());
    }

    @Test
    public void aSwipeReloadsTheFeedAndALoginReturnActionOpensItsEpisode() throws Exception {
        HomeFragment home = startHome();
        // The old row view is kept, because a reload builds new rows and identity shows the feed
        // was rebuilt.
        View oldRow = home.viewCache.get("3");

        SwipeRefreshLayout swipe = home.binding.swipeRefreshLayout;
        // SwipeRefreshLayout keeps its listener in the private field mListener. It is read by
        // reflection and called directly, standing for a user pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The wait needs a new, visible view under key "3", because the reload replaces the views
        // in viewCache.
        waitUntil(() -> home.viewCache.get("3") != null && home.viewCache.get("3") != oldRow
                && home.viewCache.get("3").getVisibility() == View.VISIBLE);
        assertNotSame(oldRow, home.viewCache.get("3"));
        assertEquals(10, rowAdapter(home, "3").getItemCount());

        // A login started for an action hands it back; the Home tab runs it when it shows again.
        Intent back = new Intent().putExtra("INTENT_RESULT_LOGIN_COMPLETED", true)
                .putExtra("INTENT_RETURN_DATA", "{\"actionId\":1,\"actionData\":\"{\\\"id\\\":5003}\"}");
        // The result is handed straight to the fragment, and the action runs only after the pause
        // and resume below bring the tab back. The nested actionData carries id 5003, which the
        // player must receive as its episode id.
        home.onActivityResult(5001, Activity.RESULT_OK, back);
        controller.pause().resume();
        Fragment player = pushedPlayer();
        assertNotNull(player);
        assertEquals(5003, player.getArguments().getInt("BUNDLE_KEY_EPISODE_ID"));
    }

    @Test
    public void aMemberWithoutTagsIsOfferedTagsAndTheChosenOnesAreSaved() throws InterruptedException {
        HomeFragment home = startHome();

        // The member logs in with the login screen's own request; back on Home, the login change
        // reloads the page.
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        // The login is built and sent through LoginViewModel with LoginResponseCallback, the same
        // request and callback the login screen uses.
        login.request(UrlUtil.createRequestType1Full(login.getApplication(), "Identity/login",
                UrlUtil.buildAccountLoginParams(login.getApplication(), 6, "demo@example.com",
                        Crypto.encryptRsa(login.getApplication(), "demo1234"), "", ""), true, null),
                new LoginResponseCallback(login, 1));
        waitUntil(() -> LoginManager.isLoggedIn());
        // This member has no tags set, which is the case that shows the tag dialog.
        assertTrue(!LoginManager.getInstance().getLoginRespInfo().isUserTagSet());
        // Pausing and resuming brings the Home tab back to the front, so it reacts to the login
        // change and reloads.
        controller.pause().resume();

        waitUntil(() -> home.recommendDialog != null && home.recommendDialog.isShowing());
        // One chip is shown per tag the view model loaded.
        assertEquals(home.viewModel.recommendTags.size(), home.recommendDialog.binding.tagContainer.getChildCount());

        // Three tags must be chosen before the dialog can be sent.
        for (int i = 0; i < 3; i++) {
            // Checked before each click, so submit stays disabled after zero, one and two choices
            // and becomes enabled only after the third.
            assertTrue(!home.recommendDialog.binding.btnSubmit.isEnabled());
            home.recommendDialog.binding.tagContainer.getChildAt(i).findViewById(R.id.rlRoot).performClick();
        }
        assertTrue(home.recommendDialog.binding.btnSubmit.isEnabled());
        home.recommendDialog.binding.btnSubmit.performClick();

        // Submitting saves the tags, and the wait polls the login info until its tag flag is set.
        waitUntil(() -> LoginManager.getInstance().getLoginRespInfo().isUserTagSet());
        assertTrue(!home.recommendDialog.isShowing());
    }
}
