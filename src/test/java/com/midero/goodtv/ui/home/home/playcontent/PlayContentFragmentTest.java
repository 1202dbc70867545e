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

    private ActivityController<HomeActivity> controller;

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
        controller.pause().stop().destroy();
    }

    /** Robolectric runs no bound services itself: hand bindService the real PlayerService's binder. */
    static void bindPlayerService() {
        Application app = RuntimeEnvironment.getApplication();
        PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayerService.class), service.onBind(new Intent()));
    }

    private PlayContentFragment open(PlayContentFragment fragment) throws InterruptedException {
        bindPlayerService();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        waitUntil(() -> {
            View hotSearch = activity.findViewById(R.id.hotSearch);
            RecyclerView rows = hotSearch == null ? null : hotSearch.findViewById(R.id.rvContent);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        });
        BaseFragment home = activity.getTopFragment();
        home.replaceFragment(fragment);
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void anEpisodeCardPlaysItsStreamAndThePlayerControlsDriveIt() throws InterruptedException {
        PlayContentFragment page = open(PlayContentFragment.newEpisodeInstance(5001));
        waitUntil(() -> page.viewModel != null && page.viewModel.playerConnection.connected
                && page.viewModel.playerConnection.getPlayerController().exoPlayer != null
                && page.viewModel.playerConnection.getPlayerController().exoPlayer.getCurrentMediaItem() != null);
        PlayerController player = page.viewModel.playerConnection.getPlayerController();
        String uri = player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
        assertTrue(uri, uri.startsWith("https://") && uri.endsWith("/media/vod/EP5001.m3u8"));
        assertTrue(player.exoPlayer.getPlayWhenReady());

        page.miniPlayerView.binding.exoPause.performClick();
        assertFalse(player.exoPlayer.getPlayWhenReady());
        page.miniPlayerView.binding.exoPlay.performClick();
        assertTrue(player.exoPlayer.getPlayWhenReady());
    }
}
