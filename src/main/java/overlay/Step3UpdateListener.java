package overlay;

import android.animation.ValueAnimator;

import com.midero.goodtv.ui.common.player.doubletap.SecondsView;

/** Step 3 of the triangle animation of a SecondsView: fades the first triangle out and the third in. */
public final class Step3UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SecondsView view;

    public Step3UpdateListener(SecondsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.icon1.setAlpha(1f - value);
        view.icon3.setAlpha(value);
    }
}
