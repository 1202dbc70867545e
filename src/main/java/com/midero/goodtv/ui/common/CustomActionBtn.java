/*
 * A bold, single-line button whose text size is chosen by a styled attribute. Its background,
 * color and elevation come from fixed resources, and its height is pinned to a dimension resource
 * whatever its layout asks for.
 */
package com.midero.goodtv.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import app.goodtv.tv.R;



public class CustomActionBtn extends AppCompatButton {

    /**
     * A value of 0 selects the 16sp text size and 1 selects the 14sp one. Any other value keeps
     * the size set by the inherited button constructor.
     */
    public int textSizeStyle = 0;

    public CustomActionBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomActionBtn);
            textSizeStyle = styledAttributes.getInteger(0, 0);
            styledAttributes.recycle();
        }

        if (textSizeStyle == 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize_16sp));
        } else if (textSizeStyle == 1) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textsize_14sp));
        }

        Resources res = getResources();
        setTypeface(getTypeface(), Typeface.BOLD);
        setSingleLine();
        setElevation(res.getDimensionPixelSize(R.dimen.padding_6dp));
        setBackgroundResource(R.drawable.action_btn_bg_selector);
        setTextColor(res.getColorStateList(R.color.action_btn_text_color_selector, null));
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The width measured by the superclass is kept, state bits included. The height is
        // replaced by the action button height resource, so layout height attributes have no
        // effect.
        setMeasuredDimension(getMeasuredWidthAndState(), getResources().getDimensionPixelSize(R.dimen.action_btn_height));
    }
}
