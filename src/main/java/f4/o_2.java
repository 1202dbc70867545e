package f4;

import app.api.EpisodeSummary;
import app.api.Playlist;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import java.util.ArrayList;

import model.PlaylistRequest;

import org.json.JSONObject;

/**
 * Reply callbacks of the play page that need the request they answer. Case 7: the
 * PlayEpisode/playlistDetail reply publishes the playlist (and, for episodes, the sheet's episode
 * playlist), queues it and starts at the requested episode (the first one when it is not in the list).
 */
public final class o_2 implements BaseFragmentViewModel.ResultCallback {
    public final PlayContentViewModel model;
    public final Object arg;
    public final int type;

    public o_2(PlayContentViewModel model, Object arg, int type) {
        this.model = model;
        this.arg = arg;
        this.type = type;
    }

    @Override
    public final void onResult(ResponseData response) {
        switch (type) {
            case 7: {
                PlaylistRequest request = (PlaylistRequest) arg;
                JSONObject data = response.isSuccess() ? response.getRespBody() : null;
                if (data == null) {
                    model.errorMessage.setValue(response.getApiMsg());
                    return;
                }
                Playlist playlist = new Playlist(data);
                model.playlistLiveData.setValue(playlist);
                // The video page's playlist sheet lists the episodes of an episode playlist.
                if (!playlist.isNodeList()) model.episodePlaylistLiveData.setValue(new app.api.EpisodePlaylist(data));
                model.loadVideoUrl(playlist);
                ArrayList<EpisodeSummary> episodes = playlist.getEpisodes();
                if (episodes != null) {
                    for (int i = 0; i < episodes.size(); i++) {
                        if (episodes.get(i).getNumericId() == request.episodeId) {
                            if (i > 0) {
                                model.selectEpisode(i);
                            }
                            break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
