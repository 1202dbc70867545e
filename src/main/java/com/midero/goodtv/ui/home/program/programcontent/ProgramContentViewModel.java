package com.midero.goodtv.ui.home.program.programcontent;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.CustomPlaylists;
import app.api.ProgramGroup;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import livedata.LiveEvent;

import java.util.HashMap;

import logging.Logger2;

import network.ApiClient;

import request.ProgramRequest;

/**
 * 節目内容
 */
public class ProgramContentViewModel extends BaseFragmentViewModel {
    public int sortOrder = 2;                        // 2: 由新到舊，4: 影片次序
    public LiveEvent<String> keyword = new LiveEvent<>();
    public MutableLiveData<ProgramGroup> programLiveData = new MutableLiveData<>();
    /**
     * Keyed by node id, so pages for different nodes keep their own data.
     */
    public HashMap<Integer, ProgramGroup> programCache = new HashMap<>(); // 資料
    public LiveEvent<ContentResult> resultLiveData = new LiveEvent<>();
    public LiveEvent<Integer> episodeLiveData = new LiveEvent<>();

    public final class ContentResult {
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
        keyword.k(null);

        resultLiveData.k(null);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        Logger2.debug("onResume " + this.getClass().getSimpleName());
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        Logger2.debug("onPause " + this.getClass().getSimpleName());
    }

    @Override
    public final void onUuidReady(int loadingFlag, Object extra) {
        // With no uuid yet, the request is dropped rather than sent without one.
        if (TextUtils.isEmpty(this.uuid)) {
            return;
        }

        // Only loading flag 1 carrying a ProgramRequest starts a fetch.
        if (loadingFlag == 1 && extra instanceof ProgramRequest) {
            ProgramRequest request = (ProgramRequest) extra;
            String uuid = this.uuid;
            String paramString = ApiClient.programContentParams(
                    request.nodeId, request.parentId, uuid);
            String url = ApiClient.buildUrl(context, "Program/programContent", paramString, false, null);
            sendRequest(url, (id, code, body) -> {
                // 回傳結果
                ProgramGroup program = (ProgramGroup) parser;
                // The program is cached before it is posted, so observers that read programCache
                // find it.
                programCache.put(request.nodeId, program);
                programLiveData.postValue(program);
            });
        }
    }

    /**
     * 加入我的清單
     */
    public final void addToPlaylist(int episodeId) {
        String url = ApiClient.buildUrl(context, "Member/customPlaylists", ApiClient.playlistParams(1), true, episodeId);
        sendMemberRequest(url, (id, code, body) -> {
            CustomPlaylists result = (CustomPlaylists) parser;
            // The raw response code is passed through, so the fragment chooses the message for it.
            resultLiveData.postValue(new ContentResult(code, result));
        });
    }
}
