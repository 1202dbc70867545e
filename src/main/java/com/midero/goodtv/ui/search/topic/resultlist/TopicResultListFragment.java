/*
 * Shows the playlists found for one topic tag and lets the user re-sort them or open a playlist.
 * onCreateView checks and binds the layout and sets up the list, then onImageReady attaches the
 * activity-scoped TopicResultListViewModel, registers observers for its LiveData and loads the
 * tag, full list and recommended list from the fragment arguments a single time. Sorting goes
 * through a SortDialog seeded from the view model's sortType, and tapping a playlist replaces this
 * fragment with PlayContentFragment. registerRotationObserver picks a tab by network state,
 * schedules one delayed refresh and logs the screen view.
 */
package com.midero.goodtv.ui.search.topic.resultlist;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.util.FAUtil;
import com.midero.goodtv.dataobj.ActionCmd;
import app.api.PlaylistArray;
import app.api.PlaylistInfo;
import app.api.SelectableOption;
import com.midero.goodtv.util.InfoUtil;
import app.fragment.observer.FragmentObserver;
import app.goodtv.tv.R;
import com.midero.goodtv.util.LogUtil;
import app.search.SearchResultCallback;
import com.midero.goodtv.ui.common.dialog.SortDialog;
import com.midero.goodtv.databinding.FragmentTopicResultListBinding;
import com.midero.goodtv.util.CalendarUtil;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.ui.common.cardview.MediumCollectionCardView;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

import program.listeners.ViewModelCallbackDispatcher;

import galrilin.TopicRecommendObserver;
import galrilin.TopicTitleObserver;

import mirenia.MireNiaObserver;

import java.util.ArrayList;
import java.util.Locale;

public class TopicResultListFragment extends BaseFragment {
    public static final int DEFAULT_TAG_ID = 0;


    public FragmentTopicResultListBinding binding = null;
    public TopicResultListViewModel viewModel = null;
    public ResultAdapter adapter = null;

    /**
     * Set by the first registerRotationObserver call and not cleared in this class, so the delayed
     * message 1 is posted at most once per fragment instance.
     */
    public boolean refreshScheduled = false;
    /**
     * Written in onCreateView and read in onImageReady, so onCreateView must run first for the
     * reset decision to be right.
     */
    public boolean initialLoad = false;


