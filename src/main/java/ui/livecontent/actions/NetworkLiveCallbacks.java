/*
 * Channel-list click listener that forwards the clicked position unchanged to the fragment's view
 * model as the channel to play.
 */
package ui.livecontent.actions;

import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.NetworkLiveContentFragment;

public final class NetworkLiveCallbacks implements com.midero.goodtv.ui.home.home.playcontent.networkcontent.NetworkContentAdapter.OnChannelClickListener {
    public final NetworkLiveContentFragment fragment;

    @Override
    public final void onChannelClick(int position) {
        fragment.viewModel.playChannel(position);
    }

    public NetworkLiveCallbacks(NetworkLiveContentFragment fragment) {
        this.fragment = fragment;
    }
}
