/*
 * Shows the TV live page: a single vertical list of channel cards under pull-to-refresh, fed by
 * ChannelViewModel's liveChannelDetail. Card taps and schedule-button taps both go through
 * TVLiveChannelClickListener, which passes isSchedule on to the playback page. The refresh
 * listener is a ResponseCallback built with this fragment and the code 11.
 */
package com.midero.goodtv.ui.home.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.dispatch2.ResponseCallback;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ChannelCollection;
import app.api.Episode;
import com.midero.goodtv.dataobj.ActionCmd;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.databinding.FragmentChannelTvliveBinding;

import com.midero.goodtv.util.LogUtil;

public class ChannelTVLiveFragment extends BaseFragment {

    public FragmentChannelTvliveBinding binding = null;

    public ChannelViewModel viewModel = null;
    public ChannelCardAdapter channelAdapter = null;

    public static final int TVLIVE_TAB_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_channel_tvlive, container, false);
        // missingId tracks the lookup in progress so the error names the first missing child,
        // checking rvChannels and then swipeRefreshLayout.
        int missingId = R.id.rvChannels;
        RecyclerView rvChannels = (RecyclerView) ViewBindings.findChildViewById(view, R.id.t5);
        if (rvChannels != null) {
            missingId = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.d6);
            if (swipeRefreshLayout != null) {
                binding = FragmentChannelTvliveBinding.bind(view);

                // setup Channel Card RecyclerView
                ChannelCardAdapter.ChannelClickListener channelClickListener = new TVLiveChannelClickListener(this);
                // Uses the same adapter class as the recommended page, but with a listener that
                // keeps the schedule flag.
                channelAdapter = new ChannelCardAdapter(channelClickListener);
                ((RecyclerView) binding.rvChannels).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                ((RecyclerView) binding.rvChannels).setAdapter(channelAdapter);

                // setup SwipeRefreshLayout
                ((SwipeRefreshLayout) binding.swipeRefreshLayout).setOnRefreshListener(new ResponseCallback(this,
                        11))
                ;

                // setup ViewModel
                viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(ChannelViewModel.class);

                // monitoring ViewModel
                viewModel.liveChannelDetail.observe(getViewLifecycleOwner(), this::onTVLiveChannelsUpdated);

                // the ViewModel follows the view's lifecycle
                getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

                return binding.getRoot();
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final String getTitleText() {
        return "頻道";
    }

    @Override
    public final void handleMediaItem(ActionCmd item) {
        super.handleMediaItem(item);
        // Handles only commands whose id is 4. A non-empty data string becomes an Episode, whose
        // episode id opens the program-channel playback page with the schedule flag false.
        if (item.getID() == 4) {
            String itemId = item.getData();
            if (!TextUtils.isEmpty(itemId)) {
                Episode e = new Episode(itemId);
                PlayContentFragment f = PlayContentFragment.newProgramChannelInstance(e.getEpisodeId(), false);
                replaceFragment(f);
            }
        }
    }

    @Override
    public final void onBackButtonVisibilityChanged(boolean isShown) {
        // Before the view exists there is nothing to scroll. Otherwise the list jumps straight to
        // its first row without animation.
        if (binding == null) return;
        ((RecyclerView) binding.rvChannels).scrollToPosition(0);
    }

    //region Private Methods

    private void onTVLiveChannelsUpdated(ChannelCollection channels) {
        // Receives the collection from ChannelViewModel.loadChannels, which runs at construction
        // and again on a resume while refreshing. LiveData also replays the latest value when this
        // page starts observing.
        channelAdapter.channels = channels;
        channelAdapter.notifyDataSetChanged();
    }

    //endregion Private Methods
}
