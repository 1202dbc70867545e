/*
 * Relays a channel card tap from NetworkContentAdapter to the fragment's view model by calling
 * playChannel with the value the adapter reports.
 */
package com.midero.goodtv.ui.home.home.playcontent.networkcontent;

public final class ChannelClickForwarder implements
        NetworkContentAdapter.OnChannelClickListener {

    public final NetworkContentFragment fragment;

    public ChannelClickForwarder(NetworkContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChannelClick(int channelIndex) {
        fragment.viewModel.playChannel(channelIndex);
    }
}
