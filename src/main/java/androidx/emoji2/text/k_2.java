/*
 * The app's own start-up Runnable (not part of emoji2): BaseActivity runs one per data manager on a
 * new thread. The kind names the manager and the loading it starts.
 */
package androidx.emoji2.text;

import app.data.SearchRecordManager;

import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.manager.TagDataManager;

public final class k_2 implements Runnable {

    public final Object target;
    public final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13:
                // auto-login with the saved token
                ((LoginManager) target).autoLogin();
                break;
            case 14:
                // the search history is read when the instance is made; keep it loaded
                SearchRecordManager.getInstance();
                break;
            case 15:
                ((TagDataManager) target).loadWhenReady();
                break;
        }
    }
}
