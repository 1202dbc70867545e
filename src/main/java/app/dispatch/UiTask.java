/*
 * Start-up Runnable: BaseActivity runs one per data manager on a new thread. The kind names the
 * manager and the loading it starts.
 */
package app.dispatch;

import com.midero.goodtv.manager.ChannelDataManager;
import com.midero.goodtv.manager.SplashDataManager;

public final class UiTask implements Runnable {

    public final Object target;
    public final int kind;

    public UiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                ((ChannelDataManager) target).waitForDependencies();
                break;
            case 11:
                ((SplashDataManager) target).loadWhenReady();
                break;
        }
    }
}
