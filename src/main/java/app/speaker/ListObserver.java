/*
 * Serves two observers of the speaker result page and also acts as the playlist row's listener.
 * Kind 0 shows a non-empty string in an alert. Any other kind treats the value as a PlaylistArray
 * and shows or hides the playlist row, handing itself to the row so the row's clicks come back to
 * onMoreClicked and onItemSelected.
 */
package app.speaker;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.api.PlaylistArray;
import app.api.PlaylistInfo;
import app.common.AlertDialogs;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;
import com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;
import com.midero.goodtv.util.FAUtil;

/**
 * Observers of the speaker result, built with (fragment, case).
 * 0: a message is shown unless empty; 1: the picked playlists fill the playlist row, whose cards
 * open the player and whose "more" opens all the speaker's playlists.
 */
public final class ListObserver implements Observer<Object>, SearchResultCardListView.FavoriteSelectListener {
    public final SpeakerResultFragment fragment;
    public final int kind;

    public ListObserver(SpeakerResultFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                // TextUtils.isEmpty is true for both null and an empty string, so neither one
                // opens an alert.
                if (!TextUtils.isEmpty((String) value)) {
                    AlertDialogs.showMessage(fragment.requireActivity(), (String) value);
                }
                break;
            default: {
                PlaylistArray playlists = (PlaylistArray) value;
                // 8 and 0 are View.GONE and View.VISIBLE. A null or empty list hides the row and
                // returns before anything is filled in.
                if (playlists == null || playlists.size() == 0) {
                    fragment.binding.playlistResult.setVisibility(8);
                    return;
                }
                fragment.binding.playlistResult.setVisibility(0);
                // The "more" link is offered only when the view model's episodeList holds more
                // than 4 entries; for example, 5 entries show it and 4 do not.
                fragment.binding.playlistResult.setFavoriteContent(fragment.getString(R.string.topic_result_playlist_header), fragment.getString(R.string.topic_result_playlist_show_more), playlists, fragment.viewModel.episodeList.size() > 4, this);
                break;
            }
        }
    }

    @Override
    public final void onMoreClicked() {
        // The list page receives the speaker, the full list and the recommended list as strings.
        // It is opened with addFragmentToContainer, whereas a card click uses replaceFragment.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SPEAKER_INFO", fragment.viewModel.speakerLiveData.getValue().toString());
        bundle.putString("BUNDLE_KEY_FULL_LIST", fragment.viewModel.episodeList.toString());
        bundle.putString("BUNDLE_KEY_RECOMMEND_LIST", fragment.viewModel.episodeListLiveData.getValue().toString());
        bundle.putBoolean("BUNDLE_KEY_CONSUMED", false);
        SpeakerResultListFragment listFragment = new SpeakerResultListFragment();
        listFragment.setArguments(bundle);
        fragment.addFragmentToContainer(listFragment);
    }

    @Override
    public final void onItemSelected(PlaylistInfo playlistInfo) {
        // A card opens the player for that playlist's type and id. It then logs an analytics event
        // with this page's title and the playlist's display and type names.
        fragment.replaceFragment(PlayContentFragment.newPlaylistInstance(playlistInfo.getPlaylistType(), playlistInfo.getPlaylistId()));
        FAUtil.logEvent("清單卡片", FAUtil.buildListBundle(fragment.getTitleText(), playlistInfo.getDisplayName(), playlistInfo.getTypeName()));
    }
}
