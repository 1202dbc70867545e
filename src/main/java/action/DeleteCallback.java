package action;

import android.content.DialogInterface;

import app.api.EpisodeInfo2;
import app.api.EpisodeListResponse;
import app.common.DialogClickListener;
import app.playlist.PlaylistResultCallback;

import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentFragment;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentViewModel;
import com.midero.goodtv.util.UrlUtil;

/**
 * Confirm button of the "remove from playlist" dialog. Kind 8: closes the dialog and the swiped
 * row, then asks the server to drop the playlist entry at the tapped position.
 */
public final class DeleteCallback implements DialogClickListener.ClickCallback {
    public final Object target;
    public final Object extra;
    public final int kind;

    public DeleteCallback(Object target, Object extra, int kind) {
        this.target = target;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void onButtonClick(DialogInterface dialog, Object tag) {
        MyPlaylistContentFragment fragment = (MyPlaylistContentFragment) target;
        MyPlaylistContentFragment.PlaylistViewHolder holder = (MyPlaylistContentFragment.PlaylistViewHolder) extra;
        dialog.dismiss();
        holder.binding.swipeLayout.close(true);
        // The tag is the adapter position of the row to delete.
        int position = (Integer) tag;
        MyPlaylistContentViewModel viewModel = fragment.viewModel;
        EpisodeListResponse playlist = viewModel.playlistItemsData.getValue();
        EpisodeInfo2 item = playlist.getEpisode(position);
        // The entry is named by its playlist-row id, not its episode id.
        viewModel.request(UrlUtil.createRequestType3(viewModel.getApplication(), UrlUtil.memberCustomPlaylistEpisodePrimary,
                UrlUtil.buildPlaylistEpisodeIdParams(viewModel.getApplication(), item.getId()), true),
                new PlaylistResultCallback(viewModel, playlist, position, item));
    }
}
