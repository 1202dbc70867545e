package com.midero.goodtv.testing;

import android.net.Uri;

import com.midero.goodtv.R;
import com.midero.goodtv.manager.AppVersionManager;
import com.midero.goodtv.manager.ChannelDataManager;
import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.manager.FlatProgramDataManager;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.manager.OneAdPixelManager;
import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.manager.SpeakerDataManager;
import com.midero.goodtv.manager.SplashDataManager;
import com.midero.goodtv.manager.TagDataManager;
import com.midero.goodtv.ui.base.BaseActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import app.data.SearchRecordManager;

import standin.StandInServer;

/**
 * Runs the stand-in backend (stubs/server) in this process for a test, on the port that the app's
 * setting api_server_url names, so that the app's own configuration reaches it.
 */
public class StandInBackend extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        // Each test starts as the app does in a new process. The data managers keep their state
        // in statics, and the screens that a previous test closed release them on background
        // threads that may still be running.
        CommonDataManager.instance = null;
        RefDataManager.instance = null;
        LoginManager.instance = null;
        AppVersionManager.instance = null;
        SplashDataManager.instance = null;
        ChannelDataManager.instance = null;
        TagDataManager.instance = null;
        SpeakerDataManager.instance = null;
        FlatProgramDataManager.instance = null;
        SearchRecordManager.instance = null;
        OneAdPixelManager.instance = null;
        BaseActivity.activityStack.clear();
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_server_url);
        server = StandInServer.start(Uri.parse(url).getPort());
    }

    @Override
    protected void after() {
        server.stop();
        // The app's calls still under way fail now; let them end before the next test clears the
        // managers, or their callbacks would build them again with this test's state.
        try {
            for (int i = 0; i < 100 && appCallsRunning(); i++) Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static boolean appCallsRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            boolean app = false, call = false;
            for (StackTraceElement frame : stack) {
                app |= frame.getClassName().startsWith("com.midero.goodtv.");
                call |= frame.getClassName().startsWith("okhttp3.");
            }
            if (app && call) return true;
        }
        return false;
    }
}
