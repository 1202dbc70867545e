/*
 * Holds the state of the video-sorting screen: the playlist, the list being sorted, the original
 * list, a title and a loading flag. The constructor seeds each LiveData, with loading false and
 * the rest null. onPause and onResume only delegate, so unlike MyPlaylistViewModel nothing is
 * fetched on resume, and the data comes from SortVideoFragment.
 */
package com.midero.goodtv.ui.home.member.myplaylist;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.EpisodeListResponse;
import app.api.ProgramInfo;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

public class SortVideoViewModel extends BaseFragmentViewModel {

    /**
     * A plain field, not LiveData, so assigning it notifies no observer; SortVideoFragment returns
     * it on cancel.
     */
    public EpisodeListResponse originalVideos = null;
    public MutableLiveData<String> titleLiveData = new MutableLiveData<>();
    public MutableLiveData<ProgramInfo> playlistLiveData = new MutableLiveData<>();
    public MutableLiveData<EpisodeListResponse> sortedVideosLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public SortVideoViewModel(Application application) {

        super(application);
        titleLiveData.setValue(null);
        playlistLiveData.setValue(null);
        sortedVideosLiveData.setValue(null);
        loadingLiveData.setValue(false);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }
}
