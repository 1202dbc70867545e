package com.midero.goodtv.ui.base;

import android.app.Application;

import androidx.appcompat.widget.u0_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import z3.PhoneCheckCallback;
import z3.ViewCallbacks;

import app.data.AppDataHolder;
import app.data.AppVersionManager;
import app.data.FlatProgramManager;
import app.data.OneAdPixelManager;
import app.data.PreferenceStore;
import app.data.RefDataManager;
import app.data.SearchRecordManager;
import app.data.SpeakerDataManager;
import app.data.SplashInfoManager;
import app.data.TagDataManager;
import app.data.UserSession;

import launch.AppLaunchConfig;

import app.navigation.DataCallback;
import app.navigation.RefreshCallback;

import services.ErrorCodeException;
import services.InitException;
import services.ServiceAvailability;

import util.AppLog;

public class BaseActivityViewModel extends BaseFragmentViewModel {

    public Class<?> lastActivityClass;
    public boolean cleanupEnabled = true;

    public BaseActivityViewModel(Application app) {
        super(app);
        boolean launchOk = true;
        try {
            AppLaunchConfig.apply(appContext);
        } catch (ErrorCodeException e) {
            // Only the error-code failure shows a message; an InitException fails quietly.
            ServiceAvailability.instance.showError(appContext, e.errorCode);
            launchOk = false;
        } catch (InitException e) {
            launchOk = false;
        }

        // Initialize LiveData state
        initSucceeded.k(!launchOk);
        selectedTab.k(null);
        dataLoading.k(false);
        pageIndex.k(0);

        refreshing.k(false);
        loadingMore.k(false);
        showError.k(false);
        showEmpty.k(false);
        showDialog.k(false);
        showProgress.k(false);
        showToast.k(false);

        // Background work starts only after every LiveData above has its initial value, so it
        // never sees them unset.
        Thread initThread = new Thread(new u0_2(this, 13));
        initThread.start();
    }

