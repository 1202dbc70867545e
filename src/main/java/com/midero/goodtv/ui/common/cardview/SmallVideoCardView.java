/*
 * Shows a small video card with icon, title, optional subtitle, program, duration and a
 * watch-progress bar on a highlighted or plain background, and reports taps by position. initView
 * inflates the layout, fills it with placeholder values and starts highlighted. setData then
 * stores every value, updates each view and applies the highlight state last.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.ViewSmallVideoCardBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.UrlUtil;

public class SmallVideoCardView extends RelativeLayout {

    public Context context;

    public ViewSmallVideoCardBinding cardBinding = null;

    public interface SmallMovieCardListener {
        void onSelect(int position);
    }

    public SmallMovieCardListener listener = null;

    public SmallVideoCardView(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public SmallVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    public SmallVideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    public final void initView() {
        cardBinding = ViewSmallVideoCardBinding.inflate(LayoutInflater.from(context));
        addView(cardBinding.getRoot());

        cardBinding.rivIcon.setImageResource(R.color.card_image_placeholder);
        cardBinding.tvTitle.setText("");
        cardBinding.tvSubtitle.setText("");
        cardBinding.tvProgram.setText("");
        cardBinding.tvDuration.setText("");
        // The half-filled bar is part of the placeholder look. setData always replaces it, either
        // with a new value or by hiding the bar.
        cardBinding.pbar.setProgress(50);

        cardBinding.rlRoot.setOnClickListener(this::onCardClicked);

        setHighlighted(true);
    }

    /**
     * Sends the stored position. A null listener makes taps do nothing.
     */
    public final void onCardClicked(View v) {
        if(listener != null) {
            listener.onSelect(position);
        }
    }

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
    public String program = null;
    public String iconUrl = null;
    public String duration = null;
    /**
     * Last highlight state passed to setData. It starts true to match the initial
     * setHighlighted(true).
     */
    public boolean highlighted = true;

    public int defaultIcon = -1;

    public void setData(int position,
                        String title, String subtitle, String program,
                        String iconUrl, String duration, double progress,
                        boolean highlighted,
                        int defaultIcon,
                        SmallMovieCardListener listener) {
        this.position = position;
        this.listener = listener;

        this.title = title;
        this.subtitle = subtitle;
        this.program = program;
        this.iconUrl = iconUrl;
        this.duration = duration;
        this.highlighted = highlighted;

        this.defaultIcon = defaultIcon;

        // Empty or null title, program and duration clear their previous text.
        if(!TextUtils.isEmpty(this.title)) {
            cardBinding.tvTitle.setText(this.title);
        } else {
            cardBinding.tvTitle.setText("");
        }

        // Unlike the other texts, an empty subtitle is removed with GONE so it takes no space, and
        // a later non-empty subtitle is shown again.
        if(TextUtils.isEmpty(this.subtitle)) {
            cardBinding.tvSubtitle.setVisibility(View.GONE);
        }
        else {
            cardBinding.tvSubtitle.setVisibility(View.VISIBLE);
            cardBinding.tvSubtitle.setText(this.subtitle);
        }

        if(!TextUtils.isEmpty(this.program)) {
            cardBinding.tvProgram.setText(this.program);
        } else {
            cardBinding.tvProgram.setText("");
        }

        // The URL is made absolute first, and the caller's defaultIcon is passed as the fallback
        // image.
        ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(this.iconUrl), cardBinding.rivIcon, this.defaultIcon);

        if(!TextUtils.isEmpty(this.duration)) {
            cardBinding.tvDuration.setText(this.duration);
        } else {
            cardBinding.tvDuration.setText("");
        }

        // Progress is a fraction scaled to a percent: 0.8 gives 80. Zero or negative values hide
        // the bar with INVISIBLE, which keeps its space so the layout does not shift.
        if(progress > 0.0) {
            cardBinding.pbar.setVisibility(View.VISIBLE);
            cardBinding.pbar.setProgress((int) (progress * 100));
        } else {
            cardBinding.pbar.setVisibility(View.INVISIBLE);
        }

        // The background follows this call's highlighted argument, applied after all content is
        // set.
        setHighlighted(this.highlighted);
    }
}
