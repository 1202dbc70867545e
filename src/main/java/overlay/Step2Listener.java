package overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.midero.goodtv.ui.common.player.doubletap.SecondsView;

/**
 * Step 2 of the five-step triangle animation of a SecondsView: when it ends (not cancelled) the
 * next step starts.
 */
public final class Step2Listener extends AnimatorListenerAdapter {
    public final SecondsView view;
    public boolean canceled = false;

    public Step2Listener(SecondsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        canceled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!canceled) {
            view.animator3.start();
        }
    }
}
