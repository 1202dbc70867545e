/*
 * Handles clicks in the scripture playlist card list of a GarraDexFragment. Choosing a card
 * replaces the current fragment with a PlayContentFragment built from the playlist's type and id,
 * then logs the title, name and type name through FAUtil. Choosing "more" reads the chapter,
 * chapter id, full playlist list and recommended list from the view model. It serializes them into
 * a Bundle and adds a GarraDexListFragment to the container.
 */
package garradex;

import android.os.Bundle;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.scripture.result.GarraDexFragment;
import com.midero.goodtv.ui.search.scripture.result.GarraDexViewModel;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

import app.api.ChapterInfo;
import app.api.PlaylistArray;
import app.api.PlaylistInfo;

import com.midero.goodtv.util.FAUtil;

public final class ScriptureListClickListener implements SearchResultCardListView.FavoriteSelectListener {
    public final GarraDexFragment fragment;

    public ScriptureListClickListener(GarraDexFragment garraDexFragment) {
        this.fragment = garraDexFragment;
    }

    @Override
    public final void onItemSelected(PlaylistInfo playlistInfo) {
        GarraDexFragment garraDexFragment = this.fragment;
        PlayContentFragment newPlaylistInstance = PlayContentFragment.newPlaylistInstance(playlistInfo.getPlaylistType(), playlistInfo.getPlaylistId());
        garraDexFragment.replaceFragment(newPlaylistInstance);
        FAUtil.logEvent("清單卡片", FAUtil.buildListBundle(this.fragment.getTitleText(), playlistInfo.getDisplayName(), playlistInfo.getTypeName()));
    }

    @Override
    public final void onMoreClicked() {
        GarraDexFragment garraDexFragment = this.fragment;
        ChapterInfo chapterInfo = garraDexFragment.viewModel.scriptureData.getValue();
        // Both scriptureData and chapterIdData must be set before "more" is clicked. A null
        // chapter id fails on intValue, and a null chapter fails on toString.
        int intValue = garraDexFragment.viewModel.chapterIdData.getValue().intValue();
        GarraDexViewModel viewModel = garraDexFragment.viewModel;
        PlaylistArray playlistArray = viewModel.selectedItem;
        // Unlike the video case, a recommended list from selectedDetailData is also sent. It too
        // must be non-null for the toString call below.
        PlaylistArray recommendList = viewModel.selectedDetailData.getValue();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SCRIPTURE_INFO", chapterInfo.toString());
        bundle.putInt("BUNDLE_KEY_CHAPTER_ID", intValue);
        bundle.putString("BUNDLE_KEY_FULL_LIST", playlistArray.toString());
        bundle.putString("BUNDLE_KEY_RECOMMEND_LIST", recommendList.toString());
        bundle.putBoolean("BUNDLE_KEY_CONSUMED", false);
        GarraDexListFragment garraDexListFragment = new GarraDexListFragment();
        garraDexListFragment.setArguments(bundle);
        garraDexFragment.addFragmentToContainer(garraDexListFragment);
    }
}
