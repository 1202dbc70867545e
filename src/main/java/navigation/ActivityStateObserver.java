package navigation;

import android.content.DialogInterface;

import androidx.lifecycle.Observer;

import com.midero.goodtv.R;
import com.midero.goodtv.manager.AppVersionManager;
import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.util.AlertDialogUtil;
import com.midero.goodtv.util.DownloadApkThread;
import com.midero.goodtv.util.LogUtil;

/**
 * The app's own merged observer of BaseActivityViewModel's LiveData: one case per field that
 * BaseActivity.onCreate observes with it.
 */
public final class ActivityStateObserver implements Observer<Object>
{
    public final BaseActivity activity;
    public final int kind;

    public ActivityStateObserver(BaseActivity activity, int kind)
    {
        this.activity = activity;
        this.kind = kind;
    }

    /** The update prompt shows once per screen. */
    public boolean updatePrompted = false;

    /**
     * Offers the newest version: a forced update has no way out but the download, the others
     * can be put off. The download hands the APK to the installer (DownloadApkThread).
     */
    public final void promptUpdate(boolean force)
    {
        DialogInterface.OnClickListener download = (d, which) -> new DownloadApkThread(activity,
                AppVersionManager.getInstance().getDownloadUrl(), ok -> activity.runOnUiThread(() -> {
                    if (!ok) {
                        AlertDialogUtil.showOkDialog(activity, activity.getString(R.string.app_update_failed),
                                (dd, w) -> promptUpdate(force));
                    }
                })).start();
        String update = activity.getString(R.string.app_update_confirm);
        if (force) {
            AlertDialogUtil.showSingleButtonDialog(activity, activity.getString(R.string.app_update_force_message),
                    download, update);
        }
        else {
            AlertDialogUtil.showTwoButtonDialog(activity, activity.getString(R.string.app_update_message),
                    download, update, null, activity.getString(R.string.app_update_later));
        }
    }

    @Override
    public final void onChanged(Object value)
    {
        switch (kind) {
            case 0:
                // dataLoading: true once every data manager is ready (u0_2 case 13). The progress bar
                // shows until then; then the first tab is selected, which sets up the content.
                boolean ready = Boolean.TRUE.equals(value);
                activity.setProgressVisible(!ready);
                if (ready && activity.viewModel.selectedTab.getValue() == null) {
                    activity.viewModel.selectedTab.setValue(0);
                }
                // AppVersionManager's listener reports here too (DataCallback), so the prompt
                // comes once the version answer has arrived.
                if (ready && !updatePrompted && AppVersionManager.getInstance().isUpdateAvailable()) {
                    updatePrompted = true;
                    promptUpdate(AppVersionManager.getInstance().isForceUpdate());
                }
                break;
            default:
                LogUtil.logVerbose(activity.getClass().getSimpleName() + " " + getClass().getSimpleName() + " " + kind + " = " + value);
                break;
        }
    }
}
