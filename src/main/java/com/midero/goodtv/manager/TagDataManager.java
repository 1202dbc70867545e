/*
 * Holds the tag list for the whole process, starting from a string saved through CommonDataManager
 * and refreshed from the "System/tags" endpoint. Loading runs on its own thread: it waits for
 * CommonDataManager and LoginManager, restores the saved string, then launches a background
 * poller. The poller requests new tags when none are held or the last good fetch is over four
 * hours old. It waits between failures and stops after three consecutive ones. Each good response
 * is saved back and reported to the one registered listener on the UI thread.
 */
package com.midero.goodtv.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.dataobj.TagRespData;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

public class TagDataManager {

    /**
     * The poller's wake-up period, which bounds how precisely the retry and refresh intervals are
     * honoured.
     */
    public static final long POLL_INTERVAL_MS = 1000;
    /**
     * After a failure, roughly 10 s plus up to one poll passes before the next request.
     */
    public static final long RETRY_INTERVAL_MS = 10000;
    /**
     * 14,400,000 ms; the int product stays below the int limit.
     */
    public static final long REFRESH_INTERVAL_MS = 4 * 60 * 60 * 1000; // 4 hours

    public static TagDataManager instance = null;
    public Context context = null;
    public TagDataListener listener = null;
    public QueryDataTask queryTask = null;
    public TagRespData data = null;
    /**
     * True once loadWhenReady has restored the cache and started the poller, not once a server
     * reply is in.
     */
    public boolean loaded = false;

    /**
     * Starts at zero, so the first poll always fetches, even when cached tags were restored.
     */
    public long lastSuccessTime = 0;
    public long lastFailureTime = 0;
    /**
     * Reset by a success or resetFailCount; at 3 no further request is sent.
     */
    public int failCount = 0;

    public interface TagDataListener {
        void onDataChanged();
    }

    public static TagDataManager getInstance() {
        if (instance == null) {
            instance = new TagDataManager();
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * Repeat calls return early and keep the first Context. That Context is later cast to Activity
     * for the UI-thread callback.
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
        getInstance().stopQueryTask();
        instance = null;
    }

    public final void startLoading(Context ctx) {
        this.context = ctx;
        Thread loadingThread = new Thread(() -> loadWhenReady());
        loadingThread.start();
    }

    public final void startQueryTask() {
        // Guards against a second poller if startQueryTask is called again.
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
         * stop only clears this flag; the thread notices after its current sleep or request.
         */
        public volatile boolean running = true;

        public void stop() {
            running = false;
        }

        @Override
        public void run() {
            LogUtil.logVerbose("TagDataManager thread started");

            while (running) {
                try {
                    long now = System.currentTimeMillis();

                    // Example: cached tags with lastSuccessTime 0 pass the first test. With
                    // lastFailureTime 0 and failCount 0 they pass the second too, so a request
                    // goes out on the first loop.
                    if (TagDataManager.this.data == null
                            || now - TagDataManager.this.lastSuccessTime > REFRESH_INTERVAL_MS) {
                        if (now - TagDataManager.this.lastFailureTime > RETRY_INTERVAL_MS
                                && TagDataManager.this.failCount < 3) {
                            TagDataManager.this.fetchFromServer();
                        }
                    }
                    Thread.sleep(POLL_INTERVAL_MS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            LogUtil.logVerbose("TagDataManager thread stopped");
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

        if (instance != this) {
            return;
        }

        // Restoring the cache waits for CommonDataManager and happens before polling, so getData
        // has cached tags during the first request.
        loadCachedData();
        startQueryTask();

        this.loaded = true;
    }

    public final void loadCachedData() {
        String dataStr = CommonDataManager.getInstance().getData("SP_KEY_TAG_DATA");

        // An empty or missing string, including the "" written while data was null, leaves data
        // null.
        if (!TextUtils.isEmpty(dataStr)) {
            try {
                TagRespData tags = new TagRespData(dataStr);
                this.data = tags;
                LogUtil.logVerbose("tag data loaded = " + this.data.toString());
            } catch (Exception e) {
                // An unparsable cache string is logged and skipped, so the poller fetches on its
                // first loop.
                e.printStackTrace();
            }
        } else {
            LogUtil.logVerbose("no tag data loaded");
        }
    }

    public final void fetchFromServer() {
        HttpUtil httpMgr = new HttpUtil();
        String subUrl = "System/tags";

        ResponseData respData = httpMgr.sendRequest(
                UrlUtil.createRequestType0(this.context, subUrl, UrlUtil.buildEmptyBody21(this.context), false));

        // Success updates the timestamps even when the body is null, in which case the old tags
        // are kept.
        if (respData.isSuccess()) {
            synchronized (this) {
                JSONObject jsonObj = respData.getRespBody();
                if (jsonObj != null) {
                    this.data = new TagRespData(jsonObj);
                }
                this.lastSuccessTime = System.currentTimeMillis();
                this.lastFailureTime = 0;
                this.failCount = 0;
            }
            // Saves the toString form that loadCachedData parses back with the TagRespData string
            // constructor.
            saveCachedData();
            ((Activity) this.context).runOnUiThread(() -> notifyListener());
        } else {
            // The failure time sets the start of the retry gap, and the count moves toward the
            // limit of three.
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
     * The only way to let the poller fetch again after three consecutive failures.
     */
    public void resetFailCount() {
        this.failCount = 0;
    }

    public final void saveCachedData() {
        String dataStr = "";
        if (this.data != null) {
            dataStr = this.data.toString();
        }
        CommonDataManager.getInstance().setData("SP_KEY_TAG_DATA", dataStr);
    }

    public final void stopQueryTask() {
        // After this, queryTask is null, so startQueryTask can launch a new poller; the stopped
        // thread exits by itself.
        if (queryTask != null) {
            queryTask.stop();
            queryTask = null;
        }
    }

    // --- Public methods ---

    public void setListener(TagDataListener listener) {
        this.listener = listener;
    }

    public TagRespData getData() {
        return this.data;
    }

}
