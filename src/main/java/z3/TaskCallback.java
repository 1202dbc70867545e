/*
 * Turns three asynchronous callbacks, two request results and one playlist-dialog submit, into one
 * class, where the constructor's kind picks the body onResult runs and owner, index and payload
 * carry the context captured when the callback was built. For kind 1, onResult stores the uuid
 * from a successful response in the view model and in CommonDataManager, then hands index and
 * payload back to onUuidReady. Any other kind reads owner as the favorites view model and payload
 * as its ContentList, and removes the entry whose episode id equals index. onSubmit ignores kind:
 * it reads owner as a program fragment, gathers episode ids from the payload group and sends a
 * custom-playlist request whose result goes to a ViewCallbacks of kind 29.
 */
package z3;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.member.favoritevideo.FavoriteVideoViewModel;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentViewModel;

import com.midero.goodtv.dataobj.ResponseData;
import app.api.ContentList;
import app.api.ProgramGroup;

import com.midero.goodtv.manager.CommonDataManager;

import com.midero.goodtv.ui.common.addplaylist.AddPlaylistDialog;

import com.midero.goodtv.util.UrlUtil;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;



public final class TaskCallback implements BaseFragmentViewModel.ResultCallback, AddPlaylistDialog.AddPlaylistListener {
    // Selects which callback body an instance runs.
    public final int kind;
    /**
     * The object the callback acts on, cast without a check: a BaseFragmentViewModel for kind 1, a
     * FavoriteVideoViewModel for other kinds in onResult, and a ProgramContentFragment in
     * onSubmit.
     */
    public final Object owner;
    /**
     * Used three ways: the position handed to onUuidReady for kind 1, the episode id searched for
     * in the favorites case, and the last int argument of the playlist request in onSubmit.
     */
    public final int index;
    /**
     * The extra value handed to onUuidReady for kind 1, the favorites ContentList otherwise, or
     * the ProgramGroup whose episodes are added in onSubmit.
     */
    public final Object payload;

    public TaskCallback(Object owner, int index, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    @Override // BaseFragmentViewModel.ResultCallback
    public final void onResult(ResponseData result) {
        // Kind 1 stores a new uuid and continues the pending action; all other kinds remove a
        // favorite item locally, found by its episode id (index).
        switch (kind) {
            case 1:
                BaseFragmentViewModel j = (BaseFragmentViewModel) owner;
                int position = index;
                Object extra = payload;
                Objects.requireNonNull(j);
                if (result.isSuccess()) {
                    JSONObject jObj = result.getRespBody();
                    if (jObj != null) {
                        // The isNull check stores a JSON null or missing uuid as Java null instead
                        // of reading it through optString.
                        j.uuid = jObj.isNull("uuid") ? null : jObj.optString("uuid");
                        // The preference gets an empty string when the uuid is null or empty, so
                        // it never holds null.
                        CommonDataManager.getInstance().setData("SP_KEY_UUID", TextUtils.isEmpty(j.uuid) ? "" : j.uuid);
                        // The pending action resumes only after uuid is set, so onUuidReady sees
                        // the new value.
                        j.onUuidReady(position, extra);
                        break;
                    } else {
                        // A success with no body stores nothing and does not resume the pending
                        // action; the same holds for a failed response below.
                        return;
                    }
                } else {
                    return;
                }
            default:
                FavoriteVideoViewModel model = (FavoriteVideoViewModel) owner;
                ContentList content = (ContentList) payload;
                Object data = content;
                int pos = -1;
                // Linear search that stops at the first match and skips null items; pos stays -1
                // when no item has this episode id.
                for (int i = 0; i < content.size() && pos < 0; i++) {
                    if (content.getItem(i) != null && content.getItem(i).getEpisodeId() == index) {
                        pos = i;
                    }
                }
                Objects.requireNonNull(model);
                MutableLiveData listener;
                if (result.isSuccess()) {
                    // When removal reports false, nothing is posted.
                    if (!content.removeItem(pos)) {
                        return;
                    }
                    // On success the same ContentList object, now one item shorter, is posted back
                    // to favoriteList; on failure the API message goes to errorMessage instead.
                    listener = model.favoriteList;
                } else {
                    listener = model.errorMessage;
                    data = result.getApiMsg();
                }
                listener.postValue(data);
                break;
        }
    }

    @Override // AddPlaylistDialog.AddPlaylistListener
    public final void onSubmit(String text) {
        ProgramContentFragment fragment = (ProgramContentFragment) owner;
        int endPosition = index;
        ProgramGroup selector = (ProgramGroup) payload;
        ProgramContentViewModel viewModel = fragment.viewModel;
        Objects.requireNonNull(viewModel);
        JSONArray episodeIds = null;
        // episodeIds stays null when there is no group or it has no episodes, so the request body
        // is built without an id list.
        if (selector != null) {
            int count = selector.episodeCount();
            if (count > 0) {
                episodeIds = new JSONArray();
                for (int n2 = 0; n2 < count; n2++) {
                    episodeIds.put(selector.getEpisode(n2).getId());
                }
            }
        }
        JSONObject apiBody = UrlUtil.buildPlaylistParams(viewModel.getApplication(), text, null, episodeIds);
        viewModel.request(UrlUtil.createRequestType0Full(viewModel.getApplication(), "Member/customPlaylist", apiBody, true, endPosition), new ViewCallbacks(viewModel, 29));

    }

    /**
     * Sets the same four fields as the first constructor; only the order of the index and payload
     * arguments differs.
     */
    public TaskCallback(Object owner, Object payload, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
    }

}
