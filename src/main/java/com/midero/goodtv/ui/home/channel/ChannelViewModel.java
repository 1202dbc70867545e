/*
 * Holds the channel screen's shared state for ChannelFragment and its two pages. It is obtained
 * per activity, so all three see the same LiveData. tagFilter, channelList and selectedDetail
 * carry the recommended page's tag choice and results and are set by the fragments.
 * liveChannelDetail is filled here from RefDataManager's reference data. Construction loads the
 * live channels at once, and each resume while isRefreshing is true clears the tag and loads
 * again.
 */
package com.midero.goodtv.ui.home.channel;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.ChannelCollection;
import app.api.ChannelGuide;
import app.api.Content;
import app.api.SelectableOption;
import com.midero.goodtv.manager.RefDataManager;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import java.util.ArrayList;

public class ChannelViewModel extends BaseFragmentViewModel {

    public MutableLiveData<String> tagFilter = new MutableLiveData<>();

    public final MutableLiveData<ChannelCollection> selectedDetail = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<SelectableOption>> channelList = new MutableLiveData<>();

    public final MutableLiveData<ChannelCollection> liveChannelDetail = new MutableLiveData<>();

    public ChannelViewModel(Application application) {
        super(application);
        // Starts with no tag, so ChannelFragment.onTagFilterUpdated ignores this first value.
        tagFilter.setValue(null);
        loadChannels();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        if (isRefreshing()) {
            tagFilter.setValue(null);
            loadChannels();
        }
    }

    public final void loadChannels() {
        // Without reference data nothing is published, and liveChannelDetail keeps its previous
        // value or stays unset.
        boolean isDataReady = RefDataManager.getInstance().refData != null;
        if (isDataReady) {
            // The System/refData payload is read through Content for its tvChannels array.
            Content content = new Content(new ChannelGuide(RefDataManager.getInstance().refData.toString()).json, 4);
            if (content != null)
                liveChannelDetail.setValue(content.getTvChannels());
        }
    }

    /**
     * Pull-to-refresh on the TV live page (ResponseCallback 11) reloads the live channels.
     */
    public final void reload() {
        loadChannels();
    }
}
