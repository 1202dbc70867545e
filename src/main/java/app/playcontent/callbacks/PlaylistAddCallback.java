/*
 * Handles the add-to-playlist dialog for one item. Picking an existing custom playlist sends a
 * request that adds the item, by id, to that playlist, and PlaylistResponseHandler type 1 reports
 * the outcome. Choosing to add a new playlist opens a creation dialog that carries the same item
 * id.
 */
package app.playcontent.callbacks;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import f4.AddToPlaylistListener;

import app.api.CustomPlaylists;
import app.api.ProgramInfo;

import java.util.Objects;

import com.midero.goodtv.ui.common.addplaylist.AddPlaylistDialog;

import com.midero.goodtv.ui.common.addtoplaylist.AddToPlaylistDialog;

import org.json.JSONArray;

import com.midero.goodtv.util.UrlUtil;

public final class PlaylistAddCallback implements AddToPlaylistDialog.AddToPlaylistListener {
    public final PlayContentFragment fragment;
    public final CustomPlaylists item;
    public final int itemId;

    public PlaylistAddCallback(PlayContentFragment playContentFragment, CustomPlaylists customPlaylists, int itemId) {
        this.fragment = playContentFragment;
        this.item = customPlaylists;
        this.itemId = itemId;
    }

    @Override
    public final void onItemSelected(int position, AddToPlaylistDialog.AddToPlaylistData playlistSelection) {
        // The dialog position indexes the custom playlist nodes, so the rows are expected in the
        // same order as getNodeAt.
        ProgramInfo nodeAt = this.item.getNodeAt(position);
        PlayContentViewModel playContentViewModel = this.fragment.viewModel;
        int id = nodeAt.getId();
        int itemId = this.itemId;
        Objects.requireNonNull(playContentViewModel);
        // The playlist id and the item id are each wrapped in a one-element JSON array and passed
        // as the second and third arguments of buildPlaylistParams, with null as the first.
        JSONArray jSONArray = new JSONArray();
        jSONArray.put(id);
        JSONArray jSONArray2 = new JSONArray();
        jSONArray2.put(itemId);
        playContentViewModel.addRequest(UrlUtil.createRequestType1Full(playContentViewModel.getApplication(), "Member/customPlaylist", UrlUtil.buildPlaylistParams(playContentViewModel.getApplication(), null, jSONArray, jSONArray2), true, null), new PlaylistResponseHandler(playContentViewModel, 1));
    }

    @Override
    public final void onAddClicked() {
        PlayContentFragment playContentFragment = this.fragment;
        int itemId = this.itemId;
        Objects.requireNonNull(playContentFragment);
        // The new-playlist dialog receives an AddToPlaylistListener built from the fragment and
        // this item id, plus the title string and style resource shown.
        new AddPlaylistDialog(playContentFragment.getActivity(), R.style.d, playContentFragment.getString(R.string.my_playlist_add_playlist_title), null, new AddToPlaylistListener(playContentFragment, itemId)).show();
    }
}
