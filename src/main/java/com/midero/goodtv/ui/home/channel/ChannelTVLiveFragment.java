package com.midero.goodtv.ui.home.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.m0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ChannelCollection;
import app.api.Episode;
import app.api.MediaItem;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import androidx.viewbinding.ViewBindings;

import layoutbinding.FragmentChannelTvliveBinding;

import logging.Logger;

/**
 * TV live channels page: a single vertical list of channel cards fed by liveChannelDetail.
 */
public class ChannelTVLiveFragment extends BaseFragment {

    public FragmentChannelTvliveBinding binding = null;

    public ChannelViewModel viewModel = null;
    public ChannelCardAdapter channelAdapter = null;

    public static final int TVLIVE_TAB_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView " + this.getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_channel_tvlive, container, false);
        // missingId tracks the current lookup, so the exception names the first required view that
        // is absent.
        int missingId = R.id.rvChannels;
        RecyclerView rvChannels = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvChannels);
        if (rvChannels != null) {
            missingId = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefreshLayout);
            if (swipeRefreshLayout != null) {
                // The binding is created only after both children are found.
                binding = new FragmentChannelTvliveBinding((RelativeLayout) view, rvChannels, swipeRefreshLayout, 7);

                // setup Channel Card RecyclerView
                ChannelCardAdapter.ChannelClickListener channelClickListener = new TVLiveChannelClickListener(this);
                // Card taps and schedule taps both go through TVLiveChannelClickListener.
                channelAdapter = new ChannelCardAdapter(channelClickListener);
                ((RecyclerView) binding.rvChannels).setLayoutManager(new LinearLayoutManager(m(), RecyclerView.VERTICAL, false));
                ((RecyclerView) binding.rvChannels).setAdapter(channelAdapter);

                // setup SwipeRefreshLayout
                ((SwipeRefreshLayout) binding.swipeRefreshLayout).setOnRefreshListener(this::
                        selectFirstTab)
                ;

                // setup ViewModel
                viewModel = new ViewModelProvider(j(), new ViewModelProvider.AndroidViewModelFactory(f0().getApplication())).get(ChannelViewModel.class);

                // monitoring ViewModel
                viewModel.liveChannelDetail.f(B(), this::onTVLiveChannelsUpdated);

                // the ViewModel follows the view's lifecycle
                m0_2 viewLifecycleOwner = (m0_2) B();
                viewLifecycleOwner.c();
                viewLifecycleOwner.V.a(viewModel);

                return binding.getRoot();
            }
        }
        // Reached only when rvChannels or swipeRefreshLayout is missing.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final String getTitleText() {
        return "頻道";
    }

    @Override
    public final void onContentSelected(MediaItem item) {
        super.onContentSelected(item);
        // Handles only action id 4 with non-empty action data. This opens the program channel
        // player with the schedule flag false.
        if (item.getActionId() == 4) {
            String itemId = item.getActionData();
            if (!TextUtils.isEmpty(itemId)) {
                Episode e = new Episode(itemId);
                PlayContentFragment f = PlayContentFragment.newProgramChannelInstance(e.getEpisodeId(), false);
                replaceFragment(f);
            }
        }
    }

    @Override
    public final void onBackButtonVisibilityChanged(boolean isShown) {
        ((RecyclerView) binding.rvChannels).l0(0);
    }

    //region Private Methods

    private void onTVLiveChannelsUpdated(ChannelCollection channels) {
        // A null collection gives an empty list through getItemCount.
        channelAdapter.channels = channels;
        channelAdapter.notifyDataSetChanged();
    }

    //endregion Private Methods
}
