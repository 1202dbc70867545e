/*
 * Builds one speaker card. The constructor inflates a layout, checks that three required children
 * exist, adds the layout to this RelativeLayout and hooks the card's click. bind stores the
 * position, speaker and listener on public fields and fills in the name and image. setBottomMargin
 * lets an adapter pad cards in the last grid row. The adapters of both speaker grids in this
 * package create one per view holder, and bind and setBottomMargin both read binding, so the
 * constructor must have succeeded before either is called.
 */
package com.midero.goodtv.ui.search.speaker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.Speaker;
import app.common.ImageLoader;
import app.goodtv.tv.R;

import com.makeramen.roundedimageview.RoundedImageView;

import com.midero.goodtv.databinding.ViewSpeakerTabItemBinding;

import clickcallbacks.ChannelCardClickListener;

import com.midero.goodtv.util.UrlUtil;

public final class SpeakerItemView extends RelativeLayout {

    // =============================================================================================
    // INTERFACE: OnSpeakerSelectedListener
    // =============================================================================================

    public interface OnSpeakerSelectedListener {
        /**
         * Receives the speaker of a card. bind is handed the implementation, and both grid
         * adapters pass a freshly built tap handler there.
         */
        void onSpeakerSelected(Speaker speaker);
    }

    // =============================================================================================
    // MEMBER VARIABLE
    // =============================================================================================

    public ViewSpeakerTabItemBinding binding = null;
    public Context context = null;
    public OnSpeakerSelectedListener listener = null;
    public int position = 0;
    public Speaker speaker = null;

    //==========================================================================================
    // CONSTRUCTOR
    //==========================================================================================

    public SpeakerItemView(Context context) {
        super(context);
        this.context = context;

        // NOTE: Perform findViewById() via ViewBinding
        View view = LayoutInflater.from(context).inflate(R.layout.view_speaker_tab_item, null, false);
        // viewId always holds the ID being looked up next, so a failed lookup makes the exception
        // name the first missing child; e.g. if rivIcon is found but rlRoot is not, viewId is
        // R.id.rlRoot when the throw happens.
        int viewId = R.id.rivIcon;
        RoundedImageView rivIcon = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rivIcon);
        if (rivIcon != null) {
            viewId = R.id.rlRoot;
            View rlRoot = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rlRoot);
            if (rlRoot != null) {
                viewId = R.id.tvName;
                TextView tvName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvName);
                if (tvName != null) {
                    binding = ViewSpeakerTabItemBinding.bind(view);
                    // The layout was inflated with no parent, so it becomes part of this view only
                    // at this point.
                    addView(binding.getRoot());
                    // The click is attached to rlRoot, not to this outer layout, and goes to a
                    // ChannelCardClickListener built around this view.
                    binding.rlRoot.setOnClickListener(new ChannelCardClickListener(this, 6));
                    return;
                }
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // =============================================================================================
    // PUBLIC UTILITY
    // =============================================================================================

    public final void bind(int position, final Speaker speaker, OnSpeakerSelectedListener listener) {

        this.position = position;
        this.speaker = speaker;
        this.listener = listener;

        // Speaker name
        String name = speaker.getName();
        String imageURL = this.speaker.getImg();

        ((TextView) binding.tvName).setText(TextUtils.isEmpty(name) ? "" : name);
        // The stored URL goes through UrlUtil.toAbsoluteUrl before loading, and
        // default_image_speaker is passed as the default drawable. A null or empty name shows as
        // an empty label, but speaker itself must be non-null because getName is called on it.
        ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(imageURL), ((RoundedImageView) binding.rivIcon), R.drawable.default_image_speaker);

    }

    /**
     * Writes bottomMargin into rlRoot's existing layout params, which must be MarginLayoutParams
     * or the cast throws. The adapters pass either a padding size or 0, so a recycled card loses a
     * margin it got in an earlier row.
     */
    public void setBottomMargin(int margin) {
        ((ViewGroup.MarginLayoutParams) binding.rlRoot.getLayoutParams()).bottomMargin = margin;
    }
}
