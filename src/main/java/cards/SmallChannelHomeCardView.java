/*
 * Shows a home channel card with a rounded image, a title and a time line. The constructor
 * inflates view_small_channel_home_card, checks each required child, blanks the image and texts,
 * and routes clicks on rlRoot through SmallChannelHomeCardClickListener, which reads this card's
 * listener and position. bind stores the item's values, writes the texts that are not empty, loads
 * the image with the caller's placeholder and resets the background. The click handler reads these
 * fields when the click happens, so rebinding a reused card changes what later clicks report.
 */
package cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import com.makeramen.roundedimageview.RoundedImageView;

import cardbinding.SmallChannelHomeCardBinding;

import api.ApiClient;

import app.common.ImageLoader;

import androidx.viewbinding.ViewBindings;

public final class SmallChannelHomeCardView extends RelativeLayout {

    public SmallChannelHomeCardBinding binding = null;

    public OnSmallChannelHomeClickListener listener = null;
    public int position = 0;
    public Context context;
    public String title = null;
    public String subtitle = null;
    public String imageUrl = null;
    public boolean selected = true;
    public int placeholderResId = -1; // No place holder

    public SmallChannelHomeCardView(Context context) {
        super(context);
        this.context = context;

        /* Bind widget */
        View root = LayoutInflater.from(context).inflate(R.layout.view_small_channel_home_card, null, false);
        // id tracks the lookup in progress, so the exception names the first required view that
        // was not found.
        int id = R.id.ivType;
        ImageView ivType = (ImageView) ViewBindings.findChildViewById(root, R.id.ivType);
        if (ivType != null) {
            id = R.id.rivIcon;
            RoundedImageView rivIcon = (RoundedImageView) ViewBindings.findChildViewById(root, R.id.rivIcon);
            if (rivIcon != null) {
                id = R.id.rlRoot;
                RelativeLayout rlRoot = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rlRoot);
                if (rlRoot != null) {
                    RelativeLayout rootLayout = (RelativeLayout) root;
                    id = R.id.tvSubtitle;
                    TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvSubtitle);
                    if (tvSubtitle != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
                        if (tvTitle != null) {
                            binding = new SmallChannelHomeCardBinding(rootLayout, ivType, rivIcon,
                                    rlRoot, rootLayout, tvSubtitle, tvTitle, 2);
                            addView(binding.getRoot());

                            /* Temp empty content */
                            ((RoundedImageView) binding.rivIcon).setImageResource(R.color.transparent);
                            ((TextView) binding.tvTitle).setText("");
                            ((TextView) binding.tvSubtitle).setText("");

                            /* Listener */
                            ((RelativeLayout) binding.rlRoot).setOnClickListener(new SmallChannelHomeCardClickListener(this));
                            ((RelativeLayout) binding.rlRoot).setBackgroundResource(R.drawable.small_channel_card_bg);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /* Bind component */
    public final void bind(int position, String title, String time, String imageUrl, int placeholderResId,
            OnSmallChannelHomeClickListener listener) {
        /* Setup variables */
        this.position = position;
        // The click handler reads these two fields when the card is clicked, so a click reports
        // the latest bound position.
        this.listener = listener;
        this.title = title;
        this.subtitle = time;
        this.imageUrl = imageUrl;
        // selected is set to true on every bind, so the background choice at the end of bind
        // always picks small_channel_card_bg.
        this.selected = true;
        this.placeholderResId = placeholderResId;

        /* Title */
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) binding.tvTitle).setText(this.title);
        }

        /* Subtitle */
        if (!TextUtils.isEmpty(this.subtitle)) {
            ((TextView) binding.tvSubtitle).setText(this.subtitle);
        }

        /* Image */
        ImageLoader.loadImage(context, ApiClient.resolveUrl(this.imageUrl), (RoundedImageView) binding.rivIcon, this.placeholderResId);
        ((RelativeLayout) binding.rlRoot).setBackgroundResource(
                selected ? R.drawable.small_channel_card_bg : R.drawable.small_channel_card_bg_no_border);
    }

    public interface OnSmallChannelHomeClickListener {
        void onItemClick(int i);
    }

}
