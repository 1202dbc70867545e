/*
 * Shows a video card with a cover image, title, subtitle, info, a duration text and a
 * watched-progress bar. Both constructors call initViews, which attaches the layout, clears the
 * texts, sets the bar to 50 and turns on long-press delete. bind then overwrites every field,
 * hides the playing icon and removes the long-press handler. Taps and long presses read listener
 * and position when they happen, so the latest bind decides who is told.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midero.goodtv.util.UrlUtil;
import app.goodtv.tv.R;
import com.midero.goodtv.databinding.ViewMediumVideoCardBinding;
import app.common.ImageLoader;


public class MediumVideoCardView extends RelativeLayout {
    public ViewMediumVideoCardBinding holder = null;
    public VideoCardListener listener = null;
    /**
     * placeholderRes is -1 until bind sets it to default_image_video, so it holds the video
     * placeholder only after the first bind.
     */
    public int placeholderRes, position = 0;
    public String title = null;
    public String subtitle = null;
    public String info = null;
    public String imageUrl = null; //封面圖網址
    public String duration_infoTxt = null; //時間 or 其他訊息

    public Context context;

    {
        placeholderRes = -1;
    }

    public interface VideoCardListener {
        void onItemClick(int index);

        /**
         * Sent on a long press, but only while setCanDelete(true) has left the long-press handler
         * in place.
         */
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
        // The binding inflates without a parent, so addView gives the root this RelativeLayout's
        // default layout params.
        holder = ViewMediumVideoCardBinding.inflate(LayoutInflater.from(context));
        addView(holder.getRoot());

        ((ImageView) holder.rivIcon).setImageResource(R.color.transparent);
        ((TextView) holder.tvTitle).setText("");
        ((TextView) holder.tvSubtitle).setText("");
        ((TextView) holder.tvInfo).setText("");
        holder.tvDuration.setText("");

        ((ProgressBar) holder.pbar).setProgress(50);
        ((RelativeLayout) holder.rlRoot).setOnClickListener(v -> { if (listener != null) listener.onItemClick(position); });

        // Long-press delete is on only between construction and the first bind, because bind calls
        // setCanDelete(false).
        setCanDelete(true);
    }

    /**
     * percentageViewed is a fraction: 0.35 shows as 35; at 0 or below, the bar is hidden. Empty
     * text arguments clear the previous text.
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

        // Set on every bind so the image request below gets the video placeholder rather than -1.
        placeholderRes = R.drawable.default_image_video;

        // Every bind resets the card to the not-playing state: ivPlaying hidden, tvDuration shown,
        // long press removed.
        setIsPlaying(false);
        setCanDelete(false);

        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) holder.tvTitle).setText(this.title);
        } else {
            ((TextView) holder.tvTitle).setText("");
        }
        if (!TextUtils.isEmpty(this.subtitle)) {
            ((TextView) holder.tvSubtitle).setText(this.subtitle);
        } else {
            ((TextView) holder.tvSubtitle).setText("");
        }
        if (!TextUtils.isEmpty(this.info)) {
            ((TextView) holder.tvInfo).setText(this.info);
        } else {
            ((TextView) holder.tvInfo).setText("");
        }

        ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(this.imageUrl),
                (ImageView) holder.rivIcon, placeholderRes);

        if (!TextUtils.isEmpty(this.duration_infoTxt)) {
            holder.tvDuration.setText(this.duration_infoTxt);
        } else {
            holder.tvDuration.setText("");
        }

        // The fraction is scaled and then truncated by the int cast: 0.019 becomes 1.9, shown as
        // 1. INVISIBLE keeps the bar's space, so the layout does not shift between watched and
        // unwatched items.
        if (percentageViewed > 0) {
            ((ProgressBar) holder.pbar).setVisibility(VISIBLE);
            ((ProgressBar) holder.pbar).setProgress((int) (percentageViewed * 100));
        } else {
            ((ProgressBar) holder.pbar).setVisibility(INVISIBLE);
        }
    }

    public void setBottomMargin(int bottomMargin) {
        ((MarginLayoutParams) ((RelativeLayout) holder.rlRoot).getLayoutParams()).bottomMargin = bottomMargin;
    }

    /**
     * With no listener the handler returns false and leaves the long press unconsumed; passing can
     * as false sets the handler to null and removes it.
     */
    private void setCanDelete(boolean can) {
        ((RelativeLayout) holder.rlRoot)
                .setOnLongClickListener(can ? v -> { if (listener == null) return false; listener.onDeleteRequested(); return true; } : null);

    }

    /**
     * ivPlaying and tvDuration are shown one at a time, and GONE keeps the hidden one from taking
     * space.
     */
    private void setIsPlaying(boolean playing) {
        if (!playing) {
            ((ImageView) holder.ivPlaying).setVisibility(GONE);
            holder.tvDuration.setVisibility(VISIBLE);
        } else {
            ((ImageView) holder.ivPlaying).setVisibility(VISIBLE);
            holder.tvDuration.setVisibility(GONE);
        }
    }
}
