/*
 * Shows one speaker's playlists as a vertical list of cards, with a sort button that opens a sort
 * dialog. onCreateView inflates the layout, checks that each required child view exists, and wires
 * up the toolbar, the sort button and the RecyclerView adapter. onImageReady then gets an
 * activity-scoped view model, observes its LiveData tied to the view lifecycle, and seeds the
 * speaker and list data from the fragment arguments once. registerRotationObserver picks a tab
 * from the network state, schedules the first load a single time and logs the screen view.
 * handleMediaItem opens a playlist screen when an action asks for one.
 */
package com.midero.goodtv.ui.search.speaker.resultlist;

import android.content.Context;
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

import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.cardview.MediumCollectionCardView;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

import com.midero.goodtv.databinding.FragmentSpeakerResultListBinding;

import com.midero.goodtv.dataobj.ActionCmd;
import app.api.PlaylistArray;
import app.api.PlaylistInfo;
import app.api.SelectableOption;
import app.api.Speaker;

import com.midero.goodtv.util.InfoUtil;

import com.midero.goodtv.util.CalendarUtil;

import resultobservers.IndexedObserver;
import resultobservers.ListDataObserver;

import program.listeners.ViewModelCallbackDispatcher;

import mirenia.MireNiaObserver;

import search.observers.FragmentObserver;

import com.midero.goodtv.ui.common.dialog.SortDialog;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Locale;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.util.FAUtil;

public class SpeakerResultListFragment extends BaseFragment {
    public static final int INITIAL_INDEX = 0;

    public FragmentSpeakerResultListBinding binding = null;
    public SpeakerResultListViewModel viewModel = null;
    public SpeakerResultAdapter resultAdapter = null;
    /**
     * Set once the first load message has been posted, so later registerRotationObserver calls on
     * this instance don't post it again.
     */
    public boolean loadScheduled = false;
    /**
     * True only when the view was created without saved state. In that case onImageReady clears
     * the shared view model before observing it.
     */
    public boolean initialLoad = false;

