/*
 * Blur backend: prepare for a bitmap and radius, blur into out, then release.
 */
package com.midero.goodtv.ui.common.blurview;

import android.content.Context;
import android.graphics.Bitmap;

interface BlurImpl {
    boolean prepare(Context context, Bitmap bitmap, float radius);

    void release();

    void blur(Bitmap source, Bitmap out);
}
