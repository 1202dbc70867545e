/*
 * Counts activities between start and stop to tell whether the app was in the background, and
 * writes that verdict into the LoginManager session's fromBackground flag. onCreate registers the
 * application as its own lifecycle listener.
 */
package com.midero.goodtv;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.midero.goodtv.manager.LoginManager;

// Tracks started activities to tell the user session whether the app came back from background.
public class AppApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Started minus stopped activities; zero means no activity is visible.
     */
    public int activityCount = 0;
    public boolean foreground = true;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Nothing is written while no LoginManager exists, so the event is lost.
     */
    public final void setForegroundFlag(boolean fromBackground) {
        if (LoginManager.hasInstance()) {
            LoginManager.getInstance().fromBackground = fromBackground;
        }
    }

    /**
     * A restored activity counts as being in the foreground.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // The next start then skips the background branch.
        if (bundle != null) {
            foreground = true;
        }
    }

    /**
     * onActivityStarted — foreground state toggle pattern.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        // Example: the last stop left count 0 and foreground false, so the next start sets the
        // flag true and count becomes 1. Starting a second activity over a visible one takes the
        // else branch instead.
        if (!foreground) {
            foreground = true;
            setForegroundFlag(true);
        } else if (activityCount > 0) {
            setForegroundFlag(false);
        }
        activityCount += 1;
    }

    /**
     * onActivityStopped — decrement background tracking counter.
     */
    @Override
    public final void onActivityStopped(Activity activity) {
        activityCount -= 1;
        if (activityCount == 0) {
            foreground = false;
        }
        setForegroundFlag(false);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

    @Override
    public final void onActivityResumed(Activity activity) { }

    @Override
    public final void onActivityDestroyed(Activity activity) { }

    @Override
    public final void onActivityPaused(Activity activity) { }
}
