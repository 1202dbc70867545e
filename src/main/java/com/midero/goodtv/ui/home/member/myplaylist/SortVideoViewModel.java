package com.midero.goodtv.ui.home.member.myplaylist;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import app.api.EpisodeListResponse;
import app.api.ProgramInfo;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

/**
 * Holds the reorder screen's state. All values come from the fragment's arguments, not from a
 * request made here.
 */
public class SortVideoViewModel extends BaseFragmentViewModel {

    /**
     * This is the order as received, and it is what Cancel returns.
     */
    public EpisodeListResponse originalVideos = null;
    public r_2<String> titleLiveData = new r_2<>();
    public r_2<ProgramInfo> playlistLiveData = new r_2<>();
    public r_2<EpisodeListResponse> sortedVideosLiveData = new r_2<>();
    public r_2<Boolean> loadingLiveData = new r_2<>();

    public SortVideoViewModel(Application application) {

        super(application);
        // Start values are null, with loading set to false, until the arguments are parsed.
        titleLiveData.k(null);
        playlistLiveData.k(null);
        sortedVideosLiveData.k(null);
        loadingLiveData.k(false);
    }

    @Override
    public final void d(l_2 owner) {
        super.d(owner);
    }

    @Override
    public final void f(l_2 owner) {
        super.f(owner);
    }
}
