/*
 * Builds a horizontal row from a view-binding layout, paints its inner container with a layered
 * gradient background, and lets callers set the start button's click handler and the helper text.
 * All setup happens once in initView, which every constructor reaches through the chained
 * this(...) calls. As a result the binding exists before setOnButtonClickListener or setText can
 * be called.
 */
package com.midero.goodtv.ui.home.home.subview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewAiHelperBinding;

public class HomeAIHelperView extends LinearLayout {

    public ViewAiHelperBinding binding;
    public int[] gradientColors = {0xFF0095FF, 0xFF3ACBFF, 0xFF90E2FF, 0xFFCDFFFF};
    public int cornerRadius;
    public int textSize;
    public int iconSize;

    public HomeAIHelperView(Context context) {
        this(context, null);
    }

    public HomeAIHelperView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAIHelperView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Passing this view as the parent places the inflated content inside this LinearLayout,
        // which is why orientation and gravity are set on this view itself.
        binding = ViewAiHelperBinding.inflate(LayoutInflater.from(context), this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.v);
        // The attribute at index 1 falls back to 20 pixels when the layout does not set it. The
        // TypedArray is recycled right after its only read.
        cornerRadius = typedArray.getDimensionPixelSize(1, 20);
        typedArray.recycle();

        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);

        int[] bgColors = {0x33004FC6, 0x33004FC6};
        GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, bgColors);

        // Layers draw in array order, so the translucent flat layer built from bgColors sits on
        // top of the left-to-right gradient and tints it.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {gradientDrawable, bgDrawable});

        binding.clAIHelperView.setBackground(layerDrawable);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        binding.btnStart.setOnClickListener(listener);
    }

    public void setText(String text) {
        binding.tvHelperText.setText(text);
    }

}
