/*
 * Finishes removing one episode from a playlist once the server replies. On success it deletes the
 * entry at the given index from the shown playlist's JSON, deletes the entry with the same id from
 * the view model's original playlistItems, and then posts the shown playlist so the list redraws.
 * On failure it posts the API message to titleData instead. Because the episode leaves both
 * copies, restoring the natural order does not bring it back.
 */
package app.playlist;

import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentViewModel;

import com.midero.goodtv.dataobj.ResponseData;
import app.api.EpisodeInfo2;
import app.api.EpisodeListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlaylistResultCallback implements BaseFragmentViewModel.ResultCallback {
    public final MyPlaylistContentViewModel model;
    public final EpisodeListResponse playlist;
    /**
     * The episode's position in the shown list, which may be sorted. It can differ from its
     * position in playlistItems, which is why that list is searched by id instead.
     */
    public final int index;
    public final EpisodeInfo2 item;

    public PlaylistResultCallback(MyPlaylistContentViewModel model, EpisodeListResponse playlist, int index, EpisodeInfo2 item) {
        this.model = model;
        this.playlist = playlist;
        this.index = index;
        this.item = item;
    }

    @Override
    public final void onResult(ResponseData response) {
        MutableLiveData ld;
        Object value;
        MyPlaylistContentViewModel model = this.model;
        EpisodeListResponse playlist = this.playlist;
        int index = this.index;
        EpisodeInfo2 item = this.item;
        if (response.isSuccess()) {
            // remove the entry at index from the shown playlist
            if (playlist.json != null && (!playlist.json.isNull("episodeList"))) {
                JSONArray a = playlist.json.optJSONArray("episodeList");
                if (a != null && a.length() != 0) {
                    // An index outside the array leaves the shown list unchanged.
                    if (index < a.length() && index >= 0) {
                        a.remove(index);
                    }
                }
            }
            // remove the episode with the same id from the original list
            int ID = item.getId();
            if (model.playlistItems.json != null && (!model.playlistItems.json.isNull("episodeList"))) {
                JSONArray a = model.playlistItems.json.optJSONArray("episodeList");
                if (a != null && a.length() != 0) {
                    for (int i = 0; i < a.length(); ++i) {
                        JSONObject obj = a.optJSONObject(i);
                        if (obj != null) {
                            // An entry without an id counts as -1, and only the first entry with a
                            // matching id is removed.
                            int rid = obj.isNull("id") ? -1 : obj.optInt("id");
                            if (rid == ID) {
                                a.remove(i);
                                break;
                            }
                        }
                    }
                }
            }
            ld = model.playlistItemsData;
            value = playlist;
        } else {
            ld = model.titleData;
            value = response.getApiMsg();
        }
        // postValue allows this to run off the main thread; both outcomes go through this one
        // post.
        ld.postValue(value);
    }
}
