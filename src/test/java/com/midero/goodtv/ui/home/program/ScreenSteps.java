package com.midero.goodtv.ui.home.program;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Tabbar;
import com.midero.goodtv.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Steps the channel and program tests share: start the app, open a tab, wait, tap. */
public final class ScreenSteps {

    public ActivityController<HomeActivity> controller;
    public HomeActivity activity;

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Starts the app, waits for its reference data and switches to the bottom tab. */
    public BaseFragment openTab(int tab) throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        waitUntil(() -> RefDataManager.getInstance().refData != null);
        Tabbar tabbar = (Tabbar) activity.viewBinding.tabbar;
        // the tab bar ignores taps until the activity has set up its first tab
        waitUntil(() -> tabbar.callback != null && activity.getTopFragment() != null);
        tabbar.switchTab(tab, false, false);
        // the tab's container is shown (not the Home tab shown at start) and has its screen
        waitUntil(() -> activity.fragmentNavigator.currentFragment == tabbar.tabs.get(tab).fragment
                && activity.getTopFragment() != null);
        return activity.getTopFragment();
    }

    public void close() {
        // BaseActivity keeps every running screen in a static list; this process lives on.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The view of a list row, once the list has laid it out. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the first view (itself or inside) that has a click listener, as a finger would. */
    public static void tap(View view) {
        View target = clickable(view);
        assertTrue("nothing to tap", target != null);
        target.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
