/*
 * Builds a large video card by inflating view_large_video_card, checking that each required child
 * view exists, and wrapping them in a FlexListBinding that becomes the card's only child. Clicks
 * on contentLayout go to a CardClickListener of type 0, which returns without acting. No code in
 * this class writes the title, subtitle, duration, imageUrl or position fields, so they keep their
 * defaults.
 */
package cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import app.ui.binding.FlexListBinding;

import androidx.viewbinding.ViewBindings;

public final class LargeVideoCardView extends RelativeLayout {

    public FlexListBinding binding = null;

    public LargeCardListener listener = null;
    public int position = 0;
    public Context context;
    public String title = null;
    public String subtitle = null;
    public String duration = null;
    public String imageUrl = null;
    public int placeholderResId = R.drawable.default_image_video;

    public LargeVideoCardView(Context context) {
        super(context);
        this.context = context;

        /* Bind widget */
        View root = LayoutInflater.from(context).inflate(R.layout.view_large_video_card, null, false);
        // id is always set to the ID of the lookup about to run, so when a lookup returns null the
        // exception names that view. For example, if ivIcon and rlRoot are found but tvDuration is
        // not, the message names R.id.tvDuration.
        int id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivIcon);
        if (ivIcon != null) {
            id = R.id.rlRoot;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rlRoot);
            if (relativeLayout != null) {
                id = R.id.tvDuration;
                TextView tvDuration = (TextView) ViewBindings.findChildViewById(root, R.id.tvDuration);
                if (tvDuration != null) {
                    id = R.id.tvSubtitle;
                    TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvSubtitle);
                    if (tvSubtitle != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
                        if (tvTitle != null) {
                            binding = new FlexListBinding((RelativeLayout) root, ivIcon, relativeLayout,
                                    tvDuration,
                                    tvSubtitle, tvTitle);
                            addView(binding.getRoot());

                            /* Listener */
                            ((RelativeLayout) binding.contentLayout).setOnClickListener(new CardClickListener(this, 0));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /* Click listener interface */
    public interface LargeCardListener {
    }
}
