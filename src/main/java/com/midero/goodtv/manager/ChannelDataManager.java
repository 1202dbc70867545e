/*
 * Keeps one shared copy of the channel list, restoring it from preferences at start-up and
 * refreshing it from the channels endpoint. init starts a thread that waits until
 * CommonDataManager is ready and LoginManager has its auto-login response, loads the cached copy,
 * then starts a polling thread. Each second the poller fetches when there is no data or the last
 * success is older than four hours. It waits 10 seconds after a failure and stops after three
 * failures in a row until a reset. Each success is written back to preferences and reported to the
 * listener on the UI thread.
 */
package com.midero.goodtv.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.midero.goodtv.dataobj.ChannelRespData;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

public class ChannelDataManager {

    public interface ChannelDataListener {
        void onDataLoaded();
    }

    /* QueryDataTask
     *  - a thread to query channel data, should never died before instance be freed
     */

    public class QueryDataTask implements Runnable {

        public volatile boolean mRunning = true;

        public void stop() {
            mRunning = false;
        }

        @Override
        public void run() {
            LogUtil.logVerbose("ChannelDataManager thread started");

            while (mRunning == true) {
                try {
                    long lNow = System.currentTimeMillis();

                    // lastSuccessTime is 0 after start-up even when the cache supplied respData,
                    // so lNow - 0 exceeds CACHE_EXPIRY_MS and the first poll fetches anyway. After
                    // a success at time s, the next fetch comes at the first poll after s +
                    // 14,400,000 ms.
                    if ((getRespData(ChannelDataManager.this) == null || (lNow - getLastSuccessTime(ChannelDataManager.this)) > CACHE_EXPIRY_MS) &&
                            (lNow - getLastFailTime(ChannelDataManager.this)  > RETRY_INTERVAL_MS) &&
                            getFailCount(ChannelDataManager.this) < 3)
                        requestFetch(ChannelDataManager.this);

                    Thread.sleep(POLL_INTERVAL_MS);

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            LogUtil.logVerbose("ChannelDataManager thread stopped");
        }
    }

    public QueryDataTask queryTask = null;

    public static final long POLL_INTERVAL_MS = 1000;
    public static final long RETRY_INTERVAL_MS = 1000 * 10;

    /**
     * 1000 * 3600 * 4 = 14,400,000 ms, four hours. It is compared only with lastSuccessTime, never
     * with the age of the cached copy.
     */
    public static final long CACHE_EXPIRY_MS = 1000 * 3600 * 4;

    public ChannelDataListener listener = null;

    public Context context = null;

    public static ChannelDataManager instance = null;

    public ChannelRespData respData = null;

    public boolean ready = false;

    public long lastSuccessTime = 0;
    public long lastFailTime = 0;
    public int failCount = 0;

    public static ChannelDataManager getInstance() {
        if (instance == null)
            instance = new ChannelDataManager();

        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    /**
     * Must run before any getInstance call, because loading starts only when no instance exists
     * yet; later calls do nothing.
     */
    public static void init(Context context) {
        if (instance != null) return;

        ChannelDataManager.getInstance().startLoading(context);
    }

    /**
     * Stops the poller and drops the singleton, so a new instance starts without data or cache
     * loaded.
     */
    public static void release() {
        if (instance == null) return;

        ChannelDataManager.getInstance().stopQueryTask();
        instance = null;
    }

    public static ChannelRespData getRespData(ChannelDataManager manager) {
        return manager.respData;
    }

    public static long getLastSuccessTime(ChannelDataManager manager) {
        return manager.lastSuccessTime;
    }

    public static long getLastFailTime(ChannelDataManager manager) {
        return manager.lastFailTime;
    }

    public static int getFailCount(ChannelDataManager manager) {
        return manager.failCount;
    }

    public static void requestFetch(ChannelDataManager manager) {
        manager.fetchChannelData();
    }

    public void setListener(ChannelDataListener listener) {
        this.listener = listener;
    }

    public boolean hasData() {
        return this.respData != null;
    }

    public boolean isReady() {
        return this.ready;
    }

    public ChannelRespData getChannelData() {
        return this.respData;
    }

    public final void startLoading(Context context) {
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

        // Loading the cache before the poller starts lets readers use the stored channel list
        // while the first network fetch runs.
        this.loadFromCache();

        this.startQueryTask();

        // Set once the poller has started, so it can be true while respData is still null if
        // neither the cache nor the network has supplied data.
        this.ready = true;
    }

    public final void notifyListener() {
        if (this.listener != null)
            this.listener.onDataLoaded();
    }

    public final void loadFromCache() {
        String sData = CommonDataManager.getInstance().getData("SP_KEY_CHANNEL_DATA");

        // Parse errors are caught and logged, leaving respData as it was, which is null at
        // start-up.
        if (TextUtils.isEmpty(sData) == false) {
            try {
                this.respData = new ChannelRespData(sData);

                LogUtil.logVerbose("channel data loaded = " + this.respData.toString());
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        }
        else
            LogUtil.logVerbose("no channel data loaded");
    }

    public final void fetchChannelData() {
        HttpUtil hu = new HttpUtil();

        ResponseData resp = hu.sendRequest(UrlUtil.createRequestType0(this.context, "System/channels", UrlUtil.buildEmptyBody21(this.context), false));

        if (resp.isSuccess()) {
            JSONObject respBody = null;

            synchronized (this) {
                respBody = resp.getRespBody();

                // A success with no body keeps the earlier respData but still records the success
                // time. The next fetch then waits for the four-hour expiry, unless respData is
                // still null.
                if (respBody != null) {
                    try {
                        this.respData = new ChannelRespData(respBody);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        this.lastFailTime = System.currentTimeMillis();
                        this.failCount++;
                        return;
                    }
                }

                this.lastSuccessTime = System.currentTimeMillis();
                this.lastFailTime = 0;
                this.failCount = 0;
            }

            // Written after the lock is released, from whatever respData holds at that moment.
            this.saveToCache();

            ((Activity) this.context).runOnUiThread(() -> { notifyListener(); });
        }
        else {
            this.lastFailTime = System.currentTimeMillis();
            this.failCount++;
        }
    }

    /**
     * Zeroing lastSuccessTime makes the kept data count as expired, so the next poll refetches;
     * clearing the failure fields lets it run at once.
     */
    public void resetTimestamps() {
        this.lastSuccessTime = 0;
        this.lastFailTime = 0;
        this.failCount = 0;
    }

    /**
     * Lets polling resume after three failures; the 10-second wait after the last failure still
     * applies.
     */
    public void resetFailCount() {
        this.failCount = 0;
    }

    public final void saveToCache() {
        // A null respData is stored as an empty string, which loadFromCache treats as no cached
        // data.
        CommonDataManager.getInstance().setData("SP_KEY_CHANNEL_DATA", (this.respData == null) ? "" : this.respData.toString());
    }
}
