/*
 * Renders a video list cell with an image, a title, two subtitles, a duration, a progress bar and
 * a playing animation. The constructor inflates MediumVideoCardHolder and hands clicks on rlRoot
 * to a CardClickHandler built with this card and the value 2. bind stores the item's values,
 * applies the selected or normal style first, then writes the texts and the image, and finally
 * adjusts the progress bar for unselected cells only. The selected style hides the progress bar
 * and duration and starts the ivPlaying animation; the normal style reverses each of these.
 */
package cards;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import api.ApiClient;

import app.ui.binding.MediumVideoCardHolder;

import app.common.ImageLoader;

import listeners.CardClickHandler;

public final class VideoCardView extends RelativeLayout {

    public MediumVideoCardHolder binding = null;

    public OnItemClickListener listener = null;
    public int position = 0;
    public Context context;
    public String title = null;
    public String subtitle = null;
    public String subtitle2 = null;
    public String imageUrl = null;
    public String duration = null;
    /**
     * Passed to ImageLoader on every bind; nothing in this class changes it.
     */
    public int placeholderResId = R.drawable.default_image_video;

    public VideoCardView(Context context) {
        super(context);
        this.context = context;

        /* Bind widget */
        binding = MediumVideoCardHolder.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        /* Listener */
        ((RelativeLayout) binding.rlRoot).setOnClickListener(new CardClickHandler(this, 2));

    }

    /**
     * Both branches set the same properties, so switching style on a reused cell leaves nothing
     * from the other look.
     */
    private void setCellStyle(boolean selected) {
        if (selected) {
            ((TextView) binding.tvTitle).setTextColor(context.getColor(R.color.cell_video_card_title_text_color_selected));
            ((TextView) binding.tvSubtitle).setTextColor(context.getColor(R.color.cell_video_card_subtitle_text_color_selected));
            ((TextView) binding.tvSubtitle2).setTextColor(context.getColor(R.color.cell_video_card_subtitle_text_color_selected));
            ((RelativeLayout) binding.rlRoot).setBackgroundResource(R.color.cell_video_card_bg_selected);
            ((ProgressBar) binding.pbProgress).setVisibility(View.GONE);
            binding.tvDuration.setVisibility(View.GONE);
            ((ImageView) binding.ivPlaying).setVisibility(View.VISIBLE);
            ((AnimationDrawable) ((ImageView) binding.ivPlaying).getDrawable()).start();
        } else {
            ((TextView) binding.tvTitle).setTextColor(context.getColor(R.color.cell_video_card_title_text_color));
            ((TextView) binding.tvSubtitle).setTextColor(context.getColor(R.color.cell_video_card_subtitle_text_color));
            ((TextView) binding.tvSubtitle2).setTextColor(context.getColor(R.color.cell_video_card_subtitle_text_color));
            ((RelativeLayout) binding.rlRoot).setBackgroundResource(R.color.cell_video_card_bg);
            ((ProgressBar) binding.pbProgress).setVisibility(View.VISIBLE);
            binding.tvDuration.setVisibility(View.VISIBLE);
            ((ImageView) binding.ivPlaying).setVisibility(View.GONE);
            ((AnimationDrawable) ((ImageView) binding.ivPlaying).getDrawable()).stop();
        }
    }

    /**
     * Empty or null strings clear the previous text, so a reused card does not show an earlier
     * item's title, subtitle or duration.
     */
    public final void bind(
            int position,
            String title,
            String subtitle,
            String subtitle2,
            String imageUrl,
            String duration,
            double progress,
            boolean isSelected,
            OnItemClickListener listener) {
        /* Setup variables */
        this.position = position;
        this.listener = listener;
        this.title = title;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.imageUrl = imageUrl;
        this.duration = duration;

        // The style goes first because it shows pbProgress for unselected cells and the progress
        // step below may then hide it. In the reverse order, the style would override that
        // decision.
        setCellStyle(isSelected);

        /* Title */
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) binding.tvTitle).setText(this.title);
        } else {
            ((TextView) binding.tvTitle).setText(null);
        }

        /* Subtitle */
        if (!TextUtils.isEmpty(this.subtitle)) {
            ((TextView) binding.tvSubtitle).setText(this.subtitle);
        } else {
            ((TextView) binding.tvSubtitle).setText(null);
        }

        if (!TextUtils.isEmpty(this.subtitle2)) {
            ((TextView) binding.tvSubtitle2).setText(this.subtitle2);
        } else {
            ((TextView) binding.tvSubtitle2).setText(null);
        }

        /* Image */
        ImageLoader.loadImage(context, ApiClient.resolveUrl(this.imageUrl), (ImageView) binding.ivIcon,
                placeholderResId);

        /* Duration */
        if (!TextUtils.isEmpty(this.duration)) {
            binding.tvDuration.setText(this.duration);
        } else {
            binding.tvDuration.setText(null);
        }

        // Selected cells skip this step, so the progress bar stays hidden as setCellStyle left it.
        if (!isSelected) {
            // progress is scaled by 100 and truncated, so 0.429 becomes 42. Zero or negative
            // progress sets INVISIBLE, which keeps the bar's space in the layout.
            if (progress > 0) {
                ((ProgressBar) binding.pbProgress).setVisibility(View.VISIBLE);
                ((ProgressBar) binding.pbProgress).setProgress((int) (progress * 100));
            } else {
                ((ProgressBar) binding.pbProgress).setVisibility(View.INVISIBLE);
            }
        }
    }

    /* Click listener interface */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Writes bottomMargin into rlRoot's existing layout params. rlRoot must already have
     * MarginLayoutParams, or the cast throws ClassCastException.
     */
    public void setBottomMargin(int margin) {
        MarginLayoutParams params = (MarginLayoutParams) ((RelativeLayout) binding.rlRoot).getLayoutParams();

        params.bottomMargin = margin;
    }

}
