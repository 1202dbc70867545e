/*
 * Runnable that marks the fragment's channel-title view as selected when run; selection is what
 * lets a marquee-ellipsized TextView scroll.
 */
package ui.livecontent.actions;

import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.NetworkLiveContentFragment;

public final class LiveContentRefresher implements Runnable {
    public final NetworkLiveContentFragment fragment;

    @Override
    public final void run() {
        fragment.chatHeaderBinding.tvChannelTitle.setSelected(true);
    }

    public LiveContentRefresher(NetworkLiveContentFragment fragment) {
        this.fragment = fragment;
    }
}
