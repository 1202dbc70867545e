/*
 * Exercises the PlayerService behind the episode page: background playback with its media
 * notification, media-button broadcasts, and handing the queue to a cast session and back. Each
 * test builds the service itself and registers its binder for bindService before HomeActivity is
 * set up. That way the page's player connection reaches this same instance, and the test reads
 * service.playerController directly. open sets the controller and service fields, and
 * closeTheScreen reads the controller without a null check, so every test calls open first. All
 * waits poll through PlayContentFragmentTest's waitUntil.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.MediaItem;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.player.PlayerController;
import com.midero.goodtv.ui.common.player.cast.CastPlayer;
import com.midero.goodtv.ui.common.player.playerservice.PlayerService;
import com.midero.goodtv.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.CastFrameworkStandIn;

import java.util.Collections;

import java.util.function.BooleanSupplier;

/** The player service's jobs: background playback with its notification, and cast. */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceJobsTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Set by open and torn down by closeTheScreen.
     */
    private ActivityController<HomeActivity> controller;
    /**
     * The instance whose binder bindService hands out, read by the tests for its playerController.
     */
    private PlayerService service;

    /**
     * A local name for the shared poller, so the tests here call it unqualified.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        PlayContentFragmentTest.waitUntil(done);
    }

    @After
    public void closeTheScreen() {
        if (LoginManager.isLoggedIn()) LoginManager.getInstance().logout();
        // Pause, stop, then destroy, the lifecycle order ActivityController expects.
        controller.pause().stop().destroy();
    }

    private PlayContentFragment open(PlayContentFragment fragment) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The media certificate is trusted before anything loads, so every test here plays
        // normally.
        PlayerSteps.trustTheStandInMedia();
        // Robolectric's MediaPlayer plays only sources it has info for; every source gets
        // MediaInfo(-1, 0).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(-1, 0));
        service = Robolectric.buildService(PlayerService.class).create().get();
        // Any bindService to PlayerService in this app now receives this service's binder instead
        // of creating another service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
        // setup() runs create, start and resume, so the activity is visible when it returns.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // The top fragment has to exist before replaceFragment is called on it, and the ref data
        // must be loaded first.
        waitUntil(() -> RefDataManager.isInitialized() && activity.getTopFragment() != null);
        BaseFragment home = activity.getTopFragment();
        home.replaceFragment(fragment);
        // Idling the main looper runs the pending fragment transaction, so the page is attached
        // when it is returned.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void inTheBackgroundTheServiceKeepsPlayingTheAudioStreamWithItsMediaNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayContentFragment page = open(PlayContentFragment.newEpisodeInstance(5001));
        // Waits for the connection, the service's ExoPlayer and a current item, since the title is
        // read from that item.
        waitUntil(() -> page.viewModel.playerConnection.connected
                && service.playerController.exoPlayer != null
                && service.playerController.getCurrentItem() != null);
        PlayerController player = service.playerController;
        // The title is captured while in the foreground to compare after the app leaves it.
        String title = player.getCurrentItem().mediaMetadata.title.toString();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Waits for the episode to be ready and for at least one notification to be posted.
        waitUntil(() -> player.episodeReady && !shadowOf(notifications).getAllNotifications().isEmpty());

        // The app leaves the foreground: the system now ranks its process below foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // The shadow ActivityManager will report this single process at cached importance.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        // Paused and stopped but not destroyed, so the bound service stays alive as it would in
        // the background.
        controller.pause().stop();
        ShadowLooper.idleMainLooper();

        // The service goes on with the episode's audio stream and keeps its notification.
        String uri = player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
        // The URI is passed as the assertion message, so a failure shows what is actually playing.
        assertTrue(uri, uri.endsWith("/media/vod/EP5001.m4a.m3u8"));
        assertTrue(player.exoPlayer.getPlayWhenReady());
        // The service still holds the same episode, matched by title.
        assertEquals(title, service.playerController.getCurrentItem().mediaMetadata.title.toString());
        // The media notification of the service's session.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The notification is tied to the service's static mediaSession by its token.
        assertEquals(PlayerService.mediaSession.getSessionToken().getToken(),
                shown.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION));
        // Polled rather than asserted, because the title reaches the notification from the
        // session's metadata and may arrive later than the token.
        waitUntil(() -> title.equals(String.valueOf(shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TITLE)))); // the episode's title, from the session's metadata
        // Back to resumed, so closeTheScreen's pause, stop and destroy run from the state it
        // expects.
        controller.start().resume();
    }

    @Test
    public void aMediaButtonBroadcastPausesAndPlays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        open(PlayContentFragment.newEpisodeInstance(5001));
        // The episode must be ready before the first key, or there is nothing to pause.
        waitUntil(() -> service.playerController.exoPlayer != null && service.playerController.episodeReady);
        PlayerController player = service.playerController;
        assertTrue(player.exoPlayer.getPlayWhenReady());

        app.sendBroadcast(mediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE)); // a headset's or a car's pause key
        // Each key is followed by a poll, because the broadcast reaches the player asynchronously.
        waitUntil(() -> !player.exoPlayer.getPlayWhenReady());
        app.sendBroadcast(mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY));
        waitUntil(() -> player.exoPlayer.getPlayWhenReady());
    }

    private static Intent mediaButton(int key) {
        // Builds a key-down event only, with no key-up, carried as EXTRA_KEY_EVENT on
        // ACTION_MEDIA_BUTTON.
        return new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    /**
     * Shadows the cast framework with CastFrameworkStandIn. The two framework classes are listed
     * as instrumented so Robolectric can shadow them.
     */
    @Test
    @Config(shadows = {CastFrameworkStandIn.class, CastFrameworkStandIn.Sessions.class}, instrumentedPackages = {"com.google.android.gms.cast.framework.CastContext", "com.google.android.gms.cast.framework.SessionManager"})
    public void aCastSessionTakesTheQueueAndTheNextItemToTheTvAndGivesThemBackWhenItEnds() throws Exception {
        PlayContentFragment page = open(PlayContentFragment.newEpisodeInstance(5001));
        // Also waits for the mini player view, whose route button is checked next.
        waitUntil(() -> page.viewModel.playerConnection.connected && page.miniPlayerView != null
                && service.playerController.exoPlayer != null && service.playerController.getCurrentItem() != null);
        PlayerController player = service.playerController;
        MediaRouteButton button = page.miniPlayerView.mediaRouteButton;
        // The route button is the first child of the cast container and is visible.
        assertSame(button, page.miniPlayerView.binding.flCast.getChildAt(0));
        assertEquals(View.VISIBLE, button.getVisibility());
        // Seeks to 3000 ms so the TV's starting position can be checked.
        player.seekTo(3000);

        // The cast framework's module can't load here: its test-side stand-in tells the session
        // manager's listeners (the app's CastController and the CastPlayer stand-in) of the session.
        CastPlayer tv = player.alternatePlayer;
        CastFrameworkStandIn.startSession(); // a TV is picked
        // engineType is 2 while casting and 1 back on the phone, as the later assert shows.
        assertEquals(2, player.engineType);
        // The phone's queue moves to the TV, which resumes at 3000 ms while the phone's ExoPlayer
        // stops playing.
        assertEquals(player.mediaItems, tv.queue);
        assertEquals(3000, tv.getCurrentPosition());
        assertTrue(tv.getPlayWhenReady());
        assertFalse(player.exoPlayer.getPlayWhenReady());

        PlayContentFragment picked = PlayContentFragment.newEpisodeInstance(5002);
        controller.get().getTopFragment().replaceFragment(picked); // picked while casting: a new ExoPlayer is built
        // Waits until the TV's current item URI contains EP5002, the episode picked while casting.
        waitUntil(() -> tv.getCurrentMediaItem() != null && uri(tv.getCurrentMediaItem()).contains("EP5002"));
        // The phone's player gets no items while the TV plays.
        assertEquals(0, player.exoPlayer.getMediaItemCount()); // nothing for the phone's player
        assertEquals(2, player.engineType);
        assertTrue(tv.getPlayWhenReady());

        // The TV moves to 7000 ms before the session ends, so the phone can be checked for that
        // handover position.
        tv.seekTo(7000);
        CastFrameworkStandIn.endSession(); // the TV is let go
        // The phone takes back EP5002 at 7000 ms and plays, while the TV stops.
        assertEquals(1, player.engineType);
        assertTrue(uri(player.exoPlayer.getCurrentMediaItem()).contains("EP5002"));
        assertEquals(7000, player.exoPlayer.getCurrentPosition());
        assertTrue(player.exoPlayer.getPlayWhenReady());
        assertFalse(tv.getPlayWhenReady());

        // The mini bar follows the phone's player again: it shows pause, and pause and play.
        MiniPlayerView bar = picked.miniPlayerView;
        // Each click is followed by a poll for both the player state and the button that replaces
        // the clicked one.
        waitUntil(() -> bar.binding.exoPause.getVisibility() == View.VISIBLE);
        bar.binding.exoPause.performClick();
        waitUntil(() -> !player.exoPlayer.getPlayWhenReady() && bar.binding.exoPlay.getVisibility() == View.VISIBLE);
        bar.binding.exoPlay.performClick();
        waitUntil(() -> player.exoPlayer.getPlayWhenReady() && bar.binding.exoPause.getVisibility() == View.VISIBLE);
    }

    private static String uri(MediaItem item) {
        // Reads the URI of an item's local configuration, which the cast and phone checks compare
        // by substring.
        return item.localConfiguration.uri.toString();
    }
}
