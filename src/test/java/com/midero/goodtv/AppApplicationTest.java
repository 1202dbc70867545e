/*
 * Robolectric tests of app-wide wiring. The first checks that the manifest starts AppApplication
 * and names HomeActivity as the launcher. The second checks that LoginManager's fromBackground
 * flag is set when a screen starts again after every started screen had stopped, and cleared when
 * a new screen starts normally.
 */
package com.midero.goodtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.midero.goodtv.manager.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    @Test
    public void manifestStartsTheApplicationClassAndNamesHomeAsLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The test takes the first launcher match; with no match get(0) throws and the test fails.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        assertEquals("com.midero.goodtv.ui.home.HomeActivity", launcher.activityInfo.name);
    }

    @Test
    public void aStartAfterEveryScreenStoppedIsAReturnFromTheBackground() {
        LoginManager session = LoginManager.getInstance();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(session.fromBackground);

        // Pausing and stopping the only screen leaves none started, so the start that follows
        // counts as a return from the background.
        first.pause().stop();
        first.start();
        assertTrue(session.fromBackground);

        // A new screen starting while the first is still started is no such return, so the flag is
        // expected to turn false again.
        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(session.fromBackground);
    }
}
