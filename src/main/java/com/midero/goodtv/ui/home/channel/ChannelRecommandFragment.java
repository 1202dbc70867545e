/*
 * Shows the recommended page: a horizontal strip of category tags above a vertical list of channel
 * cards, inside a NestedScrollView with pull-to-refresh. The only thing it writes to
 * ChannelViewModel is tagFilter. The host ChannelFragment turns the chosen tag into
 * selectedDetail, which this page observes along with channelList. Pull-to-refresh asks the parent
 * ChannelFragment to reload. Card taps go through RecommandChannelClickListener, which opens
 * playback for the channel.
 */
package com.midero.goodtv.ui.home.channel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import com.midero.goodtv.util.LogUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ChannelCollection;
import app.api.Episode;
import com.midero.goodtv.dataobj.ActionCmd;
import app.api.SelectableOption;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.RecyclerViewAtViewPager2;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.databinding.FragmentChannelRecommandBinding;


public class ChannelRecommandFragment extends BaseFragment {

    /**
     * Binds the SelectableOption list published in channelList to CustomTagView chips. The adapter
     * keeps that same list object, so selection flags set here stay in it.
     */
    public final class RecommandTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final class TagViewHolder extends RecyclerView.ViewHolder {

            public CustomTagView tagView = null;

            public TagViewHolder(View view) {
                super(view);
                this.tagView = (CustomTagView) view;
            }
        }

        public ArrayList<SelectableOption> items = null;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder's view is a new CustomTagView, which TagViewHolder relies on when it
            // casts the view.
            CustomTagView tagView = new CustomTagView(ChannelRecommandFragment.this.getContext());
            TagViewHolder viewHolder = new TagViewHolder(tagView);
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            TagViewHolder holder = (TagViewHolder) viewHolder;
            SelectableOption option = items.get(position);
            holder.tagView.setStyle(8);
            holder.tagView.bind(option.getId(), option.getName(), this::onItemClicked);
            // Selection is applied again on every bind because a recycled tag view keeps its last
            // state.
            holder.tagView.setSelected(option.isSelected());
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Tapping an unselected tag selects it and clears all others, while tapping the selected
         * tag clears every tag. For example, with tags 1, 2 and 3 and tag 2 selected, tapping 2
         * leaves none selected and tapping 3 selects only 3. tagFilter still receives the tapped
         * id in both cases, so the card list switches to that category.
         */
        private void onItemClicked(int tagId, String label, boolean selected) {
            for (SelectableOption item: items) {
                item.setSelected(item.getId() == tagId && !item.isSelected());
            }
            // Redraws all chips, since any of them may have changed.
            notifyDataSetChanged();
            // The id is sent as text, and ChannelFragment.onTagFilterUpdated parses it back with
            // Integer.parseInt.
            viewModel.tagFilter.setValue("" + tagId);
        }
    }

    public FragmentChannelRecommandBinding binding = null;

    /**
     * Activity-scoped and shared with ChannelFragment and the live page.
     */
    public ChannelViewModel viewModel = null;
    public RecommandTagAdapter tagAdapter = null;
    public ChannelCardAdapter channelAdapter = null;

    public static final int RECOMMAND_TAB_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_channel_recommand, container, false);
        // missingId follows each lookup in turn so the exception names the first missing child.
        int missingId = R.id.llRoot;
        LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.z3);
        if (llRoot != null) {
            missingId = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.Y3);
            if (nestedScrollView != null) {
                missingId = R.id.rvChannels;
                RecyclerView rvChannels = (RecyclerView) ViewBindings.findChildViewById(view, R.id.t5);
                if (rvChannels != null) {
                    missingId = R.id.rvTag;
                    RecyclerViewAtViewPager2 rvTag = (RecyclerViewAtViewPager2) ViewBindings.findChildViewById(view, R.id.O5);
                    if (rvTag != null) {
                        missingId = R.id.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.d6);
                        if (swipeRefreshLayout != null) {
                            binding = FragmentChannelRecommandBinding.bind(view);

                            // setup Tag RecyclerView
                            tagAdapter = new RecommandTagAdapter();
                            ((RecyclerViewAtViewPager2) binding.rvTag).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                            ((RecyclerViewAtViewPager2) binding.rvTag).setHasFixedSize(true);
                            ((RecyclerViewAtViewPager2) binding.rvTag).setAdapter(tagAdapter);

                            // setup Channel Card RecyclerView
                            ChannelCardAdapter.ChannelClickListener channelClickListener = new RecommandChannelClickListener(this);
                            // The card adapter starts with no channels, and rows appear once
                            // selectedDetail delivers a collection.
                            channelAdapter = new ChannelCardAdapter(channelClickListener);
                            ((RecyclerView) binding.rvChannels).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                            ((RecyclerView) binding.rvChannels).setAdapter(channelAdapter);

                            // setup SwipeRefreshLayout
                            ((SwipeRefreshLayout) binding.swipeRefreshLayout).setOnRefreshListener(() -> { ((SwipeRefreshLayout) binding.swipeRefreshLayout).setRefreshing(false); ((ChannelFragment) getParentFragment()).refreshData(); });

                            // setup ViewModel
                            viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(ChannelViewModel.class);

                            // monitoring ViewModel
                            viewModel.selectedDetail.observe(getViewLifecycleOwner(), this::onChannelDetailUpdated);
                            // LiveData replays its latest value when observation starts, so
                            // categories and channels published by an earlier refreshData show as
                            // soon as this page's view is created.
                            viewModel.channelList.observe(getViewLifecycleOwner(), this::onChannelListUpdated);

                            // the ViewModel follows the view's lifecycle
                            getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

                            return (LinearLayout) binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent.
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
        // Only navigate-channel commands with a non-empty data id are handled here, after the base
        // class has seen the command. The id is wrapped in an Episode to read its episode id, and
        // the playback page replaces this one.
        if (item.isNavigateChannel()) {
            String itemId = item.getData();
            if (!TextUtils.isEmpty(itemId)) {
                Episode e = new Episode(itemId);
                PlayContentFragment f = PlayContentFragment.newChannelInstance(e.getEpisodeId());
                replaceFragment(f);
            }
        }
    }

    @Override
    public final void onBackButtonVisibilityChanged(boolean isShown) {
        // Before the view exists there is nothing to scroll.
        if (binding == null) return;
        NestedScrollView scrollView = (NestedScrollView) binding.nestedScrollView;
        scrollView.smoothScrollTo(0, 0);
    }

    //region Private Methods

    private void onChannelDetailUpdated(ChannelCollection channels) {
        // Receives the collection chosen by the first tag in refreshData or by a later tag tap. A
        // null collection empties the list, since getItemCount treats it as zero.
        channelAdapter.channels = channels;
        channelAdapter.notifyDataSetChanged();
    }

    private void onChannelListUpdated(ArrayList<SelectableOption> options) {
        // Keeps the ViewModel's own list object, so the adapter's selection changes are written
        // into it.
        tagAdapter.items = options;
        tagAdapter.notifyDataSetChanged();
    }

    //endregion Private Methods
}
