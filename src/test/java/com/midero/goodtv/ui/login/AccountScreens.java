/*
 * Drives the app's account screens under Robolectric and records every activity controller it
 * builds. home() builds HomeActivity and keeps it for later calls. openLogin() fires the top
 * fragment's login gate and builds the LoginActivity it started, and next() and start() build
 * whatever activity a screen launched last. closeAll() destroys the recorded screens newest first
 * and drops the cached home and the LoginManager session, so the next test starts as a guest.
 * waitUntil polls by idling the main looper and is static, so tests can import it directly.
 */
package com.midero.goodtv.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midero.goodtv.R;
import com.midero.goodtv.dataobj.ActionCmd;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Opens the account screens the way the app does, and closes them after a test. */
public class AccountScreens {

    /**
     * Controllers in the order they were built; closeAll walks the list from the end, destroying
     * the last-built screen first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Polls up to 400 times, idling the main looper and then sleeping 50 ms each round, so a
     * condition gets about 20 seconds (400 × 50 ms). The final idle and check turn a timeout into
     * a "timed out" assertion failure instead of a silent return. The sleep lets work on other
     * threads progress between polls.
     */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Set only after home() sees the screen ready; while it is null, the next home() call builds a
     * new HomeActivity.
     */
    public HomeActivity homeActivity;

    /**
     * Waits until the hotSearch view holds its rvContent list and a top fragment exists, because
     * openLogin calls getTopFragment right after. On timeout the AssertionError is replaced with
     * one naming the hotSearch view and the navigator's current and player fragments.
     */
    public HomeActivity home() throws InterruptedException {
        if (homeActivity != null) return homeActivity;
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        screens.add(home);
        try {
        waitUntil(() -> {
            View hotSearch = home.get().findViewById(R.id.hotSearch);
            View rows = hotSearch == null ? null : hotSearch.findViewById(R.id.rvContent);
            return rows != null && home.get().getTopFragment() != null;
        });
        } catch (AssertionError e) {
            throw new AssertionError("hot " + home.get().findViewById(R.id.hotSearch) + " cur " + home.get().fragmentNavigator.currentFragment + " player " + home.get().fragmentNavigator.getPlayerFragment());
        }
        homeActivity = home.get();
        return homeActivity;
    }

    /** Home → a guest's login gate → the login screen. */
    public LoginFragment openLogin() throws InterruptedException {
        HomeActivity home = home();
        // For a guest, requireLogin must return true and start LoginActivity for a result; start
        // then builds that recorded intent and checks its target class.
        assertTrue(home.getTopFragment().requireLogin(new ActionCmd()));
        return (LoginFragment) start(shadowOf(home).getNextStartedActivityForResult().intent, LoginActivity.class).getTopFragment();
    }

    /** Logs in through the login screen and leaves it. */
    public void logIn(String account, String pwd) throws InterruptedException {
        // Needs a guest session, since openLogin asserts that the login gate fires; returns only
        // once LoginManager reports a login.
        LoginFragment login = openLogin();
        login.binding.civAccount.setText(account);
        login.binding.civPwd.setText(pwd);
        login.binding.btnLogin.performClick();
        waitUntil(LoginManager::isLoggedIn);
    }

    /** Starts the screen that the given one asked for last and checks it is the expected class. */
    public BaseActivity next(Activity from, Class<? extends BaseActivity> expected) throws InterruptedException {
        // Peeks at the intent so it stays queued, then takes it with getNextStartedActivity. An
        // intent for another class queued ahead of it keeps this wait from ever succeeding.
        waitUntil(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && expected.getName().equals(i.getComponent().getClassName());
        });
        return start(shadowOf(from).getNextStartedActivity(), expected);
    }

    /**
     * Fails fast on an intent for another class. It then builds the activity through setup
     * (create, start, resume, visible) and records it for closeAll. Finally it drains the main
     * looper, so posted fragment work has run before the caller reads getTopFragment.
     */
    public BaseActivity start(Intent intent, Class<? extends BaseActivity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<? extends BaseActivity> c = Robolectric.buildActivity(expected, intent).setup();
        screens.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /**
     * Waits for a child fragment of the given type and returns the first one; the isInstance
     * filter is what backs the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    public static <T> T child(BaseFragment parent, Class<T> type) throws InterruptedException {
        waitUntil(() -> parent.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return (T) parent.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** The message of the alert dialog shown last, or null when none is showing. */
    public static String shownMessage() {
        // A dialog that was dismissed earlier yields null, as does a showing dialog without an
        // android.R.id.message view.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    public void closeAll() {
        // Lifecycle errors are swallowed so that one screen failing to close cannot keep the
        // others open.
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed by the app
            }
        }
        // Clearing the list and the cached home makes the next home() call build a new
        // HomeActivity.
        screens.clear();
        homeActivity = null;
        // The next test's app starts as a guest (its preferences are fresh; the manager lives on).
        if (LoginManager.hasInstance()) LoginManager.instance.loginRespInfo = null;
    }
}
