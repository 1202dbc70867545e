/*
 * Shows the playlists found for one scripture chapter, with sort, program and speaker filters, and
 * opens a playlist when one is chosen. onCreateView checks that every required child view exists
 * and wires up the toolbar, list and dropdowns. onImageReady then gets the activity-scoped
 * GarraDexListViewModel, resets it on a fresh start, subscribes observers to its LiveData and,
 * once per argument bundle, loads the chapter, lists and filter options from the arguments into
 * it. ResultAdapter renders a PlaylistArray as MediumCollectionCardView cards. The view model is
 * only assigned in onImageReady, so methods that read viewModel depend on that call having run.
 */
package com.midero.goodtv.ui.search.scripture.resultlist;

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
import app.api.ChapterInfo;
import app.api.Content;
import app.api.MediaItem;
import app.api.PlaylistArray;
import app.api.PlaylistInfo;
import app.api.ProgramSummary;
import app.api.SelectableOption;
import app.api.Speaker;
import com.midero.goodtv.util.InfoUtil;
import com.midero.goodtv.manager.FlatProgramDataManager;
import com.midero.goodtv.manager.SpeakerDataManager;
import com.midero.goodtv.dataobj.ActionCmd;
import com.midero.goodtv.dataobj.SpeakerRespData;
import com.midero.goodtv.dataobj.SpeakerRespInfo;
import app.goodtv.tv.R;
import com.midero.goodtv.databinding.FragmentGarraDexListBinding;
import callbacks.CallbackDispatcher;
import com.midero.goodtv.ui.common.cardview.MediumCollectionCardView;
import com.midero.goodtv.ui.common.dialog.SortDialog;
import com.midero.goodtv.util.LogUtil;
import program.listeners.ViewModelCallbackDispatcher;
import mirenia.MireNiaObserver;
import app.scripture.listeners.TopicDropdownListener;
import app.scripture.listeners.ScriptureMessageObserver;
import app.scripture.listeners.ScriptureRecommendObserver;
import app.scripture.listeners.SpeakerDropdownListener;
import search.observers.FragmentObserver;
import com.midero.goodtv.util.CalendarUtil;
import androidx.viewbinding.ViewBindings;
import viewutil.ListUtils;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownContentView;
import com.midero.goodtv.ui.common.tagview.CustomTagDropdownView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;

import java.util.ArrayList;
import java.util.Locale;

public class GarraDexListFragment extends BaseFragment
{
    public static final int DEFAULT_CODE;
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INDEX = 0;
    public FragmentGarraDexListBinding binding;
    public GarraDexListViewModel viewModel;
    public ResultAdapter resultAdapter;
    /**
     * Ensures the delayed startup message is posted only on the first registerRotationObserver
     * call.
     */
    public boolean initialMessageSent;
    /**
     * True when onCreateView ran without saved state; onImageReady then resets the shared view
     * model.
     */
    public boolean freshStart;

    static {
        DEFAULT_CODE = 0;
    }
    
    public GarraDexListFragment() {
        this.binding = null;
        this.viewModel = null;
        this.resultAdapter = null;
        this.initialMessageSent = false;
        this.freshStart = false;
    }
    
