/*
 * Sets a view's height once, from its laid-out width times a ratio, after the first layout pass.
 */
package app.common;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.midero.goodtv.util.LogUtil;

public final class RatioHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;
    public final int margin;
    public final double ratio;

    public RatioHeightListener(View v, double ratio) {
        super();
        this.view = v;
        this.margin = 0;
        this.ratio = ratio;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first keeps the setLayoutParams below, which triggers a new layout, from
        // running this again. For example, width 1080 with ratio 0.5625 gives height 607.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = view.getWidth() - this.margin;
        int height = (int) (width * ratio);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        LogUtil.logVerbose("width = " + width + ", height = " + layoutParams.height);
    }
}
