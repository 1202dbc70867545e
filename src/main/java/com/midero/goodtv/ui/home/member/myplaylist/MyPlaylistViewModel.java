/*
 * Holds the member's custom playlists and fetches them again each time the observing view resumes.
 * onResume resets messageLiveData and playlistsLiveData to null and then calls loadPlaylists,
 * which sends a Member/customPlaylists request through the base class request method. PlaylistItem
 * wraps each ProgramInfo and keeps a reference back to this view model.
 */
package com.midero.goodtv.ui.home.member.myplaylist;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.util.UrlUtil;
import z3.PhoneCheckCallback;
import app.api.ProgramInfo;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import java.util.ArrayList;

public class MyPlaylistViewModel extends BaseFragmentViewModel {

    public final class PlaylistItem {
        public ProgramInfo playlist = null;

        public PlaylistItem(ProgramInfo playlist) {
            this.playlist = playlist;
        }

        // The view model that created this item, used for its application resources
        public MyPlaylistViewModel getViewModel() {
            return MyPlaylistViewModel.this;
        }
    }

    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<PlaylistItem>> playlistsLiveData = new MutableLiveData<>();

    public MyPlaylistViewModel(Application application) {

        super(application);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);

        // Observers receive null before the new request's result, so values from an earlier load
        // are dropped on every resume.
        messageLiveData.setValue(null);
        playlistsLiveData.setValue(null);
        loadPlaylists();

    }

    public final void loadPlaylists() {

        request(UrlUtil.createRequestType0(getApplication(), "Member/customPlaylists", UrlUtil.buildTypeParams(getApplication(), 2), true), new PhoneCheckCallback(this, 17));
    }
}
