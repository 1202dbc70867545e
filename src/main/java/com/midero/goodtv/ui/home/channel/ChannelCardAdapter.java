/*
 * Turns a ChannelCollection into a vertical list of channel cards, each with a large card view and
 * a schedule button. The owning fragment assigns the public channels field and calls
 * notifyDataSetChanged, and until then the list has no rows. A card tap and a schedule-button tap
 * both look the channel up again by position and pass it to the one ChannelClickListener. The card
 * tap sends isSchedule false and the button sends true.
 */
package com.midero.goodtv.ui.home.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ChannelCollection;
import app.api.Episode;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.CustomCancelBtn;
import com.midero.goodtv.ui.common.cardview.LargeChannelCardView;

import com.midero.goodtv.databinding.CellChannelListBinding;

import androidx.viewbinding.ViewBindings;

public final class ChannelCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until a fragment assigns it. getItemCount treats null as zero rows, so
     * onBindViewHolder only runs after data is set.
     */
    public ChannelCollection channels = null;
    public ChannelClickListener clickListener;

    public ChannelCardAdapter(ChannelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final class ChannelCardViewHolder extends RecyclerView.ViewHolder {

        public CellChannelListBinding binding;

        public LargeChannelCardView cardView;

        public ChannelCardViewHolder(CellChannelListBinding binding) {
            super((RelativeLayout) binding.getRoot());
            this.binding = binding;
            cardView = (LargeChannelCardView) binding.largeChannelCardView;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Checks that the two required children exist before binding, so a layout without them
        // fails here with a clear resource name rather than later inside bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_channel_list, parent, false);
        // missingId is moved ahead before each lookup so the exception names whichever child was
        // not found, btnSchedule first and then largeChannelCardView.
        int missingId = R.id.btnSchedule;
        CustomCancelBtn btnSchedule = (CustomCancelBtn) ViewBindings.findChildViewById(view, R.id.btnSchedule);
        if (btnSchedule != null) {
            missingId = R.id.largeChannelCardView;
            LargeChannelCardView largeChannelCardView = (LargeChannelCardView) ViewBindings.findChildViewById(view, R.id.largeChannelCardView);
            if (largeChannelCardView != null) {
                CellChannelListBinding binding = CellChannelListBinding.bind(view);
                ChannelCardViewHolder viewHolder = new ChannelCardViewHolder(binding);
                return viewHolder;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Episode channel = channels.getChannel(position);
        ChannelCardViewHolder holder = (ChannelCardViewHolder) viewHolder;

        final Context context = holder.itemView.getContext();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // The last row takes home_tabbar_layout_padding as its bottom margin and every other row
        // takes 12dp. For example, with 5 channels only position 4 gets the tab-bar padding. The
        // margin is set on every bind because a recycled holder keeps the params from its previous
        // row.
        int marginBottomResId = (position == getItemCount() - 1) ? R.dimen.home_tabbar_layout_padding : R.dimen.padding_12dp;
        int marginBottom = context.getResources().getDimensionPixelSize(marginBottomResId);
        layoutParams.bottomMargin = marginBottom;

        // The card was bound with position and hands that index back, so the channel is read again
        // from the current collection when it is tapped.
        holder.cardView.bind(position, channel.getTitle(), channel.getDescription(), channel.getImage(), channelIndex -> {
            Episode targetChannel = channels.getChannel(channelIndex);
            clickListener.onChannelClick(targetChannel, false);
        });

        ((CustomCancelBtn) holder.binding.btnSchedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. A new listener replaces the old one on
                // each bind, so a recycled holder does not keep an older position.
                Episode targetChannel = channels.getChannel(position);
                clickListener.onChannelClick(targetChannel, true);
            }
        });
    }

    @Override
    public final int getItemCount() {
        // A null collection means no rows.
        return channels == null ? 0 : channels.size();
    }

    /**
     * isSchedule is true only for a tap on the schedule button and false for a tap on the card.
     */
    public interface ChannelClickListener {
        void onChannelClick(Episode channel, boolean isSchedule);
    }
}
