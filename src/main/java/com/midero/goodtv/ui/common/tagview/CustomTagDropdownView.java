/*
 * Provides a clickable dropdown tag made of one label inside a root layout, inflated from a layout
 * and added to this view. bind sets the label text and stores the index and listener, and clicks
 * on the root go to a separate click listener. The selected state is kept on the label view.
 * setSelected applies the label's style and switches its height and margins between a taller
 * selected shape and a shorter unselected one. Other setters change the label's width, text size,
 * color or background directly.
 */
package com.midero.goodtv.ui.common.tagview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import com.midero.goodtv.databinding.ViewCustomTagDropdownBinding;

import androidx.viewbinding.ViewBindings;

public class CustomTagDropdownView extends RelativeLayout { // 下拉選單
    public ViewCustomTagDropdownBinding binding;
    /**
     * Stored by bind for later use and starts at 0.
     */
    public int index = 0;
    public String label = null;

    /**
     * Set by bind and starts as null.
     */
    public CustomTagDropdownView.DropdownSelectionListener listener;
    public interface DropdownSelectionListener {
        void onTagClick();
        void onSelectedChanged(boolean isSelected);
    }

    public CustomTagDropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = null;
        index = 0;
        label = null;
        listener = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and added after both required children are found.
        View view = inflater.inflate(R.layout.view_custom_tag_dropdown, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.rlRoot;
        // If rlRoot is missing, tvTag is never looked up and the exception reports rlRoot.
        RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlRoot);
        if(rootLayout != null) {
            missingId = R.id.tvTag;
            TextView tagView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTag);
            if(tagView != null) {
                binding = ViewCustomTagDropdownBinding.bind(view);
                addView(binding.getRoot());

                // Clicks are taken on the root layout, not on the label.
                binding.rlRoot.setOnClickListener(new TagDropdownClickListener(this));
                // Boolean.parseBoolean(null) is false, so the tag starts unselected with the
                // shorter height.
                setSelected(Boolean.parseBoolean(null));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null or empty label shows as an empty string.
     */
    public final void bind(int index, String label, CustomTagDropdownView.DropdownSelectionListener listener) {
        this.index = index;
        this.label = label;
        this.listener = listener;
        binding.tvTag.setText(TextUtils.isEmpty(label) ? "" : label);
    }

    @Override
    public void setSelected(boolean selected) {
        binding.tvTag.setSelected(selected);

        Resources resources = getResources();
        binding.tvTag.setBackgroundResource(R.drawable.tag_dropdown_bg_selector);
        binding.tvTag.setTextColor(resources.getColor(R.color.tag_dropdown_text_color, null));
        binding.tvTag.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 2131231539, 0);

        // Text size passes through setTextSize, which uses pixel units, so the dimension resource
        // is applied unscaled.
        setTextSize(resources.getDimensionPixelSize(R.dimen.textsize_13sp));

        int height = 0;
        int leftMargin = 0;
        int rightMargin = 0;
        int topMargin = 0;
        int bottomMargin = 0;
        // The label's layout params must be RelativeLayout params, or this cast fails.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.tvTag.getLayoutParams();
        // Selected uses a height of padding_40dp with no bottom margin. Unselected uses
        // padding_32dp with a padding_8dp bottom margin. Both states keep a padding_8dp right
        // margin.
        if(selected) {
            height = getResources().getDimensionPixelSize(R.dimen.padding_40dp);
            leftMargin = 0;
            rightMargin = resources.getDimensionPixelSize(R.dimen.padding_8dp);
            topMargin = 0;
            bottomMargin = 0;
        }
        else {
            height = getResources().getDimensionPixelSize(R.dimen.padding_32dp);
            leftMargin = 0;
            rightMargin = resources.getDimensionPixelSize(R.dimen.padding_8dp);
            topMargin = 0;
            bottomMargin = resources.getDimensionPixelSize(R.dimen.padding_8dp);
        }
        lp.height = height;
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        lp.topMargin = topMargin;
        lp.bottomMargin = bottomMargin;
        // Setting the params again makes the label take the new height and margins.
        binding.tvTag.setLayoutParams(lp);
    }

    @Override
    public final boolean isSelected() {
        // Reads the label's flag, which setSelected keeps current.
        return binding.tvTag.isSelected();
    }

    public void setWidth(int pixelWidth) {
        binding.tvTag.setWidth(pixelWidth);
    }

    public void setTextSize(int size) {
        // COMPLEX_UNIT_PX means size is in pixels, not scaled pixels.
        binding.tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextColor(int pressedTextColor) {
        // Overridden by the next setSelected call, which sets the color again.
        binding.tvTag.setTextColor(pressedTextColor);
    }

    public void setTextColorState(ColorStateList colors) {
        binding.tvTag.setTextColor(colors);
    }

    public void setBackgroundRes(int layerList) {
        // Also replaced by the next setSelected call.
        binding.tvTag.setBackgroundResource(layerList);

    }
}
