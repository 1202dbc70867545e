/*
 * Opens the player page the way the app does, by handing it to the top fragment of a set-up
 * HomeActivity. The tests then assert on the ExoPlayer reached through the view model's player
 * connection, the child content fragment chosen for each kind of item, and backend state read back
 * with HttpUtil. start prepares MediaPlayer, binds a PlayerService built by Robolectric and waits
 * for reference data. open calls start only when no controller exists yet. waitUntil and logIn are
 * package-private statics also used by LiveChatAdminTest and PlayerControlsTest, and
 * bindPlayerService is public.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.R;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.player.PlayerController;
import com.midero.goodtv.ui.common.player.playerservice.PlayerService;
import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.NetworkLiveContentFragment;
import com.midero.goodtv.ui.common.msginput.MsgInputView;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.VideoContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.TVLiveContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.networkcontent.NetworkContentFragment;
import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.common.addtoplaylist.AddToPlaylistDialog;
import com.midero.goodtv.ui.login.LoginViewModel;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.UrlUtil;
import app.api.VodItem;
import app.common.Crypto;
import requests.LoginResponseCallback;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PlayContentFragmentTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Set by start. Every test here starts the activity directly or through open, and
     * closeTheScreen relies on that.
     */
    private ActivityController<HomeActivity> controller;

    /**
     * Polls up to 200 times, idling the main looper and then sleeping 50 ms before each re-check,
     * so results posted to the main thread from background threads get run. That gives about 10 s
     * in all. Example: a condition that becomes true on the third check exits after two idles and
     * 100 ms of sleep. The final idle and check let a result posted during the last sleep still
     * count; otherwise the test fails with "timed out".
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    @After
    public void closeTheScreen() {
        // Before the screen goes: its view model releases the managers, and a later call would
        // make new, unloaded ones that the next start would take for loaded.
        if (LoginManager.isLoggedIn()) LoginManager.getInstance().logout();
        // Walks the activity down its lifecycle in order so its fragments and view model get each
        // callback.
        controller.pause().stop().destroy();
    }

    /** The login screen's own e-mail login request and result handler. */
    static void logIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginViewModel login = new LoginViewModel(app);
        // Same request as the login screen's e-mail login, with one fixed member account. The
        // password goes through Crypto.encryptRsa and the answer through LoginResponseCallback.
        login.request(UrlUtil.createRequestType1Full(app, "Identity/login",
                UrlUtil.buildAccountLoginParams(app, 6, "demo@example.com", Crypto.encryptRsa(app, "demo1234"), "", ""),
                true, null), new LoginResponseCallback(login, 1));
        // The callback runs asynchronously, so the login is polled rather than assumed.
        waitUntil(LoginManager::isLoggedIn);
    }

    /** Robolectric runs no bound services itself: hand bindService the real PlayerService's binder. */
    public static void bindPlayerService() {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the real service, then registers its onBind binder for the PlayerService
        // component. A bindService call for that component then connects with this binder.
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
    }

    private HomeActivity start() throws InterruptedException {
        // Robolectric's MediaPlayer (the live engine) plays only sources it is told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(-1, 0));
        // Done before setup so the binder is registered by the time the activity binds the
        // service.
        bindPlayerService();
        // Robolectric's setup drives create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // open needs a top fragment to replace, and pages read reference data, so both are
        // awaited.
        waitUntil(() -> RefDataManager.isInitialized() && activity.getTopFragment() != null);
        return activity;
    }

    /** Opens the player the way the app's cards and channels do, from the top screen. */
    private PlayContentFragment open(PlayContentFragment fragment) throws InterruptedException {
        // Starts the activity only on the first call; later calls reuse the running one.
        HomeActivity activity = controller == null ? start() : controller.get();
        BaseFragment home = activity.getTopFragment();
        home.replaceFragment(fragment);
        // Idling runs the posted fragment work, so the page is attached on return, though its data
        // may still be loading.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void anEpisodeCardPlaysItsStreamAndThePlayerControlsDriveIt() throws InterruptedException {
        // No explicit start or login: open starts the activity, and the episode plays for a guest.
        PlayContentFragment page = open(PlayContentFragment.newEpisodeInstance(5001));
        // The view model, the service connection, the service's ExoPlayer and its current item
        // each appear asynchronously, so all of them are polled together.
        waitUntil(() -> page.viewModel != null && page.viewModel.playerConnection.connected
                && page.viewModel.playerConnection.getPlayerController().exoPlayer != null
                && page.viewModel.playerConnection.getPlayerController().exoPlayer.getCurrentMediaItem() != null);
        PlayerController player = page.viewModel.playerConnection.getPlayerController();
        String uri = player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
        // Only the scheme and the path end are fixed; the host is not checked.
        assertTrue(uri, uri.startsWith("https://") && uri.endsWith("/media/vod/EP5001.m3u8"));
        // Playback is requested without any tap.
        assertTrue(player.exoPlayer.getPlayWhenReady());

        // The buttons change playWhenReady synchronously, so no wait is needed between click and
        // assert.
        page.miniPlayerView.binding.exoPause.performClick();
        assertFalse(player.exoPlayer.getPlayWhenReady());
        page.miniPlayerView.binding.exoPlay.performClick();
        assertTrue(player.exoPlayer.getPlayWhenReady());
    }

    @Test
    public void theVideoPageLikesSharesAndOffersTheMemberPlaylists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start();
        // Starts and logs in first, so the page below opens with a member signed in.
        logIn();

        PlayContentFragment page = open(PlayContentFragment.newEpisodeInstance(5001));
        waitUntil(() -> page.viewModel != null && page.viewModel.vodItemLiveData.getValue() != null
                && page.getChildFragmentManager().findFragmentByTag(VideoContentFragment.class.getName()) != null);
        VideoContentFragment video = (VideoContentFragment)
                page.getChildFragmentManager().findFragmentByTag(VideoContentFragment.class.getName());
        VodItem item = page.viewModel.vodItemLiveData.getValue();
        // The starting state is recorded so the checks below are relative to it.
        boolean liked = item.isLiked();
        int likes = item.getLikes();

        video.headerBinding.llLike.performClick();
        // The count changes on screen at once: down by one if it was liked, up by one otherwise.
        // For example, 12 likes not yet liked shows 13.
        assertEquals(String.valueOf(liked ? likes - 1 : likes + 1), video.headerBinding.tvLike.getText().toString());
        JSONObject query = new JSONObject().put("id", 5001);
        // The server's liked flag is polled until it differs from the starting value.
        waitUntil(() -> new HttpUtil().sendRequest(UrlUtil.createRequestType0(app, "PlayEpisode/playEpisodeDetail", query, true))
                .getRespBody().optBoolean("liked") != liked);

        video.headerBinding.llShare.performClick();
        // Share starts a chooser; the ACTION_SEND intent itself travels in its EXTRA_INTENT extra.
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(item.getEpisodeNameVod()));

        video.headerBinding.llAddTo.performClick();
        // The playlist dialog appears asynchronously, so the latest dialog is polled by type.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AddToPlaylistDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLiveChannelJoinsItsChatRoomAndAMemberMessageComesBack() throws Exception {
        start();
        logIn();
        PlayContentFragment page = open(PlayContentFragment.newChannelInstance(702));
        // The socket object may exist before the room is joined, which is why the sleep follows
        // this wait.
        waitUntil(() -> page.getChildFragmentManager().findFragmentByTag(NetworkLiveContentFragment.class.getName()) != null
                && page.viewModel.connection != null && page.viewModel.connection.socket != null);
        NetworkLiveContentFragment live = (NetworkLiveContentFragment)
                page.getChildFragmentManager().findFragmentByTag(NetworkLiveContentFragment.class.getName());
        Thread.sleep(1500); // the socket opens and joins the room on OkHttp's thread

        ((MsgInputView) live.chatSheet.binding.msgInputView).submit("平安");
        // Passes once the adapter's list, null at first, holds a message whose raw json message
        // field equals the sent text.
        waitUntil(() -> live.chatSheet.chatAdapter.messages != null && live.chatSheet.chatAdapter.messages.stream()
                .anyMatch(m -> m.json.optString("message").equals("平安")));
    }

    @Test
    public void playingAnEpisodeReportsAViewToTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start();
        JSONObject query = new JSONObject().put("id", 5002);
        // The count is read before the page opens, so the check is relative. For example, 120
        // views before means the poll waits for exactly 121.
        int views = new HttpUtil().sendRequest(UrlUtil.createRequestType0(app, "PlayEpisode/playEpisodeDetail", query, false))
                .getRespBody().optInt("views");

        open(PlayContentFragment.newEpisodeInstance(5002));
        waitUntil(() -> new HttpUtil().sendRequest(UrlUtil.createRequestType0(app, "PlayEpisode/playEpisodeDetail", query, false))
                .getRespBody().optInt("views") == views + 1);
    }

    @Test
    public void aTvChannelPlaysItsLiveProgrammeAndShowsTheSchedule() throws InterruptedException {
        PlayContentFragment page = open(PlayContentFragment.newProgramChannelInstance(1, false));
        // Both the TV child fragment and the schedule data must exist before the tabs are counted.
        waitUntil(() -> page.getChildFragmentManager().findFragmentByTag(TVLiveContentFragment.class.getName()) != null
                && page.viewModel.scheduleItemLiveData.getValue() != null);
        TVLiveContentFragment tv = (TVLiveContentFragment)
                page.getChildFragmentManager().findFragmentByTag(TVLiveContentFragment.class.getName());
        // This channel's schedule sheet shows 15 tabs.
        assertEquals(15, ((TabLayout) tv.scheduleBottomSheet.binding.tabLayout).getTabCount());
        waitUntil(() -> page.viewModel.playerConnection.connected
                && page.viewModel.playerConnection.getPlayerController().getCurrentItem() != null);
        String uri = page.viewModel.playerConnection.getPlayerController().getCurrentItem().localConfiguration.uri.toString();
        // Only the live media path is checked, not the full URL.
        assertTrue(uri, uri.contains("/media/live/"));
    }

    @Test
    public void aVodChannelListsItsEpisodesAndPlaysTheOneTapped() throws InterruptedException {
        PlayContentFragment page = open(PlayContentFragment.newChannelInstance(701));
        // The fragment lookup is repeated inside the condition because the fragment may not exist
        // yet, and its episode list arrives later.
        waitUntil(() -> page.getChildFragmentManager().findFragmentByTag(NetworkContentFragment.class.getName()) != null
                && ((NetworkContentFragment) page.getChildFragmentManager().findFragmentByTag(NetworkContentFragment.class.getName()))
                .episodeAdapter.episodes != null);
        NetworkContentFragment channel = (NetworkContentFragment)
                page.getChildFragmentManager().findFragmentByTag(NetworkContentFragment.class.getName());
        // Channel 701 lists four episodes.
        assertEquals(4, channel.episodeAdapter.episodes.size());
        RecyclerView list = channel.binding.rvEpisode;
        assertTrue(list.getChildCount() > 0);
        page.viewModel.selectEpisode(1); // what the second episode row's click calls
        // selectEpisode is zero-based: index 1 is the second row, and playback must switch to
        // EP5002's stream.
        waitUntil(() -> {
            PlayerController player = page.viewModel.playerConnection.getPlayerController();
            return player != null && player.exoPlayer != null && player.exoPlayer.getCurrentMediaItem() != null
                    && player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/media/vod/EP5002.m3u8");
        });
    }

    @Test
    public void aLiveChannelPlaysItsLiveStream() throws InterruptedException {
        // Only the player side is checked here: the current item's URL must be https and end with
        // this channel's live path.
        PlayContentFragment page = open(PlayContentFragment.newChannelInstance(703));
        waitUntil(() -> page.viewModel.playerConnection.connected
                && page.viewModel.playerConnection.getPlayerController().getCurrentItem() != null);
        String uri = page.viewModel.playerConnection.getPlayerController().getCurrentItem().localConfiguration.uri.toString();
        assertTrue(uri, uri.startsWith("https://") && uri.endsWith("/media/live/c703.m3u8"));
    }
}
