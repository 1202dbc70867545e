/*
 * Builds a small channel card with a rounded icon, a type image, a title and a subtitle. The
 * constructor inflates view_small_channel_card, confirms each required child exists, wraps them in
 * a ListPanelBinding and blanks the icon and texts. It then wires clicks to
 * SmallChannelCardClickListener, which reads listener and position from this card at click time.
 * No method here sets listener or position, so while listener stays null a click does nothing.
 */
package cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import app.ui.binding.ListPanelBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class SmallChannelCardView extends RelativeLayout {

    public ListPanelBinding binding = null;

    public SmallChannelCardListener listener = null;
    public int position = 0;
    public Context context;
    public String title = null;
    public String subtitle = null;
    public String imageUrl = null;
    public boolean selected = true;
    public int placeholderResId = -1; // No place holder

    public SmallChannelCardView(Context context) {
        super(context);
        this.context = context;

        /* Bind widget */
        View root = LayoutInflater.from(context).inflate(R.layout.view_small_channel_card, null, false);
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
                            binding = new ListPanelBinding(rootLayout, ivType, rivIcon, rlRoot, rootLayout, tvSubtitle,
                                    tvTitle, 3);
                            addView(binding.getRoot());

                            /* Temp empty content */
                            ((RoundedImageView) binding.middleView).setImageResource(R.color.transparent);
                            ((TextView) binding.bottomView).setText("");
                            binding.titleView.setText("");

                            /* Listener */
                            ((RelativeLayout) binding.leftGroup).setOnClickListener(new SmallChannelCardClickListener(this));
                            ((RelativeLayout) binding.leftGroup).setBackgroundResource(R.drawable.small_channel_card_bg);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public interface SmallChannelCardListener {
    }

}
