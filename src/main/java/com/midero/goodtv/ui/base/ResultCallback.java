package com.midero.goodtv.ui.base;

import com.midero.goodtv.dataobj.ResponseData;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentViewModel;

import app.api.ProgramInfo;

/**
 * Request callback that carries the request's data and text along; {@code type} selects the
 * behaviour. Type 5: the playlist page's rename.
 */
public final class ResultCallback implements BaseFragmentViewModel.ResultCallback {
    public final Object target;
    public final Object data;
    public final String text;
    public final int type;

    public ResultCallback(Object target, Object data, String text, int type) {
        this.target = target;
        this.data = data;
        this.text = text;
        this.type = type;
    }

    /**
     * On success the playlist takes the new name and is published again; a failure posts the
     * message to titleData.
     */
    @Override
    public final void onResult(ResponseData response) {
        MyPlaylistContentViewModel model = (MyPlaylistContentViewModel) target;
        if (response.isSuccess()) {
            ProgramInfo playlist = (ProgramInfo) data;
            try {
                playlist.json.put("name", text);
            } catch (Exception e) {
                e.printStackTrace();
            }
            model.playlistInfoData.postValue(playlist);
        } else {
            model.titleData.postValue(response.getApiMsg());
        }
    }
}
