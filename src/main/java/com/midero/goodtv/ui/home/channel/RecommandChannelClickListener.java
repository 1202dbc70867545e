/*
 * Opens the channel playback page in place of the recommended page when a card or its schedule
 * button is tapped, then logs a channel-card event with the channel's title and episode id.
 * isSchedule is not read, so both taps open the same page.
 */
package com.midero.goodtv.ui.home.channel;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import app.api.Episode;
import com.midero.goodtv.util.FAUtil;

public final class RecommandChannelClickListener implements ChannelCardAdapter.ChannelClickListener {

    public final ChannelRecommandFragment fragment;

    public RecommandChannelClickListener(ChannelRecommandFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChannelClick(Episode channel, boolean isSchedule) {
        BaseFragment targetFragment = PlayContentFragment.newChannelInstance(channel.getEpisodeId());
        fragment.replaceFragment(targetFragment);

        FAUtil.logEvent("頻道卡片", FAUtil.buildChannelBannerBundle("頻道", channel.getTitle(), channel.getEpisodeId(), null));
    }
}