    @Override
    public final String getTitleText() {
        String title = null;
        // Returns null until both the view model and its speaker exist, so callers can tell that
        // no title is available yet.
        if (null == viewModel) {
            return null;
        }

        final Speaker speaker = viewModel.speakerData.getValue();
        if (null == speaker) {
            return null;
        }

        final String listTitle = "\u66f4\u591a\u6e05\u55ae";
        // The title joins the MORE_LIST key with the speaker name. registerRotationObserver uses
        // it for screen-view logging.
        title = FAUtil.formatInstructorKey(FAUtil.MORE_LIST, speaker.getName());

        return title;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        View view = inflater.inflate(R.layout.fragment_speaker_result_list, container, false);

        // look up every required child view; the first missing one is reported below
        int missingId = R.id.ibSort;
        // Before each lookup, missingId is set to the view about to be checked, so a failed lookup
        // leaves missingId naming exactly that view.
        ImageButton ibSort = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibSort);
        if (ibSort != null) {
            missingId = R.id.ivSep;
            ImageView ivSep = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSep);
            if (ivSep != null) {
                missingId = R.id.playlistResult;
                SearchResultCardListView playlistResult = (SearchResultCardListView) ViewBindings.findChildViewById(view, R.id.playlistResult);
                if (playlistResult != null) {
                    missingId = R.id.rlAll;
                    // rlAll and rlContent are only checked for presence here and are not kept in
                    // locals.
                    if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlAll) != null) {
                        missingId = R.id.rlContent;
                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContent) != null) {
                            missingId = R.id.rlRecommend;
                            RelativeLayout rlRecommend = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlRecommend);
                            if (rlRecommend != null) {
                                missingId = R.id.rvAllList;
                                RecyclerView rvAllList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvAllList);
                                if (rvAllList != null) {
                                    missingId = R.id.shadowView;
                                    ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(view, R.id.shadowView);
                                    if (shadowView != null) {
                                        missingId = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            missingId = R.id.tvAll;
                                            TextView tvAll = (TextView) ViewBindings.findChildViewById(view, R.id.tvAll);
                                            if (tvAll != null) {
                                                missingId = R.id.tvSearchSpeakerName;
                                                TextView tvSearchSpeakerName = (TextView) ViewBindings.findChildViewById(view, R.id.tvSearchSpeakerName);
                                                if (tvSearchSpeakerName != null) {
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    // Binding happens only after every check has passed,
                                                    // so the binding fields used below refer to views
                                                    // that exist.
                                                    binding = FragmentSpeakerResultListBinding.bind(root);

                                                    // tool bar
                                                    setupToolbar(toolbar, 1);
                                                    setToolbarTitleText(getString(R.string.speaker_result_list_title));
                                                    setToolbarLeftIcon(1);

                                                    // buttons
                                                    ((ImageButton) binding.ibSort).setOnClickListener(this);

                                                    // initial state
                                                    ((TextView) binding.tvSearchSpeakerName).setText("");

                                                    // not shown in this list
                                                    ((SearchResultCardListView) binding.playlistResult).setVisibility(View.GONE);

                                                    // list
                                                    resultAdapter = new SpeakerResultAdapter();
                                                    ((RecyclerView) binding.rvAllList).setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
                                                    ((RecyclerView) binding.rvAllList).setHasFixedSize(false);
                                                    ((RecyclerView) binding.rvAllList).setAdapter(resultAdapter);

                                                    // Separates a fresh creation from a recreation after
                                                    // a configuration change. Only the fresh case later
                                                    // resets the view model data.
                                                    if (null == savedInstanceState) {
                                                        initialLoad = true;
                                                    } else {
                                                        initialLoad = false;
                                                    }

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
        // Reached when any lookup returns null. For example, if ivSep is absent, missingId is
        // still R.id.ivSep and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onImageReady() {
        // Init view model
        final ViewModelProvider.Factory factory = new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication());
        // The view model is scoped to requireActivity(), not to this fragment, so it can outlive the fragment
        // and keep its data across recreation.
        viewModel = new ViewModelProvider(requireActivity(), factory)
                .get(SpeakerResultListViewModel.class);

        // On a fresh view, the activity-scoped view model may still hold a previous speaker's
        // data, so it is cleared. After a recreation, the data is kept.
        if (initialLoad) {
            viewModel.resetData();
        }

        // Observers are bound to the view lifecycle owner, so they stop delivering when the view
        // is destroyed. This requires the view to exist already.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new IndexedObserver(this, 0));
        viewModel.keywordData.observe(getViewLifecycleOwner(), new ListDataObserver(this, 0));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentObserver(this, 6));

        viewModel.speakerData.observe(getViewLifecycleOwner(), new MireNiaObserver(this, 9));
        viewModel.recommendListData.observe(getViewLifecycleOwner(), new IndexedObserver(this, 1));
        viewModel.fullListData.observe(getViewLifecycleOwner(), new ListDataObserver(this, 1));

        // let the view model follow the view lifecycle
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        // Arguments are applied at most once. The consumed flag is written back into the arguments
        // bundle, so a later call sees it and skips reseeding.
        if (null != getArguments()) {
            final Bundle bundle = getArguments();
            if (!bundle.getBoolean("BUNDLE_KEY_CONSUMED", false)) {
                // results
                String speakerData = bundle.getString("BUNDLE_KEY_SPEAKER_INFO", null);
                String fullListData = bundle.getString("BUNDLE_KEY_FULL_LIST", null);
                String recommendData = bundle.getString("BUNDLE_KEY_RECOMMEND_LIST", null);

                // All three JSON strings must be non-empty. If any is missing, nothing is set, but
                // the bundle is still marked as consumed below.
                if (!TextUtils.isEmpty(speakerData) && !TextUtils.isEmpty(fullListData) && !TextUtils.isEmpty(recommendData)) {
                    // Resetting first returns the keyword and sort type to their defaults before
                    // the new speaker and lists are stored.
                    viewModel.resetData();
                    viewModel.speakerData.setValue(new Speaker(speakerData));
                    viewModel.recommendListData.setValue(new PlaylistArray(recommendData));
                    viewModel.fullListData.setValue(new PlaylistArray(fullListData));
                }

                bundle.putBoolean("BUNDLE_KEY_CONSUMED", true);
            }
        }
    }

    @Override
    public final void onClick(final View v) {
        if (v.getId() == R.id.ibSort) {
            final ArrayList<SortDialog.SortOption> sortOptionList = new ArrayList<>();
            // The current sort type, which is 1 after resetData, decides which option comes back
            // selected. sortTypeData must be non-null for intValue to work.
            final ArrayList<SelectableOption> selectableOptionList = (ArrayList<SelectableOption>) CalendarUtil.getSortOptions(viewModel.application, viewModel.sortTypeData.getValue().intValue());
            for (final SelectableOption option : selectableOptionList) {
                // Each option keeps its id, name and selected flag in the dialog's own option
                // type.
                final SortDialog.SortOption sortOption = new SortDialog.SortOption(option.getId(), option.getName(), option.isSelected());
                sortOptionList.add(sortOption);
            }

            // The dialog's choice comes back through a ResponseCallback tagged 8, with this
            // fragment as its target.
            final SortDialog dlg = new SortDialog(requireActivity(), getString(R.string.search_advanced_filter_select_sort), sortOptionList,
                    new ResponseCallback(this, 8));
            dlg.show();
        }
    }

    @Override
    public final void handleMediaItem(ActionCmd mediaItem) {
        // The base handling runs first for every action. The playlist branch only adds navigation
        // on top of it.
        super.handleMediaItem(mediaItem);
        boolean isPlaylistAction = mediaItem.isNavigatePlaylist();
        if (isPlaylistAction) {
            final String actionData = mediaItem.getData();
            // Empty data is ignored. Otherwise the data is parsed into a PlaylistInfo, whose type
            // and id choose the playlist screen that replaces this one.
            if (!TextUtils.isEmpty(actionData)) {
                final PlaylistInfo playlistInfo = new PlaylistInfo(actionData);
                replaceFragment(PlayContentFragment.newPlaylistInstance(playlistInfo.getPlaylistType(), playlistInfo.getPlaylistId()));
            }
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        // Network state decides the tab: when connected the first tab is selected, otherwise the
        // second.
        if (InfoUtil.isNetworkConnected(requireActivity())) {
            // Only do a selectFirstTab() when network connected
            selectFirstTab();
        } else {
            selectSecondTab();
        }

        // schedule the first load only once
        if (!loadScheduled) {
            loadScheduled = true;
            // Message 1 reaches the base handler after 50 ms. The flag belongs to this instance,
            // so a new fragment instance posts the message again.
            handler.sendEmptyMessageDelayed(1, 50L);
        }

        final String title = getTitleText();
        // The screen view is logged only once getTitleText has a speaker name to build a title
        // from.
        if (!TextUtils.isEmpty(title)) {
            FAUtil.logScreenView(title, getClass());
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // ViewHolder
    public final class SpeakerResultViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each item view is a MediumCollectionCardView created in onCreateViewHolder, which is why
         * the cast in the constructor holds.
         */
        public MediumCollectionCardView card = null;

        public SpeakerResultViewHolder(View itemView) {
            super(itemView);

            card = (MediumCollectionCardView) itemView;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // Adapter
    public final class SpeakerResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Null until data is assigned. getItemCount treats null as zero items.
         */
        public PlaylistArray resultList = null;
        public SpeakerResultListFragment fragment = SpeakerResultListFragment.this;

        public SpeakerResultAdapter() {
            notifyDataSetChanged();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = SpeakerResultListFragment.this.requireActivity();
            // Cards are built in code, not inflated, with one card per holder. RecyclerView reuses
            // them as rows scroll.
            final View itemView = new MediumCollectionCardView(context);
            return new SpeakerResultViewHolder(itemView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SpeakerResultViewHolder vh = (SpeakerResultViewHolder) holder;

            // resultList must be non-null here. RecyclerView only binds positions below
            // getItemCount, and that count is 0 while the list is null.
            final PlaylistInfo playlistInfo = resultList.get(position);

            // The card's second line is the favorite_video_info format filled with the playlist's
            // episode count, using the device's default locale.
            String uploadDateData = String.format(Locale.getDefault(), SpeakerResultListFragment.this.getString(R.string.favorite_video_info), playlistInfo.getEpisodeCount());

            // The card also receives its position, a default playlist image and a dispatcher
            // tagged 12 with this adapter as its target.
            vh.card.setData(position, playlistInfo.getDisplayName(), uploadDateData, playlistInfo.getImg(), R.drawable.default_image_playlist, new ViewModelCallbackDispatcher(this, 12));
        }

        @Override
        public final int getItemCount() {
            if (null == resultList) {
                return 0;
            }
            return resultList.size();
        }
    }
}
