/*
 * Shows a small channel card with icon, title, subtitle and a highlighted or plain background, and
 * reports taps by position. initView inflates the layout, blanks it with a placeholder, wires the
 * click and starts highlighted. setData then stores the values and listener, fills the views and
 * applies the caller's highlight state last.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewSmallChannelCardBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.UrlUtil;

public class SmallChannelCardView extends RelativeLayout {

    public Context context;

    public ViewSmallChannelCardBinding cardBinding = null;

    public interface SmallChannelCardListener {
        void onSelect(int position);
    }

    public SmallChannelCardListener listener = null;

    public SmallChannelCardView(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public SmallChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    public SmallChannelCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    public final void initView() {
        cardBinding = ViewSmallChannelCardBinding.inflate(LayoutInflater.from(context));
        addView(cardBinding.getRoot());

        cardBinding.rivIcon.setImageResource(R.color.card_image_placeholder);
        cardBinding.tvTitle.setText("");
        cardBinding.tvSubtitle.setText("");

        // The anonymous listener reads the listener and position fields at click time, so each
        // later setData call changes what a click reports.
        cardBinding.rlRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onSelect(position);
                }
            }
        });

        // Every new card starts with the highlighted background until setData passes its own
        // state.
        setHighlighted(true);
    }

    /**
     * Only the background drawable changes; the text and icon stay as they are.
     */
    public final void setHighlighted(boolean highlighted) {
        if(highlighted) {
            cardBinding.rlRoot.setBackgroundResource(R.drawable.card_background_highlighted);
        }
        else {
            cardBinding.rlRoot.setBackgroundResource(R.drawable.card_background);
        }
    }

    public int position = 0;
    public String title = null;
    public String subtitle = null;
    public String iconUrl = null;
    /**
     * Mirrors the state last passed to setData. It starts true, matching the initial
     * setHighlighted(true).
     */
    public boolean highlighted = true;

    /**
     * Stays -1 until setData supplies the fallback image resource.
     */
    public int defaultIcon = -1;

    public void setData(int position,
                        String title, String subtitle,
                        String iconUrl, boolean highlighted,
                        int defaultIcon,
                        SmallChannelCardListener listener) {
        this.position = position;
        this.listener = listener;

        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.highlighted = highlighted;

        this.defaultIcon = defaultIcon;

        // Empty or null strings clear the previous text.
        if(!TextUtils.isEmpty(this.title)) {
            cardBinding.tvTitle.setText(this.title);
        } else {
            cardBinding.tvTitle.setText("");
        }

        if(!TextUtils.isEmpty(this.subtitle)) {
            cardBinding.tvSubtitle.setText(this.subtitle);
        } else {
            cardBinding.tvSubtitle.setText("");
        }

        // The icon URL is made absolute, and the caller's defaultIcon is passed as the fallback.
        ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(this.iconUrl), cardBinding.rivIcon, this.defaultIcon);

        // Applied after the text and image, so the background matches this binding's highlighted
        // argument.
        setHighlighted(this.highlighted);
    }
}
