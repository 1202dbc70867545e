/*
 * Gives fragment ViewModels shared loading, refresh and login tracking, plus a way to run requests
 * on worker threads. request and retryRequest each start a new thread. The main-looper
 * messageHandler takes message 0 carrying a PendingRequest: an invalid-token response logs the
 * user out and posts errorMessage, and any other response goes to the caller's callback. As a
 * lifecycle observer, onResume runs refreshIfStale, which sets refreshState when the login state
 * changed or four hours have passed; onPause clears refreshState and restarts the timer.
 * requestWithUuid makes sure a stored UUID exists before calling onUuidReady.
 */
package com.midero.goodtv.ui.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.dataobj.RequestData;
import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.manager.LoginManager;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.ui.common.SingleLiveEvent;

import org.json.JSONObject;

import com.midero.goodtv.util.UrlUtil;

/**
 * 共用的 Fragment ViewModel：
 *  - 載入狀態與刷新判斷
 *  - 登入狀態追蹤
 *  - 在主執行緒分派 API 請求結果
 */
public abstract class BaseFragmentViewModel extends AndroidViewModel implements DefaultLifecycleObserver
{
    /**
     * Written through setLoading, so it can be updated from the main thread or a worker thread.
     */
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    /**
     * True after a resume that found a login change or stale data, and cleared again on pause.
     */
    public MutableLiveData<Boolean> refreshState = new MutableLiveData<>();

    // Use LiveEvent for message-style events
    public final SingleLiveEvent<Boolean> loginChangedEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>(); // error message broadcast

    /**
     * Raised by one for each blocking request started here.
     */
    public int loadingCount = 0;
    /**
     * Set at construction, so the first four-hour window counts from when the ViewModel was
     * created.
     */
    public long lastRefreshTime = System.currentTimeMillis();
    /**
     * Snapshot that refreshIfStale compares with the live login state; it stays false when
     * LoginManager has no instance yet.
     */
    public boolean loggedIn = false; // track login state
    public String uuid = null;  // Record/UUID 取得的 UUID

    public BaseFragmentViewModel(Application app)
    {
        super(app);
        // Gives loadingState an initial false so observers never see an unset value.
        setLoading(false);

        if (LoginManager.hasInstance())
            loggedIn = LoginManager.getInstance().isLoggedIn();
    }

    @Override public void onPause(LifecycleOwner owner) {
        LogUtil.logVerbose("onPause " + getClass().getSimpleName());
        refreshState.setValue(false);
        // Restarts the staleness timer, so the next resume measures time spent away from the
        // screen.
        lastRefreshTime = System.currentTimeMillis();
    }
    @Override public void onResume(LifecycleOwner owner) {
        LogUtil.logVerbose("onResume " + getClass().getSimpleName());
        refreshIfStale();
    }

    /**
     * Uses the cached UUID if there is one; otherwise it fetches Record/UUID, stores the result
     * and then calls onUuidReady. If that fetch fails or returns an empty uuid, onUuidReady is not
     * called. nRequest and data are passed through unchanged.
     */
    final public void requestWithUuid(int nRequest, Object data)
    {
        uuid = CommonDataManager.getInstance().getData("SP_KEY_UUID");
        if( TextUtils.isEmpty(uuid) )
        {
            request( UrlUtil.createRequestType0Full(getApplication(), "Record/UUID",new JSONObject(),true,null), (response) -> {
                if (response != null && response.isSuccess())
                {
                    uuid = response.getRespBody().optString("uuid");
                    if( !TextUtils.isEmpty(uuid) )
                    {
                        CommonDataManager.getInstance().setData("SP_KEY_UUID", uuid);
                        onUuidReady(nRequest,data);
                    }
                }
            });
        }
        else onUuidReady(nRequest,data);
    }

    /**
     * Hook that does nothing here; subclasses override it to send the request that needs uuid.
     */
    public void onUuidReady(int nRequest,Object data)
    {

    }

    // 是否為主執行緒
    final public boolean isMainThread()
    {
        return Looper.getMainLooper().isCurrentThread();
    }

    /* ---------------------------------------------------------
     * Loading Control
     * --------------------------------------------------------- */
    final public void setLoading(boolean isLoading)
    {
        // LiveData allows setValue only on the main thread, so background callers go through
        // postValue instead.
        if( isMainThread() ) loadingState.setValue(isLoading);   // 主執行緒
        else loadingState.postValue(isLoading); // 背景執行緒
    }

    /* ---------------------------------------------------------
     * Auto refresh logic
     * --------------------------------------------------------- */
    final public boolean isRefreshing()
    {
        return refreshState.getValue();
    }

