/*
 * Sends the one-pixel ad request (AppDefine.ONE_PIXEL_URL, config api_onead_pixel_url) once per
 * process. load starts the OneAdPixelTask, which sends it; ready is set once it has an answer,
 * whatever the answer, so the start-up never waits on the ad server.
 */
package com.midero.goodtv.manager;

import android.content.Context;
import android.text.TextUtils;

import com.midero.goodtv.AppDefine;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.LogUtil;

import okhttp3.Request;
import okhttp3.Response;

public class OneAdPixelManager {

    public static OneAdPixelManager instance = null;

    public Context context = null;

    public OneAdPixelTask task = null;

    public boolean ready = false;

    public static synchronized OneAdPixelManager getInstance() {
        if (instance == null)
            instance = new OneAdPixelManager();

        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public final void load() {
        if (task == null) {
            task = new OneAdPixelTask();
            new Thread(task).start();
        }
    }

    public class OneAdPixelTask implements Runnable {

        public boolean running = false;

        @Override
        public void run() {
            running = true;
            if (!TextUtils.isEmpty(AppDefine.ONE_PIXEL_URL)) {
                try (Response resp = HttpUtil.createHttpClient().newCall(new Request.Builder().url(AppDefine.ONE_PIXEL_URL).build()).execute()) {
                    LogUtil.logVerbose("one ad pixel = " + resp.code());
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ready = true;
            running = false;
        }
    }
}
