package com.midero.goodtv.ui.home.home.playcontent;

import static com.midero.goodtv.ui.home.home.playcontent.PlayContentFragmentTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.TimeBar;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.common.dialog.SortDialog;
import com.midero.goodtv.ui.common.player.PlayerController;
import com.midero.goodtv.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The player page's controls, on the stand-in's streams. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    private final PlayerScreen screen = new PlayerScreen();

    @After
    public void closeTheScreen() {
        screen.close();
    }

    /** Opens the page and waits until the service's ExoPlayer has loaded the stream (duration known). */
    private PlayerController playing(PlayContentFragment page) throws InterruptedException {
        waitUntil(() -> page.viewModel != null && page.viewModel.playerConnection.connected
                && page.miniPlayerView != null
                && page.viewModel.playerConnection.getPlayerController().exoPlayer != null
                && page.viewModel.playerConnection.getPlayerController().exoPlayer.getDuration() > 0);
        return page.viewModel.playerConnection.getPlayerController();
    }

    private static void doubleTap(View view, float x) {
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        long[] times = {t, t + 50, t + 150, t + 200};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, times[i], actions[i], x, y, 0);
            view.onTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void seekingAndDoubleTapsMoveThePositionByTheStep() throws InterruptedException {
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5001));
        PlayerController player = playing(page);
        ExoPlayer exo = player.exoPlayer;
        MiniPlayerView controls = page.miniPlayerView;
        controls.binding.exoPause.performClick();

        TimeBar.OnScrubListener scrub = controls.timeBarListener; // a drag on the time bar
        scrub.onScrubStart(controls.binding.exoProgress, 60_000);
        scrub.onScrubStop(controls.binding.exoProgress, 60_000, false);
        assertEquals(60_000, exo.getCurrentPosition());
        System.err.println("DBG seek1");

        int step = page.miniPlayerView.binding.doubleTapView.seekSeconds;
        assertEquals(15, step); // no member setting: the default step
        doubleTap(controls, controls.getWidth() * 0.9f);
        assertEquals(60_000 + step * 1000, exo.getCurrentPosition());
        assertEquals(View.VISIBLE, controls.binding.doubleTapView.getVisibility());
        assertEquals(View.VISIBLE, controls.binding.doubleTapView.binding.secondsRight.getVisibility());
        assertEquals(step, controls.binding.doubleTapView.binding.secondsRight.getSeconds());

        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the bubble ends
        doubleTap(controls, controls.getWidth() * 0.1f);
        assertEquals(60_000, exo.getCurrentPosition());
        assertEquals(View.VISIBLE, controls.binding.doubleTapView.binding.secondsLeft.getVisibility());

        doubleTap(controls, controls.getWidth() * 0.5f); // the middle band does not seek
        assertEquals(60_000, exo.getCurrentPosition());
        System.err.println("DBG seekdone");
    }

    @Test
    public void nextAndPreviousMoveThroughAPlaylist() throws InterruptedException {
        PlayContentFragment page = screen.open(PlayContentFragment.newPlaylistInstance(1, 101));
        PlayerController player = playing(page);
        ExoPlayer exo = player.exoPlayer;
        assertTrue(exo.getMediaItemCount() > 1);
        String first = exo.getCurrentMediaItem().localConfiguration.uri.toString();
        int firstEpisode = page.viewModel.playItemLiveData.getValue().episodeId;
        MiniPlayerView controls = page.miniPlayerView;
        assertEquals(View.VISIBLE, controls.binding.exoNext.getVisibility());
        assertTrue(controls.binding.exoNext.isEnabled());

        controls.binding.exoNext.performClick();
        assertEquals(1, exo.getCurrentMediaItemIndex());
        String second = exo.getCurrentMediaItem().localConfiguration.uri.toString();
        assertNotEquals(first, second);
        waitUntil(() -> page.viewModel.playItemLiveData.getValue() != null
                && page.viewModel.playItemLiveData.getValue().episodeId != firstEpisode);

        System.err.println("DBG next1");
        controls.binding.exoPrev.performClick();
        assertEquals(0, exo.getCurrentMediaItemIndex());
        System.err.println("DBG nextdone");
    }

    @Test
    public void theSpeedPickerSetsThePlayersSpeed() throws InterruptedException {
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5001));
        PlayerController player = playing(page);
        assertEquals(View.VISIBLE, page.miniPlayerView.binding.ibtnSpeed.getVisibility());

        page.miniPlayerView.binding.ibtnSpeed.performClick();
        SortDialog picker = (SortDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.listener.onItemSelected(4, picker.items.get(4)); // a tap on the 1.5x row
        assertEquals(1.5f, player.exoPlayer.getPlaybackParameters().speed, 0f);

    }

    @Test
    public void aPlaybackErrorOffersARetryThatPreparesTheItemAgain() throws InterruptedException {
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5001));
        PlayerController player = playing(page);
        ExoPlayer exo = player.exoPlayer;
        player.seekTo(30_000);
        exo.stop(); // what an error does to the player
        player.playerListener.onPlayerError(new PlaybackException("stream", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.err.println("DBG retry1");
        assertEquals(ExoPlayer.STATE_IDLE, exo.getPlaybackState());

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNotEquals(ExoPlayer.STATE_IDLE, player.exoPlayer.getPlaybackState());
        assertEquals(30_000, player.exoPlayer.getCurrentPosition());
        System.err.println("DBG retrydone");
    }

    @Test
    public void theDownButtonShrinksThePlayerToTheMiniBarWhoseCloseButtonLeaves() throws InterruptedException {
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5001));
        playing(page);
        HomeActivity activity = screen.activity();

        page.miniPlayerView.binding.btnFullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.getRequestedOrientation());

        page.miniPlayerView.binding.ibtnDown.performClick();
        waitUntil(() -> !page.isCollapsed() && page.binding.root.getProgress() == 1f);
        page.binding.miniCloseButton.performClick();
        waitUntil(() -> page.isRemoving() || !page.isAdded());
    }
}
