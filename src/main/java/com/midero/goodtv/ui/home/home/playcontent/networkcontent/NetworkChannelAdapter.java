/*
 * Renders a list of channels as large cards and reports which channel the user tapped. The caller
 * hands in a callback at construction and later pushes a ChannelRespInfoList through
 * setChannelList, which redraws every row. Each row is a LargeChannelCardView wrapped in a
 * ChannelViewHolder. A card click comes back as an index, and the adapter turns it into a channel
 * ID from the list it holds at that moment.
 */
package com.midero.goodtv.ui.home.home.playcontent.networkcontent;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.dataobj.ChannelRespInfo;
import com.midero.goodtv.dataobj.ChannelRespInfoList;
import com.midero.goodtv.ui.common.cardview.LargeChannelCardView;

public class NetworkChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    public interface NetworkChannelAdapterCallback {
        void onChannelClicked(int channelId);
    }

    /**
     * A null list means the adapter reports zero items, so nothing is bound until setChannelList
     * supplies one.
     */
    public ChannelRespInfoList channelList = null;
    public NetworkChannelAdapterCallback callback;

    public NetworkChannelAdapter(NetworkChannelAdapterCallback cb) {
        this.callback = cb;
    }

    /**
     * Stores the list reference as given and redraws every row, since no finer change information
     * is available.
     */
    public void setChannelList(ChannelRespInfoList list) {
        this.channelList = list;
        super.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        if(this.channelList == null) {
            return 0;
        }
        return this.channelList.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Safe to dereference channelList here only because getItemCount returns 0 while it is
        // null, so no bind happens before a list is set.
        ChannelRespInfo c = this.channelList.getChannelInfoByIndex(position);
        ChannelViewHolder ch = (ChannelViewHolder)viewHolder;

        // Prefers the horizontal image, falling back to getImageURL when the horizontal URL is
        // null or empty.
        String iconUrl = c.getImageHorizontalURL();
        if (TextUtils.isEmpty(iconUrl)) {
            iconUrl = c.getImageURL();
        }

        ch.cardView.setData(position, c.getName(), c.getDescription(), iconUrl, new LargeChannelCardView.LargeChannelCardListener() {
            @Override
            public void onCardClick(int index) {
                // The index is the position passed to setData above; the channel is looked up
                // again at click time, so the ID comes from whatever list is current then.
                ChannelRespInfo c = NetworkChannelAdapter.this.channelList.getChannelInfoByIndex(index);
                NetworkChannelAdapter.this.callback.onChannelClicked(c.getID());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int index) {
        // Rows are built in code rather than inflated, and the view type argument is ignored
        // because every row is the same card.
        LargeChannelCardView cardView = new LargeChannelCardView(viewGroup.getContext());
        ChannelViewHolder viewHolder = new ChannelViewHolder(cardView);

        return viewHolder;

    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public LargeChannelCardView cardView = null;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);

            // The cast holds because onCreateViewHolder only ever passes a LargeChannelCardView.
            this.cardView = (LargeChannelCardView) itemView;
        }
    }  // End of ChannelViewHolder
} // End of NetworkChannelAdapter
