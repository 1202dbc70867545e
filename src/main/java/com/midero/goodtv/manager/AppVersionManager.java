/*
 * Keeps one shared copy of the app version response and decides from it whether an update exists
 * or is forced. init starts a thread that waits for CommonDataManager and LoginManager, then
 * starts a polling thread. That thread fetches the version endpoint whenever no response is held
 * or a refresh was requested. A successful fetch replaces respInfo, clears the failure state and
 * calls the listener on the UI thread; resetVersionInfo re-arms fetching and release ends polling.
 */
package com.midero.goodtv.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.midero.goodtv.dataobj.AppVersionRespInfo;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.InfoUtil;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

public class AppVersionManager {

    public interface AppVersionListener {
        void onVersionLoaded();
    }

    /* QueryDataTask
     *  - a thread to query app version, should never died before instance be freed
     */

    public class QueryDataTask implements Runnable {

        public volatile boolean mRunning = true;

        public void stop() {
            mRunning = false;
        }

        @Override
        public void run() {
            LogUtil.logVerbose("AppVersionManager thread started");

            // mRunning is checked once per pass, so after stop the thread finishes its current
            // sleep, up to one second, before it exits.
            while (mRunning == true) {
                try {
                    long lNow = System.currentTimeMillis();

                    // Fetches only when nothing is loaded or a refresh is pending, more than
                    // RETRY_INTERVAL_MS has passed since the last failure, and fewer than three
                    // failures have built up. lastFailTime starts at 0, so the first pass fetches
                    // at once. After a failure at time t, the next try comes at the first poll
                    // after t + 10000 ms. After the third failure the loop keeps polling but never
                    // fetches until failCount is reset.
                    if ((getRespInfo(AppVersionManager.this) == null || getNeedsRefresh(AppVersionManager.this))
                            && (lNow - getLastFailTime(AppVersionManager.this)  > RETRY_INTERVAL_MS)
                            && getFailCount(AppVersionManager.this) < 3)
                        requestFetch(AppVersionManager.this);

                    Thread.sleep(POLL_INTERVAL_MS);

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            LogUtil.logVerbose("AppVersionManager thread stopped");
        }
    }

    public QueryDataTask queryTask = null;

    public static final long POLL_INTERVAL_MS = 1000;
    public static final long RETRY_INTERVAL_MS = 10000;

    public AppVersionListener listener = null;

    public Context context = null;

    public static AppVersionManager instance = null;

    public AppVersionRespInfo respInfo = null;

    public boolean ready = false;

    public boolean needsRefresh = false;

    public long lastFailTime = 0;
    public int failCount = 0;

    public static AppVersionManager getInstance() {
        if (instance == null)
            instance = new AppVersionManager();

        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    /**
     * init must run before any getInstance call, because it starts loading only when no instance
     * exists yet; later calls are ignored even with a different context.
     */
    public static void init(Context context) {
        if (instance != null) return;

        AppVersionManager.getInstance().startBackgroundLoad(context);
    }

    /**
     * Stops only the polling thread and drops the singleton, so the next getInstance builds a
     * fresh manager with no data.
     */
    public static void release() {
        if (instance == null) return;

        AppVersionManager manager = AppVersionManager.getInstance();
        synchronized (manager) {
            manager.stopQueryTask();
            instance = null;
        }
    }

    public static AppVersionRespInfo getRespInfo(AppVersionManager manager) {
        return manager.respInfo;
    }

    public static boolean getNeedsRefresh(AppVersionManager manager) {
        return manager.needsRefresh;
    }

    public static long getLastFailTime(AppVersionManager manager) {
        return manager.lastFailTime;
    }

    public static int getFailCount(AppVersionManager manager) {
        return manager.failCount;
    }

    public static void requestFetch(AppVersionManager manager) {
        manager.fetchVersionInfo();
    }

    public void setListener(AppVersionListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isForceUpdate() {
        if (this.respInfo == null)
            return false;

        return this.respInfo.isForce();
    }

    /**
     * Returns true only when both version strings are non-empty and compareVersionStrings(current,
     * newest) is negative. With no response, an empty version, or a zero or positive result, it
     * returns false.
     */
    public boolean isUpdateAvailable() {
        String sCurVer = "";
        String sNewVer = "";

        if (this.respInfo == null)
            return false;

        sCurVer = InfoUtil.getVersionName(this.context);
        sNewVer = this.respInfo.getNewestVersion();

        LogUtil.logVerbose("curr version = " + sCurVer + ",  new version = " + sNewVer + ", isForce = " + this.respInfo.isForce());

        if (TextUtils.isEmpty(sCurVer) || TextUtils.isEmpty(sNewVer))
            return false;

        if (InfoUtil.compareVersionStrings(sCurVer, sNewVer).intValue() < 0)
            return true;

        return false;
    }

    public String getDownloadUrl() {
        if (this.respInfo == null) return null;

        return this.respInfo.getDownloadUrl();
    }

    /**
     * The context must be an Activity, because fetchVersionInfo casts it to post the listener call
     * onto the UI thread.
     */
    public final void startBackgroundLoad(Context context) {
        this.context = context;

        (new Thread( () -> { waitForDependencies(); } )).start();
    }

    public final void startQueryTask() {
        if (this.queryTask == null) {
            this.queryTask = new QueryDataTask();
            (new Thread(this.queryTask)).start();
        }
    }

    public final void stopQueryTask() {
        if (this.queryTask != null) {
            this.queryTask.stop();
            this.queryTask = null;
        }
    }

    // waits until common data and auto login are ready before polling starts
    public final void waitForDependencies() {
        boolean commonDataManagerReady = false;
        boolean loginManagerReady = false;

        commonDataManagerReady = CommonDataManager.hasInstance() && CommonDataManager.getInstance().isReady();
        loginManagerReady = LoginManager.hasInstance() && LoginManager.getInstance().isAutoLoginResponsed();

        while (commonDataManagerReady == false || loginManagerReady == false) {
            try {
                Thread.sleep(300);

                commonDataManagerReady = CommonDataManager.hasInstance() && CommonDataManager.getInstance().isReady();
                loginManagerReady = LoginManager.hasInstance() && LoginManager.getInstance().isAutoLoginResponsed();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        synchronized (this) {
            if (instance != this) return;
            this.startQueryTask();
        }

        // ready becomes true as soon as the poller is started, before any version has been
        // fetched, so isReady does not imply respInfo is loaded.
        this.ready = true;
    }

    public final void notifyListener() {
        if (this.listener != null)
            this.listener.onVersionLoaded();
    }

    public final void fetchVersionInfo() {
        HttpUtil hu = new HttpUtil();

        // The third argument to buildAppOsTypeParams is 3 on tablets and 2 otherwise.
        ResponseData resp = hu.sendRequest(UrlUtil.createRequestType0(this.context, "System/appVersion", UrlUtil.buildAppOsTypeParams(context, 1, (InfoUtil.isTablet() == true) ? 3 : 2), false));

        if (resp.isSuccess()) {
            JSONObject respBody = null;

            synchronized (this) {
                respBody = resp.getRespBody();

                // A success with no body keeps the previous respInfo but still clears the failure
                // counters and needsRefresh, and still notifies the listener.
                if (respBody != null)
                    this.respInfo = new AppVersionRespInfo(respBody);

                this.lastFailTime = 0;
                this.failCount = 0;
                this.needsRefresh = false;
            }

            ((Activity) this.context).runOnUiThread(() -> { notifyListener(); });
        }
        else {
            this.lastFailTime = System.currentTimeMillis();
            this.failCount++;
        }
    }

    /**
     * Clearing respInfo and failCount makes the next poll fetch again, even after three failures,
     * since the null check and the count check both pass.
     */
    public void resetVersionInfo() {
        this.needsRefresh = true;
        this.failCount = 0;
        this.respInfo = null;
    }
}
