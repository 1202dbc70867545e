/*
 * Click handler for home card lists that turns a tapped card into navigation plus an analytics
 * event. A video click replaces the home fragment's content with the episode player for the item's
 * id, and a program click opens the channel player for the episode's episode id. Each click then
 * logs an event built from the fragment's title text, the item's names and ids, and the source
 * label given at construction.
 */
package home.callbacks;

import com.midero.goodtv.util.FAUtil;

import app.api.Episode;
import app.api.EpisodeInfo;

import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;

import java.util.Objects;

public final class HomeCardClickListener
implements HomeCardListView.OnProgramItemClickListener,
HomeCardListView.CardListListener,
HomeCardListView.OnVideoItemClickListener {
    /**
     * Selects a branch in onVideoItemClick; branch 2 and the default run the same steps, so any
     * value gives the same result.
     */
    public final int type;
    public final HomeFragment fragment;
    /**
     * Label passed as the last argument of every event bundle this listener logs.
     */
    public final String source;

    @Override
    public final void onVideoItemClick(EpisodeInfo episodeInfo) {
        switch (this.type) {
            case 2: {
                HomeFragment homeFragment = this.fragment;
                String string = this.source;
                int n = HomeFragment.zeroValue;
                // Throws NullPointerException before any navigation if the listener was built with
                // a null fragment.
                Objects.requireNonNull(homeFragment);
                homeFragment.replaceFragment(PlayContentFragment.newEpisodeInstance(episodeInfo.getId()));
                // Logging comes after navigation, so if replaceFragment throws, no event is
                // recorded for the click.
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

    public HomeCardClickListener(HomeFragment homeFragment, String string, int n) {
        this.type = n;
        this.fragment = homeFragment;
        this.source = string;
    }

    @Override
    public final void onProgramItemClick(Episode episode) {
        HomeFragment homeFragment = this.fragment;
        String string = this.source;
        int n = HomeFragment.zeroValue;
        Objects.requireNonNull(homeFragment);
        // Program clicks open the channel instance keyed by getEpisodeId, whereas video clicks
        // open the episode instance keyed by getId.
        homeFragment.replaceFragment(PlayContentFragment.newChannelInstance(episode.getEpisodeId()));
        FAUtil.logEvent("頻道卡片", FAUtil.buildChannelBannerBundle(homeFragment.getTitleText(), episode.getTitle(), episode.getEpisodeId(), string));
    }
}
