/*
 * Drives the player page's on-screen controls under Robolectric: time-bar and double-tap seeking,
 * the speed, signal and language pickers, playlist next and previous, the opening skip, the mini
 * bar, and full screen with rotation. Each test opens a page through the shared PlayerSteps, waits
 * in playing until the service's ExoPlayer reports a positive duration, and then drives bindings,
 * listeners or synthetic MotionEvents. It reads the player's state back afterwards. Picker dialogs
 * are taken from ShadowDialog.getLatestDialog, and their listener is called directly with the
 * chosen row. The @Before hook runs PlayerSteps.trustTheStandInMedia before every test, and @After
 * closes the screen.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import static com.midero.goodtv.ui.home.home.playcontent.PlayContentFragmentTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.MimeTypes;
import com.midero.goodtv.R;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.HomeTabTest;
import com.midero.goodtv.ui.home.home.subview.HomeBannerPagerView;
import com.midero.goodtv.ui.common.dialog.SortDialog;
import com.midero.goodtv.ui.common.player.PlayerController;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.util.concurrent.TimeUnit;

/** The player page's controls, on the stand-in's streams. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * A new PlayerSteps per test; some tests reach its activity controller through
     * screen.controller.
     */
    private final PlayerSteps screen = new PlayerSteps();

    @Before
    public void trustTheStandInMedia() throws Exception {
        // Runs before any screen is opened in the test.
        PlayerSteps.trustTheStandInMedia();
    }

    @After
    public void closeTheScreen() {
        screen.close();
    }

    /** Opens the page and waits until the service's ExoPlayer has loaded the stream (duration known). */
    private PlayerController playing(PlayContentFragment page) throws InterruptedException {
        // A positive duration is taken as the sign that the stream's length is known, which the
        // seek positions below depend on. The wait also covers miniPlayerView, whose buttons the
        // tests click.
        waitUntil(() -> page.viewModel != null && page.viewModel.playerConnection.connected
                && page.miniPlayerView != null
                && page.viewModel.playerConnection.getPlayerController().exoPlayer != null
                && page.viewModel.playerConnection.getPlayerController().exoPlayer.getDuration() > 0);
        return page.viewModel.playerConnection.getPlayerController();
    }

    /**
     * Sends down, up, down, up at t, t+50, t+150 and t+200 ms at the given x and the vertical
     * centre, straight to onTouchEvent. The 100 ms gap between the first up and the second down is
     * under the platform's default 300 ms double-tap timeout.
     */
    private static void doubleTap(View view, float x) {
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        long[] times = {t, t + 50, t + 150, t + 200};
        for (int i = 0; i < 4; i++) {
            // Each event shares t as its down time and is recycled once dispatched.
            MotionEvent e = MotionEvent.obtain(t, times[i], actions[i], x, y, 0);
            view.onTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void dragOnTheTimeBarSeeks() throws InterruptedException {
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5001));
        PlayerController player = playing(page);
        ExoPlayer exo = player.exoPlayer;
        MiniPlayerView controls = page.miniPlayerView;
        // Paused so the position does not advance between the seek and the assert.
        controls.binding.exoPause.performClick();

        TimeBar.OnScrubListener scrub = controls.timeBarListener; // a drag on the time bar
        // A start and stop at 60 000 ms with canceled false is a completed drag. Seeking on stop
        // puts the position at exactly 60 s.
        scrub.onScrubStart(controls.binding.exoProgress, 60_000);
        scrub.onScrubStop(controls.binding.exoProgress, 60_000, false);
        assertEquals(60_000, exo.getCurrentPosition());
    }

    @Test
    public void doubleTapsMoveThePositionByTheStep() throws InterruptedException {
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5001));
        PlayerController player = playing(page);
        ExoPlayer exo = player.exoPlayer;
        MiniPlayerView controls = page.miniPlayerView;
        controls.binding.exoPause.performClick();
        // A fixed base of 60 s, with playback paused, makes every expected position exact.
        player.seekTo(60_000);

        int step = page.miniPlayerView.binding.doubleTapView.seekSeconds;
        assertEquals(15, step); // no member setting: the default step
        // 90% of the width lands in the right band, which seeks forward one step: 60 000 + 15 ×
        // 1000 = 75 000 ms.
        doubleTap(controls, controls.getWidth() * 0.9f);
        assertEquals(60_000 + step * 1000, exo.getCurrentPosition());
        assertEquals(View.VISIBLE, controls.binding.doubleTapView.getVisibility());
        assertEquals(View.VISIBLE, controls.binding.doubleTapView.binding.secondsRight.getVisibility());
        assertEquals(step, controls.binding.doubleTapView.binding.secondsRight.getSeconds());

        // Still in the double-tap window, each tap of the next double tap on the left seeks back.
        doubleTap(controls, controls.getWidth() * 0.1f);
        // Both taps count as back seeks: 75 000 − 2 × 15 000 = 45 000 ms. The left label therefore
        // totals 30 seconds.
        assertEquals(60_000 + step * 1000 - 2 * step * 1000, exo.getCurrentPosition());
        assertEquals(2 * step, controls.binding.doubleTapView.binding.secondsLeft.getSeconds());

        doubleTap(controls, controls.getWidth() * 0.5f); // the middle band does not seek
        // The position stays at 45 000 ms, written here as 60 000 − 15 000.
        assertEquals(60_000 - step * 1000, exo.getCurrentPosition());
    }

    @Test
    public void theSpeedPickerSetsThePlayersSpeed() throws InterruptedException {
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5001));
        PlayerController player = playing(page);
        // The speed button is shown for this episode.
        assertEquals(View.VISIBLE, page.miniPlayerView.binding.ibtnSpeed.getVisibility());

        page.miniPlayerView.binding.ibtnSpeed.performClick();
        SortDialog picker = (SortDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.listener.onItemSelected(4, picker.items.get(4)); // a tap on the 1.5x row
        // Compared with zero tolerance, so the chosen row must map to exactly 1.5.
        assertEquals(1.5f, player.exoPlayer.getPlaybackParameters().speed, 0f);

    }

    @Test
    public void aBannersPlaylistPlaysItsEpisodesWithNextAndPrevious() throws InterruptedException {
        // start returns the activity, whose top fragment here is the HomeFragment.
        HomeFragment home = (HomeFragment) screen.start().getTopFragment();
        // The banner adapter fills asynchronously; the wait is for all 7 items.
        waitUntil(() -> home.binding.banner.dotIndicator != null && home.binding.banner.dotIndicator.adapter != null
                && home.binding.banner.dotIndicator.adapter.getItemCount() == 7);
        HomeBannerPagerView.BannerAdapter banners = home.binding.banner.dotIndicator.adapter;
        assertTrue(banners.data.get(3).isPlaylist()); // page 3: the third banner, a playlist
        ((HomeBannerPagerView.BannerAdapter.BannerViewHolder) HomeTabTest.holder(banners, home.requireActivity(), 3)).binding.rlRoot.performClick();
        // Idling runs the work that the banner click posts, so the player page exists for the
        // lookup below.
        ShadowLooper.idleMainLooper();
        PlayContentFragment page = (PlayContentFragment) screen.controller.get().fragmentNavigator.getPlayerFragment();
        PlayerController player = playing(page);
        assertEquals(3, player.exoPlayer.getMediaItemCount()); // the playlist's episodes
        ExoPlayer exo = player.exoPlayer;
        String first = exo.getCurrentMediaItem().localConfiguration.uri.toString();
        // The first of three items, so next must be enabled.
        assertTrue(page.miniPlayerView.binding.exoNext.isEnabled());

        page.miniPlayerView.binding.exoNext.performClick();
        // The item change is asynchronous, hence the wait on the index.
        waitUntil(() -> exo.getCurrentMediaItemIndex() == 1);
        String second = exo.getCurrentMediaItem().localConfiguration.uri.toString();
        assertTrue(!second.equals(first));

        page.miniPlayerView.binding.exoPrev.performClick();
        waitUntil(() -> exo.getCurrentMediaItemIndex() == 0);
        // Previous returns to index 0 and to the first URL.
        assertEquals(first, exo.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void aMemberSkipsTheOpeningWithTheSkipButton() throws InterruptedException {
        screen.start();
        // The skip button is checked for a signed-in member, so the login runs before the page
        // opens.
        PlayContentFragmentTest.logIn();
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5001)); // opens with 40 s
        PlayerController player = playing(page);
        assertEquals(View.VISIBLE, page.miniPlayerView.binding.tvSkip.getVisibility());
        // The button shows while the position is still before the 40 s mark.
        assertTrue(player.exoPlayer.getCurrentPosition() < 40_000);

        page.miniPlayerView.binding.tvSkip.performClick();
        // Skip seeks to exactly 40 000 ms.
        assertEquals(40_000, player.exoPlayer.getCurrentPosition());
    }

    @Test
    public void theSignalPickerRebuildsTheTvStreamFromTheOtherSource() throws InterruptedException {
        PlayContentFragment page = screen.open(PlayContentFragment.newProgramChannelInstance(1, false));
        // The first source's video path must be playing before the signal button is used.
        waitUntil(() -> page.miniPlayerView != null && PlayerSteps.playingContains(page, "/media/live/video"));
        assertEquals(View.VISIBLE, page.miniPlayerView.binding.ibtnSwitch.getVisibility());

        page.miniPlayerView.binding.ibtnSwitch.performClick();
        SortDialog picker = (SortDialog) ShadowDialog.getLatestDialog();
        // The checked row marks the source now playing.
        assertTrue(picker.items.get(0).checked); // the first source plays
        picker.listener.onItemSelected(1, picker.items.get(1));
        waitUntil(() -> PlayerSteps.playingContains(page, "/media/live/signal2/video"));
        // Choosing the second row rebuilds the stream on the signal2 path and sets the view
        // model's defaultPlayType to 3.
        assertEquals(3, page.viewModel.defaultPlayType);
    }

    @Test
    public void theLanguagePickerSwitchesTheAudioTrack() throws InterruptedException {
        // The device decodes MP3, the stand-in's audio (its decoder hands the samples on as they are).
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("mp3.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat(MimeTypes.AUDIO_MPEG, 32000, 1)).build()).build());
        MediaCodecUtil.clearDecoderInfoCache(); // the player looks again, as in a new process
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5004)); // two audio tracks
        PlayerController player = playing(page);
        // Polled, because the button's visibility is set after the page has been playing for a
        // while.
        waitUntil(() -> page.miniPlayerView.binding.ibtnLanguage.getVisibility() == View.VISIBLE);

        page.miniPlayerView.binding.ibtnLanguage.performClick();
        SortDialog picker = (SortDialog) ShadowDialog.getLatestDialog();
        // One row per audio track, the first one checked.
        assertEquals(2, picker.items.size());
        assertTrue(picker.items.get(0).label.startsWith("Audio1")); // the track names as the player gives them
        assertTrue(picker.items.get(1).label.startsWith("Audio2"));
        assertTrue(picker.items.get(0).checked);
        picker.listener.onItemSelected(1, picker.items.get(1));
        // The track change applies asynchronously, so the selected label is polled.
        waitUntil(() -> "Audio2".equals(selectedAudio(player)));
    }

    private static String selectedAudio(PlayerController player) {
        // Walks every track group and returns the label of the first selected track in an audio
        // group. It returns null when none is selected or the tracks are not known yet, which the
        // null-safe equals in the caller tolerates.
        for (Tracks.Group group : player.exoPlayer.getCurrentTracks().getGroups()) {
            for (int i = 0; i < group.length; i++) {
                if (group.getType() == C.TRACK_TYPE_AUDIO && group.isTrackSelected(i)) return group.getTrackFormat(i).label;
            }
        }
        return null;
    }

    @Test
    public void downMakesTheMiniBarWhichPlaysPausesExpandsAndCloses() throws InterruptedException {
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5001));
        PlayerController player = playing(page);
        HomeActivity activity = (HomeActivity) page.requireActivity();
        // The down button moves the MotionLayout to its end state; drawWhileMoving lets the
        // transition finish before the state is read.
        page.miniPlayerView.binding.ibtnDown.performClick();
        PlayerSteps.drawWhileMoving(page.binding.root);
        assertEquals(R.id.end, page.binding.root.getCurrentState());
        assertEquals(View.VISIBLE, page.binding.miniControls.getVisibility());

        page.binding.miniPlayButton.performClick(); // the bar's play button pauses, and plays again
        // Pause and play change playWhenReady synchronously.
        assertFalse(player.exoPlayer.getPlayWhenReady());
        page.binding.miniPlayButton.performClick();
        assertTrue(player.exoPlayer.getPlayWhenReady());

        activity.onBackPressed(); // the bar stays; the tabs take the back key
        assertEquals(R.id.end, page.binding.root.getCurrentState());

        PlayerTouchableMotionLayout root = page.binding.root; // a tap on the bar, off its buttons, expands it
        int[] bar = new int[2];
        page.binding.topContainer.getLocationInWindow(bar);
        // The bar must lie inside the root view, or the synthetic tap below would miss it.
        assertTrue(root.getHeight() > 0 && bar[1] + page.binding.topContainer.getHeight() <= root.getRootView().getHeight());
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // A down and an up 4 px inside the bar's top-left corner, sent to the decor view, so the
        // tap goes through the normal touch routing instead of a direct click.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t + 50, action, bar[0] + 4, bar[1] + 4, 0);
            window.dispatchTouchEvent(e);
            e.recycle();
        }
        PlayerSteps.drawWhileMoving(root);
        // The tap expands the page back to the start state.
        assertEquals(R.id.start, root.getCurrentState());
        activity.onBackPressed(); // the back key makes it a bar again
        PlayerSteps.drawWhileMoving(root);
        assertEquals(R.id.end, root.getCurrentState());

        page.binding.miniCloseButton.performClick();
        ShadowLooper.idleMainLooper();
        // Once the main looper runs, the close button has removed the player fragment.
        assertNull(activity.fragmentNavigator.getPlayerFragment());
    }

    @Test
    public void theFullScreenButtonTurnsThePlayerToLandscapeFullScreenAndBack() throws InterruptedException {
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5001));
        PlayerController player = playing(page);
        page.miniPlayerView.binding.btnFullscreen.performClick();
        // The requested orientation is the only immediate effect; the turn itself is simulated
        // next.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, page.requireActivity().getRequestedOrientation());

        // The device turns: the screen is made again in landscape, and the player goes on.
        RuntimeEnvironment.setQualifiers("+land");
        // Applies the landscape configuration to the activity. The page is then looked up again
        // through the controller, since it may be a new instance.
        screen.controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration()).visible();
        ShadowLooper.idleMainLooper();
        HomeActivity turned = screen.controller.get();
        PlayContentFragment full = (PlayContentFragment) turned.fragmentNavigator.getPlayerFragment();
        // Waits for the new layout to have a height before sizes are compared.
        waitUntil(() -> full.binding != null && full.binding.root.getHeight() > 0);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, full.orientation);
        assertEquals(full.binding.root.getHeight(), full.binding.topContainer.getHeight()); // the picture fills the screen
        assertFalse(full.binding.root.getTransition(R.id.transPlayContent).isEnabled()); // no mini bar in landscape
        // The controller seen before and after the turn must be the same object, still holding a
        // media item.
        assertTrue(player.exoPlayer.getCurrentMediaItem() != null && player == full.viewModel.playerConnection.getPlayerController());

        full.miniPlayerView.binding.btnFullscreen.performClick();
        // A second tap asks for user portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT, turned.getRequestedOrientation());
    }

}
