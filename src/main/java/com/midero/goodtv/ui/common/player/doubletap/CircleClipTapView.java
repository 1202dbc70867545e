/*
 * Draws the double-tap ripple: updatePosition stores the tap point, picks the half of the view it
 * fell in and restarts a ValueAnimator that grows radius from 0 to maxRadius, redrawing on each
 * frame. onDraw clips the canvas to clipPath, fills it with the faint background and draws the
 * circle inside. When the animation ends, radius returns to 0 so nothing is drawn, and the
 * TapListener is told; runOnAnimationEnd lets a caller wait for that moment. clipPath is rebuilt
 * whenever the half, the arc size or the view size changes.
 */
package com.midero.goodtv.ui.common.player.doubletap;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ripple of the double-tap seek overlay: a circle growing from the tap point, clipped to the
 * tapped half of the view by an arc of arcSize (the half-circle cut-out), fading as it grows.
 */
public class CircleClipTapView extends View {

    /** Told when a ripple animation has ended. */
    public interface TapListener {
        default void onAnimationEnd() {
        }
    }

    /** Run once, when the current ripple ends (or at once when none runs). */
    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public float cx = 0f;
    public float cy = 0f;
    public float radius = 0f;
    public float maxRadius = 0f;
    /**
     * How far, in pixels, the curved edge of the clip reaches either side of the centre line; read
     * only by updateClipPath.
     */
    public int arcSize = 80;
    public boolean isLeft = true;
    public TapListener listener = null;
    /**
     * Runs from 0 to 1 and is shared by every tap; each tap cancels it and starts it again.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public CircleClipTapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both colours are translucent white; the circle has twice the alpha of the background.
        circlePaint.setColor(0x30FFFFFF);
        backgroundPaint.setColor(0x18FFFFFF);
        animator.setDuration(650);
        animator.addUpdateListener(animation -> {
            // E.g. at animated value 0.5 with maxRadius 400 the radius is 200.
            radius = maxRadius * (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting radius makes onDraw skip drawing, which hides the circle and the
                // background together.
                radius = 0f;
                invalidate();
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
    }

    public void setAnimationDuration(long duration) {
        animator.setDuration(duration);
    }

    public void setArcSize(int arcSize) {
        this.arcSize = arcSize;
        updateClipPath();
    }

    public void setListener(TapListener listener) {
        this.listener = listener;
    }

    /** Moves the ripple to the tap point and restarts it on the tapped half. */
    public void updatePosition(float x, float y) {
        cx = x;
        cy = y;
        // A tap exactly on the centre line counts as left.
        boolean left = x <= getWidth() / 2f;
        // The path is rebuilt only when the tapped half differs from the last one.
        if (left != isLeft) {
            isLeft = left;
            updateClipPath();
        }
        // Half the width against the full height, e.g. about 781 for a 1000 by 600 view, roughly
        // the diagonal of one half.
        maxRadius = (float) Math.hypot(getWidth() / 2f, getHeight());
        // Cancelling a running ripple fires onAnimationEnd, so the listener and any waiting
        // callback also run on each retap before the new run starts.
        animator.cancel();
        animator.start();
    }

    /** Runs callback after the running ripple ends, or at once. */
    public void runOnAnimationEnd(AnimationEndCallback callback) {
        // With nothing running, the callback runs at once on the caller's thread.
        if (!animator.isRunning()) {
            callback.onAnimationEnd();
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The one-shot listener removes itself so it never fires for a later ripple.
                animator.removeListener(this);
                callback.onAnimationEnd();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is built from the view's width and height, so it must follow each new size.
        updateClipPath();
    }

    public void updateClipPath() {
        float w = getWidth();
        float h = getHeight();
        float half = w * 0.5f;
        clipPath.reset();
        // Left half: along the top edge to arcSize short of the centre, a quadratic curve whose
        // control point lies arcSize past it, then back along the bottom; e.g. width 1000 and
        // arcSize 80 end the top edge at x 420 with the control point at x 580, so the curve's
        // midpoint reaches x 500, the centre.
        if (isLeft) {
            clipPath.moveTo(0f, 0f);
            clipPath.lineTo(half - arcSize, 0f);
            clipPath.quadTo(half + arcSize, h / 2f, half - arcSize, h);
            clipPath.lineTo(0f, h);
        } else {
            clipPath.moveTo(w, 0f);
            clipPath.lineTo(half + arcSize, 0f);
            clipPath.quadTo(half - arcSize, h / 2f, half + arcSize, h);
            clipPath.lineTo(w, h);
        }
        clipPath.close();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // radius is 0 before any tap and after each ripple ends, so the background is hidden too.
        if (radius <= 0f) {
            return;
        }
        // save and restore keep the clip to this drawing only.
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawPath(clipPath, backgroundPaint);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        canvas.restore();
    }
}
