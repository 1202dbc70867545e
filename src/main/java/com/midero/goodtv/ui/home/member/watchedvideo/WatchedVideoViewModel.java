/*
 * Keeps the watched-video screen's state as a title string and a ContentList in LiveData fields,
 * both set to null in the constructor so that new observers first see null. WatchedVideoFragment
 * writes videoListData from its arguments and attaches this model to its view lifecycle. onPause
 * and onResume simply call the base class.
 */
package com.midero.goodtv.ui.home.member.watchedvideo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.ContentList;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

public class WatchedVideoViewModel extends BaseFragmentViewModel {

    /* Live Data */
    public MutableLiveData<String> titleData = new MutableLiveData<>();
    public MutableLiveData<ContentList> videoListData = new MutableLiveData<>();

    public WatchedVideoViewModel(@NonNull Application application) {
        super(application);
        titleData.setValue(null);
        videoListData.setValue(null);
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
    }
}
