package com.midero.goodtv.manager;

import android.content.Context;
import android.text.TextUtils;

import com.midero.goodtv.dataobj.LoginRespInfo;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;

/**
 * The member's session, one per process (the code also names it UserSession). AppApplication tells
 * it when an activity starts after the app was in the background.
 * At start-up autoLogin restores the login saved under SP_KEY_LOGIN_INFO and checks its token with
 * Identity/alive: a valid token brings fresh login info, an invalid one logs out. Then the
 * AppStateTask repeats that check whenever refreshNeeded is set (on a return from background).
 */
public class LoginManager {

    public static final String SP_KEY_LOGIN_INFO = "SP_KEY_LOGIN_INFO";

    public static LoginManager instance;

    public Context context = null;

    /** True while the first activity started after a return from the background runs. */
    public boolean fromBackground;
    /** Set on pause; a resume with it and fromBackground set is a return from background. */
    public boolean pausedFlag = false;
    /** Asks the AppStateTask to check the session again. */
    public boolean refreshNeeded = false;

    public LoginRespInfo loginRespInfo = null;

    /** Set once the start-up check has its answer, success or not. */
    public boolean autoLoginResponsed = false;

    public AppStateTask appStateTask = null;

    public static boolean hasInstance() {
        return instance != null;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** True when a session with a token is held. */
    public static boolean isLoggedIn() {
        return instance != null && instance.loginRespInfo != null && !TextUtils.isEmpty(instance.loginRespInfo.getToken());
    }

    /**
     * isLoaded and isAutoLoginResponsed are the same flag: the managers wait on one or the other,
     * and all of them must go on at the same moment.
     */
    public boolean isAutoLoginResponsed() {
        return autoLoginResponsed;
    }

    public boolean isLoaded() {
        return autoLoginResponsed;
    }

    public LoginRespInfo getLoginRespInfo() {
        return loginRespInfo;
    }

    /** Keeps the login and saves it for the next start. */
    public void setLoginRespInfo(LoginRespInfo info) {
        loginRespInfo = info;
        CommonDataManager.getInstance().setData(SP_KEY_LOGIN_INFO, info == null ? "" : info.toString());
    }

    public void logout() {
        setLoginRespInfo(null);
    }

    public String getToken() {
        return loginRespInfo == null ? null : loginRespInfo.getToken();
    }

    /** The member id as the chat messages carry it. */
    public String getMemberId() {
        return loginRespInfo == null ? "" : loginRespInfo.getChatMemberID();
    }

    public boolean isAdmin() {
        return loginRespInfo != null && loginRespInfo.isAdmin();
    }

    /**
     * Runs on the start-up thread: waits for the preference store, restores the saved login, checks
     * it, then starts the AppStateTask.
     */
    public void autoLogin() {
        while (!(CommonDataManager.hasInstance() && CommonDataManager.getInstance().isReady())) {
            try {
                Thread.sleep(300);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        String saved = CommonDataManager.getInstance().getData(SP_KEY_LOGIN_INFO);
        if (!TextUtils.isEmpty(saved))
            loginRespInfo = new LoginRespInfo(saved);

        checkSession();
        autoLoginResponsed = true;

        if (appStateTask == null && instance == this) {
            appStateTask = new AppStateTask();
            appStateTask.running = true;
            new Thread(appStateTask).start();
        }
    }

    /** Identity/alive with the held token; the request carries it through UrlUtil.getAuthToken. */
    public void checkSession() {
        if (!isLoggedIn())
            return;

        ResponseData resp = new HttpUtil().sendRequest(UrlUtil.createRequestType1(context, UrlUtil.identityAlive, UrlUtil.buildAuthTokenParams(context), false));
        if (resp.isSuccess()) {
            JSONObject respBody = resp.getRespBody();
            if (respBody != null)
                setLoginRespInfo(new LoginRespInfo(respBody));
        }
        else if (resp.isInValidToken()) {
            LogUtil.logVerbose("auto login: token invalid");
            logout();
        }
    }

    /** Polls once per second; set running to false to end the loop after the current sleep. */
    public class AppStateTask implements Runnable {

        public volatile boolean running = false;

        @Override
        public void run() {
            while (running) {
                try {
                    if (refreshNeeded) {
                        refreshNeeded = false;
                        checkSession();
                    }
                    Thread.sleep(1000);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
