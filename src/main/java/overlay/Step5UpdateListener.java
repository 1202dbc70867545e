package overlay;

import android.animation.ValueAnimator;

import com.midero.goodtv.ui.common.player.doubletap.SecondsView;

/** Step 5 of the triangle animation of a SecondsView: fades the third triangle out. */
public final class Step5UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SecondsView view;

    public Step5UpdateListener(SecondsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.icon3.setAlpha(1f - value);
    }
}
