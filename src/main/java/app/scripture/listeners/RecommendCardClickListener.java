/*
 * Handles taps on recommended playlist cards in GarraDexListFragment. Selecting a card swaps in a
 * PlayContentFragment for that playlist's type and id. It then logs an analytics event through
 * FAUtil that carries the fragment's title text, the playlist's display name and its type name.
 */
package app.scripture.listeners;

import com.midero.goodtv.util.FAUtil;
import app.api.PlaylistInfo;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

public final class RecommendCardClickListener implements SearchResultCardListView.FavoriteSelectListener {
    public final GarraDexListFragment fragment;

    @Override
    public final void onItemSelected(PlaylistInfo playlist) {
        fragment.replaceFragment(PlayContentFragment.newPlaylistInstance(playlist.getPlaylistType(), playlist.getPlaylistId()));
        FAUtil.logEvent("清單卡片", FAUtil.buildListBundle(fragment.getTitleText(), playlist.getDisplayName(), playlist.getTypeName()));
    }

    public RecommendCardClickListener(GarraDexListFragment garraDexListFragment) {
        fragment = garraDexListFragment;
    }

    @Override
    public final void onMoreClicked() {
        // This method is intentionally left empty.
    }
}
