/*
 * Abstract base screen that builds a shared layout (progress bar, content area, player area, tab
 * bar and bottom padding view). On a fresh process it also reads configuration strings into
 * ApiConfig and starts one background loader per data manager. Every surviving instance is kept in
 * a static stack, so any screen can finish the others or route back to HomeActivity through
 * pendingActivityName. onCreate inflates and checks the layout, runs the one-time setup or the
 * restore routing, then wires view-model observers and registers itself; onDestroy unregisters it.
 * Back presses go through handleExitRequest, which asks the player fragment first, then the tab
 * container, before finishing screens.
 */
package com.midero.goodtv.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.u0_2;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.emoji2.text.k_2;
import androidx.emoji2.text.l_2;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.goodtv.tv.R;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.midero.goodtv.ui.common.player.playerservice.PlaybackBridge;
import com.midero.goodtv.ui.home.HomeActivity;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import app.dispatch.UiTask;

import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.manager.AppVersionManager;
import com.midero.goodtv.manager.SplashDataManager;
import com.midero.goodtv.manager.ChannelDataManager;
import com.midero.goodtv.manager.TagDataManager;
import com.midero.goodtv.manager.SpeakerDataManager;
import com.midero.goodtv.manager.FlatProgramDataManager;
import app.data.SearchRecordManager;
import com.midero.goodtv.manager.OneAdPixelManager;

import navigation.ActivityEventObserver;
import navigation.ActivityMessageObserver;
import navigation.ActivityStateObserver;
import navigation.ActivityValueObserver;
import app.navigation.FragmentSwitcher;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.databinding.ActivityBaseBinding;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.AppDefine;

import com.midero.goodtv.util.AlertDialogUtil;

public abstract class BaseActivity extends AppCompatActivity
{
    /**
     * Assigned early in onCreate, before any helper reads it; setTabbarVisible and
     * setBottomViewVisible return when it is null, but setProgressVisible does not check it.
     */
    public ActivityBaseBinding viewBinding = null;
    /**
     * Stays null when onCreate finishes the screen early through the pendingActivityName check,
     * because the view model is only fetched when id is still 0.
     */
    public BaseActivityViewModel viewModel = null;

    /**
     * Class name of the screen that must survive while other screens are being closed; an empty
     * string means no routing is pending. openHomeTab sets it, and onCreate clears it once a
     * screen of that class is created.
     */
    public static String pendingActivityName = "";
    /**
     * Shared by all instances in creation order: onCreate appends surviving screens and onDestroy
     * removes them by identity. Loops that finish screens walk it from the end, newest first.
     */
    public static ArrayList<BaseActivity> activityStack = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 means
     * the first press is always far more than 3 seconds after it and can never exit directly.
     */
    public long lastBackPressTime = 0;

    /**
     * Tracks the fragment in rlContent (currentFragment) and the player fragment that back
     * handling, status-bar styling and the top-fragment lookups consult.
     */
    public FragmentSwitcher fragmentNavigator = new FragmentSwitcher(getSupportFragmentManager());

    /**
     * Dismissed in onPause but not cleared, so the reference remains after pausing.
     */
    public AlertDialog dialog = null;
    /**
     * Dismissed in onPause yet kept, so onResume shows it again; only dismissProgressDialog drops
     * the reference and stops that re-showing.
     */
    public ProgressDialog progressDialog = null;

    /**
     * Subclasses supply their own content setup.
     */
    public abstract void setupContent();

    /**
     * Set when setupContent has run for this instance; the selectedTab observer calls it once.
     */
    public boolean contentReady = false;


