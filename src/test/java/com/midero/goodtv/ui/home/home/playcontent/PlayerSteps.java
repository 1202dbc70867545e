/*
 * Shared steps for the player tests. start makes Robolectric's MediaPlayer accept every source,
 * binds the player service through PlayContentFragmentTest and sets up HomeActivity. open replaces
 * the top fragment with a player page, starting the app first if no activity exists yet. close
 * logs out and destroys the activity. The controller field is the only state: start sets it, open
 * reuses it, and close and the tests read it. Static helpers install a trust store for the media
 * certificate, draw a motion layout's frames over time, and read the page player's current URI.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import static com.midero.goodtv.ui.home.home.playcontent.PlayContentFragmentTest.waitUntil;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Starts the app and opens the player as PlayContentFragmentTest does. */
final class PlayerSteps {
    ActivityController<HomeActivity> controller;

    /**
     * Returns only once ref data is loaded and a top fragment exists, since open calls
     * replaceFragment on it.
     */
    HomeActivity start() throws InterruptedException {
        // Robolectric's MediaPlayer (the live engine) plays only sources it is told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(-1, 0));
        // The service is bound before the activity is set up, so the page's connection finds it.
        PlayContentFragmentTest.bindPlayerService();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        waitUntil(() -> RefDataManager.isInitialized() && activity.getTopFragment() != null);
        return activity;
    }

    /** The device trusts the stand-in's media certificate, as it would the real media hosts'. */
    static void trustTheStandInMedia() throws Exception {
        // An empty keystore of the default type; load(null, null) initialises it without reading a
        // file.
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        // The certificate comes from the classpath resource /standin/media-tls.crt, and
        // try-with-resources closes the stream.
        try (InputStream crt = StandInBackend.class.getResourceAsStream("/standin/media-tls.crt")) {
            trusted.setCertificateEntry("stand-in", CertificateFactory.getInstance("X.509").generateCertificate(crt));
        }
        // The trust managers built here accept only what the keystore holds, the single
        // certificate entry.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null key managers and a null random source leave those to the defaults, so only trust is
        // customised.
        tls.init(null, tmf.getTrustManagers(), null);
        // The default factory is process-wide for HttpsURLConnection, so it lasts until another
        // call replaces it, as the retry test's reset does.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** Opens the player the way the app's cards and channels do, from the top screen. */
    PlayContentFragment open(PlayContentFragment fragment) throws InterruptedException {
        // Tests that must log in first call start themselves, and open then reuses that activity
        // instead of starting another.
        HomeActivity activity = controller == null ? start() : controller.get();
        activity.getTopFragment().replaceFragment(fragment);
        // Idling runs the pending fragment transaction before the page is returned.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /** Draws the frames of a motion layout's transition, as the screen does while it runs. */
    static void drawWhileMoving(MotionLayout layout) throws InterruptedException {
        // The canvas is sized to the root view, so every frame draws the whole layout.
        Canvas frame = new Canvas(Bitmap.createBitmap(layout.getRootView().getWidth(), layout.getRootView().getHeight(), Bitmap.Config.ARGB_8888));
        // 40 frames at 20 ms give about 800 ms of looper time and 800 ms of real time for the
        // transition.
        for (int i = 0; i < 40; i++) {
            layout.draw(frame);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    static String playing(PlayContentFragment page) {
        // Throws if the page is not connected or has no current item; playingContains checks those
        // first.
        return page.viewModel.playerConnection.getPlayerController().getCurrentItem().localConfiguration.uri.toString();
    }

    static boolean playingContains(PlayContentFragment page, String part) {
        // The checks run in this order so that each call is made only on a non-null connection,
        // controller and item.
        return page.viewModel.playerConnection.connected && page.viewModel.playerConnection.getPlayerController() != null
                && page.viewModel.playerConnection.getPlayerController().getCurrentItem() != null
                && playing(page).contains(part);
    }

    void close() {
        if (LoginManager.isLoggedIn()) LoginManager.getInstance().logout();
        // The null check covers tests that never started the app.
        if (controller != null) controller.pause().stop().destroy();
    }
}
