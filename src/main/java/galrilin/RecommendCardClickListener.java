/*
 * Handles a tap on a recommended playlist card in the topic result list. It replaces the hosting
 * fragment's content with a playback fragment built from the playlist's type and id, then logs an
 * analytics event through FAUtil with the topic title and the playlist's display and type names.
 * Clicks on the row's more control do nothing.
 */
package galrilin;

import app.api.PlaylistInfo;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;
import com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment;

import com.midero.goodtv.util.FAUtil;

public final class RecommendCardClickListener implements SearchResultCardListView.FavoriteSelectListener {
   public final TopicResultListFragment fragment;

   public RecommendCardClickListener(TopicResultListFragment topicResultListFragment) {
      this.fragment = topicResultListFragment;
   }

   @Override // com.midero.goodtv.ui.search.subview.SearchResultCardListView.FavoriteSelectListener
   public final void onItemSelected(PlaylistInfo playlistInfo) {
      BaseFragment baseFragment = this.fragment;
      PlayContentFragment newPlaylistInstance = PlayContentFragment.newPlaylistInstance(playlistInfo.getPlaylistType(), playlistInfo.getPlaylistId());
      int i = TopicResultListFragment.DEFAULT_TAG_ID;
      baseFragment.replaceFragment(newPlaylistInstance);
      // The event is logged after the replace is requested, and pairs the topic title with the
      // tapped playlist's display name and type name.
      FAUtil.logEvent("清單卡片", FAUtil.buildListBundle(this.fragment.getTitleText(), playlistInfo.getDisplayName(), playlistInfo.getTypeName()));
   }

   @Override // com.midero.goodtv.ui.search.subview.SearchResultCardListView.FavoriteSelectListener
   public final void onMoreClicked() {
   }
}
