/*
 * Runs a task once after the next layout pass, and blends colours by mixing their CMYK components.
 * blendColors converts both colours with rgbToCmyk, mixes each channel by the ratio, and converts
 * back with cmykToRgb. It drops the input alpha and makes the result opaque.
 */
package com.midero.goodtv.util;

import android.view.View;
import android.view.ViewTreeObserver;

public class ScrollUtil {

    public static void runAfterLayout(View view, Runnable runnable) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the task run only once, even if the task
                // triggers another layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }

    /**
     * Alpha bits are ignored. For pure black, k is 1, and c, m and y stay at 1 to avoid dividing
     * by zero. For 0xFF8000, r is 1 and b is 0, so k is 0, c is 0, m is about 0.5 and y is 1.
     */
    public static float[] rgbToCmyk(int rgb) {
        float r = ((rgb & 0xff0000) >> 16) / 255.f;
        float g = ((rgb & 0xff00) >> 8) / 255.f;
        float b = (rgb & 0xff) / 255.f;
        float k = Math.min(1 - r, Math.min(1 - g, 1 - b));
        float c = 1, m = 1, y = 1;
        if (k != 1) {
            c = (1 - r - k) / (1 - k);
            m = (1 - g - k) / (1 - k);
            y = (1 - b - k) / (1 - k);
        }
        return new float[] { c, m, y, k };
    }

    public static int withAlpha(float alpha, int colour) {
        colour &= 0x00FFFFFF; // mask off upper byte
        // Alpha is clamped to 0..1 and truncated, so 0.5 gives 127 in the top byte.
        int intAlpha = Math.min(0xFF, Math.max(0x00, (int) (alpha * 0xFF))) << 24;
        return colour + intAlpha;
    }


    /**
     * If min exceeds max, the result is max.
     */
    public static float clamp(float val, float min, float max) {
        return Math.min(max, Math.max(min, val));
    }

    public static int blendColors(int from, int to, float ratio) {
        float[] fromCmyk = rgbToCmyk(from);
        float[] toCmyk = rgbToCmyk(to);
        float[] newCmyk = new float[4];

        for (int i = 0; i < 4; i++) {
            float val1 = fromCmyk[i];
            float val2 = toCmyk[i];
            // A ratio of 0 gives the from channel and 1 gives the to channel. The min caps each
            // channel at 1 for ratios above 1.
            newCmyk[i] = Math.min(1, val1 * (1 - ratio) + val2 * ratio);
        }
        return (0xFFFFFF & cmykToRgb(newCmyk)) - 16777216; // Add default alpha (0xFF000000)
    }

    public static int cmykToRgb(float[] cmyk) {
        float c = cmyk[0];
        float m = cmyk[1];
        float y = cmyk[2];
        float k = cmyk[3];

        // Each term is capped at 1 so that each channel stays at 0 or above. The result carries no
        // alpha byte.
        int r = (int)((1 - Math.min(1, c * (1 - k) + k)) * 255);
        int g = (int)((1 - Math.min(1, m * (1 - k) + k)) * 255);
        int b = (int)((1 - Math.min(1, y * (1 - k) + k)) * 255);

        r &= 0xff;
        g &= 0xff;
        b &= 0xff;

        return ((r<<16)+(g<<8)+b);
    }

}
