/*
 * Builds a rank card with a rounded image, two image views found as ivMask and ivRank, a title and
 * a subtitle. The constructor inflates view_top_rank_card and resolves six child views in a fixed
 * order into a GridItemBinding, throwing with the resource name of the first one it cannot find.
 * It clears both images to transparent and both texts to empty, then attaches a click listener to
 * binding.groupView. setWidth later resizes that group view. rankIconIds is a public table of ten
 * fixed integer IDs for other code to index.
 */
package cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;
import app.ui.binding.GridItemBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Top rank card
 */
public final class TopRankCard extends RelativeLayout {
    public Context context = null;
    public GridItemBinding binding = null;
    /**
     * TopRankCardListener declares no methods, so this field holds only a reference.
     */
    public TopRankCardListener listener = null;

    public int position = 0;
    public String title = null;
    public String subtitle = null;
    public String label = null;
    /**
     * Stays -1 unless other code assigns a placeholder.
     */
    public int placeholderRes = -1;

    /**
     * Ten entries, valid indexes 0 to 9; any other index throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] rankIconIds = {2131231382, 2131231385, 2131231389, 2131231383, 2131231381, 2131231387,
            2131231386, 2131231380, 2131231384, 2131231388};

    /**
     * Listener of the top rank card.
     */
    public interface TopRankCardListener {

    }

    /**
     * Top rank card
     */
    public TopRankCard(Context context) {
        super(context);

        this.context = context;

        View v = LayoutInflater.from(context).inflate(R.layout.view_top_rank_card, null, false);
        // ID of the view being looked up, reported if it is missing
        int missingId = R.id.ivMask;
        // Each ID is stored in missingId before its lookup, so the first null result reaches the
        // throw with that ID.
        ImageView maskView = (ImageView) ViewBindings.findChildViewById(v, R.id.ivMask);
        if (maskView != null) {
            missingId = R.id.ivRank;
            ImageView rankView = (ImageView) ViewBindings.findChildViewById(v, R.id.ivRank);
            if (rankView != null) {
                missingId = R.id.rivIcon;
                RoundedImageView iconView = (RoundedImageView) ViewBindings.findChildViewById(v, R.id.rivIcon);
                if (iconView != null) {
                    missingId = R.id.rlRoot;
                    RelativeLayout rootLayout = (RelativeLayout) ViewBindings.findChildViewById(v, R.id.rlRoot);
                    if (rootLayout != null) {
                        missingId = R.id.tvSubtitle;
                        TextView subtitleView = (TextView) ViewBindings.findChildViewById(v, R.id.tvSubtitle);
                        if (subtitleView != null) {
                            missingId = R.id.tvTitle;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(v, R.id.tvTitle);
                            if (titleView != null) {
                                // The inflated root is cast to RelativeLayout, so the layout's top
                                // element must be a RelativeLayout.
                                binding = new GridItemBinding((RelativeLayout) v, maskView, rankView, iconView,
                                        rootLayout, subtitleView, titleView, 3);
                                // Inflation used a null parent, so the child gets default
                                // RelativeLayout params from this call.
                                addView(binding.getRoot());

                                ((RoundedImageView) binding.firstView).setImageResource(R.color.transparent);
                                ((ImageView) binding.middleView).setImageResource(R.color.transparent);
                                ((TextView) binding.lastView).setText("");
                                ((TextView) binding.bottomView).setText("");

                                ((RelativeLayout) binding.groupView).setOnClickListener(new com.facebook.login.f_2(this, 4));
                                // A new card shows two transparent images and empty texts until
                                // other code fills them.
                                return;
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
     * Set card width
     */
    public void setWidth(int width) {
        // The cast requires groupView's parent to be a RelativeLayout, or another parent that
        // hands out RelativeLayout.LayoutParams; otherwise it throws ClassCastException.
        LayoutParams layoutParams = (LayoutParams) ((RelativeLayout) binding.groupView).getLayoutParams();
        // The width in pixels is written into the existing params without setLayoutParams, so it
        // applies at the next layout pass.
        layoutParams.width = width;
    }
}
