/*
 * A bold, single-line cancel button with fixed 16sp text, elevation, and background and text-color
 * selectors. Its measured height is always the cancel button height resource.
 */
package com.midero.goodtv.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import app.goodtv.tv.R;

public class CustomCancelBtn extends AppCompatButton {

    public CustomCancelBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = getResources();
        setTypeface(getTypeface(), Typeface.BOLD);
        setSingleLine();
        setElevation(res.getDimensionPixelSize(R.dimen.padding_6dp));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize_16sp));
        setBackgroundResource(R.drawable.cancel_btn_bg_selector);
        setTextColor(res.getColorStateList(R.color.cancel_btn_text_color_selector, null));
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The superclass width is kept, while the height asked for by the layout is replaced by
        // the cancel button height resource.
        setMeasuredDimension(getMeasuredWidth(), getResources().getDimensionPixelSize(R.dimen.cancel_btn_height));
    }
}