    @Override
    public final String getTitleText() {
        if (viewModel == null) return null;
        SelectableOption option = viewModel.selectedFilter.getValue();
        if (option == null) return null;
        return FAUtil.formatThemeKey(FAUtil.MORE_LIST, option.getName());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        View rootView = inflater.inflate(R.layout.fragment_topic_result_list,
                container, false );
        // missingId is moved forward before each lookup, so when a lookup returns null the
        // exception below names the first required view that was not found.
        int missingId = R.id.ibSort;
        ImageButton ibSort = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibSort);
        if (ibSort != null) {
            missingId = R.id.ivSep;
            ImageView ivSep = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivSep);
            if (ivSep != null) {
                missingId = R.id.playlistResult;
                SearchResultCardListView playlistResult = (SearchResultCardListView) ViewBindings.findChildViewById(rootView, R.id.playlistResult);
                if (playlistResult != null) {
                    missingId = R.id.rlAll;
                    RelativeLayout rlAll = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlAll);
                    if (rlAll != null) {
                        missingId = R.id.rlContent;
                        RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlContent);
                        if (rlContent != null) {
                            missingId = R.id.rlRecommend;
                            RelativeLayout rlRecommend = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlRecommend);
                            if (rlRecommend != null) {
                                missingId = R.id.rvAllList;
                                RecyclerView rvAllList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvAllList);
                                if (rvAllList != null) {
                                    missingId = R.id.shadowView;
                                    ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(rootView, R.id.shadowView);
                                    if (shadowView != null) {
                                        missingId = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                        if (toolbar != null) {
                                            missingId = R.id.tvAll;
                                            TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAll);
                                            if (tvAll != null) {
                                                missingId = R.id.tvSearchTagName;
                                                TextView tvSearchTagName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSearchTagName);
                                                if (tvSearchTagName != null) {
                                                    RelativeLayout root = (RelativeLayout) rootView;
                                                    // Binding happens only after all ten child views
                                                    // were found, and the toolbar is set up before its
                                                    // title and left icon are set.
                                                    binding = FragmentTopicResultListBinding.bind(root);
                                                    setupToolbar(toolbar, 1);
                                                    setToolbarTitleText(getString(R.string.topic_result_list_title));
                                                    setToolbarLeftIcon(1);

                                                    binding.ibSort.setOnClickListener(this);
                                                    // The tag name label and the playlistResult view
                                                    // start hidden; only rvAllList is shown at first.
                                                    binding.tvSearchTagName.setVisibility(View.GONE);
                                                    binding.playlistResult.setVisibility(View.GONE);

                                                    adapter = new ResultAdapter();
                                                    binding.rvAllList.setLayoutManager(new LinearLayoutManager(requireActivity()));
                                                    // Item count changes with each new list, so the
                                                    // fixed-size optimisation is turned off.
                                                    binding.rvAllList.setHasFixedSize(false);
                                                    binding.rvAllList.setAdapter(adapter);

                                                    // A fresh creation, with no saved state and no view
                                                    // model yet, means the shared view model must be reset
                                                    // in onImageReady. A recreated view keeps the old state.
                                                    initialLoad = (savedInstanceState == null && viewModel == null);
                                                    return binding.getRoot();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onImageReady() {
        // The view model is scoped to the object returned by requireActivity(), not to this fragment, so it can
        // outlive this fragment. That is why it is reset on a fresh load.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(TopicResultListViewModel.class);
        if (initialLoad) {
            viewModel.resetState(); //force reset
        }

        // Each observer is tied to the view lifecycle owner, so it stops receiving updates when
        // this view is destroyed even though the view model lives on; the numeric arguments select
        // which handler each observer class runs.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new TopicRecommendObserver(this, 0));
        viewModel.keyword.observe(getViewLifecycleOwner(), new TopicTitleObserver(this, 0));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new MireNiaObserver(this, 10));


        viewModel.selectedFilter.observe(getViewLifecycleOwner(), new FragmentObserver(this, 26));
        viewModel.recommendList.observe(getViewLifecycleOwner(), new TopicRecommendObserver(this, 1));
        viewModel.fullList.observe(getViewLifecycleOwner(), new TopicTitleObserver(this, 1));


        // Makes the view model's onPause and onResume follow this view's lifecycle.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        BaseBundle bundle = getArguments();
        // The consumed flag is written back into the same arguments bundle, so when the view is
        // recreated the arguments are not reapplied over state the user has changed since.
        if (bundle != null && !bundle.getBoolean("BUNDLE_KEY_CONSUMED", false)) {
            int tagId = bundle.getInt("BUNDLE_KEY_TAG_ID", -1);
            String tagName = bundle.getString("BUNDLE_KEY_TAG_NAME", null);
            String fullList = bundle.getString("BUNDLE_KEY_FULL_LIST", null);
            String recommendList = bundle.getString("BUNDLE_KEY_RECOMMEND_LIST", null);
            // All four values must be usable: a tag id other than -1 and non-empty name and list
            // strings; otherwise nothing is loaded, but the bundle is still marked consumed below.
            if (tagId != -1 && !TextUtils.isEmpty(tagName) && !TextUtils.isEmpty(fullList) && !TextUtils.isEmpty(recommendList)) {
                // Resetting first clears lists and sort choice left over from a previous tag
                // before the new ones are set.
                viewModel.resetState(); //force reset
                // The numeric tag id becomes a string id, e.g. 12 becomes "12", and the option is
                // marked selected.
                viewModel.selectedFilter.setValue(new SelectableOption("" + tagId, tagName, true));
                viewModel.recommendList.setValue(new PlaylistArray(recommendList));
                viewModel.fullList.setValue(new PlaylistArray(fullList));
            }
            bundle.putBoolean("BUNDLE_KEY_CONSUMED", true);
        }//end of bundle

    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibSort:
                if (true) {
                    ArrayList<SortDialog.SortOption> options = new ArrayList<SortDialog.SortOption>();
                    // sortType is never null here because resetState sets it to 1; the current
                    // value decides which option comes back marked selected.
                    for (SelectableOption option : CalendarUtil.getSortOptions(viewModel.context, viewModel.sortType.getValue().intValue())) {
                        // Each option is copied field for field, keeping its id, name and selected
                        // flag.
                        options.add(new SortDialog.SortOption(option.getId(), option.getName(), option.isSelected()));
                    }
                    // The chosen option comes back through the dispatcher with code 14.
                    new SortDialog(requireActivity(),
                            getString(R.string.search_advanced_filter_select_sort),
                            options,
                            new ViewModelCallbackDispatcher(this, 14)).show();
                }
                break;

            default:
                break;
        }
    }
    @Override
    public final void handleMediaItem(ActionCmd item){
        super.handleMediaItem(item);
        // Only playlist navigation with non-empty data is handled here; all other commands get
        // only the base handling above.
        if (item.isNavigatePlaylist()) {
            String data = item.getData();
            if (!TextUtils.isEmpty(data)) {
                PlaylistInfo info = new PlaylistInfo(data);
                // The data string is parsed into a PlaylistInfo, and its type and id pick the
                // playlist shown next.
                replaceFragment(PlayContentFragment.newPlaylistInstance(info.getPlaylistType(), info.getPlaylistId()));
            }
        }
    }

    @Override
    public final void registerRotationObserver(){
        super.registerRotationObserver();
        // With a network connection the first tab is selected, otherwise the second.
        if (InfoUtil.isNetworkConnected(requireActivity())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }


        if (!refreshScheduled) {
            refreshScheduled = true;
            // Message 1 is handled by the base class handler 50 ms later, once per instance
            // because of the flag.
            handler.sendEmptyMessageDelayed(1, 50L);
        }


        // Nothing is logged while no tag is selected, since the title is then null.
        final String title = getTitleText();
        if (!TextUtils.isEmpty(title)) FAUtil.logScreenView(title, getClass());
    }

    /**
     * Wraps an item view that onCreateViewHolder always creates as a MediumCollectionCardView, so
     * the cast always holds.
     */
    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public MediumCollectionCardView cardView = null;

        public ResultViewHolder(View parent) {
            super(parent);
            this.cardView = (MediumCollectionCardView) parent;
        }
    }

    /**
     * Lists the playlists held in items, one card per entry, each card reporting taps through a
     * SearchResultCallback with code 5.
     */
    public final class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public PlaylistArray items = null;
        public TopicResultListFragment listFragment = TopicResultListFragment.this;

        public ResultAdapter() {
            super();
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            // A null list is shown as an empty list, not as an error.
            return (items == null) ? 0 : items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ResultViewHolder viewHolder = (ResultViewHolder) holder;
            final PlaylistInfo info = items.get(position);
            // The episode count is formatted into a string resource with the device locale, e.g. 8
            // episodes fills the number slot with 8.
            String count = String.format(Locale.getDefault(), TopicResultListFragment.this.getString(R.string.favorite_video_info), info.getEpisodeCount());
            // The position is passed so the callback can tell which card was tapped; the default
            // playlist drawable is shown when no image is available.
            viewHolder.cardView.setData(position, info.getDisplayName(), count, info.getImg(), R.drawable.default_image_playlist, new SearchResultCallback(this, 5));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResultViewHolder(new MediumCollectionCardView(TopicResultListFragment.this.requireActivity()));
        }
    }

}
