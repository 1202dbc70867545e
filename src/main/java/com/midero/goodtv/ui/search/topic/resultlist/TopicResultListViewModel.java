/*
 * Holds the state of the topic result list: keyword, selected tag, full and recommended playlist
 * arrays, and the sort choice. Each field is a public LiveData written by TopicResultListFragment,
 * and resetState returns them all to their start values.
 */
package com.midero.goodtv.ui.search.topic.resultlist;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.PlaylistArray;
import app.api.SelectableOption;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

public class TopicResultListViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> keyword = new MutableLiveData<String>();
    public MutableLiveData<SelectableOption> selectedFilter = new MutableLiveData<SelectableOption>();

    public MutableLiveData<PlaylistArray> fullList = new MutableLiveData<PlaylistArray>();
    public MutableLiveData<PlaylistArray> recommendList = new MutableLiveData<PlaylistArray>();
    public MutableLiveData<Integer> sortType = new MutableLiveData<Integer>();
    public Application context;


    public TopicResultListViewModel(Application application) {
        super(application);
        context = application;
        // Running resetState here makes sortType start at 1, not null, before the fragment unboxes
        // it for the sort dialog.
        resetState();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }

    /**
     * Since the instance is scoped to the activity, the fragment calls this to drop an earlier
     * tag's lists; only sortType gets a non-null value, 1.
     */
    public final void resetState() {
        keyword.setValue(null);
        selectedFilter.setValue(null);
        fullList.setValue(null);
        recommendList.setValue(null);
        sortType.setValue(1);
    }


}
