/*
 * Base view model for the app's screens that keeps the shared data-manager singletons in step with
 * the activity lifecycle. The constructor updates the platform security provider through Google
 * Play services and publishes the outcome in initSucceeded. It then seeds every LiveData with a
 * default and starts a background thread. onPause raises LoginManager's pausedFlag, and the next
 * onResume combines it with fromBackground, which AppApplication writes, to detect a return from
 * background, reset retry counters and reattach this model as listener. onDestroy records the
 * owner class, and onCleared uses it to release all managers when HomeActivity goes away.
 */
package com.midero.goodtv.ui.base;

import android.app.Application;

import androidx.appcompat.widget.u0_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.manager.ChannelDataManager;
import com.midero.goodtv.manager.AppVersionManager;
import com.midero.goodtv.manager.FlatProgramDataManager;
import com.midero.goodtv.manager.OneAdPixelManager;
import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.manager.RefDataManager;
import app.data.SearchRecordManager;
import com.midero.goodtv.manager.SpeakerDataManager;
import com.midero.goodtv.manager.SplashDataManager;
import com.midero.goodtv.manager.TagDataManager;
import com.midero.goodtv.manager.LoginManager;

import com.google.android.gms.security.ProviderInstaller;

import app.navigation.DataCallback;
import app.navigation.RefreshCallback;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import com.midero.goodtv.util.LogUtil;

public class BaseActivityViewModel extends BaseFragmentViewModel {

    /**
     * Only the owner's class is kept, not the owner itself, so the destroyed activity is not held.
     * It stays null when onDestroy never ran, and onCleared then releases nothing.
     */
    public Class<?> lastActivityClass;
    /**
     * A false value makes exactly one HomeActivity onCleared skip the release, and that call sets
     * it back to true.
     */
    public boolean cleanupEnabled = true;