    /**
     * Builds the analytics title from the chapter name and a chapter label, and returns null until
     * the view model and its chapter info exist. A chapter id of 0 uses the all-chapters string,
     * and any other value is shown as its number, so 12 becomes "12".
     */
    @Override
    public final String getTitleText() {
        if (this.viewModel == null) {
            return null;
        }
        final ChapterInfo chapterInfo = this.viewModel.chapterInfo.getValue();
        if (chapterInfo == null) {
            return null;
        }
        // The view model's constructor resets chapterId to -1, so there is always a value to unbox
        // here.
        final int intValue = this.viewModel.chapterId.getValue();
        String chapterLabel;
        if (intValue == 0) {
            chapterLabel = this.getString(R.string.scripture_search_all_chapter);
        }
        else {
            chapterLabel = "" + intValue;
        }
        final String label = chapterLabel;
        return FAUtil.formatBookKey(FAUtil.MORE_LIST, chapterInfo.getName(), label);
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());
        // Each required child is looked up in a fixed order. The first one that is missing stops
        // the chain, and the exception thrown at the end names it by resource name.
        final View inflate = layoutInflater.inflate(R.layout.fragment_scripture_result_list, viewGroup, false);
        final int ibSort = R.id.ibSort;
        // id of the view being looked up, reported when it is missing
        int missingId = ibSort;
        final ImageButton imageButton = (ImageButton)ViewBindings.findChildViewById(inflate, ibSort);
        if (imageButton != null) {
            final int ivSep = R.id.ivSep;
            missingId = ivSep;
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(inflate, ivSep);
            if (imageView != null) {
                final int paramView = R.id.paramView;
                missingId = paramView;
                final CustomTagDropdownContentView customTagDropdownContentView = (CustomTagDropdownContentView)ViewBindings.findChildViewById(inflate, paramView);
                if (customTagDropdownContentView != null) {
                    final int playlistResult = R.id.playlistResult;
                    missingId = playlistResult;
                    final SearchResultCardListView searchResultCardListView = (SearchResultCardListView)ViewBindings.findChildViewById(inflate, playlistResult);
                    if (searchResultCardListView != null) {
                        final int program = R.id.program;
                        missingId = program;
                        final CustomTagDropdownView customTagDropdownView = (CustomTagDropdownView)ViewBindings.findChildViewById(inflate, program);
                        if (customTagDropdownView != null) {
                            final int rlAll = R.id.rlAll;
                            missingId = rlAll;
                            final RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(inflate, rlAll);
                            if (relativeLayout != null) {
                                final int rlContent = R.id.rlContent;
                                missingId = rlContent;
                                final RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(inflate, rlContent);
                                if (relativeLayout2 != null) {
                                    final int rlParam = R.id.rlParam;
                                    missingId = rlParam;
                                    final RelativeLayout relativeLayout3 = (RelativeLayout)ViewBindings.findChildViewById(inflate, rlParam);
                                    if (relativeLayout3 != null) {
                                        final int rlRecommend = R.id.rlRecommend;
                                        missingId = rlRecommend;
                                        final RelativeLayout relativeLayout4 = (RelativeLayout)ViewBindings.findChildViewById(inflate, rlRecommend);
                                        if (relativeLayout4 != null) {
                                            final int rvAllList = R.id.rvAllList;
                                            missingId = rvAllList;
                                            final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(inflate, rvAllList);
                                            if (recyclerView != null) {
                                                final int shadowView = R.id.shadowView;
                                                missingId = shadowView;
                                                final ToolbarShadowView toolbarShadowView = (ToolbarShadowView)ViewBindings.findChildViewById(inflate, shadowView);
                                                if (toolbarShadowView != null) {
                                                    final int speaker = R.id.speaker;
                                                    missingId = speaker;
                                                    final CustomTagDropdownView customTagDropdownView2 = (CustomTagDropdownView)ViewBindings.findChildViewById(inflate, speaker);
                                                    if (customTagDropdownView2 != null) {
                                                        final int toolbar = R.id.toolbar;
                                                        missingId = toolbar;
                                                        final Toolbar toolbar2 = (Toolbar)ViewBindings.findChildViewById(inflate, toolbar);
                                                        if (toolbar2 != null) {
                                                            final int tvAll = R.id.tvAll;
                                                            missingId = tvAll;
                                                            final TextView textView = (TextView)ViewBindings.findChildViewById(inflate, tvAll);
                                                            if (textView != null) {
                                                                final int tvSearchTagName = R.id.tvSearchTagName;
                                                                missingId = tvSearchTagName;
                                                                final TextView textView2 = (TextView)ViewBindings.findChildViewById(inflate, tvSearchTagName);
                                                                if (textView2 != null) {
                                                                    // Every required view was found, so the binding can
                                                                    // be built from the root layout.
                                                                    final RelativeLayout rootLayout = (RelativeLayout)inflate;
                                                                    this.binding = FragmentGarraDexListBinding.bind(rootLayout);
                                                                    this.setupToolbar(toolbar2, 1);
                                                                    this.setToolbarTitleText(this.getString(R.string.scripture_result_list_title));
                                                                    this.setToolbarLeftIcon(1);
                                                                    this.binding.ibSort.setOnClickListener(this);
                                                                    // The screen starts with an empty tag name, and with
                                                                    // the result list view and the filter panel hidden
                                                                    // (8 is View.GONE).
                                                                    this.binding.tvSearchTagName.setText("");
                                                                    this.binding.playlistResult.setVisibility(8);
                                                                    this.binding.paramView.setVisibility(8);
                                                                    // The adapter starts with no playlists, so the list
                                                                    // is empty until data is given to it.
                                                                    this.resultAdapter = new ResultAdapter();
                                                                    final RecyclerView allList = this.binding.rvAllList;
                                                                    allList.setLayoutManager(new LinearLayoutManager(this.requireActivity(), RecyclerView.VERTICAL, false));
                                                                    // With setHasFixedSize(false), the RecyclerView
                                                                    // re-measures itself when its item count changes.
                                                                    this.binding.rvAllList.setHasFixedSize(false);
                                                                    this.binding.rvAllList.setAdapter(this.resultAdapter);
                                                                    // The dropdowns are bound with index 0 for programs
                                                                    // and index 1 for speakers, and each gets its own
                                                                    // listener holding this fragment.
                                                                    this.binding.program.bind(0, this.getString(R.string.scripture_result_list_program), new TopicDropdownListener(this));
                                                                    this.binding.speaker.bind(1, this.getString(R.string.topic_result_episode_speaker_label), new SpeakerDropdownListener(this));
                                                                    // A null saved state bundle marks a fresh start,
                                                                    // which makes onImageReady reset the shared view
                                                                    // model; after recreation, the existing view model
                                                                    // state is kept.
                                                                    if (bundle == null) {
                                                                        this.freshStart = true;
                                                                    }
                                                                    else {
                                                                        this.freshStart = false;
                                                                    }
                                                                    return this.binding.getRoot();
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
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
    
    @Override
    public final void onImageReady() {
        // The view model is scoped to the activity, so it outlives this fragment's view and is
        // shared with any other fragment of the same activity that asks for this class.
        final GarraDexListViewModel model = this.viewModel = new ViewModelProvider(this.requireActivity(), new ViewModelProvider.AndroidViewModelFactory(this.requireActivity().getApplication())).get(GarraDexListViewModel.class);
        if (this.freshStart) {
            model.reset();
        }
        // The observers use the view lifecycle owner, so they are removed when this view is
        // destroyed and added again on the next call.
        this.viewModel.errorMessage.observe(this.getViewLifecycleOwner(), new ScriptureRecommendObserver(this, 0));
        this.viewModel.scriptureInfo.observe(this.getViewLifecycleOwner(), new ScriptureMessageObserver(this, 0));
        this.viewModel.loadingState.observe(this.getViewLifecycleOwner(), new FragmentObserver(this, 3));
        this.viewModel.chapterInfo.observe(this.getViewLifecycleOwner(), new MireNiaObserver(this, 5));
        this.viewModel.recommendList.observe(this.getViewLifecycleOwner(), new ScriptureRecommendObserver(this, 1));
        this.viewModel.fullList.observe(this.getViewLifecycleOwner(), new ScriptureMessageObserver(this, 1));
        // Registers the view model on the view lifecycle, so its onPause and onResume follow this
        // view.
        this.getViewLifecycleOwner().getLifecycle().addObserver(this.viewModel);
        final BaseBundle bundle = this.getArguments();
        // the arguments are applied to the view model only once
        if (bundle != null && !bundle.getBoolean("BUNDLE_KEY_CONSUMED", false)) {
            ArrayList<SelectableOption> speakerList = null;
            final String scriptureJson = bundle.getString("BUNDLE_KEY_SCRIPTURE_INFO", null);
            final int chapterIdArg = bundle.getInt("BUNDLE_KEY_CHAPTER_ID", -1);
            final String fullListJson = bundle.getString("BUNDLE_KEY_FULL_LIST", null);
            final String recommendListJson = bundle.getString("BUNDLE_KEY_RECOMMEND_LIST", null);
            // All three JSON strings must be non-empty; otherwise the view model is left as it is,
            // but the bundle is still marked consumed below.
            if (!TextUtils.isEmpty(scriptureJson) && !TextUtils.isEmpty(fullListJson) && !TextUtils.isEmpty(recommendListJson)) {
                final GarraDexListViewModel viewModel = this.viewModel;
                // Resets first, so the page number and both option lists go back to their defaults
                // before the argument values are set.
                viewModel.reset();
                viewModel.chapterId.setValue(chapterIdArg);
                viewModel.chapterInfo.setValue(new ChapterInfo(scriptureJson));
                viewModel.recommendList.setValue(new PlaylistArray(recommendListJson));
                viewModel.fullList.setValue(new PlaylistArray(fullListJson));
                final Content programContent = flatPrograms();
                ArrayList programs;
                ArrayList<SelectableOption> programList;
                // Each program becomes an unselected option keyed by its program id as text; with
                // no program data or an empty list, programOptions becomes null.
                if (programContent != null && (programs = programContent.getPrograms()) != null && programs.size() > 0) {
                    programList = new ArrayList<>();
                    for (final ProgramSummary programSummary : (ArrayList<ProgramSummary>)programs) {
                        programList.add(new SelectableOption("" + programSummary.getProgramId(), programSummary.getProgramName(), false));
                    }
                }
                else {
                    programList = null;
                }
                viewModel.programOptions = programList;
                // Speakers are mapped the same way, keyed by speaker ID; when no speaker data is
                // loaded or the list is empty, speakerOptions stays null.
                final SpeakerRespData speakerData = SpeakerDataManager.getInstance().data;
                if (speakerData != null) {
                    final ArrayList speakers = speakerData.getAllSpeakerInfoList();
                    if (speakers.size() > 0) {
                        speakerList = new ArrayList<>();
                        for (final SpeakerRespInfo speaker : (ArrayList<SpeakerRespInfo>)speakers) {
                            speakerList.add(new SelectableOption("" + speaker.getID(), speaker.getName(), false));
                        }
                    }
                }
                viewModel.speakerOptions = speakerList;
            }
            // Marking the bundle stops later calls, such as after the view is recreated, from
            // overwriting the user's filter choices with the original arguments.
            bundle.putBoolean("BUNDLE_KEY_CONSUMED", true);
        }
    }
    
    @Override
    public final void onClick(final View view) {
        // Only the sort button is handled here. Sort options come from
        // CalendarUtil.getSortOptions, given the application and the current pageNumber value, and
        // each option's id, name and selected flag are copied into a SortDialog option; the chosen
        // result goes to a ViewModelCallbackDispatcher with code 7.
        if (view.getId() == R.id.ibSort) {
            final ArrayList list = new ArrayList<>();
            final GarraDexListViewModel viewModel = this.viewModel;
            for (final SelectableOption selectableOption : (ArrayList<SelectableOption>)CalendarUtil.getSortOptions(viewModel.application, viewModel.pageNumber.getValue().intValue())) {
                list.add(new SortDialog.SortOption(selectableOption.getId(), selectableOption.getName(), selectableOption.isSelected()));
            }
            new SortDialog(this.requireActivity(), this.getString(R.string.search_advanced_filter_select_sort), list, new ViewModelCallbackDispatcher(this, 7)).show();
        }
    }
    
    /**
     * Clears the selected state of both dropdowns, and hides the filter panel only if at least one
     * of them was selected; with neither selected, nothing changes.
     */
    public static void resetSelections(final GarraDexListFragment garraDexListFragment) {
        boolean b = false;
        if (garraDexListFragment.binding.program.isSelected()) {
            garraDexListFragment.binding.program.setSelected(false);
            b = true;
        }
        if (garraDexListFragment.binding.speaker.isSelected()) {
            garraDexListFragment.binding.speaker.setSelected(false);
            b = true;
        }
        if (b) {
            garraDexListFragment.setParamVisible(false);
        }
    }
    
    /**
     * The base class handles the command first. A navigate-playlist command with non-empty data is
     * then parsed as playlist JSON and replaces this fragment with that playlist's play content;
     * empty data leaves the screen as it is.
     */
    @Override
    public final void handleMediaItem(final ActionCmd mediaItem) {
        super.handleMediaItem(mediaItem);
        if (mediaItem.isNavigatePlaylist()) {
            final String playlistJson = mediaItem.getData();
            if (!TextUtils.isEmpty(playlistJson)) {
                final PlaylistInfo playlistInfo = new PlaylistInfo(playlistJson);
                this.replaceFragment(PlayContentFragment.newPlaylistInstance(playlistInfo.getPlaylistType(), playlistInfo.getPlaylistId()));
            }
        }
    }
    
    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        // Picks the first tab when the network is connected and the second tab otherwise.
        if (InfoUtil.isNetworkConnected(this.requireActivity())) {
            this.selectFirstTab();
        }
        else {
            this.selectSecondTab();
        }
        // Posts message 1 after 50 ms only the first time this method runs, however often it is
        // called.
        if (!this.initialMessageSent) {
            this.initialMessageSent = true;
            this.handler.sendEmptyMessageDelayed(1, 50L);
        }
        // A screen view is logged only once a title can be built, which needs the view model's
        // chapter info.
        final String titleText = this.getTitleText();
        if (!TextUtils.isEmpty(titleText)) {
            FAUtil.logScreenView(titleText, this.getClass());
        }
    }
    
    /**
     * Sets the visibility directly (0 is View.VISIBLE, 8 is View.GONE) and then calls ListUtils
     * show or hide on the same view.
     */
    public final void setParamVisible(final boolean visible) {
        if (visible) {
            this.binding.paramView.setVisibility(0);
            ListUtils.show(this.binding.paramView);
        }
        else {
            this.binding.paramView.setVisibility(8);
            ListUtils.hide(this.binding.paramView);
        }
    }
    
    /**
     * Renders each PlaylistInfo in playlists as a card; while playlists is null, the list is
     * empty.
     */
    public final class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        public PlaylistArray playlists;
        public GarraDexListFragment fragment = GarraDexListFragment.this;
        
        public ResultAdapter() {
            this.playlists = null;
            this.notifyDataSetChanged();
        }
        
        @Override
        public final int getItemCount() {
            // A null array counts as zero items, which also keeps onBindViewHolder from reading
            // it.
            if (this.playlists == null) {
                return 0;
            }
            return this.playlists.size();
        }
        
        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
            final ResultViewHolder resultViewHolder = (ResultViewHolder)holder;
            final PlaylistInfo playlistInfo = this.playlists.get(n);
            // Each card gets its position, display name, the episode count formatted into
            // favorite_video_info with the default locale, the image, and a default playlist image
            // as fallback; card events go to a CallbackDispatcher with code 5 on this adapter.
            resultViewHolder.card.setData(n, playlistInfo.getDisplayName(), String.format(Locale.getDefault(), GarraDexListFragment.this.getString(R.string.favorite_video_info), playlistInfo.getEpisodeCount()), playlistInfo.getImg(), R.drawable.default_image_playlist, new CallbackDispatcher(this, 5));
        }
        
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
            // The same card type is created for every item, which is what lets ResultViewHolder
            // cast the view.
            return new ResultViewHolder(new MediumCollectionCardView(GarraDexListFragment.this.requireActivity()));
        }
    }
    
    public final class ResultViewHolder extends RecyclerView.ViewHolder
    {
        public MediumCollectionCardView card;
        
        /**
         * The view must be a MediumCollectionCardView, as onCreateViewHolder provides, or the cast
         * throws.
         */
        public ResultViewHolder(final View view) {
            super(view);
            this.card = null;
            this.card = (MediumCollectionCardView)view;
        }
    }

    /**
     * Converts the cached flat program response, through its string form, into a Content. It
     * returns null when nothing is cached or the conversion throws, and onImageReady then sets
     * programOptions to null.
     */
    private static Content flatPrograms() {
        com.midero.goodtv.dataobj.FlatProgramRespData data = FlatProgramDataManager.getInstance().respData;
        try {
            return data == null ? null : new Content(data.toString(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
