package com.midero.goodtv.testing;

import android.net.Uri;

import com.midero.goodtv.R;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Runs the stand-in backend (stubs/server) in this process for a test, on the port that the app's
 * setting api_server_url names, so that the app's own configuration reaches it.
 */
public class StandInBackend extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_server_url);
        server = StandInServer.start(Uri.parse(url).getPort());
    }

    @Override
    protected void after() {
        server.stop();
    }
}
