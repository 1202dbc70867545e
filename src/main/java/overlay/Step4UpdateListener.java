package overlay;

import android.animation.ValueAnimator;

import com.midero.goodtv.ui.common.player.doubletap.SecondsView;

/** Step 4 of the triangle animation of a SecondsView: fades the second triangle out. */
public final class Step4UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SecondsView view;

    public Step4UpdateListener(SecondsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.icon2.setAlpha(1f - value);
    }
}
