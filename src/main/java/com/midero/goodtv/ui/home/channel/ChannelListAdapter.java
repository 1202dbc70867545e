/*
 * Shows each channel of a ChannelRespInfoList as a large card in a RecyclerView and reports taps
 * through ChannelListAdapterCallback. setChannelList replaces the whole list and rebinds every
 * row. onBindViewHolder looks up the channel by position, fills the card and wires two click
 * paths: a card tap reports isScheduleOperation false, and the schedule button reports true. The
 * last row gets a different bottom margin from the others.
 */
package com.midero.goodtv.ui.home.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.R;
import com.midero.goodtv.databinding.CellChannelListBinding;
import com.midero.goodtv.dataobj.ChannelRespInfo;
import com.midero.goodtv.dataobj.ChannelRespInfoList;
import com.midero.goodtv.ui.common.cardview.LargeChannelCardView;

class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setChannelList is called. While it is null, getItemCount returns 0, so no bind
     * runs.
     */
    public ChannelRespInfoList channelList = null;

    public interface ChannelListAdapterCallback {
        void onChannelAction(ChannelRespInfo chInfo, boolean isScheduleOperation);
    }

    public ChannelListAdapterCallback callback;

    /**
     * The callback is called directly from both click handlers, so it must be set before any click
     * arrives.
     */
    public ChannelListAdapter(ChannelListAdapterCallback callback) {
        this.callback = callback;
    }

    public void setChannelList(ChannelRespInfoList channelList) {
        this.channelList = channelList;
        notifyDataSetChanged();
    }

    /**
     * Holds the inflated binding and its card so that binds avoid repeated view lookups.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        public CellChannelListBinding binding;
        public LargeChannelCardView cardView;

        public ChannelViewHolder(@NonNull CellChannelListBinding b) {
            super(b.getRoot());

            this.binding = b;
            this.cardView = binding.largeChannelCardView;
        }
    }

    // 設定 bottomMargin 根據是否為最後一項
    public final void applyBottomMargin(ChannelViewHolder holder, int position) {
        Context ctx = holder.itemView.getContext();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (position == getItemCount() - 1) {
            lp.bottomMargin = ctx.getResources().getDimensionPixelSize(R.dimen.channel_list_last_margin_bottom);
        } else {
            lp.bottomMargin = ctx.getResources().getDimensionPixelSize(R.dimen.channel_list_margin_bottom);
        }
    }

    @Override
    public int getItemCount() {
        if (channelList == null) {
            return 0;
        }

        return channelList.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChannelRespInfo chinfo = channelList.getChannelInfoByIndex(position);
        // onCreateViewHolder only ever creates ChannelViewHolder, so this cast always holds.
        ChannelViewHolder cellHolder = (ChannelViewHolder)holder;
        applyBottomMargin(cellHolder, position);
        // The card reports a position back, and the channel is looked up again from channelList at
        // click time, not taken from chinfo.
        cellHolder.cardView.bind(position, chinfo.getName(), chinfo.getDescription(), chinfo.getImageURL(), new LargeChannelCardView.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                ChannelRespInfo chInfo = channelList.getChannelInfoByIndex(position);
                callback.onChannelAction(chInfo, false);
            }
        });
        // Reports the channel at the position this row was bound with, flagged as a schedule
        // operation.
        cellHolder.binding.btnSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChannelRespInfo chInfo = channelList.getChannelInfoByIndex(position);
                callback.onChannelAction(chInfo, true);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        CellChannelListBinding binding = CellChannelListBinding.inflate(inflater, parent, false);
        return new ChannelViewHolder(binding);
    }
}
