/*
 * Extends MotionLayout so that only drags beginning on the scroll target move the player between
 * its start and end states. onInterceptTouchEvent first offers each event to onTouchEvent, which
 * feeds a tap detector and passes events to MotionLayout only while a gesture that began inside
 * the target is active. A separate scroll detector decides whether to take scrolls away from child
 * views. A single tap outside the panel and secondary views in the end state jumps back to the
 * start. The callback and all three views must be assigned before touch events arrive, because
 * they are dereferenced without checks.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.goodtv.tv.R;

public class PlayerTouchableMotionLayout extends MotionLayout {

    public TouchCallback callback = null;
    /**
     * Scratch rectangle reused by every hit test, so each test overwrites the previous result.
     */
    public Rect hitRect = new Rect();
    /**
     * Latched true once a gesture lands inside the scroll target; cleared on up, cancel and
     * transition completion.
     */
    public boolean isTouchingView = false;

    public View scrollTarget = null;
    public View panelView = null;
    public View secondaryView = null;

    public GestureDetector scrollDetector = null;
    public GestureDetector.SimpleOnGestureListener scrollListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean intercept = false;

            // Scrolls are intercepted only when the gesture's first down point lay inside the
            // scroll target.
            if (e1 != null && e2 != null) {
                scrollTarget.getHitRect(hitRect);
                intercept = hitRect.contains((int) e1.getX(), (int) e1.getY());
            }

            return intercept;
        }
    };

    public GestureDetector tapDetector = null;
    public GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (e != null) {
                do {
                    if (getCurrentState() != R.id.end) {
                        break;
                    }

                    panelView.getHitRect(hitRect);
                    boolean inPanel = hitRect.contains((int) e.getX(), (int) e.getY());

                    secondaryView.getHitRect(hitRect);
                    boolean inSecondary = hitRect.contains((int) e.getX(), (int) e.getY());

                    // A tap outside both views in the end state resets progress to 0, the start
                    // state, and consumes the tap.
                    if (!inPanel && !inSecondary) {
                        setProgress(0.0F);
                        return true;
                    }
                } while (false);
            }

            return super.onSingleTapUp(e);
        }
    };

    public PlayerTouchableMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollDetector = new GestureDetector(context, scrollListener);
        tapDetector = new GestureDetector(context, tapListener);

        setTransitionListener(new MotionTransitionHandler(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;

        do {
            // When onTouchEvent already handled the event, interception is declined so children
            // still receive it.
            if (onTouchEvent(event)) {
                intercept = false;
                break;
            }
            intercept = scrollDetector.onTouchEvent(event);
        } while (false);

        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PlayerTouchableMotionLayout.TouchCallback callback = this.callback;

        boolean handled = false;
        do {
            // While the fragment reports collapsed, every event is consumed here and MotionLayout
            // never sees it.
            if (((FragmentTouchCallback) callback).fragment.isCollapsed()) {
                handled = true;
                break;
            }

            tapDetector.onTouchEvent(event);

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                // Up and cancel always reach MotionLayout's own handling, which ends the drag; other
                // actions reach it only while the gesture started inside scrollTarget.
                case MotionEvent.ACTION_CANCEL: {
                    isTouchingView = false;
                    handled = super.onTouchEvent(event);
                    break;
                }
                default: {
                    if (!isTouchingView) {
                        scrollTarget.getHitRect(hitRect);
                        isTouchingView = hitRect.contains((int) event.getX(), (int) event.getY());
                    }

                    handled = isTouchingView && super.onTouchEvent(event);
                    break;
                }
            }
        } while (false);

        return handled;
    }

    public void setCallback(TouchCallback callback) {
        this.callback = callback;
    }

    public interface TouchCallback {
    }
}
