/*
 * Keeps one process-wide speaker list, seeded from a string cache held by CommonDataManager and
 * refreshed from the "System/speakers" endpoint. init starts a loader thread that waits for
 * CommonDataManager and LoginManager to finish loading, reads the cache, then starts a polling
 * thread. The poller fetches when there is no data or the last success is older than four hours,
 * spacing out failed attempts and giving up after three in a row. Each successful fetch rewrites
 * the cache and notifies the single listener on the UI thread. release stops the poller and drops
 * the instance.
 */
package com.midero.goodtv.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.dataobj.SpeakerRespData;
import com.midero.goodtv.dataobj.SpeakerRespInfo;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

public class SpeakerDataManager {

    /**
     * How often the poller wakes to re-check its fetch conditions, so the retry and refresh timing
     * is only accurate to about one second.
     */
    public static final long POLL_INTERVAL_MS = 1000;
    /**
     * Minimum gap after a failed fetch before the next try; with the one-second poll, a failure at
     * time t is retried at roughly t + 11 s.
     */
    public static final long RETRY_INTERVAL_MS = 10000;
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms, small enough for the int arithmetic done before widening
     * to long.
     */
    public static final long REFRESH_INTERVAL_MS = 4 * 60 * 60 * 1000; // 4 hours

    public static SpeakerDataManager instance = null;
    public Context context = null;
    public SpeakerDataListener listener = null;
    public QueryDataTask queryTask = null;
    public SpeakerRespData data = null;
    /**
     * Set at the end of loadWhenReady, after the cache read and the poller start, so true does not
     * mean server data has arrived.
     */
    public boolean loaded = false;

    /**
     * Zero until the first successful fetch, so even cached data counts as stale: now - 0 exceeds
     * the refresh interval and the first poll fetches.
     */
    public long lastSuccessTime = 0;
    /**
     * Zero lets the first attempt run at once; it is cleared again on every success.
     */
    public long lastFailureTime = 0;
    /**
     * Counts consecutive failures; once it reaches 3 the poller stops fetching until
     * resetFailCount sets it back to zero.
     */
    public int failCount = 0;

    public interface SpeakerDataListener {
        void onDataChanged();
    }

