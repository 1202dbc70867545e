/*
 * Receives changed values for a GarraDexFragment through the androidx Observer interface, choosing
 * its behaviour by the type given at construction. Type 0 treats the value as a message String and
 * shows it through AlertDialogs in the fragment's activity. Any other type treats it as a
 * PlaylistArray that fills or hides the playlist result card list. Clicks in that list are handled
 * by a ScriptureListClickListener bound to the same fragment.
 */
package garradex;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.search.scripture.result.GarraDexFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

import app.api.PlaylistArray;

import app.common.AlertDialogs;

public final class GarraDexPlaylistObserver implements Observer {
    public final int type;
    public final GarraDexFragment fragment;

    public GarraDexPlaylistObserver(GarraDexFragment garraDexFragment, int i) {
        this.type = i;
        this.fragment = garraDexFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // type 0 handles messages, any other value the playlist list
        int i = this.type;
        if (i == 0) {
            GarraDexFragment garraDexFragment = this.fragment;
            String str = (String) obj;
            // Null or empty messages are dropped, so clearing the message value shows no dialog.
            if (!TextUtils.isEmpty(str)) {
                AlertDialogs.showMessage(garraDexFragment.requireActivity(), str);
            }
        } else {
            GarraDexFragment garraDexFragment2 = this.fragment;
            PlaylistArray playlistArray = (PlaylistArray) obj;
            // A null or empty array hides the playlist list (8 is View.GONE) and returns.
            // Otherwise the list is made visible. Show-more depends on the view model's
            // selectedItem, not this array: 5 items enable it, 4 do not.
            if (playlistArray == null || playlistArray.size() == 0) {
                ((SearchResultCardListView) garraDexFragment2.binding.playlistResult).setVisibility(8);
                return;
            }
            ((SearchResultCardListView) garraDexFragment2.binding.playlistResult).setVisibility(0);
            ((SearchResultCardListView) garraDexFragment2.binding.playlistResult).setFavoriteContent(garraDexFragment2.getString(R.string.scripture_result_playlist_header), garraDexFragment2.getString(R.string.topic_result_playlist_show_more), playlistArray, garraDexFragment2.viewModel.selectedItem.size() > 4, new ScriptureListClickListener(garraDexFragment2));
        }
    }
}
