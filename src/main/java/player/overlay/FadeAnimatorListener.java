/*
 * Changes the owner's view visibility at the edges of a fade animation. The view becomes visible
 * when a fade to full alpha starts, and is removed from layout when a fade to zero ends. Targets
 * between 0 and 1 leave visibility unchanged.
 */
package player.overlay;

import android.animation.Animator;


public final class FadeAnimatorListener implements Animator.AnimatorListener {
    public final float targetAlpha;
    public final ControlsFadeListener owner;

    public FadeAnimatorListener(float targetAlpha, ControlsFadeListener owner) {
        this.targetAlpha = targetAlpha;
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.targetAlpha == 0.0f) {
            // 8 is View.GONE, so the hidden view also stops taking space and touches.
            owner.view.setVisibility(8);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (this.targetAlpha == 1.0f) {
            // 0 is View.VISIBLE, set at the start so the view can be seen as its alpha rises.
            owner.view.setVisibility(0);
        }
    }
}
