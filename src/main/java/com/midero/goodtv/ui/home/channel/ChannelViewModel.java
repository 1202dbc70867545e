package com.midero.goodtv.ui.home.channel;

import android.app.Application;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import app.api.ChannelCollection;
import app.api.Content;
import app.api.SelectableOption;
import app.data.RefDataManager;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import java.util.ArrayList;

/**
 * Shared state for the channel tabs. Live channels load at construction, and again on the f
 * lifecycle callback while a refresh is pending.
 */
public class ChannelViewModel extends BaseFragmentViewModel {

    public r_2<String> tagFilter = new r_2<>();

    public final r_2<ChannelCollection> selectedDetail = new r_2<>();

    public final r_2<ArrayList<SelectableOption>> channelList = new r_2<>();

    public final r_2<ChannelCollection> liveChannelDetail = new r_2<>();

    public ChannelViewModel(Application application) {
        super(application);
        // The tag filter starts as null, meaning no tag is chosen.
        tagFilter.k(null);
        loadChannels();
    }

    @Override
    public final void d(l_2 owner) {
        super.d(owner);
    }

    @Override
    public final void f(l_2 owner) {
        super.f(owner);
        // Reloads only when a refresh is pending, and the tag filter is reset first.
        if (isRefreshing()) {
            tagFilter.k(null);
            loadChannels();
        }
    }

    public final void loadChannels() {
        // Leaves liveChannelDetail untouched while the reference content is not yet loaded.
        boolean isDataReady = RefDataManager.getInstance().content != null;
        if (isDataReady) {
            Content content = RefDataManager.getInstance().content;
            if (content != null)
                liveChannelDetail.k(content.getTvChannels());
        }
    }
}
