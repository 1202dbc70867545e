package com.midero.goodtv.ui.home.home.playcontent;

import static com.midero.goodtv.ui.home.home.playcontent.PlayContentFragmentTest.waitUntil;

import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app and opens the player as PlayContentFragmentTest does. */
final class PlayerSteps {
    ActivityController<HomeActivity> controller;

    HomeActivity start() throws InterruptedException {
        // Robolectric's MediaPlayer (the live engine) plays only sources it is told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(-1, 0));
        PlayContentFragmentTest.bindPlayerService();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        waitUntil(() -> RefDataManager.isInitialized() && activity.getTopFragment() != null);
        return activity;
    }

    /** Opens the player the way the app's cards and channels do, from the top screen. */
    PlayContentFragment open(PlayContentFragment fragment) throws InterruptedException {
        HomeActivity activity = controller == null ? start() : controller.get();
        activity.getTopFragment().replaceFragment(fragment);
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    void close() {
        if (LoginManager.isLoggedIn()) LoginManager.getInstance().logout();
        if (controller != null) controller.pause().stop().destroy();
    }
}
