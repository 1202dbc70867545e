package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiClient;
import app.goodtv.tv.R;
import app.ui.binding.MediumVideoCardHolder;
import app.common.ImageLoader;

import cards.CardClickListener;
import cards.CardLongClickListener;

/**
 * Video card whose long-press delete is on after construction and turned off by every bind().
 */
public class MediumVideoCardView extends RelativeLayout {
    public MediumVideoCardHolder holder = null;
    public VideoCardListener listener = null;
    public int placeholderRes, position = 0;
    public String title = null;
    public String subtitle = null;
    public String info = null;
    public String imageUrl = null; //封面圖網址
    public String duration_infoTxt = null; //時間 or 其他訊息

    public Context context;

    {
        // Stays -1 only until the first bind(), which sets the default video image.
        placeholderRes = -1;
    }

    public interface VideoCardListener {
        void onItemClick(int index);

        void onDeleteRequested();
    }

    public MediumVideoCardView(Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    public MediumVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    public final void initViews() {
        holder = MediumVideoCardHolder.inflate(LayoutInflater.from(context));
        addView(holder.getRoot());

        ((ImageView) holder.coverView).setImageResource(R.color.transparent);
        ((TextView) holder.titleView).setText("");
        ((TextView) holder.subtitleView).setText("");
        ((TextView) holder.infoView).setText("");
        holder.durationView.setText("");

        ((ProgressBar) holder.progressBar).setProgress(50);
        ((RelativeLayout) holder.cardRoot).setOnClickListener(new CardClickListener(this, 1));

        // Long-press delete is on until the first bind(), which turns it off.
        setCanDelete(true);
    }

    /**
     * percentageViewed is a fraction: 0.35 shows as 35; at 0 or below, the bar is hidden. Empty
     * text arguments keep the previous text.
     */
    public final void bind(int position, String title, String subtitle, String info,
                      String imageUrl, String duration_infoTxt, double percentageViewed,
                      VideoCardListener listener) {
        this.position = position;
        this.listener = listener;

        this.title = title;
        this.subtitle = subtitle;
        this.info = info;
        this.imageUrl = imageUrl;
        this.duration_infoTxt = duration_infoTxt;

        placeholderRes = R.drawable.default_image_video;

        // Every bind resets the state to not playing and not deletable; callers must change either
        // after bind().
        setIsPlaying(false);
        setCanDelete(false);

        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) holder.titleView).setText(this.title);
        }
        if (!TextUtils.isEmpty(this.subtitle)) {
            ((TextView) holder.subtitleView).setText(this.subtitle);
        }
        if (!TextUtils.isEmpty(this.info)) {
            ((TextView) holder.infoView).setText(this.info);
        }

        ImageLoader.loadImage(context, ApiClient.resolveImageUrl(this.imageUrl),
                (ImageView) holder.coverView, placeholderRes);

        if (!TextUtils.isEmpty(this.duration_infoTxt)) {
            holder.durationView.setText(this.duration_infoTxt);
        }

        // The cast truncates, so 0.004 gives progress 0 while the bar is still made visible.
        if (percentageViewed > 0) {
            ((ProgressBar) holder.progressBar).setVisibility(VISIBLE);
            ((ProgressBar) holder.progressBar).setProgress((int) (percentageViewed * 100));
        } else {
            ((ProgressBar) holder.progressBar).setVisibility(INVISIBLE);
        }
    }

    public void setBottomMargin(int bottomMargin) {
        ((MarginLayoutParams) ((RelativeLayout) holder.cardRoot).getLayoutParams()).bottomMargin = bottomMargin;
    }

    /**
     * Passing null removes the long-press handler, so a long press then does nothing.
     */
    private void setCanDelete(boolean can) {
        ((RelativeLayout) holder.cardRoot)
                .setOnLongClickListener(can ? new CardLongClickListener(this) : null);
    }

    /**
     * The playing icon and the duration text are mutually exclusive: exactly one is visible.
     */
    private void setIsPlaying(boolean playing) {
        if (!playing) {
            ((ImageView) holder.playingIcon).setVisibility(GONE);
            holder.durationView.setVisibility(VISIBLE);
        } else {
            ((ImageView) holder.playingIcon).setVisibility(VISIBLE);
            holder.durationView.setVisibility(GONE);
        }
    }
}
