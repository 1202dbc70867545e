/*
 * Opens the program-channel playback page for a tapped live channel and passes the isSchedule flag
 * through. It then logs a channel-card event only for card taps on two known episode ids.
 */
package com.midero.goodtv.ui.home.channel;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import app.api.Episode;
import com.midero.goodtv.util.FAUtil;

public final class TVLiveChannelClickListener implements ChannelCardAdapter.ChannelClickListener {

    public final ChannelTVLiveFragment fragment;

    public TVLiveChannelClickListener(ChannelTVLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChannelClick(Episode channel, boolean isSchedule) {
        BaseFragment targetFragment = PlayContentFragment.newProgramChannelInstance(channel.getEpisodeId(), isSchedule);
        fragment.replaceFragment(targetFragment);

        // Schedule-button taps are not logged.
        if (isSchedule) return;

        // Only episode ids 1 and 2 are logged, each under its own fixed id: id 1 logs 111111, id 2
        // logs 222222, and any other id maps to -1 and skips logging.
        int tvchannelId = channel.getEpisodeId() == 1 ? 111111:
                          channel.getEpisodeId() == 2 ? 222222 : -1;
        if (tvchannelId != -1) {
            FAUtil.logEvent("頻道卡片", FAUtil.buildChannelBannerBundle("頻道", channel.getTitle(), tvchannelId, null));
        }
    }
}
