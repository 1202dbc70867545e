/*
 * Fetches the splash image info from "Home/Splash" once, on a SplashThread runnable, and keeps it
 * in splashInfo. The loaded flag tells callers that the attempt has finished, whether or not it
 * produced data.
 */
package app.data;

import android.content.Context;

import app.api.ApiResponse;
import app.api.ImageInfo;
import app.common.ApiClient;
import app.log.Logger2;
import app.net.ApiHelper;

import org.json.JSONObject;

public final class SplashInfoManager
{
    public static SplashInfoManager instance = null;

    public Context context = null;

    public ImageInfo splashInfo = null;

    public boolean loaded = false;

    public static SplashInfoManager getInstance()
    {
        if(instance == null)
            instance = new SplashInfoManager();

        return instance;
    }

    /**
     * loaded becomes true after a failed or empty response too, so check splashInfo for null to
     * know whether data exists; an exception from the request skips the flag and leaves it false.
     */
    public static void fetchSplash(SplashInfoManager manager)
    {
        ApiResponse resp = new ApiClient().execute(ApiHelper.buildRequest(manager.context, "Home/Splash", new JSONObject(), false, null));
        if(resp.isSuccess())
        {
            synchronized(manager)
            {
                JSONObject data = resp.getData();
                if(data != null)
                    manager.splashInfo = new ImageInfo(data);
            }
        }
        manager.loaded = true;
    }

    /**
     * Single-shot runnable with no retry; running it again fetches only if the earlier run left
     * splashInfo null.
     */
    public final class SplashThread implements Runnable
    {
        @Override
        public final void run()
        {
            Logger2.log("SplashInfoManager thread started");
            try
            {
                //fetch splash info only if it has not been fetched yet
                if(splashInfo == null)
                    fetchSplash(SplashInfoManager.this);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            Logger2.log("SplashInfoManager thread stopped");
        }
    }
}
