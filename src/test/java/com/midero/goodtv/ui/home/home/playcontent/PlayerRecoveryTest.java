/*
 * Drives the episode player against the StandInBackend rule and checks two behaviours. A stream
 * that fails to load brings up an error dialog, and its positive button reloads the episode once
 * the media certificate is trusted. A logged-in user with skip-intro set starts past the opening.
 * A PlayerSteps helper owns the activity and is closed after each test, which also logs out. The
 * retry test polls with waitWhileTimePasses, which moves the main looper's clock on for loaders
 * that retry after delays; the skip-intro test uses PlayContentFragmentTest's waitUntil.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import static com.midero.goodtv.ui.home.home.playcontent.PlayContentFragmentTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.ExoPlayer;
import com.midero.goodtv.R;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.common.player.PlayerController;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** What the player does on its service's session events: retry after an error, skip intro. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRecoveryTest {

    /**
     * JUnit applies this rule around each test, so every test in the class talks to the same kind
     * of backend.
     */
    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * JUnit builds a new test instance per test, so each test gets its own helper and activity
     * controller.
     */
    private final PlayerSteps screen = new PlayerSteps();

    @After
    public void closeTheScreen() {
        // Logs out if logged in, and destroys the activity only if one was started.
        screen.close();
    }

    private static PlayerController player(PlayContentFragment page) {
        // The controller can be null until the page's connection to the service is made, so
        // pollers check it before use.
        return page.viewModel.playerConnection.getPlayerController();
    }

    /** Waits while the clock moves on: the player's loaders retry after delays on that clock. */
    private static void waitWhileTimePasses(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, each moving looper time on by 500 ms and sleeping 100 ms of real
        // time. That is up to 50 s of looper time and about 10 s of wall time, and the sleep gives
        // background loaders real time to run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // The condition is checked again after the loop, so one met in the last round still
        // passes; otherwise the test fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void anErrorOffersARetryThatReloadsTheEpisode() throws Exception {
        // The media host's certificate is not trusted yet, so the stream fails to load.
        HttpsURLConnection.setDefaultSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
        // The default socket factory is process-wide, and the line above resets it in case an
        // earlier test installed the trusting one. Without that reset the load could succeed and
        // no dialog would appear.
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5001));
        // The error prompt is the first AlertDialog to show, so the poll ends once the latest
        // dialog has that type.
        waitWhileTimePasses(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        // The dialog is identified by its message text, the play_content_play_error string.
        assertEquals(page.getString(R.string.play_content_play_error),
                ((TextView) retry.findViewById(android.R.id.message)).getText().toString());

        // Trust has to be in place before the retry click, or the reload would fail the same way.
        PlayerSteps.trustTheStandInMedia();
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ExoPlayer exo = player(page).exoPlayer;
        // A duration above zero shows that the reloaded stream's timeline arrived, and the null
        // player error then confirms the reload did not fail again.
        waitWhileTimePasses(() -> exo.getDuration() > 0);
        assertNull(exo.getPlayerError());
    }

    @Test
    public void withSkipIntroOnAnEpisodeStartsAfterItsOpening() throws Exception {
        // The certificate is trusted first, so this episode loads normally.
        PlayerSteps.trustTheStandInMedia();
        screen.start();
        PlayContentFragmentTest.logIn();
        // The flag goes on the current login info, so it is set after logIn and before the episode
        // opens.
        LoginManager.getInstance().getLoginRespInfo().setSkipIntro(true); // as the settings screen saves it
        PlayContentFragment page = screen.open(PlayContentFragment.newEpisodeInstance(5001)); // opens with 40 s
        // Passes once the position reaches 40 000 ms, the 40 s opening. The null checks cover the
        // time before the service connects and builds its ExoPlayer.
        waitUntil(() -> player(page) != null && player(page).exoPlayer != null
                && player(page).exoPlayer.getCurrentPosition() >= 40_000);
    }
}
