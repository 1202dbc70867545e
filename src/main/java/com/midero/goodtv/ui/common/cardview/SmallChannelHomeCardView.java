/*
 * Renders a small channel card for the home screen with icon, title, subtitle and a highlighted or
 * plain background, and reports taps as the bound position. initView inflates the layout, shows a
 * placeholder color with empty text, attaches the click handler and applies the highlighted
 * background. setData stores every value and the listener, updates title, subtitle and icon, and
 * finally sets the background from its highlighted argument.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewSmallChannelHomeCardBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.UrlUtil;

public class SmallChannelHomeCardView extends RelativeLayout {

    public Context context;

    public ViewSmallChannelHomeCardBinding cardBinding = null;

    public interface SmallChannelHomeCardViewListener {
        void onSelect(int position);
    }

    public SmallChannelHomeCardViewListener listener = null;

    public SmallChannelHomeCardView(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public SmallChannelHomeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    public SmallChannelHomeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    public final void initView() {
        cardBinding = ViewSmallChannelHomeCardBinding.inflate(LayoutInflater.from(context));
        addView(cardBinding.getRoot());

        cardBinding.rivIcon.setImageResource(R.color.card_image_placeholder);
        cardBinding.tvTitle.setText("");
        cardBinding.tvSubtitle.setText("");

        // The click handler reads the listener and position fields only when tapped, so it always
        // uses the latest setData values. A null listener ignores the tap.
        cardBinding.rlRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onSelect(position);
                }
            }
        });

        // New cards show the highlighted background until the first setData call.
        setHighlighted(true);
    }

    /**
     * Swaps only the root background drawable between the highlighted and plain versions.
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
     * Tracks the last highlight state from setData. It defaults to true to match initView.
     */
    public boolean highlighted = true;

    /**
     * Stays -1 until setData provides the fallback icon resource.
     */
    public int defaultIcon = -1;

    public void setData(int position,
                        String title, String subtitle,
                        String iconUrl, boolean highlighted,
                        int defaultIcon,
                        SmallChannelHomeCardViewListener listener) {
        this.position = position;
        this.listener = listener;

        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.highlighted = highlighted;

        this.defaultIcon = defaultIcon;

        // A blank or null title or subtitle clears the current text.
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

        // Relative URLs are made absolute before loading, and the caller's defaultIcon is the
        // fallback.
        ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(this.iconUrl), cardBinding.rivIcon, this.defaultIcon);

        // The highlight is applied last, after all content is set.
        setHighlighted(this.highlighted);
    }
}
