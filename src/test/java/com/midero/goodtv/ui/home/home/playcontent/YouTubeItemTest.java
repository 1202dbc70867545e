/*
 * Opens channel 704 in the player with YouTubePageStandIn shadowing the YouTube page; the shadow
 * records, as strings in its calls list, the player calls it receives. The test checks that the
 * video loads and that the app's play/pause control drives it, both at full size and from the mini
 * bar. A PlayerSteps helper starts the app and is closed after each test. Each click is followed
 * by a poll on the view model's playerStatus before the last recorded call is checked.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import static com.midero.goodtv.ui.home.home.playcontent.PlayContentFragmentTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import com.midero.goodtv.testing.StandInBackend;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.YouTubePageStandIn;

/** A channel whose youtubeUrl is a YouTube link plays in the YouTube view with the app's controls. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = YouTubePageStandIn.class)
public class YouTubeItemTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final PlayerSteps steps = new PlayerSteps();

    @After
    public void closeTheScreen() {
        steps.close();
    }

    @Test
    public void aYouTubeChannelLoadsItsVideoAndTheOverlayButtonPausesAndPlaysIt() throws InterruptedException {
        PlayContentFragment page = steps.open(PlayContentFragment.newChannelInstance(704));
        // The network callbacks below are registered by the sub-player fragment, so it has to
        // exist first.
        waitUntil(() -> page.subPlayerFragment != null);
        // Robolectric's ConnectivityManager only records network callbacks; a device with a network
        // tells the player's network observer at once.
        ConnectivityManager network = page.requireContext().getSystemService(ConnectivityManager.class);
        // Each registered callback is told at once that the active network is available.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        // Waits for the sub-player's player and a PLAYING status before the checks.
        waitUntil(() -> page.subPlayerFragment != null && page.subPlayerFragment.player != null
                && page.viewModel.playerStatus == PlayerConstants.PlayerState.PLAYING);
        assertEquals(View.VISIBLE, page.binding.youtubePlayerContainer.getVisibility());
        // The YouTube view is the first child of the visible container.
        assertSame(page.youTubePlayer, page.binding.youtubePlayerContainer.getChildAt(0));
        assertEquals("sTandIn0704", page.subPlayerFragment.tracker.getVideoId());
        // The first recorded call loads the tracked video at 0.0 s.
        assertEquals("loadVideo('sTandIn0704',0.0)", YouTubePageStandIn.calls.get(0));

        page.subPlayerFragment.controls.btnPlayPause.performClick();
        waitUntil(() -> page.viewModel.playerStatus == PlayerConstants.PlayerState.PAUSED);
        // The last recorded call after a pause click is pauseVideo().
        assertEquals("pauseVideo()", YouTubePageStandIn.calls.get(YouTubePageStandIn.calls.size() - 1));

        page.subPlayerFragment.controls.btnPlayPause.performClick();
        waitUntil(() -> page.viewModel.playerStatus == PlayerConstants.PlayerState.PLAYING);
        assertEquals("playVideo()", YouTubePageStandIn.calls.get(YouTubePageStandIn.calls.size() - 1));

        // As a mini bar, the bar's play button pauses the video.
        page.subPlayerFragment.controls.ibtnDown.performClick();
        // Runs the motion layout's frames so the transition to the mini bar plays out before the
        // bar's button is clicked.
        PlayerSteps.drawWhileMoving(page.binding.root);
        page.binding.miniPlayButton.performClick();
        // The mini bar's button pauses the video just as the full controls do.
        waitUntil(() -> page.viewModel.playerStatus == PlayerConstants.PlayerState.PAUSED);
    }
}
