/*
 * Holds program state shared by the program screens: a cache of ProgramGroup results keyed by node
 * id, the current sort order, and events for messages, playlist results and re-sorting. Loading
 * goes through the base class's uuid path. onUuidReady handles flag 1 with a ProgramRequest,
 * queries Program/programContent, caches the group under the requested node id and posts it. The
 * playlist methods first fetch the member's playlists, then send a program's episode ids to the
 * chosen playlist; failed responses set errorMessage.
 */
package com.midero.goodtv.ui.home.program.programcontent;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.CustomPlaylists;
import app.api.ProgramGroup;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import com.midero.goodtv.ui.common.SingleLiveEvent;

import java.util.HashMap;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.dataobj.RequestData;
import com.midero.goodtv.util.UrlUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import request.ProgramRequest;

/**
 * 節目内容
 */
public class ProgramContentViewModel extends BaseFragmentViewModel {
    /**
     * Only 2 and 4 are offered by the sort dialog; the value is passed to
     * ProgramGroup.getEpisodesSorted.
     */
    public int sortOrder = 2;                        // 2: 由新到舊，4: 影片次序
    public SingleLiveEvent<String> keyword = new SingleLiveEvent<>();
    public MutableLiveData<ProgramGroup> programLiveData = new MutableLiveData<>();
    /**
     * Maps each node id to its last loaded group, and a new response for the same id replaces the
     * entry. It outlives view recreation, so restored fragments can rebind without a request.
     */
    public HashMap<Integer, ProgramGroup> programCache = new HashMap<>(); // 資料
    public SingleLiveEvent<ContentResult> resultLiveData = new SingleLiveEvent<>();
    /**
     * Signals a sort change. Observers re-sort the group they already hold rather than use the
     * posted value.
     */
    public SingleLiveEvent<Integer> episodeLiveData = new SingleLiveEvent<>();

    /**
     * code is 0 on success and -1 on failure; data is null on failure.
     */
    public static final class ContentResult {
        public int code;
        public CustomPlaylists data;

        public ContentResult(int code, CustomPlaylists data) {
            this.code = code;
            this.data = data;
        }
    }

    public ProgramContentViewModel(Application app) {
        super(app);

        sortOrder = 2;
        keyword.setValue(null);

        resultLiveData.setValue(null);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        LogUtil.logVerbose("onResume " + this.getClass().getSimpleName());
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        LogUtil.logVerbose("onPause " + this.getClass().getSimpleName());
    }

    @Override
    public final void onUuidReady(int loadingFlag, Object extra) {
        // Without a uuid no request is made.
        if (TextUtils.isEmpty(this.uuid)) {
            return;
        }

        // Any other flag or extra type is ignored.
        if (loadingFlag == 1 && extra instanceof ProgramRequest) {
            ProgramRequest request = (ProgramRequest) extra;
            String uuid = this.uuid;
            JSONObject paramString = UrlUtil.buildNodeParams(
                    getApplication(), request.nodeId, request.parentId, uuid);
            RequestData url = UrlUtil.createRequestType1Full(getApplication(), "Program/programContent", paramString, false, null);
            request(url, (response) -> {
                if (!response.isSuccess()) { errorMessage.setValue(response.getApiMsg()); return; }
                // 回傳結果
                ProgramGroup program = new ProgramGroup(response.getRespBody());
                // Tags the group with the node id it was requested for.
                program.position = request.nodeId;
                // Cached before posting, so observers that read programCache by node id find the
                // new entry.
                programCache.put(request.nodeId, program);
                programLiveData.postValue(program);
            });
        }
    }

    /**
     * 加入我的清單
     */
    public final void addToPlaylist(int episodeId) {
        // Requests the member's playlists with type 1, passing the given id as the request's extra
        // argument.
        RequestData url = UrlUtil.createRequestType1Full(getApplication(), "Member/customPlaylists", UrlUtil.buildTypeParams(getApplication(), 1), true, episodeId);
        request(url, (response) -> {
            CustomPlaylists result = response.isSuccess() ? CustomPlaylists.parse(response.getRespBody()) : null;
            // The response message is passed through, so the fragment shows it on failure.
            resultLiveData.postValue(new ContentResult(response.isSuccess() ? 0 : -1, result));
            if (!response.isSuccess()) errorMessage.setValue(response.getApiMsg());
        });
    }

    /**
     * 將節目所有影片加入清單 (Member/customPlaylist)
     */
    public final void addEpisodesToPlaylist(int playlistId, ProgramGroup program) {
        // Body example, for playlist 5 with episodes 11 and 12: {"ids":[5],"episodeIds":[11,12]}.
        // A null program sends an empty episodeIds array. A JSON error is printed, and the request
        // is still sent with whatever was put.
        JSONObject params = new JSONObject();
        try {
            JSONArray ids = new JSONArray();
            ids.put(playlistId);
            JSONArray episodeIds = new JSONArray();
            for (int i = 0; program != null && i < program.episodeCount(); i++) {
                episodeIds.put(program.getEpisode(i).getId());
            }
            params.put("ids", ids);
            params.put("episodeIds", episodeIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(UrlUtil.createRequestType1Full(getApplication(), "Member/customPlaylist", params, true, playlistId), (response) -> {
            if (!response.isSuccess()) errorMessage.setValue(response.getApiMsg());
        });
    }
}
