package overlay;

import android.animation.ValueAnimator;

import com.midero.goodtv.ui.common.player.doubletap.SecondsView;

/** Step 1 of the triangle animation of a SecondsView: fades the first triangle in. */
public final class Step1UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SecondsView view;

    public Step1UpdateListener(SecondsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.icon1.setAlpha(value);
    }
}
