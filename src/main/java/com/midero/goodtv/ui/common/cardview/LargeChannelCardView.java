/*
 * Builds a channel card from the view_large_channel_card layout. Each constructor inflates the
 * layout and checks its child views; bind then fills the title, subtitle and icon and stores the
 * position and listener for later taps. A tap on rlRoot reports the stored position to the stored
 * OnItemClickListener, so whichever bind ran last decides what is reported. Until bind runs, the
 * card shows a transparent icon and empty texts.
 */
package com.midero.goodtv.ui.common.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midero.goodtv.util.UrlUtil;
import app.goodtv.tv.R;
import com.midero.goodtv.databinding.ViewLargeChannelCardBinding;
import app.common.ImageLoader;
import androidx.viewbinding.ViewBindings;

public class LargeChannelCardView extends RelativeLayout {
    public ViewLargeChannelCardBinding holder = null;
    public OnItemClickListener listener = null;
    /**
     * placeholderRes is set by the instance initializer below, which runs before either
     * constructor body; position stays 0 until bind stores a value.
     */
    public int placeholderRes, position = 0;
    public String title = null;
    public String subtitle = null;
    public String imageUrl = null;

    public Context context;

    {
        placeholderRes = R.drawable.default_image_video;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * missingId holds each id just before it is looked up, so if a lookup returns null the
     * exception names the first required child that is absent. Inflating with a null parent means
     * the layout_ attributes on the layout's root are not applied; addView then gives it this
     * RelativeLayout's default params.
     */
    public final void inflateViews() {
        View holderView = LayoutInflater.from(context).inflate(R.layout.view_large_channel_card, null, false);
        // 逐一取得必要的子 View，缺少時丟出例外
        int missingId = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(holderView, R.id.ivIcon);
        if (ivIcon != null) {
            missingId = R.id.ivType;
            ImageView ivType = (ImageView) ViewBindings.findChildViewById(holderView, R.id.ivType);
            if (ivType != null) {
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
                            holder = ViewLargeChannelCardBinding.bind(holderView);
                            addView(holder.getRoot());

                            ((ImageView) holder.ivIcon).setImageResource(R.color.transparent);
                            ((TextView) holder.tvTitle).setText("");
                            holder.tvSubtitle.setText("");

                            ((RelativeLayout) holder.rlRoot).setOnClickListener(v -> {
                                // The listener and position are read at tap time, so a later bind
                                // retargets the click without registering a new handler.
                                if (listener != null) {
                                    listener.onItemClick(position);
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry form of the id.
        String resourceName = holderView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LargeChannelCardView(Context context) {
        super(context);
        this.context = context;

        inflateViews();
    }

    public LargeChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        inflateViews();
    }

    /**
     * Empty or null title and subtitle clear the text, so a reused card shows no earlier item's
     * text.
     */
    public final void bind(int position,
              String title, String subtitle,
              String imageUrl,
              LargeChannelCardView.OnItemClickListener listener) {
        // The fields are stored first so the click handler set up in inflateViews sees this
        // position and listener.
        this.position = position;
        this.listener = listener;

        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;

        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) holder.tvTitle).setText(this.title);
        } else {
            ((TextView) holder.tvTitle).setText("");
        }
        if (!TextUtils.isEmpty(this.subtitle)) {
            holder.tvSubtitle.setText(this.subtitle);
        } else {
            holder.tvSubtitle.setText("");
        }
        // The icon request goes through UrlUtil.toAbsoluteUrl and uses placeholderRes, which here
        // is default_image_video.
        ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(this.imageUrl),
                (ImageView) holder.ivIcon, placeholderRes);
    }

    /**
     * Writes into rlRoot's existing layout params; they must be MarginLayoutParams or the cast
     * throws ClassCastException.
     */
    public void setBottomMargin(int bottomMargin) {
        ((MarginLayoutParams) ((RelativeLayout) holder.rlRoot).getLayoutParams()).bottomMargin = bottomMargin;
    }
}
