/*
 * Fetches splash data from the "Home/Splash" endpoint once per instance, with no cache and no
 * retry. init starts a thread that waits until CommonDataManager and LoginManager report loaded.
 * That thread then starts a one-shot worker, which calls fetchFromServer if no data is held yet.
 * loaded turns true when that fetch returns, whether or not it succeeded, so callers need hasData
 * as well as isLoaded.
 */
package com.midero.goodtv.manager;

import android.content.Context;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.dataobj.SplashRespData;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

public class SplashDataManager {

    public static SplashDataManager instance = null;
    public Context context = null;
    public QueryDataTask queryTask = null;
    public SplashRespData data = null;
    /**
     * Set only at the end of fetchFromServer. If the request throws, the exception is caught in
     * run and this stays false.
     */
    public boolean loaded = false;

    public static SplashDataManager getInstance() {
        if (instance == null) {
            instance = new SplashDataManager();
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * Only the first call starts loading; the Context passed here is kept for building the
     * request.
     */
    public static void init(Context ctx) {
        if (isInitialized()) {
            return;
        }
        getInstance().startLoading(ctx);
    }

    public static void release() {
        if (!isInitialized()) {
            return;
        }
        getInstance().cleanup();
        // Dropping the instance lets a later init fetch again, with data back at null.
        instance = null;
    }

    public final void startLoading(Context ctx) {
        this.context = ctx;
        Thread loadingThread = new Thread(() -> loadWhenReady());
        loadingThread.start();
    }

    public final void startQueryTask() {
        // No reference to the task is kept; each call starts a separate thread that runs once and
        // ends.
        QueryDataTask task = new QueryDataTask();
        Thread thread = new Thread(task);
        thread.start();
    }

    public final void cleanup() {
    }

    public boolean hasData() {
        return data != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // Waits until common data and login are loaded, then starts the query.
    public final void loadWhenReady() {
        boolean loaded_dataLoader = false;
        boolean loaded_loginMgr = false;

        if (CommonDataManager.isInitialized()) {
            loaded_dataLoader = CommonDataManager.getInstance().isLoaded();
        }
        if (LoginManager.isInitialized()) {
            loaded_loginMgr = LoginManager.getInstance().isLoaded();
        }

        while (true) {
            // The flags are refreshed every 300 ms; while either manager is uninitialized or still
            // loading, the loop keeps waiting.
            if (loaded_dataLoader && loaded_loginMgr) {
                break;
            }

            try {
                Thread.sleep(300);

                if (CommonDataManager.isInitialized()) {
                    loaded_dataLoader = CommonDataManager.getInstance().isLoaded();
                }
                if (LoginManager.isInitialized()) {
                    loaded_loginMgr = LoginManager.getInstance().isLoaded();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        startQueryTask();
    }

    public class QueryDataTask implements Runnable {

        @Override
        public void run() {
            LogUtil.logVerbose("SplashInfoManager thread started");

            try {
                // The null check means a worker started after a successful fetch does nothing.
                if (SplashDataManager.this.data == null) {
                    SplashDataManager.this.fetchFromServer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtil.logVerbose("SplashInfoManager thread stopped");
        }

    }

    public final void fetchFromServer() {
        HttpUtil httpMgr = new HttpUtil();
        String subUrl = "Home/Splash";

        ResponseData respData = httpMgr.sendRequest(
                UrlUtil.createRequestType0(this.context, subUrl, UrlUtil.buildEmptyBody21(this.context), false));

        // On a failed response or a null body, data stays null and nothing tries again, yet loaded
        // still becomes true below.
        if (respData.isSuccess()) {
            synchronized (this) {
                JSONObject jsonObj = respData.getRespBody();
                if (jsonObj != null) {
                    this.data = new SplashRespData(jsonObj);
                }
            }
        }
        this.loaded = true;
    }

    public SplashRespData getData() {
        return this.data;
    }

}
