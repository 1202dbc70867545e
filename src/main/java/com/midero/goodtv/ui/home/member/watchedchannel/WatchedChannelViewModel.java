/*
 * Holds the watched-channel screen's state in two LiveData fields, a title string and the channel
 * ItemList, both set to null on construction so that any new observer first receives null.
 * WatchedChannelFragment fills channelListData from its arguments and registers this model with
 * its view lifecycle. onPause and onResume only forward to the base class.
 */
package com.midero.goodtv.ui.home.member.watchedchannel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.ItemList;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

public class WatchedChannelViewModel extends BaseFragmentViewModel {
    /* Live Data */
    public MutableLiveData<String> titleData = new MutableLiveData<>();
    public MutableLiveData<ItemList> channelListData = new MutableLiveData<>();

    public WatchedChannelViewModel(@NonNull Application application) {
        super(application);
        titleData.setValue(null);
        channelListData.setValue(null);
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
