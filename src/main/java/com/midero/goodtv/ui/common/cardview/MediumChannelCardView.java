package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import app.ui.binding.GridItemBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

import listeners.ChannelCardClickListener;

/**
 * Card with only the attribute-set constructor, so it is created from XML, not from code.
 */
public class MediumChannelCardView extends RelativeLayout {
    public GridItemBinding holder = null;
    public ChannelCardListener listener = null;
    public int placeholderRes, position = 0;
    public String title = null;
    public String subtitle = null;

    public String imageUrl = null;

    public Context context;

    {
        // -1 means no placeholder resource is set; no shown code here replaces it.
        placeholderRes = -1;
    }

    /**
     * Empty interface; listener is never assigned in this class, and clicks go through
     * ChannelCardClickListener instead.
     */
    public interface ChannelCardListener {

    }

    public MediumChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        View holderView = LayoutInflater.from(context).inflate(R.layout.view_medium_channel_card, null, false);
        // 逐一取得必要的子 View，缺少時丟出例外
        int missingId = R.id.ivType;
        ImageView ivType = (ImageView) ViewBindings.findChildViewById(holderView, R.id.ivType);
        if (ivType != null) {
            missingId = R.id.rivIcon;
            RoundedImageView rivIcon = (RoundedImageView) ViewBindings.findChildViewById(holderView, R.id.rivIcon);
            if (rivIcon != null) {
                missingId = R.id.rlRoot;
                RelativeLayout rlRoot = (RelativeLayout) ViewBindings.findChildViewById(holderView, R.id.rlRoot);
                if (rlRoot != null) {
                    // Cast of the inflated root; the layout's top element must be a
                    // RelativeLayout.
                    RelativeLayout rootView = (RelativeLayout) holderView;
                    missingId = R.id.tvSubtitle;
                    TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(holderView, R.id.tvSubtitle);
                    if (tvSubtitle != null) {
                        missingId = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(holderView, R.id.tvTitle);
                        if (tvTitle != null) {
                            // rootView fills two slots of the binding.
                            holder = new GridItemBinding(rootView, ivType, rivIcon, rlRoot, rootView, tvSubtitle, tvTitle, 2);
                            addView(holder.getRoot());

                            ((RoundedImageView) holder.middleView).setImageResource(R.color.transparent);
                            ((TextView) holder.lastView).setText("");
                            ((TextView) holder.bottomView).setText("");

                            ((RelativeLayout) holder.firstView).setOnClickListener(new ChannelCardClickListener(this, 2));
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = holderView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Layout params are changed in place; call requestLayout afterwards if the card is already
     * laid out.
     */
    public void setBottomMargin(int bottomMargin) {
        ((MarginLayoutParams) ((RelativeLayout) holder.firstView).getLayoutParams()).bottomMargin = bottomMargin;
    }
}
