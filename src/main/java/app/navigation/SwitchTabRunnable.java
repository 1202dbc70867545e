package app.navigation;

import com.midero.goodtv.ui.base.MainTabCallback;

/**
 * Posted by Tabbar.switchTab 500 ms after a tab switch: once the newly shown container has its
 * fragment, the status bar takes that fragment's style.
 */
public final class SwitchTabRunnable implements Runnable
{
    public final MainTabCallback callback;
    public final int index;

    public SwitchTabRunnable(MainTabCallback callback, int index)
    {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void run()
    {
        callback.activity.updateStatusBarStyle();
    }
}
