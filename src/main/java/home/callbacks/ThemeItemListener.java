/*
 * Click handler for the home theme section. "More" opens topic search, a video click opens the
 * episode player and logs a video event, and a tag click marks one tag selected, republishes the
 * list and requests that tag's episodes. The source label from construction goes into every event
 * this listener logs.
 */
package home.callbacks;

import com.midero.goodtv.ui.home.home.HomeFragment;

import com.midero.goodtv.dataobj.IDName;
import com.midero.goodtv.dataobj.VideoRespInfo;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardAndTagListView;
import com.midero.goodtv.ui.search.topic.TopicSearchFragment;
import com.midero.goodtv.util.FAUtil;

import java.util.ArrayList;

public final class ThemeItemListener
implements HomeCardAndTagListView.HomeCardAndTagVideoViewListener {
    public final HomeFragment fragment;
    /**
     * Source label from HomeDataObserver, such as "AI_" plus the section title, used as the event
     * source.
     */
    public final String tag;

    public ThemeItemListener(HomeFragment homeFragment, String string) {
        this.fragment = homeFragment;
        this.tag = string;
    }

    /** "More" opens the topic search, as the speaker row's "more" opens the speaker search. */
    @Override
    public final void onMoreClick() {
        fragment.addFragmentByClassName(TopicSearchFragment.class.getName());
    }

    /**
     * The position argument is not read; the episode opened is the one with info's id.
     */
    @Override
    public final void onVideoItemClick(int position, VideoRespInfo info) {
        fragment.replaceFragment(PlayContentFragment.newEpisodeInstance(info.getID()));
        FAUtil.logEvent("影片卡片", FAUtil.buildRelatedFilmBundle(fragment.getTitleText(), info.getEpisodeName(), info.getEpisodeIDPms(), false, info.getProgramName(), tag));
    }

    /** A tapped tag becomes the only selected one and its episodes are loaded. */
    @Override
    public final void onTagSelected(int position, String tagName) {
        ArrayList<IDName> tags = fragment.viewModel.tagEpisodesLiveData.getValue();
        // Without a loaded tag list there is nothing to mark, so the tap is ignored.
        if (tags == null) {
            return;
        }
        // Selection compares each tag's id with the tapped position, so position 3 selects only
        // the tag whose id is 3; if no id matches, every tag ends up unselected.
        for (IDName item : tags) {
            item.setSelected(item.getIDAsInt() == position);
        }
        // setValue must run on the main thread, which holds for a click callback, and it notifies
        // observers immediately.
        fragment.viewModel.tagEpisodesLiveData.setValue(tags);
        // The whole list, with its new selection, is passed so the view model can find the
        // selected tag.
        fragment.viewModel.loadRecommendTagEpisodes(tags);
        FAUtil.logEvent("主題", FAUtil.buildThemeBannerBundle(fragment.getTitleText(), tagName, tag, "", false));
    }
}
