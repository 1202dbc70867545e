/*
 * Process-wide cache of the reference data (System/refData): signal sources (stream hosts), channel
 * attributes, TV channels, the site's page URLs and messages. loadWhenReady waits until
 * CommonDataManager is ready and LoginManager has its auto-login response, loads the cached copy
 * (SP_KEY_REF_DATA), then starts the RefreshThread: it fetches when there is no data or the last
 * success is older than four hours, waits 10 seconds after a failure and stops after three
 * failures in a row until failCount is reset. Each success is saved and reported to the listener
 * on the UI thread.
 */
package com.midero.goodtv.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.midero.goodtv.dataobj.AttrRespInfo;
import com.midero.goodtv.dataobj.RefRespData;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

import java.util.ArrayList;

public final class RefDataManager
{
    public interface RefDataListener
    {
        void onDataLoaded();
    }

    public static RefDataManager instance = null;

    public Context context = null;
    public RefDataListener listener = null;

    public RefreshThread task = null;
    public RefRespData refData = null;

    /** Set once the cache is loaded and the RefreshThread runs, with or without data. */
    public boolean ready = false;
    public long lastFetchTime = 0;
    public long lastFailTime = 0;
    public int failCount = 0;

    public static synchronized RefDataManager getInstance()
    {
        if(instance == null)
            instance = new RefDataManager();

        return instance;
    }

    public static boolean hasInstance()
    {
        return instance != null;
    }

    public static boolean isInitialized()
    {
        return instance != null;
    }

    /** Runs on the start-up thread. */
    public final void loadWhenReady()
    {
        while(!(CommonDataManager.hasInstance() && CommonDataManager.getInstance().isReady()
                && LoginManager.hasInstance() && LoginManager.getInstance().isAutoLoginResponsed()))
        {
            try
            {
                Thread.sleep(300);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        if(instance != this)
            return;

        String sData = CommonDataManager.getInstance().getData("SP_KEY_REF_DATA");
        if(!TextUtils.isEmpty(sData))
            refData = new RefRespData(sData);

        if(task == null)
        {
            task = new RefreshThread();
            task.running = true;
            new Thread(task).start();
        }

        ready = true;
    }

    /**
     * Blocking network call, so it must run off the UI thread. The context must be an Activity,
     * which posts the listener call.
     */
    public final void fetchRefData()
    {
        ResponseData resp = new HttpUtil().sendRequest(UrlUtil.createRequestType0(context, UrlUtil.systemRefData, UrlUtil.buildEmptyBody21(context), false));
        if(resp.isSuccess())
        {
            synchronized(this)
            {
                JSONObject data = resp.getRespBody();
                // A success with no data keeps the previous refData but still counts as a fetch.
                if(data != null)
                    refData = new RefRespData(data);
                lastFetchTime = System.currentTimeMillis();
                lastFailTime = 0;
                failCount = 0;
            }
            CommonDataManager.getInstance().setData("SP_KEY_REF_DATA", refData == null ? "" : refData.toString());
            ((Activity) context).runOnUiThread(() -> notifyListener());
        }
        else
        {
            lastFailTime = System.currentTimeMillis();
            ++failCount;
        }
    }

    public final void notifyListener()
    {
        if(listener != null)
            listener.onDataLoaded();
    }

    /**
     * Host and path of a stream: streamType picks the signal source (1 VOD, 2 DVR, 3 live) and
     * format one of its four URLs (0 audio, 1 audio 2, 2 signal 1, 3 signal 2). "" without data.
     */
    public final String getStreamHost(int streamType, int format)
    {
        RefRespData data = refData;
        return data == null ? "" : data.getSignalUrl(streamType, format);
    }

    /** The channel attributes, or null without data. */
    public final ArrayList<AttrRespInfo> getAttributes()
    {
        RefRespData data = refData;
        return data == null ? null : data.getAttrInfoList();
    }

    /** Polls once per second; set running to false to end the loop after the current sleep. */
    public final class RefreshThread implements Runnable
    {
        public volatile boolean running = false;

        @Override
        public final void run()
        {
            LogUtil.logVerbose("RefDataManager thread started");
            while(running)
            {
                try
                {
                    long now = System.currentTimeMillis();

                    //fetch ref data every 4 hours
                    if((refData == null || now - lastFetchTime > 4 * 60 * 60 * 1000) && (now - lastFailTime > 10 * 1000) && failCount < 3)
                        fetchRefData();

                    Thread.sleep(1000);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            LogUtil.logVerbose("RefDataManager thread stopped");
        }
    }
}
