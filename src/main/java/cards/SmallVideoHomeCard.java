/*
 * Builds the home-screen small video card from view_small_video_home_card, using the same seven
 * views as the plain small video card, wrapped in a PanelBinding. The constructor resolves the
 * views in a fixed order and throws on the first missing ID. bind then stores its arguments and
 * writes title, subtitle, program, duration, image and progress into the binding's fields. Unlike
 * the plain card, bind takes showBorder from the caller and switches the background between the
 * bordered and borderless drawables. Taps on the content layout go to a CardClickListener created
 * with this card and the value 2.
 */
package cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiClient;
import app.goodtv.tv.R;
import app.ui.binding.PanelBinding;
import app.common.ImageLoader;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Small video home card
 */
public final class SmallVideoHomeCard extends RelativeLayout {
    /**
     * Kept so bind can pass it to the image loader.
     */
    public Context context = null;
    public PanelBinding binding = null;
    public ClickListener listener = null;

    public int position = 0;
    public String title = null;
    public String subtitle = null;
    public String program = null;
    public String imageUrl = null;
    public String duration = null;
    /**
     * Set by the caller on each bind and used to choose the background drawable.
     */
    public boolean showBorder = true;
    /**
     * Stays -1 until bind supplies a placeholder.
     */
    public int placeholderRes = -1;

    /**
     * On which item is clicked.
     */
    public interface ClickListener {
        /**
         * On which item is clicked
         *
         * @param position Item position
         */
        void onItemClick(int position);
    }

    /**
     * Small video home card
     */
    public SmallVideoHomeCard(Context context) {
        super(context);

        this.context = context;

        View v = LayoutInflater.from(context).inflate(R.layout.view_small_video_home_card, null, false);
        // ID of the view being looked up, reported if it is missing
        int missingId = R.id.pbar;
        // Each ID goes into missingId before its lookup, so the first null result reaches the
        // throw with the right ID.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(v, R.id.pbar);
        if (progressBar != null) {
            missingId = R.id.rivIcon;
            RoundedImageView iconView = (RoundedImageView) ViewBindings.findChildViewById(v, R.id.rivIcon);
            if (iconView != null) {
                missingId = R.id.rlRoot;
                RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(v, R.id.rlRoot);
                if (contentLayout != null) {
                    // The inflated root is used directly as the root layout, so the layout's top
                    // element must be a RelativeLayout.
                    RelativeLayout rootLayout = (RelativeLayout) v;
                    missingId = R.id.tvDuration;
                    TextView durationView = (TextView) ViewBindings.findChildViewById(v, R.id.tvDuration);
                    if (durationView != null) {
                        missingId = R.id.tvProgram;
                        TextView programView = (TextView) ViewBindings.findChildViewById(v, R.id.tvProgram);
                        if (programView != null) {
                            missingId = R.id.tvSubtitle;
                            TextView subtitleView = (TextView) ViewBindings.findChildViewById(v, R.id.tvSubtitle);
                            if (subtitleView != null) {
                                missingId = R.id.tvTitle;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(v, R.id.tvTitle);
                                if (titleView != null) {
                                    // rootLayout is passed twice, as the binding's root and as
                                    // another view slot.
                                    binding = new PanelBinding(rootLayout, progressBar, iconView, contentLayout,
                                            rootLayout, durationView, programView, subtitleView, titleView);
                                    // Inflation used a null parent, so the card gives the child
                                    // default RelativeLayout params here.
                                    addView(binding.getRoot());

                                    ((RoundedImageView) binding.iconView).setImageResource(R.color.transparent);
                                    ((TextView) binding.tabLayout).setText("");
                                    ((TextView) binding.listView).setText("");
                                    ((TextView) binding.closeIcon).setText("");
                                    // In bind, binding.titleView receives the duration and
                                    // binding.tabLayout receives the title; both start out empty
                                    // here.
                                    binding.titleView.setText("");

                                    ((ProgressBar) binding.cancelButton).setProgress(50);
                                    ((RelativeLayout) binding.contentLayout).setOnClickListener(new CardClickListener(this, 2));
                                    ((RelativeLayout) binding.contentLayout).setBackgroundResource(R.drawable.small_channel_card_bg);
                                    // Before bind, the card shows a transparent image, empty
                                    // texts, progress at 50 and a bordered background.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the missing ID to its resource name for the message.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * For small video home card
     */
    public final void bind(int position,
                           String title,
                           String subtitle,
                           String program,
                           final String imageUrl,
                           String duration,
                           double percent,
                           boolean showBorder,
                           int placeHolderResId,
                           final ClickListener listener) {
        // percent is a fraction turned into a whole percentage by (int)(100 * percent): 0.42 gives
        // 42, and 0.999 truncates to 99. A value of zero or less hides the bar with INVISIBLE,
        // keeping its space.
        this.position = position;
        this.listener = listener;
        this.title = title;
        this.subtitle = subtitle;
        this.program = program;
        this.imageUrl = imageUrl;
        this.duration = duration;
        // Taken from the caller: true selects small_channel_card_bg, false selects
        // small_channel_card_bg_no_border at the end of bind.
        this.showBorder = showBorder;
        this.placeholderRes = placeHolderResId;

        // Title
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) binding.tabLayout).setText(this.title);
        }
        // The subtitle goes to binding.listView. When empty it is hidden with GONE; otherwise it
        // is made VISIBLE again, which undoes a hide from an earlier bind of the same card.
        if (TextUtils.isEmpty(subtitle)) {
            ((TextView) binding.listView).setVisibility(View.GONE);
        } else {
            ((TextView) binding.listView).setVisibility(View.VISIBLE);
            ((TextView) binding.listView).setText(subtitle);
        }
        // The program goes to binding.closeIcon; an empty value keeps the text the view already
        // has.
        if (!TextUtils.isEmpty(program)) {
            ((TextView) binding.closeIcon).setText(program);
        }
        // Load image
        ImageLoader.loadImage(context, ApiClient.resolveUrl(imageUrl), ((RoundedImageView) binding.iconView), placeholderRes);

        // Duration
        if (!TextUtils.isEmpty(duration)) {
            // The duration is written only when non-empty, so an empty value keeps the previous
            // text, which is empty on a fresh card.
            binding.titleView.setText(duration);
        }

        // Progress Bar
        if (percent > 0) {
            ((ProgressBar) binding.cancelButton).setVisibility(View.VISIBLE);
            ((ProgressBar) binding.cancelButton).setProgress((int)(100 * percent));
        } else {
            ((ProgressBar) binding.cancelButton).setVisibility(View.INVISIBLE);
        }

        // Border or none
        ((RelativeLayout) binding.contentLayout).setBackgroundResource(showBorder ? R.drawable.small_channel_card_bg : R.drawable.small_channel_card_bg_no_border);
    }
}
