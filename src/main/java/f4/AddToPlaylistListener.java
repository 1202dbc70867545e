package f4;

import app.playcontent.callbacks.PlaylistResponseHandler;

import com.midero.goodtv.ui.common.addplaylist.AddPlaylistDialog;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONArray;

/**
 * The title typed in the new-playlist dialog of the player's "add to my playlist": a playlist of
 * that name is created with the item in it (no playlist ids in the body means "create").
 */
public final class AddToPlaylistListener implements AddPlaylistDialog.AddPlaylistListener {
    public final PlayContentFragment fragment;
    public final int itemId;

    public AddToPlaylistListener(PlayContentFragment fragment, int itemId) {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public final void onSubmit(String text) {
        PlayContentViewModel viewModel = fragment.viewModel;
        JSONArray episodeIds = new JSONArray();
        episodeIds.put(itemId);
        viewModel.addRequest(UrlUtil.createRequestType1Full(viewModel.getApplication(), "Member/customPlaylist",
                UrlUtil.buildPlaylistParams(viewModel.getApplication(), text, null, episodeIds), true, null),
                new PlaylistResponseHandler(viewModel, 1));
    }
}
