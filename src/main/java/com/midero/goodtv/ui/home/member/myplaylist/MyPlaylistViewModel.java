package com.midero.goodtv.ui.home.member.myplaylist;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import api.ApiClient;
import z3.PhoneCheckCallback;
import app.api.ProgramInfo;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import java.util.ArrayList;

/**
 * Loads the member's custom playlists and exposes them to MyPlaylistFragment.
 */
public class MyPlaylistViewModel extends BaseFragmentViewModel {

    /**
     * This is an inner class so that the adapter can reach the view model's application for string
     * resources.
     */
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

    public r_2<String> messageLiveData = new r_2<>();
    public r_2<ArrayList<PlaylistItem>> playlistsLiveData = new r_2<>();

    public MyPlaylistViewModel(Application application) {

        super(application);
    }

    @Override
    public final void d(l_2 owner) {
        super.d(owner);
    }

    @Override
    public final void f(l_2 owner) {
        super.f(owner);

        // Results are cleared before each request, so observers must accept null values.
        messageLiveData.k(null);
        playlistsLiveData.k(null);
        loadPlaylists();

    }

    public final void loadPlaylists() {

        // This runs on every f callback, so the list is fetched again each time it fires.
        sendRequest(ApiClient.createGetRequest(application, "Member/customPlaylists", ApiClient.buildParams(2), true, null), new PhoneCheckCallback(this, 17));
    }
}
