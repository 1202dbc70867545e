package navigation;

import androidx.lifecycle.Observer;

import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.util.LogUtil;

/**
 * The app's own merged observer of BaseActivityViewModel's LiveData: one case per field that
 * BaseActivity.onCreate observes with it.
 */
public final class ActivityEventObserver implements Observer<Object>
{
    public final BaseActivity activity;
    public final int kind;

    public ActivityEventObserver(BaseActivity activity, int kind)
    {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value)
    {
        switch (kind) {
            default:
                LogUtil.logVerbose(activity.getClass().getSimpleName() + " " + getClass().getSimpleName() + " " + kind + " = " + value);
                break;
        }
    }
}
