/*
 * Displays one hot-search entry as a colored label with a divider below it, and reports taps on
 * the content area to a listener. A caller calls bind with the item's position, data, last-item
 * flag and listener. bind stores these in fields and calls updateView, which redraws from them.
 * The click handler reads the same fields, so a tap always reports the values from the latest
 * bind.
 */
package com.midero.goodtv.ui.home.home.subview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewHomeHotSearchItemBinding;
import com.midero.goodtv.dataobj.HotSearchRespInfo;
import com.midero.goodtv.util.InfoUtil;

public class HomeHotSearchItemView extends RelativeLayout {

    public interface HomeHotSearchItemListener {
        public void onItemClick(int itemPos, HotSearchRespInfo info);
    }

    public Context context;

    public ViewHomeHotSearchItemBinding binding = null;

    public int position = 0;

    public HotSearchRespInfo hotSearchInfo = null;

    public boolean isLast = false;

    public HomeHotSearchItemListener listener = null;

    public HomeHotSearchItemView(Context context) {
        super(context);
        this.context = context;

        initView();
    }

    public HomeHotSearchItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HomeHotSearchItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        binding = ViewHomeHotSearchItemBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        // The handler is attached once and reads the fields at tap time, so rebinding this view
        // needs no new click listener.
        binding.rlContent.setOnClickListener(v -> onItemClick(v));
    }

    public final void onItemClick(View view) {
        // A tap before bind, or with a null listener, is ignored.
        if (listener != null) {
            listener.onItemClick(position, hotSearchInfo);
        }
    }

    public void bind(int position, HotSearchRespInfo info, boolean isLast, HomeHotSearchItemListener listener) {
        this.position = position;
        this.hotSearchInfo = info;
        this.isLast = isLast;
        this.listener = listener;
        updateView();
    }

    public final void updateView() {

        // hotSearchInfo is null for an entry that is not a JSON object: the row is then blank in
        // the default colour (a tap on it is ignored by the strip's listener).
        String text = hotSearchInfo != null ? hotSearchInfo.getName() : null;

        int color;
        // In night mode the item's fontColor is ignored, and the highlight flag picks q1 over r1.
        // In day mode, r1 is used unless fontColor parses: "#FF0000" gives red, while a malformed
        // string throws, is caught, and keeps r1.
        if (InfoUtil.isNightMode(context)) {
            if (hotSearchInfo != null && hotSearchInfo.isDarkModeHighlight()) {
                color = context.getResources().getColor(R.color.q1, null);
            }
            else {
                color = context.getResources().getColor(R.color.r1, null);
            }
        }
        else {
            color = context.getResources().getColor(R.color.r1, null);
            String fontColor = hotSearchInfo != null ? hotSearchInfo.getFontColor() : null;
            if (!TextUtils.isEmpty(fontColor)) {
                try {
                    color = Color.parseColor(fontColor);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        binding.tvLabel.setText(TextUtils.isEmpty(text) ? "" : text);
        binding.tvLabel.setTextColor(color);

        binding.ivDivider.setBackgroundResource(R.color.p1);

        // The last item hides its divider so the list ends without a trailing line.
        binding.ivDivider.setVisibility(isLast ? GONE : VISIBLE);
    }

}
