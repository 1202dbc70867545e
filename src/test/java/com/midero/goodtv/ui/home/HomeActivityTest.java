/*
 * Robolectric tests of HomeActivity against the backend that StandInBackend runs for each test.
 * They cover startup data and the five tabs, tab switching, the donate tab, exit on a second back
 * press, the login gate and web pages, update prompts, the splash ad, watch links and the
 * notification permission. Most tests start the screen through startWithHomeData, which waits
 * until the hot-search list has rows, so later checks see loaded data. controller holds the screen
 * that closeTheScreen destroys after each test.
 */
package com.midero.goodtv.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.AppDefine;
import com.midero.goodtv.R;
import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.ui.common.splash.SplashDialog;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.dataobj.ActionCmd;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Tabbar;
import com.midero.goodtv.ui.login.LoginActivity;
import com.midero.goodtv.ui.webview.WebContentActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public StandInBackend backend = new StandInBackend();

    /**
     * Each round runs pending main-looper work and then sleeps, giving background calls time to
     * post results. At up to 600 rounds of 50 ms, the limit is about 30 seconds. The condition is
     * checked once more after a final idle, and a false result fails with "timed out".
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    private ActivityController<HomeActivity> controller;

    @After
    public void closeTheScreen() {
        // BaseActivity keeps every running screen in a static list; this process lives on.
        controller.pause().stop().destroy();
    }

    private HomeActivity startWithHomeData() throws InterruptedException {
        return startWithHomeData(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    private HomeActivity startWithHomeData(Intent intent) throws InterruptedException {
        // setup takes the activity through create, start and resume, with the given intent as its
        // launch intent.
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity activity = controller.get();
        // Home data counts as loaded when the hotSearch view exists and its rvContent list has an
        // adapter with at least one item. Each lookup may still be null while the screen builds.
        waitUntil(() -> {
            View hotSearch = activity.findViewById(R.id.hotSearch);
            RecyclerView rows = hotSearch == null ? null : hotSearch.findViewById(R.id.rvContent);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        });
        return activity;
    }

    @Test
    public void startLoadsTheSettingsAndDataAndShowsFiveTabs() throws InterruptedException {
        HomeActivity activity = startWithHomeData();

        assertEquals(activity.getString(R.string.api_server_url) + "/", AppDefine.API_BASE_URL);
        // refData loads apart from the home rows, so it needs its own wait.
        waitUntil(() -> RefDataManager.getInstance().refData != null);
        Tabbar tabbar = (Tabbar) activity.viewBinding.tabbar;
        assertEquals(View.VISIBLE, tabbar.getVisibility());
        // The tab bar is expected to hold five tabs with the first one selected.
        assertEquals(5, tabbar.tabs.size());
        assertEquals(0, tabbar.getSelIndex());
    }

    @Test
    public void eachTabShowsItsOwnContainer() throws InterruptedException {
        HomeActivity activity = startWithHomeData();
        Tabbar tabbar = (Tabbar) activity.viewBinding.tabbar;

        // The new tab's fragment becomes the navigator's current fragment only after the looper
        // runs the switch.
        tabbar.switchTab(3, false, false);
        ShadowLooper.idleMainLooper();
        assertEquals(3, tabbar.getSelIndex());
        assertSame(tabbar.tabs.get(3).fragment, activity.fragmentNavigator.currentFragment);

        tabbar.switchTab(0, false, false);
        ShadowLooper.idleMainLooper();
        assertSame(tabbar.tabs.get(0).fragment, activity.fragmentNavigator.currentFragment);
    }

    @Test
    public void theDonateTabOpensTheDonatePageAndKeepsTheSelectedTab() throws InterruptedException {
        HomeActivity activity = startWithHomeData();
        // The donate URL comes from refData, so the switch waits until refData has loaded.
        waitUntil(() -> RefDataManager.getInstance().refData != null);
        Tabbar tabbar = (Tabbar) activity.viewBinding.tabbar;

        // Index 2 starts an ACTION_VIEW for the donate URL instead of switching, so the selection
        // stays at 0.
        tabbar.switchTab(2, false, false);
        Intent donate = nextViewIntent(activity);
        assertEquals(RefDataManager.getInstance().refData.getDonateURL(), donate.getDataString());
        assertEquals(0, tabbar.getSelIndex());
    }

    @Test
    public void backAtTheRootAsksFirstAndASecondPressFinishes() throws InterruptedException {
        HomeActivity activity = startWithHomeData();

        // The first back press at the root only shows the exit toast and leaves the screen
        // running.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.alert_dialog_exit_app_confirm),
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Finishing is not expected to clear the view model.
        assertNotNull(activity.viewModel);
    }

    @Test
    public void aLoginGateOpensLoginForAGuestAndAWebPageOpensTheWebScreen() throws InterruptedException {
        // This screen is built without waiting for home data. The test only waits until a top
        // fragment exists.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        waitUntil(() -> activity.getTopFragment() != null);
        BaseFragment home = activity.getTopFragment();

        // For a guest, requireLogin returns true and starts LoginActivity for a result.
        assertTrue(home.requireLogin(new ActionCmd()));
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // openWebPage starts WebContentActivity with content type 0 and the URL in BUNDLE_KEY_URL.
        home.openWebPage("http://localhost:8765/page/about", "About");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebContentActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(0, web.getIntExtra("BUNDLE_KEY_CONTENT_TYPE", -1));
        assertEquals("http://localhost:8765/page/about", web.getStringExtra("BUNDLE_KEY_URL"));
    }

    /** The next ACTION_VIEW that the screen started (the permission request may come first), or null. */
    private static Intent nextViewIntent(HomeActivity activity) {
        // Each call removes the intent it returns, so skipped intents are gone for later calls,
        // and an intent found once is not found again.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) return next;
        }
        return null;
    }

    /** The shown alert with this message (the splash ad may be on top of it), or null. */
    private static AlertDialog alertSaying(String text) {
        // Dialogs without an android.R.id.message view are skipped. contentEquals compares the
        // text of any CharSequence. A match that is not an androidx AlertDialog would throw
        // ClassCastException at the cast.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && message != null && text.contentEquals(message.getText())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedAndTheDownloadedApkGoesToTheInstaller() throws InterruptedException {
        // The test relies on 9.9.9 being newer than the app's version, and false publishes it as
        // an optional update.
        backend.server.publishAppVersion("9.9.9", false);
        HomeActivity activity = startWithHomeData();
        String offer = activity.getString(R.string.app_update_message);
        waitUntil(() -> alertSaying(offer) != null);

        AlertDialog prompt = alertSaying(offer);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The one-slot array lets the lambda keep the intent it found. Once the slot is set, ||
        // short-circuits, so nextViewIntent is not called again and no later intent is dropped.
        Intent[] install = new Intent[1];
        waitUntil(() -> install[0] != null || (install[0] = nextViewIntent(activity)) != null);
        // The installer is given a content URI under the app's provider authority, and the
        // downloaded file in the app's files directory must not be empty.
        assertEquals("com.midero.goodtv.provider", install[0].getData().getAuthority());
        assertTrue(activity.getFileStreamPath("download_file.apk").length() > 0);
    }

    @Test
    public void aForcedUpdateCanOnlyBeAccepted() throws InterruptedException {
        // true publishes 9.9.9 as a forced update. Its prompt can't be dismissed, and its neutral
        // button is hidden, so accepting is the only choice left.
        backend.server.publishAppVersion("9.9.9", true);
        HomeActivity activity = startWithHomeData();
        String forced = activity.getString(R.string.app_update_force_message);
        waitUntil(() -> alertSaying(forced) != null);

        AlertDialog prompt = alertSaying(forced);
        assertFalse(shadowOf(prompt).isCancelable());
        assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
    }

    @Test
    public void theSplashAdShowsOverTheHomeTabAndItsImageOpensItsLink() throws InterruptedException {
        HomeActivity activity = startWithHomeData();
        // The splash ad is a SplashDialog and is expected to become the latest shown dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SplashDialog);
        SplashDialog splash = (SplashDialog) ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());

        // Clicking the ad image must start a view intent whose path is /page/splash.
        splash.binding.ivImage.performClick();
        assertEquals("/page/splash", nextViewIntent(activity).getData().getPath());
    }

    @Test
    public void aWatchLinkOpensThePlayerOnItsEpisode() throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("goodtv://open/watch?episode=5001"));
        HomeActivity activity = startWithHomeData(link);
        waitUntil(() -> activity.getTopFragment() instanceof PlayContentFragment);
        PlayContentFragment player = (PlayContentFragment) activity.getTopFragment();
        assertEquals(5001, player.requireArguments().getInt("BUNDLE_KEY_EPISODE_ID"));
        assertEquals(null, CommonDataManager.getInstance().pendingDeepLink);
    }

    @Test
    public void aSecondWatchLinkWhileThePlayerIsOpenOpensItsEpisode() throws InterruptedException {
        HomeActivity activity = startWithHomeData(new Intent(Intent.ACTION_VIEW, Uri.parse("goodtv://open/watch?episode=5001")));
        waitUntil(() -> activity.getTopFragment() instanceof PlayContentFragment);

        // A link that arrives while the player is open is expected to be kept as pendingDeepLink.
        // It is opened only when the screen resumes, so pause and resume must bring up the player
        // on episode 5002.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("goodtv://open/watch?episode=5002")));
        waitUntil(() -> CommonDataManager.getInstance().pendingDeepLink != null);
        controller.pause().resume();
        waitUntil(() -> activity.getTopFragment() instanceof PlayContentFragment
                && activity.getTopFragment().requireArguments().getInt("BUNDLE_KEY_EPISODE_ID") == 5002);
    }

    @Test
    public void notificationsAreAskedForUntilTheUserSaysNeverAgain() throws InterruptedException {
        HomeActivity activity = startWithHomeData();
        // The first start asks for POST_NOTIFICATIONS with request code 1001.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        // A denial is recorded in CommonDataManager, and that record outlives the screen.
        activity.onRequestPermissionsResult(1001, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(CommonDataManager.getInstance().isPermissionDenied(Manifest.permission.POST_NOTIFICATIONS));
        controller.pause().stop().destroy();

        // A new screen started after the denial must not ask again, so no permission request is
        // recorded for it.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(null, shadowOf(controller.get()).getLastRequestedPermission());
    }
}
