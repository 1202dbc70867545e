/*
 * Builds a channel card from view_medium_channel_card in its single constructor. The constructor
 * checks each required child before it binds and attaches the layout. After construction the
 * rounded icon is transparent and both texts are empty. A tap on rlRoot calls the
 * ChannelCardListener with the current position field, and a tap does nothing while listener is
 * null; both are public fields read at tap time.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import com.midero.goodtv.databinding.ViewMediumChannelCardBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;


public class MediumChannelCardView extends RelativeLayout {
    public ViewMediumChannelCardBinding holder = null;
    public ChannelCardListener listener = null;
    /**
     * placeholderRes starts at -1 through the instance initializer; position starts at 0.
     */
    public int placeholderRes, position = 0;
    public String title = null;
    public String subtitle = null;

    public String imageUrl = null;

    public Context context;

    {
        placeholderRes = -1;
    }

    /**
     * Told of a tap on the card, with the position the card was given.
     */
    public interface ChannelCardListener {
        void onItemClick(int position);
    }

    /**
     * The only constructor takes an AttributeSet, the form used when the view is inflated from
     * XML, and it inflates and checks the card layout itself.
     */
    public MediumChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        View holderView = LayoutInflater.from(context).inflate(R.layout.view_medium_channel_card, null, false);
        // 逐一取得必要的子 View，缺少時丟出例外
        int missingId = R.id.ivType;
        // missingId tracks the id about to be looked up, so the thrown message names the first
        // required child not found; the checks run in the order ivType, rivIcon, rlRoot,
        // tvSubtitle, tvTitle.
        ImageView ivType = (ImageView) ViewBindings.findChildViewById(holderView, R.id.ivType);
        if (ivType != null) {
            missingId = R.id.rivIcon;
            RoundedImageView rivIcon = (RoundedImageView) ViewBindings.findChildViewById(holderView, R.id.rivIcon);
            if (rivIcon != null) {
                missingId = R.id.rlRoot;
                RelativeLayout rlRoot = (RelativeLayout) ViewBindings.findChildViewById(holderView, R.id.rlRoot);
                if (rlRoot != null) {
                    RelativeLayout rootView = (RelativeLayout) holderView;
                    missingId = R.id.tvSubtitle;
                    TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(holderView, R.id.tvSubtitle);
                    if (tvSubtitle != null) {
                        missingId = R.id.tvTitle;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(holderView, R.id.tvTitle);
                        if (tvTitle != null) {
                            // Binding happens only after all five children are found; the lookups
                            // above exist to decide which missing id the message reports.
                            holder = ViewMediumChannelCardBinding.bind(holderView);
                            addView(holder.getRoot());

                            ((RoundedImageView) holder.rivIcon).setImageResource(R.color.transparent);
                            ((TextView) holder.tvTitle).setText("");
                            ((TextView) holder.tvSubtitle).setText("");

                            ((RelativeLayout) holder.rlRoot).setOnClickListener(v -> { if (listener != null) listener.onItemClick(position); });
                            return;
                        }
                    }
                }
            }
        }
        // The resource name is in package:type/entry form.
        String resourceName = holderView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Changes rlRoot's existing layout params in place; they must be MarginLayoutParams or the
     * cast throws.
     */
    public void setBottomMargin(int bottomMargin) {
        ((MarginLayoutParams) ((RelativeLayout) holder.rlRoot).getLayoutParams()).bottomMargin = bottomMargin;
    }
}
