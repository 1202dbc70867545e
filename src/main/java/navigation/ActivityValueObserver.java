package navigation;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.util.LogUtil;

/**
 * The app's own merged observer of BaseActivityViewModel's LiveData: one case per field that
 * BaseActivity.onCreate observes with it.
 */
public final class ActivityValueObserver implements Observer<Object>
{
    public final BaseActivity activity;
    public final int kind;

    public ActivityValueObserver(BaseActivity activity, int kind)
    {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value)
    {
        switch (kind) {
            case 0:
                // selectedTab: set once every manager has its data; the screen then sets up its
                // content, once per activity instance.
                if (value != null && !activity.contentReady) {
                    activity.contentReady = true;
                    activity.setupContent();
                }
                break;
            default:
                LogUtil.logVerbose(activity.getClass().getSimpleName() + " " + getClass().getSimpleName() + " " + kind + " = " + value);
                break;
        }
    }
}
