/*
 * Plays short vertical scale animations on a view. The pivot is 0 relative to the parent, which
 * puts it at the view's top-left, so the view shrinks upward or grows downward while its width
 * never scales.
 */
package com.midero.goodtv.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimUtil {
    public static void collapseView(View v) {
        Animation anim = new ScaleAnimation(
                1f, 1f, // Start and end values for the X axis scaling
                1f, 0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_PARENT, 0f, // Pivot point of X scaling
                Animation.RELATIVE_TO_PARENT, 0f); // Pivot point of Y scaling
        // Collapse runs 100 ms without fill-after, so the view springs back to full height when it
        // ends unless the caller hides it.
        anim.setDuration(100L);
        anim.setFillAfter(false);
        v.startAnimation(anim);
    }

    public static void expandView(View v) {
        Animation anim = new ScaleAnimation(
            1f, 1f, // Start and end values for the X axis scaling
            0f, 1f, // Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_PARENT, 0f, // Pivot point of X scaling
            Animation.RELATIVE_TO_PARENT, 0f); // Pivot point of Y scaling
        anim.setDuration(500L);
        // Expand runs 500 ms. Fill-after keeps the final Y scale of 1, which is the view's normal
        // size.
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }
}
