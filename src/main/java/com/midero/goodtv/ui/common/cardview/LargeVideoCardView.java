/*
 * Shows a large video card with title, subtitle, thumbnail and duration, and reports taps by
 * position. Each constructor inflates the bound layout through initView. The host then calls
 * setData, which records the values and listener before filling the views, so a click carries the
 * position from the latest binding.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewLargeVideoCardBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.UrlUtil;

public class LargeVideoCardView extends RelativeLayout {

    public Context context;

    public ViewLargeVideoCardBinding cardBinding = null;

    public interface LargeVideoCardListener {
        void onSelect(int position);
    }
    public LargeVideoCardListener listener = null;

    public LargeVideoCardView(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public LargeVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    public LargeVideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    public final void initView() {
        cardBinding = ViewLargeVideoCardBinding.inflate(LayoutInflater.from(context));
        addView(cardBinding.getRoot());

        // The click handler sits on the inner root view of the binding.
        cardBinding.rlRoot.setOnClickListener(this::onCardClicked);
    }

    /**
     * Does nothing until setData has supplied a listener. Otherwise it forwards the stored
     * position.
     */
    public final void onCardClicked(View v) {
        if(listener != null) {
            listener.onSelect(position);
        }
    }

    public int position = 0;
    public String title = null;
    public String subtitle = null;
    public String iconUrl = null;
    public String duration = null;
    /**
     * Fixed fallback image for the thumbnail; setData never changes it.
     */
    public int defaultIcon = R.drawable.default_video_icon;

    public void setData(int position, String title, String subtitle, String iconUrl, String duration, LargeVideoCardListener listener) {
        this.position = position;
        this.listener = listener;

        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.duration = duration;

        // Blank or null fields clear the existing text, so a reused card shows no text from an
        // earlier binding.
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

        // A relative icon URL is made absolute first, and the default video icon is passed as the
        // fallback image.
        ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(this.iconUrl), cardBinding.ivIcon, defaultIcon);

        if(!TextUtils.isEmpty(this.duration)) {
            cardBinding.tvDuration.setText(this.duration);
        } else {
            cardBinding.tvDuration.setText("");
        }
    }
}
