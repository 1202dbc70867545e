package com.midero.goodtv.ui.home.home.playcontent;

import static com.midero.goodtv.ui.home.home.playcontent.PlayContentFragmentTest.waitUntil;

import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.HomeActivity;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The app started on its home screen, from which a test opens the player as the app's cards do. */
final class PlayerScreen {
    private ActivityController<HomeActivity> controller;

    HomeActivity activity() throws InterruptedException {
        if (controller == null) {
            // Robolectric's MediaPlayer (the live engine) plays only sources it is told about.
            trustTheStandInMediaCertificate();
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(-1, 0));
            PlayContentFragmentTest.bindPlayerService();
            controller = Robolectric.buildActivity(HomeActivity.class).setup();
            HomeActivity activity = controller.get();
            waitUntil(() -> RefDataManager.isInitialized() && activity.getTopFragment() != null);
        }
        return controller.get();
    }

    /** ExoPlayer loads the stand-in's https streams, whose certificate (CN localhost) is its own. */
    static void trustTheStandInMediaCertificate() {
        try (InputStream in = PlayerScreen.class.getClassLoader().getResourceAsStream("standin/media-tls.crt")) {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry("standin", CertificateFactory.getInstance("X.509").generateCertificate(in));
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, factory.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    PlayContentFragment open(PlayContentFragment fragment) throws InterruptedException {
        BaseFragment home = activity().getTopFragment();
        home.replaceFragment(fragment);
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    void close() {
        if (LoginManager.isLoggedIn()) LoginManager.getInstance().logout();
        if (controller != null) controller.pause().stop().destroy();
    }
}
