/*
 * The app's own background Runnable (not part of appcompat), run on a new thread by BaseActivity
 * and BaseActivityViewModel. The kind names the job.
 */
package androidx.appcompat.widget;

import android.net.Uri;

import com.midero.goodtv.dataobj.URLSchemeInfo;
import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.manager.FlatProgramDataManager;
import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.ui.base.BaseActivityViewModel;
import com.midero.goodtv.util.LogUtil;

public final class u0_2 implements Runnable {

    public final Object target;
    public final int kind;

    public u0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                ((FlatProgramDataManager) target).waitForDependencies();
                break;
            case 10:
                ((RefDataManager) target).loadWhenReady();
                break;
            case 12: {
                // The launch link is kept until the preferences are loaded; the first fragment
                // that resumes then opens it.
                waitUntil(() -> CommonDataManager.hasInstance() && CommonDataManager.getInstance().isReady());
                URLSchemeInfo info = new URLSchemeInfo((Uri) target);
                LogUtil.logVerbose("url scheme = " + info.toString());
                CommonDataManager.getInstance().pendingDeepLink = info;
                break;
            }
            case 13: {
                // Reports to the activity once every data manager is ready.
                BaseActivityViewModel viewModel = (BaseActivityViewModel) target;
                waitUntil(viewModel::isAllDataReady);
                viewModel.dataLoading.postValue(true);
                break;
            }
        }
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) {
        while (!condition.getAsBoolean()) {
            try {
                Thread.sleep(300);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
