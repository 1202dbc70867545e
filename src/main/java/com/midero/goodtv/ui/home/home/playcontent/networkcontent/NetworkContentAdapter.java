/*
 * Backs the channel list. Each row is a LargeChannelCardView built in code and bound with an
 * entry's title, description and image from channels. On a tap, the adapter looks the entry up
 * again by the position the card reports and passes its getEpisodeId value to listener, which the
 * fragment routes to the view model.
 */
package com.midero.goodtv.ui.home.home.playcontent.networkcontent;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.api.Episode;
import app.api.ChannelCollection;

import com.midero.goodtv.ui.common.cardview.LargeChannelCardView;

public final class NetworkContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until assigned; while null the count is 0 and no row binds.
     */
    public ChannelCollection channels = null;

    public NetworkContentAdapter.OnChannelClickListener listener;

    public interface OnChannelClickListener {
        void onChannelClick(int channelIndex);
    }

    public NetworkContentAdapter(NetworkContentAdapter.OnChannelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (channels == null) ? 0 : channels.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int param) {
        Episode episode = channels.getChannel(param);
        ChannelViewHolder vh = (ChannelViewHolder)viewHolder;

        String imageUrl = episode.getImgHorizontal();
        // Falls back to getImage when the horizontal image is null or empty.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = episode.getImage();
        }

        // The card receives its adapter position and reports that same position back through
        // onItemClick on a tap.
        vh.card.bind(param, episode.getTitle(), episode.getDescription(), imageUrl, new LargeChannelCardView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Episode channel = channels.getChannel(position);
                listener.onChannelClick(channel.getEpisodeId());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int param) {
        // Cards are built in code with the parent's context instead of being inflated from a
        // layout.
        LargeChannelCardView card = new LargeChannelCardView(parent.getContext());
        return new ChannelViewHolder(card);
    }

    /** Provide a reference to the views for each data item **/
    public final class ChannelViewHolder extends
            RecyclerView.ViewHolder {
        public LargeChannelCardView card = null;

        public ChannelViewHolder(View view) {
            super(view);
            // The view must be a LargeChannelCardView, or this cast throws ClassCastException.
            this.card = (LargeChannelCardView)view;
        }
    }

}