    public BaseActivityViewModel(Application app) {
        super(app);
        boolean launchOk = true;
        // installIfNeeded blocks the constructing thread. Both failures are caught, so the
        // constructor never throws and only initSucceeded reports false.
        try {
            ProviderInstaller.installIfNeeded(getApplication());
        } catch (GooglePlayServicesRepairableException e) {
            // Only the repairable failure shows a message; a missing service fails quietly.
            GoogleApiAvailability.getInstance().showErrorNotification(getApplication(), e.getConnectionStatusCode());
            launchOk = false;
        } catch (GooglePlayServicesNotAvailableException e) {
            launchOk = false;
        }

        // Initialize LiveData state
        initSucceeded.setValue(launchOk);
        // Null rather than 0, so observers see no tab chosen yet, while pageIndex starts at 0.
        selectedTab.setValue(null);
        dataLoading.setValue(false);
        pageIndex.setValue(0);

        refreshing.setValue(false);
        loadingMore.setValue(false);
        showError.setValue(false);
        showEmpty.setValue(false);
        showDialog.setValue(false);
        showProgress.setValue(false);
        showToast.setValue(false);

        // The thread is started only after every LiveData above holds its default value.
        Thread initThread = new Thread(new u0_2(this, 13));
        initThread.start();
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        LogUtil.logVerbose("onResume " + this.getClass().getSimpleName());
        // Without a LoginManager the background check is skipped, yet the listeners below are
        // still attached.
        if (LoginManager.hasInstance()) {
            LoginManager app = LoginManager.getInstance();
            boolean resumeFromBackground = false;
            // Both must hold: a pause recorded by onPause, and an activity start that
            // AppApplication saw after its started count had dropped to zero. Example: pressing
            // home and coming back gives pausedFlag true and fromBackground true, so counters
            // reset. Moving to another screen leaves fromBackground false, so nothing is reset.
            if (app.pausedFlag) {
                if (app.fromBackground) {
                    resumeFromBackground = true;
                }
            }

            // Cleared on every resume, so a second resume without a new pause never repeats the
            // reset.
            app.pausedFlag = false;

            if (resumeFromBackground) {
                LogUtil.logVerbose("app return from background");

                // Setting refreshNeeded makes the session check its login again after a return
                // from background.
                LoginManager app2 = LoginManager.getInstance();
                app2.refreshNeeded = true;


                // AppVersionManager is the only one asked to refresh and stripped of its cached
                // respInfo. The others only get failCount zeroed, so their retry counting starts
                // over.
                if (AppVersionManager.hasInstance()) {
                    AppVersionManager version = AppVersionManager.getInstance();
                    version.needsRefresh = true;
                    version.failCount = 0;
                    version.respInfo = null;
                }

                if (RefDataManager.hasInstance()) {
                    RefDataManager ref = RefDataManager.getInstance();
                    ref.failCount = 0;
                }

                // For these managers the static instance is tested before getInstance, so the call
                // is reached only for a manager that already exists.
                if (ChannelDataManager.instance != null) {
                    ChannelDataManager data = ChannelDataManager.getInstance();
                    data.failCount = 0;
                }

                if (TagDataManager.instance != null) {
                    TagDataManager tag = TagDataManager.getInstance();
                    tag.failCount = 0;
                }

                if (SpeakerDataManager.instance != null) {
                    SpeakerDataManager speaker = SpeakerDataManager.getInstance();
                    speaker.failCount = 0;
                }

                if (FlatProgramDataManager.instance != null) {
                    FlatProgramDataManager flat = FlatProgramDataManager.getInstance();
                    flat.failCount = 0;
                }
            }
        }

        // Register callbacks on data managers
        if (AppVersionManager.hasInstance()) {
            AppVersionManager version = AppVersionManager.getInstance();
            version.listener = new DataCallback(this);
        }

        if (RefDataManager.hasInstance()) {
            RefDataManager ref = RefDataManager.getInstance();
            ref.listener = new RefreshCallback(this);
        }

        if (ChannelDataManager.instance != null) {
            ChannelDataManager data = ChannelDataManager.getInstance();
            data.listener = new DataCallback(this);
        }

        if (TagDataManager.instance != null) {
            TagDataManager tag = TagDataManager.getInstance();
            tag.listener = new DataCallback(this);
        }

        if (SpeakerDataManager.instance != null) {
            SpeakerDataManager speaker = SpeakerDataManager.getInstance();
            speaker.listener = new DataCallback(this);
        }

        if (FlatProgramDataManager.instance != null) {
            FlatProgramDataManager flat = FlatProgramDataManager.getInstance();
            flat.listener = new RefreshCallback(this);
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        LogUtil.logVerbose("onPause " + getClass().getSimpleName());
        if (LoginManager.hasInstance()) {
            LoginManager app = LoginManager.getInstance();
            // This is the flag the next onResume checks together with fromBackground.
            app.pausedFlag = true;
            System.currentTimeMillis();
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Overwritten by each destroyed owner, so onCleared judges only by the last one recorded.
        lastActivityClass = owner.getClass();
    }

    // Releases all managers when the last recorded owner was HomeActivity
    @Override
    public final void onCleared() {
        Class<?> activityClass = lastActivityClass;
        if (activityClass != null) {
            String className = activityClass.getSimpleName();
            // Only the simple name is compared, ignoring case, so a HomeActivity class from any
            // package matches. For a screen with any other name every manager stays alive.
            if (className.compareToIgnoreCase("HomeActivity") == 0) {
                if (cleanupEnabled) {
                    releaseManagers();
                } else {
                    cleanupEnabled = true;
                }
            }
        }
    }

    /** Called when a dialog of the screen was answered: the dialog is no longer showing. */
    public final void clearDialog() {
        showDialog.setValue(false);
    }

    // Resets the refreshing and loading-more flags

    public final void resetRefreshFlags() {
        refreshing.setValue(false);
        loadingMore.setValue(false);
    }

    // ============================================================
    //  Helpers
    // ============================================================

    public final boolean isAllDataReady() {
        // Check all readiness flags
        boolean common = CommonDataManager.getInstance().isReady();
        boolean login = LoginManager.getInstance().isAutoLoginResponsed();
        boolean refReady = RefDataManager.getInstance().ready;
        boolean version = AppVersionManager.getInstance().ready;
        boolean appData = SplashDataManager.getInstance().isLoaded();
        boolean channel = ChannelDataManager.getInstance().ready;
        boolean tag = TagDataManager.getInstance().isLoaded();
        boolean speaker = SpeakerDataManager.getInstance().isLoaded();
        boolean flatProgram = FlatProgramDataManager.getInstance().ready;
        boolean oneAd = OneAdPixelManager.getInstance().ready;
        LogUtil.logVerbose("CommonDataReady " + common
                + ", LoginDataReady " + login
                + ", RefDataReady " + refReady
                + ", AppVersionDataReady " + version
                + ", SplashDataReady " + appData
                + ", ChannelDataReady " + channel
                + ", TagDataReady " + tag
                + ", SpeakerDataReady " + speaker
                + ", flatProgramDataReady " + flatProgram
                + ", bOneADPixelReady " + oneAd);
        // True only when all ten flags are true. The log above shows each one, so a flag that
        // stays false can be spotted.
        return common && login && refReady && version && appData && channel
                && tag && speaker && flatProgram && oneAd;
    }

    /**
     * For each manager still present, this clears its task's running flag, drops the task
     * reference, then nulls the static instance so the old object is no longer reachable through
     * it. SearchRecordManager, SplashDataManager and CommonDataManager have no task here and only
     * lose the instance.
     */
    public final void releaseManagers() {
        if (OneAdPixelManager.instance != null) {
            OneAdPixelManager mgr = OneAdPixelManager.getInstance();
            OneAdPixelManager.OneAdPixelTask task = mgr.task;
            if (task != null) {
                // Stopping is cooperative: only the flag is cleared, and nothing waits for the
                // task to end.
                task.running = false;
                mgr.task = null;
            }
            OneAdPixelManager.instance = null;
        }
        if (SearchRecordManager.instance != null) {
            SearchRecordManager mgr = SearchRecordManager.getInstance();
            SearchRecordManager.instance = null;
        }
        if (FlatProgramDataManager.instance != null) {
            FlatProgramDataManager mgr = FlatProgramDataManager.getInstance();
            FlatProgramDataManager.QueryDataTask task = mgr.queryTask;
            if (task != null) {
                task.mRunning = false;
                mgr.queryTask = null;
            }
            FlatProgramDataManager.instance = null;
        }
        if (SpeakerDataManager.instance != null) {
            SpeakerDataManager mgr = SpeakerDataManager.getInstance();
            SpeakerDataManager.QueryDataTask thread = mgr.queryTask;
            if (thread != null) {
                thread.running = false;
                mgr.queryTask = null;
            }
            SpeakerDataManager.instance = null;
        }
        if (TagDataManager.instance != null) {
            TagDataManager mgr = TagDataManager.getInstance();
            TagDataManager.QueryDataTask thread = mgr.queryTask;
            if (thread != null) {
                thread.running = false;
                mgr.queryTask = null;
            }
            TagDataManager.instance = null;
        }
        if (ChannelDataManager.instance != null) {
            ChannelDataManager mgr = ChannelDataManager.getInstance();
            ChannelDataManager.QueryDataTask task = mgr.queryTask;
            if (task != null) {
                task.mRunning = false;
                mgr.queryTask = null;
            }
            ChannelDataManager.instance = null;
        }
        if (SplashDataManager.instance != null) {
            SplashDataManager mgr = SplashDataManager.getInstance();
            SplashDataManager.instance = null;
        }
        if (AppVersionManager.instance != null) {
            AppVersionManager mgr = AppVersionManager.getInstance();
            AppVersionManager.QueryDataTask task = mgr.queryTask;
            if (task != null) {
                task.mRunning = false;
                mgr.queryTask = null;
            }
            AppVersionManager.instance = null;
        }
        // LoginManager and the preference store are released near the end, after the managers that
        // read them.
        if (LoginManager.instance != null) {
            LoginManager mgr = LoginManager.getInstance();
            LoginManager.AppStateTask task = mgr.appStateTask;
            if (task != null) {
                task.running = false;
                mgr.appStateTask = null;
            }
            LoginManager.instance = null;
        }
        if (RefDataManager.instance != null) {
            RefDataManager mgr = RefDataManager.getInstance();
            RefDataManager.RefreshThread thread = mgr.task;
            if (thread != null) {
                thread.running = false;
                mgr.task = null;
            }
            RefDataManager.instance = null;
        }
        if (CommonDataManager.instance != null) {
            CommonDataManager mgr = CommonDataManager.getInstance();
            CommonDataManager.instance = null;
        }
        LogUtil.logVerbose("uninitManager");
    }

    // LiveData state
    public MutableLiveData<Boolean> initSucceeded = new MutableLiveData<>();

    public MutableLiveData<Boolean> dataLoading = new MutableLiveData<>();

    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>();

    /**
     * Cleared together with loadingMore by resetRefreshFlags.
     */
    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();

    public MutableLiveData<Boolean> loadingMore = new MutableLiveData<>();

    public MutableLiveData<Integer> selectedTab = new MutableLiveData<>();

    public MutableLiveData<Boolean> showError = new MutableLiveData<>();

    public MutableLiveData<Boolean> showEmpty = new MutableLiveData<>();

    /**
     * Set false in the constructor and again by clearDialog.
     */
    public MutableLiveData<Boolean> showDialog = new MutableLiveData<>();

    public MutableLiveData<Boolean> showProgress = new MutableLiveData<>();

    public MutableLiveData<Boolean> showToast = new MutableLiveData<>();


}
