package app.playcontent.callbacks;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import f4.AddToPlaylistListener;

import app.api.CustomPlaylists;
import app.api.ProgramInfo;

import java.util.Objects;

import jd.TitledInputDialog;

import kd.PlaylistPickerDialog;

import org.json.JSONArray;

import x2.ApiClient;

/**
 * Adds an item to a playlist chosen in the picker, or opens a dialog to create a new playlist for
 * it.
 */
public final class PlaylistAddCallback implements PlaylistPickerDialog.PlaylistSelectionListener {
    public final PlayContentFragment fragment;
    public final CustomPlaylists item;
    public final int itemId;

    public PlaylistAddCallback(PlayContentFragment playContentFragment, CustomPlaylists customPlaylists, int itemId) {
        this.fragment = playContentFragment;
        this.item = customPlaylists;
        this.itemId = itemId;
    }

    @Override
    public final void onPlaylistSelected(PlaylistPickerDialog.PlaylistSelection playlistSelection) {
        // The picker's index selects the playlist node; its id and the item id each go in a
        // one-element JSON array.
        ProgramInfo nodeAt = this.item.getNodeAt(playlistSelection.index);
        PlayContentViewModel playContentViewModel = this.fragment.viewModel;
        int id = nodeAt.getId();
        int itemId = this.itemId;
        Objects.requireNonNull(playContentViewModel);
        JSONArray jSONArray = new JSONArray();
        jSONArray.put(id);
        JSONArray jSONArray2 = new JSONArray();
        jSONArray2.put(itemId);
        // Type 1 of the response handler shows the "added to playlist" message on success and the
        // error otherwise.
        playContentViewModel.execute(ApiClient.buildJsonRequest(playContentViewModel.application, "Member/customPlaylist", ApiClient.buildPlaylistBody(null, jSONArray, jSONArray2), true, null), new PlaylistResponseHandler(playContentViewModel, 1));
    }

    @Override
    public final void onCreatePlaylist() {
        PlayContentFragment playContentFragment = this.fragment;
        int itemId = this.itemId;
        Objects.requireNonNull(playContentFragment);
        // Creating a playlist carries the item id along so it can be added once the new title is
        // entered.
        new TitledInputDialog(playContentFragment.j(), playContentFragment.z(R.string.my_playlist_add_playlist_title), null, new AddToPlaylistListener(playContentFragment, itemId)).show();
    }
}
