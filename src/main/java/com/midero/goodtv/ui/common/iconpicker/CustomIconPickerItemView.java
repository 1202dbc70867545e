/*
 * Shows one picker row: a label with an icon to its left, centred horizontally in this layout. It
 * reports clicks with its position and data. bind sets what the row shows and which listener
 * receives the click; CustomIconPicker's adapter calls it.
 */
package com.midero.goodtv.ui.common.iconpicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.databinding.ViewIconPickerItemBinding;

public class CustomIconPickerItemView extends RelativeLayout {
    public ViewIconPickerItemBinding binding = null;

    public Context context = null;
    public CustomIconPicker.CustomIconPickerData data = null;
    public IconPickerItemListener listener = null;
    public int position = 0;

    public CustomIconPickerItemView(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }

    public CustomIconPickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView();
    }

    public CustomIconPickerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView();
    }

    public final void initView() {
        this.binding = ViewIconPickerItemBinding.inflate(LayoutInflater.from(this.context));
        this.addView(this.binding.getRoot());

        // Runs after addView, which gave the root RelativeLayout default params; before that the
        // params are null, and the cast or addRule would fail.
        RelativeLayout.LayoutParams params = (LayoutParams) this.binding.getRoot().getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        this.binding.rlContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the first bind are dropped, because listener and data are still
                // null.
                if (listener != null && data != null) {
                    listener.onItemClick(position, data);
                }
            }
        });

        this.binding.tvLabel.setText("");
    }

    public void bind(int position, CustomIconPicker.CustomIconPickerData data, IconPickerItemListener listener) {
        this.position = position;
        this.data = data;
        this.listener = listener;

        // data must not be null here. A null label becomes the empty string, and an iconRes of 0
        // shows no icon.
        String text = data.getLabel();
        this.binding.tvLabel.setText(TextUtils.isEmpty(text) ? "" : text);
        this.binding.tvLabel.setCompoundDrawablesWithIntrinsicBounds(data.getIconRes(), 0, 0, 0);
    }

    // [Callback interface]
    public interface IconPickerItemListener {
        void onItemClick(int position, CustomIconPicker.CustomIconPickerData data);
    }
}
