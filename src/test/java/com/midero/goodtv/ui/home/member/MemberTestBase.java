package com.midero.goodtv.ui.home.member;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.R;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.testing.StandInBackend;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Tabbar;
import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.login.LoginViewModel;
import com.midero.goodtv.util.HttpUtil;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.Crypto;
import requests.LoginResponseCallback;

/** Shared steps of the member tests: start the app, log in through the login call, open the tab. */
public abstract class MemberTestBase {

    @Rule
    public StandInBackend backend = new StandInBackend();

    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // The screens start their loading with short delayed messages; the clock moves on.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", done.getAsBoolean());
    }

    @After
    public void closeScreensAndLogOut() {
        // BaseActivity keeps every running screen in a static list; this process lives on.
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).pause().stop().destroy();
        if (LoginManager.hasInstance()) LoginManager.getInstance().logout();
    }

    protected HomeActivity startApp() throws InterruptedException {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controllers.add(controller);
        HomeActivity activity = controller.get();
        // The home shell is set up once its data is in (as HomeActivityTest waits for it).
        waitUntil(() -> {
            View hotSearch = activity.findViewById(R.id.hotSearch);
            RecyclerView rows = hotSearch == null ? null : hotSearch.findViewById(R.id.rvContent);
            return LoginManager.isInitialized() && rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        });
        return activity;
    }

    /** The login screen's own e-mail login request and result handler. */
    protected static void logIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginViewModel vm = new LoginViewModel(app);
        vm.request(UrlUtil.createRequestType1Full(app, "Identity/login",
                UrlUtil.buildAccountLoginParams(app, 6, "demo@example.com", Crypto.encryptRsa(app, "demo1234"), "", ""),
                true, null), new LoginResponseCallback(vm, 1));
        waitUntil(() -> LoginManager.getInstance().isLoggedIn());
    }

    /** A call as the app sends it (e.g. the player's records), to put data on the stand-in. */
    protected static ResponseData call(String api, JSONObject body) {
        return new HttpUtil().sendRequest(UrlUtil.createRequestType1(RuntimeEnvironment.getApplication(), api, body, true));
    }

    protected static MemberFragment openMemberTab(HomeActivity activity) throws InterruptedException {
        ((Tabbar) activity.viewBinding.tabbar).switchTab(4, false, false);
        try {
            waitUntil(() -> activity.getTopFragment() instanceof MemberFragment
                    && ((MemberFragment) activity.getTopFragment()).binding != null);
        } catch (AssertionError e) {
            throw new AssertionError("top " + activity.getTopFragment() + ", tab " + ((Tabbar) activity.viewBinding.tabbar).getSelIndex());
        }
        return (MemberFragment) activity.getTopFragment();
    }

    protected static BaseFragment top(HomeActivity activity) {
        return activity.getTopFragment();
    }
}
