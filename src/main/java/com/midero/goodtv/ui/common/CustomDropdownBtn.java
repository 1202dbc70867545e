/*
 * A button drawn to look like a dropdown field. It has bold single-line text aligned left, an
 * input-style background and colors, a drawable on its right side with padding, and a hint shown
 * while no text is set. Its measured height is fixed to the action button height resource.
 */
package com.midero.goodtv.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import app.goodtv.tv.R;

/**
 * 模擬下拉選單
 * */
public class CustomDropdownBtn extends AppCompatButton {

    public CustomDropdownBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = getResources();
        int paddingHorizontal = res.getDimensionPixelSize(R.dimen.padding_12dp);
        int paddingVertical = res.getDimensionPixelSize(R.dimen.padding_10dp);
        int drawablePadding = res.getDimensionPixelSize(R.dimen.padding_5dp);

        setTypeface(getTypeface(), Typeface.BOLD);
        setSingleLine();
        setElevation(res.getDimensionPixelSize(R.dimen.padding_6dp));
        setBackgroundResource(R.drawable.custom_input_bg_selector);
        setTextColor(res.getColorStateList(R.color.custom_input_text_color_selector, null));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize_15sp));
        // The third argument puts the drawable on the right edge at its intrinsic size. The other
        // three sides get no drawable.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231321, 0);
        // This is set after the background, because setBackgroundResource can apply the drawable's
        // own padding and would otherwise replace these values.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        setCompoundDrawablePadding(drawablePadding);
        setHint(getResources().getString(R.string.search_advanced_filter_dropdown_hint));
        setGravity(Gravity.LEFT);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The layout's height request is ignored; only the width from the superclass is kept.
        setMeasuredDimension(getMeasuredWidth(), getResources().getDimensionPixelSize(R.dimen.action_btn_height));
    }
}
