/*
 * The app's own start-up Runnable (not part of emoji2): BaseActivity runs one per data manager on a
 * new thread. The kind names the manager and the loading it starts.
 */
package androidx.emoji2.text;

import com.midero.goodtv.manager.AppVersionManager;
import com.midero.goodtv.manager.CommonDataManager;
import com.midero.goodtv.manager.OneAdPixelManager;
import com.midero.goodtv.manager.SpeakerDataManager;

public final class l_2 implements Runnable {

    public final Object target;
    public final int kind;

    public l_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                // the app version check: waits for the preferences and the auto-login, then polls
                ((AppVersionManager) target).waitForDependencies();
                break;
            case 12:
                ((CommonDataManager) target).loadData();
                break;
            case 13:
                ((OneAdPixelManager) target).load();
                break;
            case 14:
                ((SpeakerDataManager) target).loadWhenReady();
                break;
        }
    }
}
