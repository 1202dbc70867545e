/*
 * One hot-search cell. The constructor inflates the item layout and checks that the divider,
 * content area and label exist. It wraps them in a ChannelCellBinding and makes the content area
 * clickable through a CardClickHandler. The item, isLast and listener fields are left at their
 * defaults by the constructor.
 */
package com.midero.goodtv.ui.home.home.subview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import app.api.MediaItem;

import clicks.CardClickHandler;

import androidx.viewbinding.ViewBindings;

import cells.ChannelCellBinding;

public final class HotSearchItemView extends RelativeLayout
{
    public interface HotSearchItemListener
    {
    }

    public Context context = null;
    public ChannelCellBinding binding = null;
    public MediaItem item = null;
    public boolean isLast = false;
    public HotSearchItemListener listener = null;

    public HotSearchItemView(Context context)
    {
        super(context);

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.view_home_hot_search_item, null, false);
        // missingId tracks the view being looked up, so the exception names the first one missing
        // from the layout.
        int missingId = R.id.ivDivider;
        ImageView ivDivider = (ImageView) ViewBindings.findChildViewById(view, R.id.ivDivider);
        if (ivDivider != null)
        {
            missingId = R.id.rlContent;
            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContent);
            if (rlContent != null)
            {
                missingId = R.id.tvLabel;
                TextView tvLabel = (TextView) ViewBindings.findChildViewById(view, R.id.tvLabel);
                if (tvLabel != null)
                {
                    // The inflated root is itself a RelativeLayout; it is cast directly and added
                    // as this view's child.
                    RelativeLayout root = (RelativeLayout) view;
                    binding = new ChannelCellBinding(root, ivDivider, rlContent, tvLabel, 5);
                    addView(root);

                    ((RelativeLayout) binding.rlContent).setOnClickListener(new CardClickHandler(this, 4));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; no binding is created and the view is
        // unusable.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
