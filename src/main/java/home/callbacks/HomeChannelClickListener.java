/*
 * Click handler for the home sections that HomeDataObserver binds. A video click opens the episode
 * player for the item's id, and a program click opens the channel player for the episode's episode
 * id. After navigating, each click logs an analytics event made from the fragment's title text,
 * the item's details and the source label. The type given at construction picks a switch branch:
 * HomeDataObserver passes 1 for the continued-episode section and 3 for the channel section, but
 * every branch of each method performs the same steps.
 */
package home.callbacks;

import com.midero.goodtv.util.FAUtil;

import app.api.Episode;
import app.api.EpisodeInfo;

import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;

import java.util.Objects;

public final class HomeChannelClickListener
implements HomeCardListView.OnVideoItemClickListener,
HomeCardListView.OnProgramItemClickListener {
    /**
     * Branch selector only; no value changes what a click does.
     */
    public final int type;
    public final HomeFragment fragment;
    /**
     * Source label built by HomeDataObserver as "AI" plus the section title, so a section titled
     * Hot gives "AI_Hot"; it becomes the last field of every bundle this listener logs.
     */
    public final String source;

    @Override
    public final void onProgramItemClick(Episode episode) {
        switch (this.type) {
            case 3: {
                HomeFragment homeFragment = this.fragment;
                String string = this.source;
                int n = HomeFragment.zeroValue;
                // Fails with NullPointerException on a null fragment before replaceFragment is
                // reached.
                Objects.requireNonNull(homeFragment);
                homeFragment.replaceFragment(PlayContentFragment.newChannelInstance(episode.getEpisodeId()));
                // The same episode id both opens the channel and identifies it in the channel
                // event.
                FAUtil.logEvent("頻道卡片", FAUtil.buildChannelBannerBundle(homeFragment.getTitleText(), episode.getTitle(), episode.getEpisodeId(), string));
                break;
            }
            default: {
                HomeFragment homeFragment = this.fragment;
                String string = this.source;
                int n = HomeFragment.zeroValue;
                Objects.requireNonNull(homeFragment);
                homeFragment.replaceFragment(PlayContentFragment.newChannelInstance(episode.getEpisodeId()));
                FAUtil.logEvent("頻道卡片", FAUtil.buildChannelBannerBundle(homeFragment.getTitleText(), episode.getTitle(), episode.getEpisodeId(), string));
                break;
            }
        }
    }

    @Override
    public final void onVideoItemClick(EpisodeInfo episodeInfo) {
        switch (this.type) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                String string = this.source;
                int n = HomeFragment.zeroValue;
                Objects.requireNonNull(homeFragment);
                // The player is opened with getId, while the event records getEpisodeIdPms and
                // getEpisodeNameVod, so the opened id and the logged id come from different
                // getters.
                homeFragment.replaceFragment(PlayContentFragment.newEpisodeInstance(episodeInfo.getId()));
                FAUtil.logEvent("影片卡片", FAUtil.buildRelatedFilmBundle(homeFragment.getTitleText(), episodeInfo.getEpisodeNameVod(), episodeInfo.getEpisodeIdPms(), false, episodeInfo.getProgramName(), string));
                break;
            }
            case 1: {
                HomeFragment homeFragment = this.fragment;
                String string = this.source;
                int n = HomeFragment.zeroValue;
                Objects.requireNonNull(homeFragment);
                homeFragment.replaceFragment(PlayContentFragment.newEpisodeInstance(episodeInfo.getId()));
                FAUtil.logEvent("影片卡片", FAUtil.buildRelatedFilmBundle(homeFragment.getTitleText(), episodeInfo.getEpisodeNameVod(), episodeInfo.getEpisodeIdPms(), false, episodeInfo.getProgramName(), string));
                break;
            }
            default: {
                HomeFragment homeFragment = this.fragment;
                String string = this.source;
                int n = HomeFragment.zeroValue;
                Objects.requireNonNull(homeFragment);
                homeFragment.replaceFragment(PlayContentFragment.newEpisodeInstance(episodeInfo.getId()));
                FAUtil.logEvent("影片卡片", FAUtil.buildRelatedFilmBundle(homeFragment.getTitleText(), episodeInfo.getEpisodeNameVod(), episodeInfo.getEpisodeIdPms(), false, episodeInfo.getProgramName(), string));
                break;
            }
        }
    }

    /**
     * Nothing is checked here; a null fragment only fails on the first click.
     */
    public HomeChannelClickListener(HomeFragment homeFragment, String string, int n) {
        this.type = n;
        this.fragment = homeFragment;
        this.source = string;
    }
}