    public static SpeakerDataManager getInstance() {
        if (instance == null) {
            instance = new SpeakerDataManager();
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * Only the first call starts loading, and later calls are ignored even with another Context.
     * That Context must be an Activity, because fetch results are posted through runOnUiThread.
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
        synchronized (SpeakerDataManager.class) {
            getInstance().stopQueryTask();
            // Clearing the reference lets a later init build a fresh instance with no data and zeroed
            // counters.
            instance = null;
        }
    }

    public final void startLoading(Context ctx) {
        this.context = ctx;
        Thread loadingThread = new Thread(() -> loadWhenReady());
        loadingThread.start();
    }

    public final void startQueryTask() {
        // The null check keeps at most one poller thread per instance.
        if (queryTask == null) {
            queryTask = new QueryDataTask();
            Thread thread = new Thread(queryTask);
            thread.start();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean hasData() {
        return data != null;
    }

    // --- QueryTask inner class ---

    public class QueryDataTask implements Runnable {
        /**
         * Cleared by stop; the loop only checks it between iterations, so a fetch or sleep already
         * under way finishes first.
         */
        public volatile boolean running = true;

        public void stop() {
            running = false;
        }

        @Override
        public void run() {
            LogUtil.logVerbose("SpeakerDataManager thread started");

            while (running) {
                try {
                    long now = System.currentTimeMillis();

                    // The outer test decides whether data is needed (missing, or older than four
                    // hours); the inner one throttles. Example: with failCount 2 and the last
                    // failure 5 s ago it waits, at 11 s it retries, and at failCount 3 it never
                    // fetches.
                    if (SpeakerDataManager.this.data == null
                            || now - SpeakerDataManager.this.lastSuccessTime > REFRESH_INTERVAL_MS) {
                        if (now - SpeakerDataManager.this.lastFailureTime > RETRY_INTERVAL_MS
                                && SpeakerDataManager.this.failCount < 3) {
                            SpeakerDataManager.this.fetchFromServer();
                        }
                    }
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtil.logVerbose("SpeakerDataManager thread stopped");
        }
    }

    // Waits until common data and login are loaded, then loads the cache and starts polling.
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
            // Both flags are re-read every 300 ms; a manager that is not yet initialized leaves
            // its flag false, so the wait continues.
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

        // The cache read needs CommonDataManager to be loaded, hence the wait. It also runs before
        // the poller starts, so getData can return cached speakers while the first fetch is
        // pending.
        loadCachedData();
        synchronized (SpeakerDataManager.class) {
            if (instance != this) {
                return;
            }
            startQueryTask();
        }

        this.loaded = true;
    }

    public final void loadCachedData() {
        // The stored value is the toString form written by saveCachedData, parsed back by the
        // SpeakerRespData string constructor.
        String dataStr = CommonDataManager.getInstance().getData("SP_KEY_SPEAKER_DATA");

        if (!TextUtils.isEmpty(dataStr)) {
            try {
                SpeakerRespData speakers = new SpeakerRespData(dataStr);
                this.data = speakers;
                LogUtil.logVerbose("speaker data loaded = " + this.data.toString());
            } catch (Exception e) {
                // A cache string that fails to parse is logged and ignored. data stays null, so
                // the poller fetches at once.
                e.printStackTrace();
            }
        } else {
            LogUtil.logVerbose("no speaker data loaded");
        }
    }

    public final void fetchFromServer() {
        HttpUtil httpMgr = new HttpUtil();
        String subUrl = "System/speakers";

        ResponseData respData = httpMgr.sendRequest(
                UrlUtil.createRequestType0(this.context, subUrl, UrlUtil.buildEmptyBody21(this.context), false));

        // A successful response with a null body keeps the previous data but still counts as a
        // success, resetting the timers and the fail count.
        if (respData.isSuccess()) {
            synchronized (this) {
                JSONObject jsonObj = respData.getRespBody();
                if (jsonObj != null) {
                    this.data = new SpeakerRespData(jsonObj);
                }
                this.lastSuccessTime = System.currentTimeMillis();
                this.lastFailureTime = 0;
                this.failCount = 0;
            }
            // Writes "" when data is still null, which loadCachedData treats as no cache.
            saveCachedData();
            ((Activity) this.context).runOnUiThread(() -> notifyListener());
        } else {
            // A failure records its time for the retry gap and counts toward the three-attempt
            // limit.
            this.lastFailureTime = System.currentTimeMillis();
            this.failCount++;
        }
    }

    public final void notifyListener() {
        if (this.listener != null) {
            this.listener.onDataChanged();
        }
    }

    /**
     * Lets the poller resume fetching after it has stopped at three consecutive failures.
     */
    public void resetFailCount() {
        this.failCount = 0;
    }

    public final void saveCachedData() {
        String dataStr = "";
        if (this.data != null) {
            dataStr = this.data.toString();
        }
        CommonDataManager.getInstance().setData("SP_KEY_SPEAKER_DATA", dataStr);
    }

    public final void stopQueryTask() {
        // Nulling the field lets startQueryTask start a new poller later; the old thread ends by
        // itself once it sees running is false.
        if (queryTask != null) {
            queryTask.stop();
            queryTask = null;
        }
    }

    // --- Public methods ---

    public void setListener(SpeakerDataListener listener) {
        this.listener = listener;
    }

    public SpeakerRespData getData() {
        return this.data;
    }

    /**
     * Returns null when no data is held; otherwise the lookup is left to
     * SpeakerRespData.getSpeakerInfoById.
     */
    public SpeakerRespInfo getSpeakerById(int id) {
        SpeakerRespInfo respObj = null;
        SpeakerRespData data_out = this.getData();

        if (data_out != null) {
            respObj = data_out.getSpeakerInfoById(id);
        }
        return respObj;
    }

    public SpeakerRespInfo getSpeakerByName(String name) {
        SpeakerRespInfo respObj = null;
        SpeakerRespData data_out = this.getData();

        if (data_out != null) {
            respObj = data_out.getSpeakerInfoByName(name);
        }
        return respObj;
    }

    /**
     * The loaded speaker with this id as an app.api.Speaker (same JSON keys), or null.
     */
    public final app.api.Speaker getSpeaker(int id) {
        SpeakerRespInfo info = (data == null) ? null : data.getSpeakerInfoById(id);
        return (info == null) ? null : new app.api.Speaker(info.toString());
    }
}
