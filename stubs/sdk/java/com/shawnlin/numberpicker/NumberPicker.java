/*
 * Stand-in for the ShawnLin number-picker library's NumberPicker, which is not on this build's
 * classpath; only the members the app calls (CustomPicker, DialogCustomPickerBinding). It is the
 * platform NumberPicker with the library's own value-change listener type.
 */
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker
{
    public interface OnValueChangeListener
    {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public NumberPicker(Context context)
    {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener)
    {
        if (listener == null) {
            super.setOnValueChangedListener(null);
            return;
        }
        super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal)
            {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }
}
