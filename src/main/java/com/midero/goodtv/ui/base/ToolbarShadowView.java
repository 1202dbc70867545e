/*
 * A view that inflates a single shadow strip below the toolbar and sets its height once when it is
 * built, at 1dp in night mode and 4dp otherwise.
 */
package com.midero.goodtv.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.databinding.ViewToolbarShadowBinding;

import app.goodtv.tv.R;

import com.midero.goodtv.util.InfoUtil;

import androidx.viewbinding.ViewBindings;

public class ToolbarShadowView extends RelativeLayout {
    public ViewToolbarShadowBinding binding = null;
    public Context context = null;

    public ToolbarShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final View view = LayoutInflater.from(context).inflate(R.layout.view_toolbar_shadow, null, false);

        // id is kept so that, if the lookup fails, the exception below can name the missing view.
        int id = R.id.vToolbarShadow;
        View vToolbarShadow = ViewBindings.findChildViewById(view, R.id.vToolbarShadow);
        if (vToolbarShadow != null) {
            binding = ViewToolbarShadowBinding.bind(view);

            addView(view);
            // Night mode is read only here, so switching modes later leaves the height unchanged
            // until a new view is built.
            int shadowHeight = InfoUtil.isNightMode(context) ? getResources().getDimensionPixelSize(R.dimen.padding_1dp) : getResources().getDimensionPixelSize(R.dimen.padding_4dp);
            ((View) binding.vToolbarShadow).getLayoutParams().height = shadowHeight;

            return;
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
