/*
 * Handles a tap on one home banner page. It checks which kind of link the banner's ContentLink
 * holds and acts on it: it opens the play screen for an episode, playlist or channel, opens an
 * external URL, or stores a search keyword and switches home tabs. It then logs an event
 * describing the banner. The adapter passed in supplies the pager view, whose listener is cast to
 * HomeFragmentNavigator for every branch, so any other listener type makes the cast throw.
 */
package com.midero.goodtv.ui.home.home.subview;

import android.view.View;

import app.api.ContentLink;

import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import home.callbacks.HomeFragmentNavigator;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.manager.CommonDataManager;

public final class BannerClickListener implements View.OnClickListener
{
    /**
     * Link shown by this banner page; when it is null a click does nothing at all, not even the
     * logging below.
     */
    public final ContentLink item;
    public final HomeBannerPagerView.BannerAdapter owner;

    @Override
    public void onClick(View view) {
        if(item != null)
        {
            // Only the first matching kind is acted on, checked in this order; a link matching
            // none of them still reaches the logging at the end.
            if (item.isProgram())
            {
                ((HomeFragmentNavigator) owner.pagerView.listener).showFragment(PlayContentFragment.newEpisodeInstance(item.getEpisodeId()));
            }
            else if (item.isPlaylist())
            {
                ((HomeFragmentNavigator) owner.pagerView.listener).showFragment(PlayContentFragment.newPlaylistInstance(3, item.getPlaylistId()));
            }
            else if (item.isChannel())
            {
                ((HomeFragmentNavigator) owner.pagerView.listener).showFragment(PlayContentFragment.newChannelInstance(item.getChannelId()));
            }
            else if (item.isUrl())
            {
                String url = item.getUrl();
                // URLs are opened through the navigator's fragment, because openExternalUrl is a
                // BaseFragment method.
                BaseFragment fragment = ((HomeFragmentNavigator) owner.pagerView.listener).fragment;
                fragment.openExternalUrl(url);
            }
            else if (item.isKeyword())
            {
                String keyword = item.getKeyword();
                BaseActivity activity = (BaseActivity) ((HomeFragmentNavigator) owner.pagerView.listener).fragment.requireActivity();
                if (activity != null)
                {
                    // The keyword is stored on the CommonDataManager singleton before openHomeTab
                    // runs, so it is already set when the tab switch happens.
                    CommonDataManager.getInstance().searchKeyword = keyword;
                    activity.openHomeTab(3, false, true);
                }
            }

            // Logged on every click with a non-null link; ids that don't fit the link's kind are
            // sent as -1 or an empty string, e.g. a channel banner sends its channel id, "" for
            // the episode and -1 for the playlist.
            FAUtil.logEvent("首頁banner", FAUtil.buildBannerBundle(item.getName(), item.getTypeLabel(), item.getTitle(), item.isChannel() ? item.getChannelId() : -1, item.isProgram() ? item.getEpisodeIdPms() : "", item.isPlaylist() ? item.getPlaylistId() : -1));
        }
    }

    public BannerClickListener(HomeBannerPagerView.BannerAdapter owner, ContentLink item) {
        this.owner = owner;
        this.item = item;
    }
}
