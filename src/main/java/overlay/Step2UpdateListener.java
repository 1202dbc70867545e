package overlay;

import android.animation.ValueAnimator;

import com.midero.goodtv.ui.common.player.doubletap.SecondsView;

/** Step 2 of the triangle animation of a SecondsView: fades the second triangle in. */
public final class Step2UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SecondsView view;

    public Step2UpdateListener(SecondsView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.icon2.setAlpha(value);
    }
}
