/*
 * Handles taps on the topic video card row. Choosing an episode replaces the screen with a player
 * for that content id and logs an event through FAUtil. The more action opens a
 * TopicResultEpisodeFragment with the tag and the full episode list.
 */
package topic;

import android.os.Bundle;

import com.midero.goodtv.util.FAUtil;

import app.api.Content;
import app.api.EpisodeArray;
import app.api.SelectableOption;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;
import com.midero.goodtv.ui.search.topic.result.TopicResultFragment;
import com.midero.goodtv.ui.search.topic.resultepisode.TopicResultEpisodeFragment;

public final class VideoCardClickListener implements SearchResultCardListView.VideoSelectListener {
    public final TopicResultFragment fragment;

    public VideoCardClickListener(TopicResultFragment topicResultFragment) {
        this.fragment = topicResultFragment;
    }

    @Override
    public final void onMoreClicked() {
        // The tag LiveData must already hold a value, because its id and name are read without a
        // null check.
        SelectableOption tag = this.fragment.viewModel.tagLiveData.getValue();
        TopicResultFragment topicResultFragment = this.fragment;
        EpisodeArray episodeArray = topicResultFragment.viewModel.selectedTag;
        int id = tag.getId();
        String name = tag.getName();
        // The fragment's attributeList is passed as it stands, null included, alongside the full
        // selectedTag list in string form.
        String attributeList = this.fragment.attributeList;
        int defaultValue = TopicResultEpisodeFragment.DEFAULT_VALUE;
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_TAG_ID", id);
        bundle.putString("BUNDLE_KEY_TAG_NAME", name);
        bundle.putString("BUNDLE_KEY_FULL_LIST", episodeArray.toString());
        bundle.putString("BUNDLE_KEY_ATTRIBUTE_LIST", attributeList);
        bundle.putBoolean("BUNDLE_KEY_CONSUMED", false);
        TopicResultEpisodeFragment topicResultEpisodeFragment = new TopicResultEpisodeFragment();
        topicResultEpisodeFragment.setArguments(bundle);
        // Added to the container rather than replacing the screen, unlike the episode selection
        // below.
        topicResultFragment.addFragmentToContainer(topicResultEpisodeFragment);
    }

    @Override
    public final void onItemSelected(Content content) {
        BaseFragment baseFragment = this.fragment;
        PlayContentFragment playContentFragment = PlayContentFragment.newEpisodeInstance(content.getId());
        int defaultValue = TopicResultFragment.DEFAULT_VALUE;
        baseFragment.replaceFragment(playContentFragment);
        // Logged after navigation, with the fragment title and the content's display name, episode
        // id and program name.
        FAUtil.logEvent("影片卡片", FAUtil.buildRelatedFilmBundle(this.fragment.getTitleText(), content.getDisplayName(), content.getEpisodeIdPms(), false, content.getProgramName(), null));
    }
}
