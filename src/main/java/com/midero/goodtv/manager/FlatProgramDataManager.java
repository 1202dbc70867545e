/*
 * Keeps one shared copy of the flat program node data, first restored from preferences and then
 * refreshed from the flatProgramNodes endpoint. init hands off to a thread that polls every 300 ms
 * until CommonDataManager is ready and LoginManager has its auto-login response, then loads the
 * cache and starts a once-per-second poller. The poller fetches when data is missing or the last
 * success is older than four hours. It spaces retries 10 seconds apart and stops after three
 * failures in a row until resetFailCount. A success updates the cache and calls the listener on
 * the UI thread.
 */
package com.midero.goodtv.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.midero.goodtv.dataobj.FlatProgramRespData;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

public class FlatProgramDataManager {

    public interface FlatProgramDataListener {
        void onDataLoaded();
    }

    /* QueryDataTask
     *  - a thread to query flat program data, should never died before instance be freed
     */

    public class QueryDataTask implements Runnable {

        public volatile boolean mRunning = true;

        public void stop() {
            mRunning = false;
        }

        @Override
        public void run() {
            LogUtil.logVerbose("FlatProgramDataManager thread started");

            // stop only clears mRunning, so the thread leaves the loop after its current sleep of
            // up to one second.
            while (mRunning == true) {
                try {
                    long lNow = System.currentTimeMillis();

                    // Right after start-up lastSuccessTime is 0, so even cached data counts as
                    // expired and the first poll fetches. With failCount at 3 the condition stays
                    // false on every pass until resetFailCount.
                    if ((getRespData(FlatProgramDataManager.this) == null || (lNow - getLastSuccessTime(FlatProgramDataManager.this)) > CACHE_EXPIRY_MS) &&
                            (lNow - getLastFailTime(FlatProgramDataManager.this)  > RETRY_INTERVAL_MS) &&
                            getFailCount(FlatProgramDataManager.this) < 3)
                        requestFetch(FlatProgramDataManager.this);

                    Thread.sleep(POLL_INTERVAL_MS);

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            LogUtil.logVerbose("FlatProgramDataManager thread stopped");
        }
    }

    public QueryDataTask queryTask = null;

    private volatile boolean released = false;

    public static final long POLL_INTERVAL_MS = 1000;
    public static final long RETRY_INTERVAL_MS = 1000 * 10;

    /**
     * 14,400,000 ms, four hours, measured from the last successful fetch.
     */
    public static final long CACHE_EXPIRY_MS = 1000 * 3600 * 4;

    public FlatProgramDataListener listener = null;

    public Context context = null;

    public static FlatProgramDataManager instance = null;

    public FlatProgramRespData respData = null;

    public boolean ready = false;

    public long lastSuccessTime = 0;
    public long lastFailTime = 0;
    public int failCount = 0;

    public static FlatProgramDataManager getInstance() {
        if (instance == null)
            instance = new FlatProgramDataManager();

        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    /**
     * Must run before any getInstance call, because it starts loading only while no instance
     * exists; repeat calls are ignored.
     */
    public static void init(Context context) {
        if (instance != null) return;

        FlatProgramDataManager.getInstance().startLoading(context);
    }

    /**
     * Stops the poller and discards the singleton; a later init builds and loads a new one.
     */
    public static void release() {
        if (instance == null) return;

        instance.released = true;
        FlatProgramDataManager.getInstance().stopQueryTask();
        instance = null;
    }

    public static FlatProgramRespData getRespData(FlatProgramDataManager manager) {
        return manager.respData;
    }

    public static long getLastSuccessTime(FlatProgramDataManager manager) {
        return manager.lastSuccessTime;
    }

    public static long getLastFailTime(FlatProgramDataManager manager) {
        return manager.lastFailTime;
    }

    public static int getFailCount(FlatProgramDataManager manager) {
        return manager.failCount;
    }

    public static void requestFetch(FlatProgramDataManager manager) {
        manager.fetchProgramData();
    }

    public void setListener(FlatProgramDataListener listener) {
        this.listener = listener;
    }

    public boolean hasData() {
        return this.respData != null;
    }

    public boolean isReady() {
        return this.ready;
    }

    public FlatProgramRespData getProgramData() {
        return this.respData;
    }

    /**
     * The context is cast to Activity in fetchProgramData, so it must be an Activity.
     */
    public final void startLoading(Context context) {
        this.context = context;

        (new Thread( () -> { waitForDependencies(); } )).start();
    }

    public final synchronized void startQueryTask() {
        if (this.queryTask == null && this.released == false) {
            this.queryTask = new QueryDataTask();
            (new Thread(this.queryTask)).start();
        }
    }

    public final synchronized void stopQueryTask() {
        if (this.queryTask != null) {
            this.queryTask.stop();
            this.queryTask = null;
        }
    }

    // waits until common data and auto login are ready before loading and polling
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

        if (instance != this) return;

        // The cached copy is restored before polling begins, so data can be available before the
        // first network response.
        this.loadFromCache();

        this.startQueryTask();

        // May become true while respData is still null, since it does not wait for a successful
        // load.
        this.ready = true;
    }

    public final void notifyListener() {
        if (this.listener != null)
            this.listener.onDataLoaded();
    }

    public final void loadFromCache() {
        String sData = CommonDataManager.getInstance().getData("SP_KEY_FLAT_PROGRAM_DATA");

        // An unparsable cached string is caught and logged, and respData keeps its previous value.
        if (TextUtils.isEmpty(sData) == false) {
            try {
                this.respData = new FlatProgramRespData(sData);

                LogUtil.logVerbose("flat program data loaded = " + this.respData.toString());
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
        else
            LogUtil.logVerbose("no flat program data loaded");
    }

    public final void fetchProgramData() {
        HttpUtil hu = new HttpUtil();

        ResponseData resp = hu.sendRequest(UrlUtil.createRequestType0(this.context, "System/flatProgramNodes", UrlUtil.buildEmptyBody3(this.context), false));

        if (resp.isSuccess()) {
            JSONObject respBody = null;

            synchronized (this) {
                respBody = resp.getRespBody();

                // An empty body leaves the old respData in place while still resetting the failure
                // state and stamping the success time.
                if (respBody != null)
                    this.respData = new FlatProgramRespData(respBody);

                this.lastSuccessTime = System.currentTimeMillis();
                this.lastFailTime = 0;
                this.failCount = 0;
            }

            // Persists the current respData after the lock is released; the value is read back by
            // loadFromCache on the next start-up.
            this.saveToCache();

            ((Activity) this.context).runOnUiThread(() -> {
                notifyListener();
            });
        }
        else {
            this.lastFailTime = System.currentTimeMillis();
            this.failCount++;
        }
    }

    /**
     * Re-enables fetching after three failures, subject to the 10-second retry gap.
     */
    public void resetFailCount() {
        this.failCount = 0;
    }

    public final void saveToCache() {
        // Null data is saved as an empty string, which the next load skips.
        CommonDataManager.getInstance().setData("SP_KEY_FLAT_PROGRAM_DATA", (this.respData == null) ? "" : this.respData.toString());
    }
}
