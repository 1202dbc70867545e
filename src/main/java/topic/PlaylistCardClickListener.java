/*
 * Reacts to taps on a TopicResultFragment's playlist card row. Picking a playlist replaces the
 * current screen with a player for it and logs an event through FAUtil. The more action adds a
 * TopicResultListFragment whose arguments carry the selected tag and both playlist lists as
 * strings.
 */
package topic;

import android.os.Bundle;

import com.midero.goodtv.util.FAUtil;

import app.api.PlaylistArray;
import app.api.PlaylistInfo;
import app.api.SelectableOption;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;
import com.midero.goodtv.ui.search.topic.result.TopicResultFragment;
import com.midero.goodtv.ui.search.topic.result.TopicResultViewModel;
import com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment;

public final class PlaylistCardClickListener implements SearchResultCardListView.FavoriteSelectListener {
    public final TopicResultFragment fragment;

    public PlaylistCardClickListener(TopicResultFragment topicResultFragment) {
        this.fragment = topicResultFragment;
    }

    @Override
    public final void onItemSelected(PlaylistInfo playlistInfo) {
        BaseFragment baseFragment = this.fragment;
        // The player is keyed only by the playlist's type and id.
        PlayContentFragment playContentFragment = PlayContentFragment.newPlaylistInstance(playlistInfo.getPlaylistType(), playlistInfo.getPlaylistId());
        int defaultValue = TopicResultFragment.DEFAULT_VALUE;
        baseFragment.replaceFragment(playContentFragment);
        // Logged after navigation, with the fragment title and the playlist's display name and
        // type name.
        FAUtil.logEvent("清單卡片", FAUtil.buildListBundle(this.fragment.getTitleText(), playlistInfo.getDisplayName(), playlistInfo.getTypeName()));
    }

    @Override
    public final void onMoreClicked() {
        // The tag value and both playlist arrays are dereferenced without checks, so the tag
        // LiveData must already hold a value and both lists must be set before this is clicked.
        SelectableOption tag = this.fragment.viewModel.tagLiveData.getValue();
        TopicResultViewModel topicResultViewModel = this.fragment.viewModel;
        PlaylistArray playlistArray = topicResultViewModel.selectedTopic;
        PlaylistArray playlistArray2 = topicResultViewModel.selectedTopicLiveData.getValue();
        BaseFragment baseFragment = this.fragment;
        int id = tag.getId();
        String name = tag.getName();
        int defaultTagId = TopicResultListFragment.DEFAULT_TAG_ID;
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_TAG_ID", id);
        bundle.putString("BUNDLE_KEY_TAG_NAME", name);
        // FULL_LIST is the view model's complete selectedTopic and RECOMMEND_LIST is the value
        // currently published in selectedTopicLiveData; both travel in their toString() form.
        bundle.putString("BUNDLE_KEY_FULL_LIST", playlistArray.toString());
        bundle.putString("BUNDLE_KEY_RECOMMEND_LIST", playlistArray2.toString());
        bundle.putBoolean("BUNDLE_KEY_CONSUMED", false);
        TopicResultListFragment topicResultListFragment = new TopicResultListFragment();
        topicResultListFragment.setArguments(bundle);
        baseFragment.addFragmentToContainer(topicResultListFragment);
    }
}