    final public void refreshIfStale()
    {
        // 登入檢測與更新
        boolean loginChanged = false;
        if (LoginManager.hasInstance())
        {
            // loginChangedEvent is raised only when this changes from logged in to logged out;
            // logging in only marks the page for refresh.
            boolean newLoginState = LoginManager.getInstance().isLoggedIn();
            loginChanged = (newLoginState != loggedIn);
            loggedIn = newLoginState;
        }

        // 距離上次刷新 >= 4小時
        boolean stale = (System.currentTimeMillis() - lastRefreshTime) >= 14400000L;

        // 需要刷新
        boolean needRefresh = loginChanged || stale;

        // 14400000 ms is 4 × 60 × 60 × 1000. For example, resuming after 5 hours gives 18000000 ≥
        // 14400000, so needRefresh is true even with no login change.
        refreshState.setValue(needRefresh);
        // The timer restarts on every check, whether or not a refresh was needed.
        lastRefreshTime = System.currentTimeMillis();
        
        // 登入狀態從 已登入 變成 未登入，發送事件
        if( loginChanged && !loggedIn ) loginChangedEvent.setValue(true);

        LogUtil.logVerbose(getClass().getSimpleName() + " refresh data = " + refreshState);
    }

    /* ---------------------------------------------------------
     * Overridable
     * --------------------------------------------------------- */
    public void onReload() {}

    /* ---------------------------------------------------------
     * Request result dispatch
     * --------------------------------------------------------- */
    public interface ResultCallback {
        /**
         * Receives the response on the main thread; it may be null.
         */
        void onResult(ResponseData response);
    }

    /** Helper wrapper sent via Handler message */
    public final class PendingRequest {
        public ResponseData response;
        public ResultCallback callback;

        public PendingRequest(ResponseData res, ResultCallback cb) {
            this.response = res;
            this.callback = cb;
        }
    }

    /* ---------------------------------------------------------
     * Requests run on a background thread
     * --------------------------------------------------------- */
    public final void request(RequestData request, ResultCallback callback)
    {
        // Only blocking requests raise the loading count and show the loading state.
        if (request.isBlocking()) {
            // The matching decrement and setLoading(false) are not in this class.
            loadingCount++;
            setLoading(true);
        }

        // Each call gets its own thread; nothing pools or limits them.
        new Thread(new RequestTask(this, request, callback, 2)).start();
    }

    public final void retryRequest(RequestData request, ResultCallback callback)
    {
        if (request.isBlocking()) {
            loadingCount++;
            setLoading(true);
        }

        new Thread( new RetryRequestTask(this, request, callback, 3) ).start();
    }

    /** 主執行緒 Handler：分派請求結果 (0) 與重新載入 (1) */
    public final Handler messageHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public final void handleMessage(Message msg)
        {
            // Message 0 delivers a PendingRequest result and message 1 calls onReload.
            switch (msg.what)
            {
                case 0:
                    PendingRequest pending = (PendingRequest) msg.obj;
                    // A message without a PendingRequest is dropped.
                    if (pending == null) return;

                    ResponseData res = pending.response;

                    // ===== intercept 46 → logout =====
                    boolean losingAuth = (res != null && res.isInValidToken());

                    // On an invalid token the session is cleared and the API message is posted to
                    // errorMessage; the callback is skipped, so callers see nothing for this
                    // request.
                    if (losingAuth)
                    {
                        // >>> 強制登出清 session
                        if (LoginManager.hasInstance())
                            LoginManager.getInstance().logout();

                        // 廣播錯誤訊息
                        errorMessage.postValue( res != null ? res.getApiMsg() : "" );


                        // don't go to callbacks
                        return;
                    }
                    // ===== END intercept =====

                    if( pending.callback != null )
                    {
                        // The callback runs on the main thread and may receive a null response.
                        pending.callback.onResult(res);
                    }
                    return;

                case 1:
                    // Subclasses override onReload to reload their data.
                    onReload();
                    return;
            }
        }
    };

    /* ---------------------------------------------------------
     * Input validation
     * --------------------------------------------------------- */
    final public boolean isValidEmail(String email) {
        // The whole string must match Android's email pattern, not just part of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * phone must be non-null. For example, "0912345678" passes, while "0912-34567" has 10
     * characters and starts with 09 but fails the digit loop.
     */
    final public boolean isValidPhone(String phone) {
        // 台灣手機號碼：09 開頭，共 10 碼數字
        if( phone.length() != 10 || !phone.startsWith("09") )
            return false;

        for (int i = 0; i < phone.length(); i++) {
            if (!Character.isDigit(phone.charAt(i))) {
                return false;   // 出現非數字，不合法
            }
        }
        return true;
    }

    final public boolean isValidPassword(String password)
    {
        // Only the length is checked: "abcdefg" (7) fails and "abcdefgh" (8) passes, whatever the
        // characters.
        if(password.length() < 8 )
            return false;
        return true;
    }
}
