/*
 * Debounces taps with one static timestamp shared by all callers: a call within 500 ms of the last
 * accepted call returns true and does not move that timestamp.
 */
package com.midero.goodtv.util;

public class DoubleClickUtil
{
    public static final long DEBOUNCE_INTERVAL_MS = 500; // 0.5 second
    public static long lastClickTime = 0;

    public static boolean isDoubleClick()
    {
        long t = System.currentTimeMillis();
        boolean debounced = (t - lastClickTime <= DEBOUNCE_INTERVAL_MS);
        if (!debounced)
            lastClickTime = t;
        return debounced;
    }
}