    /**
     * Handles the launch Uri at most once: the data is cleared from the intent before the
     * background thread starts, so a later call with the same intent finds no Uri and does
     * nothing.
     */
    public final void handleIntentData()
    {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                intent.setData(null);
                new Thread(new u0_2(uri, 12)).start();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtil.logVerbose("onCreate " + getClass().getName());
        applyLightStatusBar();

        int id = 0;

        // The root is inflated without a parent and must be a MotionLayout, or the cast below
        // throws ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.activity_base, null, false);
        MotionLayout rootLayout = (MotionLayout) view;
        ActivityBaseBinding binding = null;
        // id of the first required child view that could not be found
        int missingId = R.id.progressBar;
        // Children are checked in a fixed order, and missingId is moved forward before each
        // lookup, so it always names the first absent view. For example, if rlPlayer is missing,
        // missingId is rlPlayer when the chain stops and the exception below names that resource.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
        if (progressBar != null) {
            missingId = R.id.rlContent;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContent);
            if (contentLayout != null) {
                missingId = R.id.rlPlayer;
                RelativeLayout playerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlPlayer);
                if (playerLayout != null) {
                    missingId = R.id.tabbar;
                    Tabbar tabbar = (Tabbar) ViewBindings.findChildViewById(view, R.id.tabbar);
                    if (tabbar != null) {
                        missingId = R.id.vPaddingView;
                        View paddingView = ViewBindings.findChildViewById(view, R.id.vPaddingView);
                        if (paddingView != null) {
                            binding = ActivityBaseBinding.bind(view);
                        }
                    }
                }
            }
        }
        // The binding is built only when all five views exist, so a null binding means the layout
        // lacks one of them.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        viewBinding = binding;
        setContentView(rootLayout);

        // Only HomeActivity applies the home_tabbar_top_padding_diff dimension, in pixels, to the
        // rlContent entry reached through R.id.start on the root layout.
        if (this instanceof HomeActivity) {
            MotionLayout motionLayout = (MotionLayout) viewBinding.mainMotionLayout;
            motionLayout.getConstraintSet(R.id.start).getConstraint(R.id.rlContent).layout.topMargin = getResources().getDimensionPixelSize(R.dimen.home_tabbar_top_padding_diff);
        }

        LogUtil.logVerbose("CommonDataManager alive = " + CommonDataManager.isInitialized());

        // Portrait is forced only on a first creation, not when the activity is restored with
        // saved state.
        if (savedInstanceState == null) {
            if (HomeActivity.class.isInstance(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // An uninitialised PreferenceStore marks a new process, so the block below runs for the
        // first screen created in it, whether or not saved state exists.
        if (CommonDataManager.isInitialized() == false) {
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // The settings request is started only while the app is still under battery
            // optimisation; this activity keeps creating underneath it.
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            }
            LogUtil.logVerbose("initManager");

            LogUtil.logVerbose("initEnvironmentData");
            {
                String enable_logging = getString(R.string.enable_logging);
                String log_tag = getString(R.string.log_tag);

                // Logging is on unless the flag is exactly "N" in any case: "Y" and any other
                // value both turn it on.
                if (enable_logging.compareToIgnoreCase("Y") == 0) {
                    AppDefine.DEBUG = true;
                }
                else if (enable_logging.compareToIgnoreCase("N") == 0) {
                    AppDefine.DEBUG = false;
                }
                else {
                    AppDefine.DEBUG = true;
                }

                AppDefine.LOG_TAG = log_tag;

                // Unlike logging, auth is on only for "Y"; every other value turns it off.
                String auth_ca = getString(R.string.auth_ca);
                if (auth_ca.compareToIgnoreCase("Y") == 0) {
                    AppDefine.AUTH_CA = true;
                }
                else {
                    AppDefine.AUTH_CA = false;
                }

                // A slash is always appended, so a configured value "x" becomes "x/"; a value
                // already ending in a slash would end in two.
                AppDefine.API_BASE_URL = getString(R.string.api_server_url) + "/";
                AppDefine.ONE_PIXEL_URL = getString(R.string.api_onead_pixel_url);
                AppDefine.RESOURCE_BASE_URL = getString(R.string.resource_server_url);
                AppDefine.QNA_URL = getString(R.string.qna_url);

                AppDefine.URL_SCHEME = getString(R.string.url_scheme);
                AppDefine.URL_SCHEME2 = getString(R.string.url_scheme2);

                // encrypt key, iv
                AppDefine.ENCODE_KEY = getString(R.string.aes_key);
                AppDefine.ENCODE_IV = getString(R.string.aes_iv);

                // The summary written to the log holds the logging flag, tag, server URLs, URL
                // scheme and package name, but not the key and iv.
                StringBuilder sb = new StringBuilder();
                sb.append(AppDefine.DEBUG);
                sb.append("\n");
                sb.append(AppDefine.LOG_TAG);
                sb.append("\n");
                sb.append(AppDefine.API_BASE_URL);
                sb.append("\n");
                sb.append(AppDefine.RESOURCE_BASE_URL);
                sb.append("\n");
                sb.append(AppDefine.URL_SCHEME);
                sb.append("\n");
                sb.append(getApplicationContext().getPackageName());

                LogUtil.logVerbose("initEnvironmentData = " + sb.toString());
            }

            // FAUtil gets its FirebaseAnalytics instance here, once per process, before
            // the data managers start loading.
            FAUtil.setAnalytics(FirebaseAnalytics.getInstance(this));

            // each manager loads its data on a background thread
            if (!CommonDataManager.hasInstance()) {
                // Each manager is set up only while its cachedData is null, so ones already loaded
                // are not reloaded. Its fields are filled before its thread starts so the loader
                // can use them; SearchRecordManager is the only one given no context.
                CommonDataManager preferenceStore = CommonDataManager.getInstance();
                // Preferences are opened under the class's simple name with mode 0, which is
                // Context.MODE_PRIVATE.
                preferenceStore.preferences = getSharedPreferences(CommonDataManager.class.getSimpleName(), 0);
                new Thread(new l_2(preferenceStore, 12)).start();
            }
            if (!RefDataManager.hasInstance()) {
                RefDataManager refDataManager = RefDataManager.getInstance();
                refDataManager.context = this;
                new Thread(new u0_2(refDataManager, 10)).start();
            }
            if (!LoginManager.hasInstance()) {
                LoginManager userSession = LoginManager.getInstance();
                userSession.context = this;
                new Thread(new k_2(userSession, 13)).start();
            }
            if (!AppVersionManager.hasInstance()) {
                AppVersionManager appVersionManager = AppVersionManager.getInstance();
                appVersionManager.context = this;
                new Thread(new l_2(appVersionManager, 11)).start();
            }
            if (!SplashDataManager.isInitialized()) {
                SplashDataManager splashInfoManager = SplashDataManager.getInstance();
                splashInfoManager.context = this;
                new Thread(new UiTask(splashInfoManager, 11)).start();
            }
            if (!ChannelDataManager.hasInstance()) {
                ChannelDataManager appDataHolder = ChannelDataManager.getInstance();
                appDataHolder.context = this;
                new Thread(new UiTask(appDataHolder, 8)).start();
            }
            if (!TagDataManager.isInitialized()) {
                TagDataManager tagDataManager = TagDataManager.getInstance();
                tagDataManager.context = this;
                new Thread(new k_2(tagDataManager, 15)).start();
            }
            if (!SpeakerDataManager.isInitialized()) {
                SpeakerDataManager speakerDataManager = SpeakerDataManager.getInstance();
                speakerDataManager.context = this;
                new Thread(new l_2(speakerDataManager, 14)).start();
            }
            if (!FlatProgramDataManager.hasInstance()) {
                FlatProgramDataManager flatProgramManager = FlatProgramDataManager.getInstance();
                flatProgramManager.context = this;
                new Thread(new u0_2(flatProgramManager, 9)).start();
            }
            if (SearchRecordManager.instance == null) {
                SearchRecordManager searchRecordManager = SearchRecordManager.getInstance();
                new Thread(new k_2(searchRecordManager, 14)).start();
            }
            if (!OneAdPixelManager.hasInstance()) {
                OneAdPixelManager oneAdPixelManager = OneAdPixelManager.getInstance();
                oneAdPixelManager.context = this;
                new Thread(new l_2(oneAdPixelManager, 13)).start();
            }

            // On a fresh start any tab fragments still held by the Tabbar are removed from the
            // navigator; this has effect only for HomeActivity.
            reattachTabFragments();
        }
        else {
            // A restored HomeActivity drops the tab fragments only when other screens are still
            // registered, then empties the stack; this instance is added again below.
            if ((savedInstanceState != null) && HomeActivity.class.isInstance(this)) {
                if (!activityStack.isEmpty()) {
                    reattachTabFragments();
                }

                activityStack.clear();
            }

            // Routing for openHomeTab: while a class name is pending, any other screen created
            // here finishes at once, and setting id to 1 skips its view model and stack
            // registration. For example, with HomeActivity pending, a recreated detail screen
            // closes, and HomeActivity clears the name when it arrives.
            if (TextUtils.isEmpty(pendingActivityName) == false) {
                if (getClass().getName().compareToIgnoreCase(pendingActivityName) != 0) {
                    finish();
                    id = 1;
                }
                else {
                    pendingActivityName = "";
                }
            }
        }

        // Reached only by screens that were not finished above.
        if (id == 0) {
            Application application = getApplication();
            // The provider uses this activity's ViewModelStore, so a configuration change returns
            // the same BaseActivityViewModel instead of a new one.
            ViewModelProvider viewModelProvider = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.AndroidViewModelFactory(application));
            viewModel = viewModelProvider.get(BaseActivityViewModel.class);

            {
                // Each view-model field is connected to this activity through one of four observer
                // classes plus an integer index; the same class is reused with different indexes.
                viewModel.dataLoading.observe(this, new ActivityStateObserver(this, 0));
                viewModel.selectedTab.observe(this, new ActivityValueObserver(this, 0));
                viewModel.initSucceeded.observe(this, new ActivityEventObserver(this, 0));
                viewModel.pageIndex.observe(this, new ActivityStateObserver(this, 1));
                viewModel.refreshing.observe(this, new ActivityMessageObserver(this, 1));
                viewModel.loadingMore.observe(this, new ActivityValueObserver(this, 1));
                viewModel.showError.observe(this, new ActivityEventObserver(this, 1));
                viewModel.showEmpty.observe(this, new ActivityStateObserver(this, 2));
                viewModel.showDialog.observe(this, new ActivityMessageObserver(this, 2));
                viewModel.showProgress.observe(this, new ActivityValueObserver(this, 2));
                viewModel.showToast.observe(this, new ActivityMessageObserver(this, 0));
            }

            getLifecycle().addObserver(viewModel);

            // Only screens that survive onCreate are registered, and countRunningActivities and
            // the exit logic rely on this stack.
            activityStack.add(this);
            LogUtil.logVerbose("ACTIVITY COUNT = " + activityStack.size());
        }

        // Runs for every created instance, including one that has just called finish above.
        handleIntentData();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        LogUtil.logVerbose("onPause " + getClass().getName());

        // Both dialogs are dismissed so no window stays attached while the screen is paused.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Drops any pending message 1 so it cannot be delivered while the screen is paused.
        messageHandler.removeMessages(1);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        LogUtil.logVerbose("onResume " + getClass().getName());

        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        LogUtil.logVerbose("onDestroy " + getClass().getSimpleName());

        BaseActivity activity;
        // The entry is matched by reference and only the first match is removed; onCreate adds
        // each instance at most once.
        for (int index = 0; index < activityStack.size(); index++) {
            activity = activityStack.get(index);
            if (activity == this) {
                activityStack.remove(index);
                break;
            }
        }

        LogUtil.logVerbose("ACTIVITY COUNT = " + activityStack.size());
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Extras and data from the new intent are merged into the current one, so getIntent()
        // reflects them and handleIntentData can consume the new Uri. An intent carrying neither
        // leaves the stored intent unchanged.
        Bundle bundle = intent.getExtras();
        Uri uri = intent.getData();

        if ((bundle != null) || (uri != null)) {
            Intent intent2 = getIntent();
            if (bundle != null) {
                intent2.putExtras(bundle);
            }

            if (uri != null) {
                intent2.setData(uri);
            }
        }

        handleIntentData();
        LogUtil.logVerbose("onNewIntent: " + getClass().getName());
    }

    @SuppressLint("HandlerLeak")
    public class HideRunnable extends Handler
    {
        @Override
        public final void handleMessage(Message message) {
            if (message.what == 1) {
                // message 1 is only queued to be removed again in onPause
            }
        }
    }

    public HideRunnable messageHandler = new HideRunnable();

    /**
     * Dismisses only a showing dialog, prints any exception from the dismiss, and always clears
     * the reference so onResume will not show it again.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            progressDialog = null;
        }
    }

    /**
     * Lets the layout draw behind a transparent status bar using layout-stable fullscreen flags;
     * without SYSTEM_UI_FLAG_LIGHT_STATUS_BAR the status-bar icons keep their default colour. The
     * translucent flag is added and then cleared, so it ends up unset.
     */
    public final void applyLightStatusBar() {
        Window window = getWindow();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View vFrameView = window.getDecorView();
        vFrameView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Same steps as applyLightStatusBar, plus SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks the
     * system for dark status-bar icons.
     */
    public final void applyDarkStatusBar() {
        Window window = getWindow();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View vFrameView = window.getDecorView();
        vFrameView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Chooses the status-bar style from the visible tab fragment's pendingTabIndex: 1 applies the
     * light style, 2 the dark one, and any other value, including 0 when no fragment is found,
     * leaves the bar unchanged.
     */
    public final void updateStatusBarStyle() {
        BaseFragment fragment = getCurrentContainerFragment();

        int tabIndex = (fragment != null) ? fragment.pendingTabIndex : 0;

        if (tabIndex == 1) {
            applyLightStatusBar();
        }
        else if (tabIndex == 2) {
            applyDarkStatusBar();
        }
    }

    /**
     * The class must have a public no-argument constructor and extend BaseFragment; otherwise the
     * exception is printed and the current fragment stays in place.
     */
    public final void showFragmentByClassName(String className) {
        try {
            Class<?> c = Class.forName(className);
            BaseFragment fragment = (BaseFragment) c.newInstance();
            replaceFragment(fragment);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Consumes PreferenceStore.pendingTab once, with -1 meaning none. For example, pendingTab 2
     * switches to tab 2, resets the field to -1 and returns true, and a second call then returns
     * false. The result is true even when the tab bar is absent.
     */
    public final boolean selectPendingTab(boolean animate, boolean animateChange) {
        boolean succeeded = false;

        if (CommonDataManager.isInitialized()) {
            int tabIndex = CommonDataManager.getInstance().pendingTab;
            if (tabIndex >= 0) {
                CommonDataManager.getInstance().pendingTab = -1;

                Tabbar tabbar = (Tabbar) viewBinding.tabbar;
                if (tabbar != null) {
                    tabbar.switchTab(tabIndex, animate, animateChange);
                }

                succeeded = true;
            }
        }

        return succeeded;
    }

    /**
     * Returns the fragment shown inside the tab container only when HomeActivity is the sole
     * unfinishing screen and the current fragment is a ContainerFragment; otherwise null.
     */
    public final BaseFragment getCurrentContainerFragment() {
        BaseFragment fragment = null;

        if ((countRunningActivities() == 1) && HomeActivity.class.isInstance(this)) {
            BaseFragment current = (BaseFragment) fragmentNavigator.currentFragment;
            if (current instanceof ContainerFragment) {
                fragment = ((ContainerFragment) current).getCurrentFragment();
            }
        }

        return fragment;
    }

    /**
     * In HomeActivity a PlayContentFragment player takes priority, then the container's visible
     * fragment, and otherwise null; other screens return the navigator's current fragment
     * directly.
     */
    public final BaseFragment getTopFragment() {
        BaseFragment fragment = null;

        if (HomeActivity.class.isInstance(this)) {
            fragment = (BaseFragment) fragmentNavigator.getPlayerFragment();
            if (!(fragment instanceof PlayContentFragment)) {
                BaseFragment current = (BaseFragment) fragmentNavigator.currentFragment;
                if (current instanceof ContainerFragment) {
                    fragment = ((ContainerFragment) current).getCurrentFragment();
                }
                else {
                    fragment = null;
                }
            }
        }
        else {
            fragment = (BaseFragment) fragmentNavigator.currentFragment;
        }

        return fragment;
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // For request 1001, every denied permission for which shouldShowRequestPermissionRationale
        // is false is recorded in PreferenceStore; other request codes go to the superclass.
        if (requestCode == 1001) {
            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(permissions[index]) == false) {
                        CommonDataManager.getInstance().setPermissionDenied(permissions[index]);
                    }
                }
            }
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * A null or empty URL shows the "no url" message instead of starting a view intent.
     */
    public final void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
        else {
            AlertDialogUtil.showMessageDialog(this, "no url");
        }
    }

    /**
     * Runs the answer of a screen dialog (z3 dispatcher cases 9 and 11): the answer is the link
     * the dialog offers, opened like openUrl; an empty answer opens nothing.
     */
    public final void handleDialogResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            openUrl(result);
        }
    }

    /**
     * Counts registered screens that are not finishing.
 For example, a stack of HomeActivity plus
     * one finishing screen gives 2 - 1 = 1.
     */
    public final int countRunningActivities() {
        int count = activityStack.size();
        for (int index = 0; index < activityStack.size(); index++) {
            if (((BaseActivity) activityStack.get(index)).isFinishing()) {
                count--;
            }
        }

        return count;
    }

    /**
     * The superclass is never called, so the default back behaviour only happens through the
     * finish calls in handleExitRequest.
     */
    @Override
    public final void onBackPressed()
    {
        LogUtil.logVerbose("onBackPressed");

        handleExitRequest();
    }

    /**
     * Returns the UI to its normal state first: clears keep-screen-on, forces portrait, resets the
     * motion progress to 0, hides the padding view and pops navigator slot 0. Only after that does
     * it stop a PlayContentFragment's playback.
     */
    public final void leaveFullScreenPlayer() {
        BaseFragment fragment = (BaseFragment) fragmentNavigator.getPlayerFragment();
        PlayContentFragment playerFragment = null;
        if (fragment instanceof PlayContentFragment) {
            playerFragment = (PlayContentFragment) fragment;
        }

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        {
            MotionLayout motionLayout = (MotionLayout) viewBinding.mainMotionLayout;
            motionLayout.setProgress(0.0F);
        }
        setBottomViewVisible(false);

        fragmentNavigator.popFragment(0);

        if (playerFragment != null) {
            playerFragment.viewModel.resetState();
            {
                Context context = playerFragment.viewModel.getApplication();

                // The service is unbound only while the bridge instance exists, and the instance
                // is then cleared, so a second call does not unbind again.
                if (PlaybackBridge.instance != null) {
                    context.unbindService(PlaybackBridge.getInstance().serviceConnection);
                    PlaybackBridge.instance = null;
                }
            }
            playerFragment.orientationListener.disable();
        }
    }

    /**
     * Despite the name, this removes every tab fragment the Tabbar holds from the navigator,
     * passing each tab's position. An exception stops the loop, so later tabs may be left in
     * place.
     */
    public final void reattachTabFragments()
    {
        if (HomeActivity.class.isInstance(this)) {
            ArrayList<Tabbar.TabItem> tabItems = ((Tabbar) viewBinding.tabbar).getTabData();
            try {
                int tabIndex = 0;
                Iterator<Tabbar.TabItem> iterator = tabItems.iterator();
                while (iterator.hasNext()) {
                    Tabbar.TabItem tabItem = iterator.next();
                    if (tabItem.fragment != null) {
                        fragmentNavigator.removeFragment(tabItem.fragment, tabIndex);
                    }
                    tabIndex++;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void handleExitRequest()
    {
        BaseFragment fragment;

        // Back handling on HomeActivity when it is the only running screen: a player that
        // collapses or exits uses up the press, and so does the tab container.
        if ((countRunningActivities() == 1) && HomeActivity.class.isInstance(this)) {
            fragment = (BaseFragment) fragmentNavigator.getPlayerFragment();
            if (fragment instanceof PlayContentFragment) {
                PlayContentFragment playerFragment = (PlayContentFragment) fragment;
                if (playerFragment.collapseOrExit()) {
                    return;
                }
            }

            fragment = (BaseFragment) fragmentNavigator.currentFragment;
            if (fragment instanceof ContainerFragment) {
                ContainerFragment containerFragment = (ContainerFragment) fragment;
                // At the root of the container, a second press within 3000 ms exits. For example,
                // a press at t=10000 records the time and shows the toast; a press at t=12000
                // (difference 2000) exits, while one at t=14000 (difference 4000) restarts the
                // timer and shows the toast again.
                if (containerFragment.getBackStackSize() == 1) {
                    // a second back press within 3 seconds exits the app
                    if ((System.currentTimeMillis() - lastBackPressTime) <= (3 * 1000))
                    {
                        // Exit order is fixed: close the player, release the view model's
                        // managers, then finish every registered screen.
                        leaveFullScreenPlayer();

                        viewModel.releaseManagers();

                        // Screens are finished from newest to oldest; finish only schedules
                        // destruction, so the list is not changed during this loop.
                        for (int index = activityStack.size() - 1; index >= 0; index--) {
                            Activity activity = activityStack.get(index);
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                    else {
                        lastBackPressTime = System.currentTimeMillis();
                        Toast.makeText(this, getString(R.string.alert_dialog_exit_app_confirm), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // Below the root, the container pops only when its visible fragment allows
                    // back navigation, and the status-bar style is then updated for the new top
                    // fragment.
                    fragment = containerFragment.getCurrentFragment();
                    if ((fragment != null) && fragment.allowsBackNavigation()) {
                        containerFragment.popFragment();
                        updateStatusBarStyle();
                    }
                }
            }
        }
        else {
            // Any other screen, or HomeActivity with other screens still running, gives the player
            // the first chance to take the press and then finishes only if the current fragment
            // allows back navigation.
            fragment = (BaseFragment) fragmentNavigator.getPlayerFragment();
            if (fragment instanceof PlayContentFragment) {
                PlayContentFragment playerFragment = (PlayContentFragment) fragment;
                if (playerFragment.collapseOrExit()) {
                    return;
                }
            }

            fragment = (BaseFragment) fragmentNavigator.currentFragment;
            if ((fragment != null) && fragment.allowsBackNavigation()) {
                if (HomeActivity.class.isInstance(this)) {
                    // A HomeActivity closing this way first turns off the view model's
                    // cleanupEnabled flag.
                    viewModel.cleanupEnabled = false;
                }

                finish();
            }
        }
    }

    /**
     * Replaces the content of rlContent, tagging the fragment with its fully qualified class name,
     * and commits before recording it as the navigator's current fragment.
     */
    public final void replaceFragment(BaseFragment fragment) {
        FragmentSwitcher delegate = fragmentNavigator;
        {
            String tag = fragment.getClass().getName();
            FragmentManager manager = delegate.fragmentManager;
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.rlContent, fragment, tag);
            transaction.setTransition(4099);
            transaction.commit();
        }

        delegate.currentFragment = fragment;
    }

    public final void openHomeTab(int index, boolean animate, boolean animateChange) {
        // The tab index is stored first, so selectPendingTab can use it now or later.
        CommonDataManager.getInstance().pendingTab = index;

        if (HomeActivity.class.isInstance(this)) {
            selectPendingTab(animate, animateChange);
        }
        else {
            // From any other screen, the target name is set and all non-home screens are finished
            // newest first; finding a HomeActivity in the stack clears the name, while without one
            // the name stays set until a HomeActivity is created.
            pendingActivityName = HomeActivity.class.getName();

            for (int index2 = activityStack.size() - 1; index2 >= 0; index2--) {
                Activity activity = (Activity) activityStack.get(index2);
                if (activity != null) {
                    if (!HomeActivity.class.isInstance(activity)) {
                        activity.finish();
                    }
                    else {
                        pendingActivityName = "";
                    }
                }
            }
        }
    }

    public final void setTabbarVisible(boolean visible) {
        if (viewBinding == null) {
            return;
        }

        Tabbar view = (Tabbar) viewBinding.tabbar;
            // The bar is shown only when asked to and when it has at least one tab; otherwise it
            // is set to GONE and does not take up layout space.
            if (visible) {
                visible = view.tabs.size() > 0;
                if (visible) {
                    view = (Tabbar) viewBinding.tabbar;
                }
                else {
                    visible = false;
                    view = (Tabbar) viewBinding.tabbar;
                }
            }
            else {
                visible = false;
                view = (Tabbar) viewBinding.tabbar;
            }

        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike the other visibility helpers, this one does not check viewBinding, so it is only
     * usable after onCreate has set it.
     */
    public final void setProgressVisible(boolean visible) {
        ProgressBar progressBar;
        if (visible) {
            progressBar = (ProgressBar) viewBinding.progressBar;
            progressBar.setVisibility(View.VISIBLE);
        }
        else {
            progressBar = (ProgressBar) viewBinding.progressBar;
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the bottom padding view; leaveFullScreenPlayer hides it when the player
     * closes.
     */
    public final void setBottomViewVisible(boolean visible) {
        if (viewBinding == null) {
            return;
        }

        View view;
        if (visible) {
            view = (View) viewBinding.vPaddingView
;
            view.setVisibility(View.VISIBLE);
        }
        else {
            view = (View) viewBinding.vPaddingView
;
            view.setVisibility(View.GONE);
        }
    }
}
