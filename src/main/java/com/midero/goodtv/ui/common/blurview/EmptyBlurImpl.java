/*
 * No-op blur backend: prepare always returns false, reporting blur as unavailable, and release and
 * blur do nothing.
 */
package com.midero.goodtv.ui.common.blurview;

import android.content.Context;
import android.graphics.Bitmap;

public class EmptyBlurImpl implements BlurImpl {
    @Override
    public boolean prepare(Context context, Bitmap bitmap, float radius) {
        return false;
    }

    @Override
    public void release() {

    }

    @Override
    public void blur(Bitmap source, Bitmap out) {

    }
}
