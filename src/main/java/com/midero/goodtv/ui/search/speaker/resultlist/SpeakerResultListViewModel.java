/*
 * Holds the state for the speaker playlist screen: the keyword, the speaker, the full and
 * recommended playlists, and the sort type. The constructor calls resetData, so each LiveData
 * starts with a value. Because the fragment scopes this instance to the activity, the values
 * survive fragment recreation until resetData runs again.
 */
package com.midero.goodtv.ui.search.speaker.resultlist;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.api.PlaylistArray;
import app.api.Speaker;

public class SpeakerResultListViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> keywordData = new MutableLiveData<>();
    public MutableLiveData<Speaker> speakerData = new MutableLiveData<>();
    public MutableLiveData<PlaylistArray> fullListData = new MutableLiveData<>();
    public MutableLiveData<PlaylistArray> recommendListData = new MutableLiveData<>();
    public MutableLiveData<Integer> sortTypeData = new MutableLiveData<>();
    public Application application;

    public SpeakerResultListViewModel(Application application) {
        super(application);
        this.application = application;

        resetData();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        super.onStart(owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        super.onStop(owner);
    }

    /**
     * Clears every field to null except sortTypeData, which goes back to 1 so the sort dialog has
     * a current selection to mark.
     */
    public final void resetData() {
        keywordData.setValue(null);
        speakerData.setValue(null);
        fullListData.setValue(null);
        recommendListData.setValue(null);
        sortTypeData.setValue(1);
    }
}
