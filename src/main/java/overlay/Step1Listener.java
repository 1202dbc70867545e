package overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.midero.goodtv.ui.common.player.doubletap.SecondsView;

/**
 * Step 1 of the five-step triangle animation of a SecondsView: when it ends (not cancelled) the
 * next step starts.
 */
public final class Step1Listener extends AnimatorListenerAdapter {
    public final SecondsView view;
    public boolean canceled = false;

    public Step1Listener(SecondsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        canceled = false;
        view.icon1.setAlpha(0f);
        view.icon2.setAlpha(0f);
        view.icon3.setAlpha(0f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!canceled) {
            view.animator2.start();
        }
    }
}
