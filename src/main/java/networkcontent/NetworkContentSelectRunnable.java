/*
 * When run, marks the NetworkContentFragment's episode header channel title as selected, the state
 * a TextView needs for its marquee to scroll.
 */
package networkcontent;

import com.midero.goodtv.ui.home.home.playcontent.networkcontent.NetworkContentFragment;

public final class NetworkContentSelectRunnable implements Runnable {
    public final NetworkContentFragment fragment;

    public NetworkContentSelectRunnable(NetworkContentFragment networkContentFragment) {
        this.fragment = networkContentFragment;
    }

    @Override
    public final void run() {
        this.fragment.episodeHeaderBinding.tvChannelTitle.setSelected(true);
    }
}
