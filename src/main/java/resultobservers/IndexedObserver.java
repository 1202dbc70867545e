/*
 * Connects the speaker result screen's LiveData to its views. It also listens for taps on the
 * recommended playlist row it fills. Kind 0 takes a String error and any other kind a
 * PlaylistArray. Because this object is the row's listener, tapping a card replaces the screen
 * with that playlist's play page and logs an event with the title, name and type.
 */
package resultobservers;

import androidx.lifecycle.Observer;

import app.api.PlaylistArray;
import app.api.PlaylistInfo;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;
import com.midero.goodtv.util.FAUtil;

/**
 * Observers of the speaker's playlists, built with (fragment, case).
 * 0: an error message is shown in an alert; 1: the recommended playlists fill the top row.
 */
public final class IndexedObserver implements Observer<Object>, SearchResultCardListView.FavoriteSelectListener {
    public final SpeakerResultListFragment fragment;
    public final int kind;

    public IndexedObserver(SpeakerResultListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                fragment.showAlertDialog((String) value, fragment.resetDialog);
                break;
            default: {
                PlaylistArray playlists = (PlaylistArray) value;
                // A null or empty list hides the row with 8 (View.GONE), so it takes no space.
                // Otherwise 0 (View.VISIBLE) shows it again, for example after an earlier empty
                // result.
                if (playlists == null || playlists.size() == 0) {
                    fragment.binding.playlistResult.setVisibility(8);
                    return;
                }
                fragment.binding.playlistResult.setVisibility(0);
                // Passing this as the listener sends card taps back to onItemSelected below.
                fragment.binding.playlistResult.setFavoriteContent(fragment.getString(R.string.scripture_result_list_recommend), null, playlists, false, this);
                break;
            }
        }
    }

    /**
     * The row's more action does nothing on this screen.
     */
    @Override
    public final void onMoreClicked() {
    }

    @Override
    public final void onItemSelected(PlaylistInfo playlistInfo) {
        // Opens the playlist by its type and id in place of the current fragment.
        fragment.replaceFragment(PlayContentFragment.newPlaylistInstance(playlistInfo.getPlaylistType(), playlistInfo.getPlaylistId()));
        FAUtil.logEvent("清單卡片", FAUtil.buildListBundle(fragment.getTitleText(), playlistInfo.getDisplayName(), playlistInfo.getTypeName()));
    }
}
