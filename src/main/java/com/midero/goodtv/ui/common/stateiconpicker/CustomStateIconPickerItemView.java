/*
 * A single picker row that shows a label and a check icon, with its layout horizontally centered
 * inside this view. bind stores the row index, item and listener, so tapping the content area
 * reports them back. Recycled rows are rebound, which overwrites all three fields.
 */
package com.midero.goodtv.ui.common.stateiconpicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.databinding.ViewStateIconPickerItemBinding;
import com.midero.goodtv.ui.common.stateiconpicker.CustomStateIconPicker.CustomStateIconPickerData;

public class CustomStateIconPickerItemView extends RelativeLayout {
    public interface StateIconPickerItemListener {
        void onItemClick(int index, CustomStateIconPickerData data);
    }

    public ViewStateIconPickerItemBinding binding = null;
    public Context context;
    /**
     * Together with data and listener, set only by bind. Before bind runs, a click does nothing
     * because of the null checks.
     */
    public int position = 0;
    public StateIconPickerItemListener listener = null;
    public CustomStateIconPickerData data = null;

    public CustomStateIconPickerItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CustomStateIconPickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CustomStateIconPickerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        binding = ViewStateIconPickerItemBinding.inflate(LayoutInflater.from(context));
        // addView gives the root default params from this RelativeLayout, which is why the cast
        // below holds.
        this.addView(binding.getRoot());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.getRoot().getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        binding.rlContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && data != null) {
                    listener.onItemClick(position, data);
                }
            }
        });

        binding.tvLabel.setText("");
        // INVISIBLE keeps the icon's space, so the label does not shift when the check appears.
        binding.ivCheck.setVisibility(INVISIBLE);
    }

    public void bind(int index, CustomStateIconPickerData data, StateIconPickerItemListener listener) {
        this.position = index;
        this.data = data;
        this.listener = listener;

        String label = data.getLabel();
        // Shows an empty string for a null or empty label.
        String trimmedLabel = TextUtils.isEmpty(label) ? "" : label;
        this.binding.tvLabel.setText(trimmedLabel);

        // Visibility is set in both directions on every bind, so a recycled row never keeps a
        // stale check mark.
        this.binding.ivCheck.setVisibility(this.data.isChecked() ? VISIBLE : INVISIBLE);
    }
}
