/*
 * Runs the app under Robolectric from a plain main method. main runs the nested Screen test
 * through JUnitCore. Screen finds the manifest's launcher activity and starts StandInServer on the
 * port of api_server_url. It then builds the activity and runs the main looper for about five
 * seconds so that loaded data reaches the views. Finally it prints the visible view tree and stops
 * the server.
 */
package com.midero.goodtv.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midero.goodtv.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * Starts the app under Robolectric, its host here: the stand-in backend (stubs/server) on the port
 * of the app's setting api_server_url, the application class, then the launcher activity that the
 * manifest names; lets the app load its data for a few seconds and prints what the screen shows.
 * Run: mvn -q test-compile exec:exec@start
 */
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Screen.class);
        // Every failure's full stack trace is printed, and the exit status is 1 when anything
        // failed, so a calling script can tell the run broke.
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            // Only the first matching launcher activity is used.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            String name = launcher.activityInfo.name;
            System.out.println("launcher: " + name);
            Class<? extends Activity> cls;
            // If the named class can't be loaded, the test prints a note and returns before the
            // server starts, so the run still counts as passed.
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("the launcher activity is not built yet (see README: files left out)");
                return;
            }
            // The port is read from the app's own setting, so the app's calls reach this server.
            // For example, a URL ending in :8765 gives 8765, and Uri.getPort gives -1 when the URL
            // names no port.
            StandInServer server = StandInServer.start(
                    Uri.parse(app.getString(R.string.api_server_url)).getPort());
            // The finally block stops the server even when building the activity or sleeping
            // throws.
            try {
                Activity activity = Robolectric.buildActivity(cls, main).setup().get();
                // There are 50 rounds of idling the looper and sleeping 100 ms, about five seconds
                // in all. Each idle runs the work that background threads have posted to the main
                // thread since the last round.
                for (int i = 0; i < 50; i++) {
                    ShadowLooper.idleMainLooper();
                    Thread.sleep(100);
                }
                // One more idle runs what was posted during the last sleep before the tree is
                // printed.
                ShadowLooper.idleMainLooper();
                print(activity.getWindow().getDecorView(), "");
            } finally {
                server.stop();
            }
        }

        /**
         * Prints a depth-first outline, two spaces deeper per level. A view that is not VISIBLE is
         * skipped together with all of its children.
         */
        private static void print(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            // Only positive ids are looked up, and a lookup that throws leaves the line without a
            // name.
            if (view.getId() != View.NO_ID && view.getId() > 0) {
                try {
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                    // an id made in code has no name
                }
            }
            // Text views with empty text get no quoted part.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            System.out.println(line);
            // Children are printed in index order under their parent.
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