    @Override
    public final void f(l_2 owner) {
        AppLog.info("onResume " + this.getClass().getSimpleName());
        if (UserSession.hasInstance()) {
            UserSession app = UserSession.getInstance();
            boolean resumeFromBackground = false;
            // A return from background needs both flags: pausedFlag from onPause of this view
            // model and fromBackground from the Application callbacks.
            if (app.pausedFlag) {
                if (app.fromBackground) {
                    resumeFromBackground = true;
                }
            }

            // Cleared on every resume so one pause cannot mark more than one resume as a return
            // from background.
            app.pausedFlag = false;

            if (resumeFromBackground) {
                AppLog.info("app return from background");

                // Clearing userInfo and setting refreshNeeded makes the session reload user data
                // after a return from background.
                UserSession app2 = UserSession.getInstance();
                app2.refreshNeeded = true;
                app2.userInfo = null;

                if (AppVersionManager.hasInstance()) {
                    AppVersionManager version = AppVersionManager.getInstance();
                    version.stale = true;
                    // Failure counters are reset so the managers retry from zero after a return
                    // from background.
                    version.failCount = 0;
                    version.data = null;
                }

                if (RefDataManager.hasInstance()) {
                    RefDataManager ref = RefDataManager.getInstance();
                    ref.failCount = 0;
                }

                if (AppDataHolder.instance != null) {
                    AppDataHolder data = AppDataHolder.getInstance();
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

                if (FlatProgramManager.instance != null) {
                    FlatProgramManager flat = FlatProgramManager.getInstance();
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

        if (AppDataHolder.instance != null) {
            AppDataHolder data = AppDataHolder.getInstance();
            data.listener = new PhoneCheckCallback(this, 10);
        }

        if (TagDataManager.instance != null) {
            TagDataManager tag = TagDataManager.getInstance();
            tag.listener = new ViewCallbacks(this, 12);
        }

        if (SpeakerDataManager.instance != null) {
            SpeakerDataManager speaker = SpeakerDataManager.getInstance();
            speaker.listener = new DataCallback(this);
        }

        if (FlatProgramManager.instance != null) {
            FlatProgramManager flat = FlatProgramManager.getInstance();
            flat.listener = new RefreshCallback(this);
        }
    }

    @Override
    public final void d(l_2 owner) {
        AppLog.info("onPause " + getClass().getSimpleName());
        if (UserSession.hasInstance()) {
            UserSession app = UserSession.getInstance();
            app.pausedFlag = true;
            // The returned timestamp is discarded.
            System.currentTimeMillis();
        }
    }

    @Override
    public final void c(l_2 owner) {
        // Records the owner class so h() can tell whether the departing owner was HomeActivity.
        lastActivityClass = owner.getClass();
    }

    // Releases all managers when the last recorded owner was HomeActivity
    @Override
    public final void h() {
        // Managers are released only when the last owner passed to c() is named HomeActivity,
        // compared without case.
        Class<?> activityClass = lastActivityClass;
        if (activityClass != null) {
            String className = activityClass.getSimpleName();
            if (className.compareToIgnoreCase("HomeActivity") == 0) {
                if (cleanupEnabled) {
                    releaseManagers();
                } else {
                    // With cleanup disabled, one release is skipped and the flag is re-armed, so
                    // the next one goes ahead.
                    cleanupEnabled = true;
                }
            }
        }
    }

    // Resets the refreshing and loading-more flags
    public final void resetRefreshFlags() {
        refreshing.k(false);
        loadingMore.k(false);
    }

    // ============================================================
    //  Helpers
    // ============================================================

    public final boolean isAllDataReady() {
        // Check all readiness flags
        boolean common = PreferenceStore.getInstance().loaded;
        boolean login = UserSession.getInstance().loggedIn;
        boolean refReady = RefDataManager.getInstance().ready;
        boolean version = AppVersionManager.getInstance().ready;
        boolean appData = SplashInfoManager.getInstance().loaded;
        boolean channel = AppDataHolder.getInstance().ready;
        boolean tag = TagDataManager.getInstance().ready;
        boolean speaker = SpeakerDataManager.getInstance().ready;
        boolean flatProgram = FlatProgramManager.getInstance().ready;
        boolean oneAd = OneAdPixelManager.getInstance().ready;
        AppLog.info("CommonDataReady " + common
                + ", LoginDataReady " + login
                + ", RefDataReady " + refReady
                + ", AppVersionDataReady " + version
                + ", SplashDataReady " + appData
                + ", ChannelDataReady " + channel
                + ", TagDataReady " + tag
                + ", SpeakerDataReady " + speaker
                + ", flatProgramDataReady " + flatProgram
                + ", bOneADPixelReady " + oneAd);
        return common && login && refReady && version && appData && channel
                && tag && speaker && flatProgram && oneAd;
    }

    /**
     * For each manager: stop its worker by clearing running, drop the reference, then null the
     * singleton so the next getInstance builds a fresh one.
     */
    public final void releaseManagers() {
        if (OneAdPixelManager.instance != null) {
            OneAdPixelManager mgr = OneAdPixelManager.getInstance();
            OneAdPixelManager.OneAdPixelTask task = mgr.task;
            if (task != null) {
                // Setting running to false only asks the worker to stop; it is not joined here, so
                // it may still be running when this method returns.
                task.running = false;
                mgr.task = null;
            }
            OneAdPixelManager.instance = null;
        }
        if (SearchRecordManager.instance != null) {
            SearchRecordManager mgr = SearchRecordManager.getInstance();
            SearchRecordManager.instance = null;
        }
        if (FlatProgramManager.instance != null) {
            FlatProgramManager mgr = FlatProgramManager.getInstance();
            FlatProgramManager.FlatProgramTask task = mgr.task;
            if (task != null) {
                task.running = false;
                mgr.task = null;
            }
            FlatProgramManager.instance = null;
        }
        if (SpeakerDataManager.instance != null) {
            SpeakerDataManager mgr = SpeakerDataManager.getInstance();
            SpeakerDataManager.RefreshThread thread = mgr.refThread;
            if (thread != null) {
                thread.running = false;
                mgr.refThread = null;
            }
            SpeakerDataManager.instance = null;
        }
        if (TagDataManager.instance != null) {
            TagDataManager mgr = TagDataManager.getInstance();
            TagDataManager.RefreshThread thread = mgr.refThread;
            if (thread != null) {
                thread.running = false;
                mgr.refThread = null;
            }
            TagDataManager.instance = null;
        }
        if (AppDataHolder.instance != null) {
            AppDataHolder mgr = AppDataHolder.getInstance();
            AppDataHolder.ChannelTask task = mgr.task;
            if (task != null) {
                task.running = false;
                mgr.task = null;
            }
            AppDataHolder.instance = null;
        }
        if (SplashInfoManager.instance != null) {
            SplashInfoManager mgr = SplashInfoManager.getInstance();
            SplashInfoManager.instance = null;
        }
        if (AppVersionManager.instance != null) {
            AppVersionManager mgr = AppVersionManager.getInstance();
            AppVersionManager.AppVersionTask task = mgr.task;
            if (task != null) {
                task.running = false;
                mgr.task = null;
            }
            AppVersionManager.instance = null;
        }
        // UserSession and the preference store are released near the end, after the managers that
        // read them.
        if (UserSession.instance != null) {
            UserSession mgr = UserSession.getInstance();
            UserSession.AppStateTask task = mgr.appStateTask;
            if (task != null) {
                task.running = false;
                mgr.appStateTask = null;
            }
            UserSession.instance = null;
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
        if (PreferenceStore.instance != null) {
            PreferenceStore mgr = PreferenceStore.getInstance();
            PreferenceStore.instance = null;
        }
        AppLog.info("uninitManager");
    }

    // LiveData state
    public r_2<Boolean> initSucceeded = new r_2<>();
    public r_2<Boolean> dataLoading = new r_2<>();
    public r_2<Integer> pageIndex = new r_2<>();
    public r_2<Boolean> refreshing = new r_2<>();
    public r_2<Boolean> loadingMore = new r_2<>();
    public r_2<Integer> selectedTab = new r_2<>();
    public r_2<Boolean> showError = new r_2<>();
    public r_2<Boolean> showEmpty = new r_2<>();
    public r_2<Boolean> showDialog = new r_2<>();
    public r_2<Boolean> showProgress = new r_2<>();
    public r_2<Boolean> showToast = new r_2<>();

}
