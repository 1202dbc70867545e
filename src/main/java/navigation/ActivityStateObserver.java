package navigation;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.base.BaseActivity;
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
                break;
            default:
                LogUtil.logVerbose(activity.getClass().getSimpleName() + " " + getClass().getSimpleName() + " " + kind + " = " + value);
                break;
        }
    }
}
