/*
 * A RecyclerView that decides during each touch gesture whether its parent may intercept. On down
 * it records the start point and blocks interception. On each move it compares horizontal and
 * vertical distance from that point, and keeps blocking only while this list can still scroll
 * along the larger axis. Up or cancel lets the parent intercept again.
 */
package com.midero.goodtv.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtViewPager2 extends RecyclerView {

    /**
     * Start of the current gesture in view coordinates, recorded on ACTION_DOWN and compared on
     * every move.
     */
    public int startX;
    public int startY;

    public RecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                int disX = Math.abs(endX - startX);
                int disY = Math.abs(endY - startY);

                // Ties, including no movement at all, are decided by the vertical check.
                if (disX > disY) {
                    // The direction is start minus current. Dragging left from x 300 to x 200
                    // gives 100, which asks whether the list can scroll right; if it cannot, the
                    // parent is allowed to take the drag.
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - endX));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(startY - endY));
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // The super call follows the flag update, so normal RecyclerView handling still runs for
        // every event.
        return super.dispatchTouchEvent(event);
    }
}
