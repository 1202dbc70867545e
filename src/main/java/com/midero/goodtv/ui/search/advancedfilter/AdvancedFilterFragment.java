/*
 * Drives an advanced search screen: the view holds a filter panel and a result list, and once
 * onImageReady runs it binds an activity-scoped AdvancedFilterViewModel and hands each of its
 * LiveData fields to a small observer object built with this fragment and an index. Filter buttons
 * in onClick build option lists from the view model's current selections plus shared program and
 * reference data, then open a SortDialog whose callback object receives the choice. The viewModel
 * field is only set in onImageReady, so click handling depends on that having run first. Tapping a
 * result card opens an episode playback fragment.
 */
package com.midero.goodtv.ui.search.advancedfilter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import com.midero.goodtv.databinding.FragmentAdvancedFilterBinding;

import app.api.ChannelInfo;
import app.api.Content;
import app.api.EpisodeArray;
import com.midero.goodtv.dataobj.ActionCmd;
import app.api.NodeInfo;
import app.api.ProgramSummary;
import app.api.SelectableOption;

import com.midero.goodtv.manager.FlatProgramDataManager;
import com.midero.goodtv.dataobj.FlatProgramRespData;
import com.midero.goodtv.dataobj.AttrRespInfo;
import com.midero.goodtv.manager.RefDataManager;

import advancedfilter.observers.AdvancedFilterCallbacks;
import advancedfilter.observers.AdvancedFilterDataObserver;
import advancedfilter.observers.AdvancedFilterTextObserver;
import advancedfilter.observers.AdvancedFilterVisibilityObserver;
import advancedfilter.observers.AdvancedSearchInputListener;

import app.dispatch2.ResponseCallback;

import com.midero.goodtv.ui.common.dialog.SortDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import com.midero.goodtv.util.FAUtil;

import z3.PhoneCheckCallback;

import com.midero.goodtv.util.LogUtil;

public class AdvancedFilterFragment extends BaseFragment {

    /**
     * Set in onCreateView from the inflated layout; every view reference in this class goes
     * through it.
     */
    public FragmentAdvancedFilterBinding binding = null;

    /**
     * Stays null until onImageReady, because the view model is obtained there rather than at view
     * creation.
     */
    public AdvancedFilterViewModel viewModel = null;
    public ResultAdapter resultAdapter = null;

    public static final int DEFAULT_POSITION = 0;

    /**
     * Guards registerRotationObserver so the delayed load message is posted at most once for this
     * fragment instance, even if that method is called again.
     */
    public boolean bIsScheduledForLoad = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_advanced_filter, root, false);
        binding = FragmentAdvancedFilterBinding.bind(view);

        // The toolbar must be set up before its title text and left icon are changed.
        setupToolbar(binding.toolbar, 2);
        setToolbarTitleText(getString(R.string.search_advanced_filter_title));
        setToolbarLeftIcon(1);
        // Both the filter body and the result area start hidden, so nothing shows until later
        // state changes make them visible.
        binding.rlFilterBody.setVisibility(View.GONE);
        binding.rlResult.setVisibility(View.GONE);

        // All filter, toggle, sort and submit views share this fragment as their click listener,
        // and onClick tells them apart by view id.
        binding.cdbProgram.setOnClickListener(this);
        binding.cdbSeries.setOnClickListener(this);
        binding.cdbAttribute.setOnClickListener(this);
        binding.cdbYear.setOnClickListener(this);
        binding.cdbLanguage.setOnClickListener(this);
        binding.ibExpand.setOnClickListener(this);
        binding.tvIncludeSubtitle.setOnClickListener(this);
        binding.tvMatchEpisodeNameOnly.setOnClickListener(this);
        binding.ibSort.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.csivKeyword.setListener(new AdvancedSearchInputListener(this));

        // The adapter has no items yet, so the list shows zero rows until its items field is
        // filled.
        resultAdapter = new ResultAdapter();
        binding.rvResult.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.rvResult.setAdapter(resultAdapter);

        return binding.getRoot();
    }

    @Override
    public final void onImageReady() {
        // Scoped to the activity rather than the fragment, so the same view model instance and its
        // filter state outlive this fragment's view and are shared with anything else in that
        // activity that asks for it.
        viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(AdvancedFilterViewModel.class);

        // Each observer is bound to the view lifecycle owner, so it is removed when the view is
        // destroyed and is not added twice when the view is recreated.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new AdvancedFilterCallbacks(this, 0));
                viewModel.loadingState.observe(getViewLifecycleOwner(), new AdvancedFilterDataObserver(this, 1));


        viewModel.searchEnabled.observe(getViewLifecycleOwner(), new AdvancedFilterVisibilityObserver(this, 1));
               viewModel.includeSubtitle.observe(getViewLifecycleOwner(), new AdvancedFilterTextObserver(this, 1));
               viewModel.searchTitleOnly.observe(getViewLifecycleOwner(), new AdvancedFilterCallbacks(this, 2));
               viewModel.programFilter.observe(getViewLifecycleOwner(), new AdvancedFilterDataObserver(this, 2));
               viewModel.nodeFilter.observe(getViewLifecycleOwner(), new AdvancedFilterVisibilityObserver(this, 2));
               viewModel.attributeFilter.observe(getViewLifecycleOwner(), new AdvancedFilterTextObserver(this, 2));
               viewModel.yearFilter.observe(getViewLifecycleOwner(), new AdvancedFilterCallbacks(this, 3));
               viewModel.languageFilter.observe(getViewLifecycleOwner(), new AdvancedFilterDataObserver(this, 0));
               viewModel.programInfo.observe(getViewLifecycleOwner(), new AdvancedFilterVisibilityObserver(this, 0));
               viewModel.keyword.observe(getViewLifecycleOwner(), new AdvancedFilterTextObserver(this, 0));
        // The view model is itself a lifecycle observer and follows the view's lifecycle from here
        // on.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        Bundle dataToAccess = getArguments();
        // Arguments persist across view recreation, so the consumed flag makes the initial keyword
        // search run only once; on later calls the existing view model state is kept.
        if (dataToAccess != null && !dataToAccess.getBoolean("BUNDLE_KEY_CONSUMED", false)) {
            String strKeyword = dataToAccess.getString("BUNDLE_KEY_KEYWORD", null);

            AdvancedFilterViewModel vm = viewModel;
            // The shared view model is reset before searching so filters left over from an earlier
            // visit do not apply to the new keyword.
            vm.reset();
            vm.search(1, strKeyword);
            // With a non-empty keyword the searchEnabled flag is cleared; a null or empty keyword
            // leaves it as reset set it.
            if (!TextUtils.isEmpty(strKeyword)) {
                vm.searchEnabled.setValue(Boolean.valueOf(false));
            }
            // Marking the arguments consumed here is what stops the reset and search above from
            // running again on the next onImageReady.
            dataToAccess.putBoolean("BUNDLE_KEY_CONSUMED", true);
        }
    }

    @Override
    public final void onClick(View view) {
        final int id = view.getId();
        // Program filter: offers the "all" entry plus one entry per program in the flattened
        // program data, marking whichever matches programFilter's current id; programFilter must
        // already hold a value.
        if (id == R.id.cdbProgram) {
            final ArrayList<SortDialog.SortOption> options = new ArrayList<>();
            AdvancedFilterViewModel vm = viewModel;
                // May be null when no program response is cached or it fails to convert, in which
                // case only the "all" entry is offered.
                Content myxContents = flatPrograms();
                ArrayList<SelectableOption> items = new ArrayList<>();
                SelectableOption currentSelectedProgram = vm.programFilter.getValue();
                // "8888" is the id of the "all" option
                items.add(new SelectableOption("8888", vm.appContext.getString(R.string.search_advanced_filter_item_all), currentSelectedProgram.getId() == 8888));
                        if (myxContents != null) {
                            final ArrayList<ProgramSummary> programList = myxContents.getPrograms();
                            for (int i = 0; i < programList.size(); i++) {
                                ProgramSummary program = programList.get(i);
                                items.add(new SelectableOption(String.valueOf(program.getProgramId()), program.getProgramName(), currentSelectedProgram.getId() == program.getProgramId()));
                            }
                        }
                        // SortDialog takes its own option type, so each SelectableOption is copied
                        // into one with the same id, name and selected flag.
                        for (final SelectableOption item : items) {
                            options.add(new SortDialog.SortOption(item.getId(), item.getName(), item.isSelected()));
                        }
                        SortDialog dialog = new SortDialog(requireActivity(), getString(R.string.search_advanced_filter_program), options, new AdvancedFilterCallbacks(this, 0));
                        dialog.show();
            return;
        }

        // Series filter: the list depends on the program currently selected, so it is rebuilt on
        // every click; with program "all" or no match only the "all" entry appears.
        if (id == R.id.cdbSeries) {
            final ArrayList<SortDialog.SortOption> options = new ArrayList<>();
            AdvancedFilterViewModel viewModel2 = viewModel;
                        Content programContent = flatPrograms();
                        SelectableOption currentSelectedProgram = viewModel2.programFilter.getValue();
                        SelectableOption currentSelectedSeries = viewModel2.nodeFilter.getValue();
                        int programId = currentSelectedProgram.getId();
                        // Series come from the "nodeList" of the first program matching the selected program id
                        ArrayList<NodeInfo> seriesList = null;
                        if (programContent != null) {
                            // The loop breaks on the first program whose id matches, whether or
                            // not it has a usable nodeList, so with programs 5, 12 and 12 and
                            // programId 12 only the first 12 is read.
                            for (ProgramSummary program : programContent.getPrograms()) {
                                if (program.getProgramId() != programId) {
                                    continue;
                                }
                                JSONObject json = program.json;
                                if (json != null && !json.isNull("nodeList")) {
                                    JSONArray array = program.json.optJSONArray("nodeList");
                                    if (array != null && array.length() != 0) {
                                        seriesList = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = array.optJSONObject(i);
                                            // Null array entries are skipped rather than producing
                                            // empty nodes.
                                            if (object != null) {
                                                seriesList.add(new NodeInfo(object));
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        ArrayList<SelectableOption> items2 = new ArrayList<>();
                        items2.add(new SelectableOption("8888", viewModel2.appContext.getString(R.string.search_advanced_filter_item_all), currentSelectedSeries.getId() == 8888));
                        if (seriesList != null && seriesList.size() > 0) {
                            for (int i2 = 0; i2 < seriesList.size(); i2++) {
                                NodeInfo node = seriesList.get(i2);
                                JSONObject nodeJson;
                                // A node without JSON or with a null nodeName still gets an entry,
                                // but its display name is null.
                                items2.add(new SelectableOption(String.valueOf(node.getNodeId()),
                                        (nodeJson = node.json) != null && !nodeJson.isNull("nodeName") ? node.json.optString("nodeName") : null,
                                        currentSelectedSeries.getId() == node.getNodeId()));
                            }
                        }
                        for (final SelectableOption item2 : items2) {
                            options.add(new SortDialog.SortOption(item2.getId(), item2.getName(), item2.isSelected()));
                        }
                        new SortDialog(requireActivity(), getString(R.string.search_advanced_filter_series), options, new PhoneCheckCallback(this, 27)).show();
            return;
        }

        // Attribute filter: entries come from the attribute list held by RefDataManager; a null or
        // empty list leaves just the "all" entry.
        if (id == R.id.cdbAttribute) {
            final ArrayList<SortDialog.SortOption> options3 = new ArrayList<>();
            AdvancedFilterViewModel viewModel3 = viewModel;
                        ArrayList<AttrRespInfo> attributes = RefDataManager.getInstance().getAttributes();
                        SelectableOption currentSelectedAttribute = viewModel3.attributeFilter.getValue();
                        ArrayList<SelectableOption> items3 = new ArrayList<>();
                        items3.add(new SelectableOption("8888", viewModel3.appContext.getString(R.string.search_advanced_filter_item_all), currentSelectedAttribute.getId() == 8888));
                        if (attributes != null && attributes.size() > 0) {
                            for (AttrRespInfo attr : attributes) {
                                items3.add(new SelectableOption(String.valueOf(attr.getID()), attr.getName(), currentSelectedAttribute.getId() == attr.getID()));
                            }
                        }
                        for (final SelectableOption item3 : items3) {
                            options3.add(new SortDialog.SortOption(item3.getId(), item3.getName(), item3.isSelected()));
                        }
                        new SortDialog(requireActivity(), getString(R.string.search_advanced_filter_attributes), options3, new AdvancedFilterDataObserver(this, 1)).show();
            return;
        }

        // Year filter: requires yearFilter to hold a value, as the other filters require theirs.
        if (id == R.id.cdbYear) {
            final ArrayList<SortDialog.SortOption> options4 = new ArrayList<>();
            AdvancedFilterViewModel vm2 = viewModel;
                        SelectableOption currentSelectedYear = vm2.yearFilter.getValue();
                        ArrayList<SelectableOption> items4 = new ArrayList<>();
                        items4.add(new SelectableOption("8888", vm2.appContext.getString(R.string.search_advanced_filter_item_all), currentSelectedYear.getId() == 8888));
                        int curYear = Calendar.getInstance().get(Calendar.YEAR);
                        // The upper bound reduces to the current year, so for a current year Y the
                        // list holds the "all" entry plus Y − 2000 years, from 2001 up to Y; ids
                        // and names are the same year text.
                        for (int i3 = 2001; i3 <= (curYear - 2001) + 2001; i3++) {
                            items4.add(new SelectableOption("" + i3, "" + i3, currentSelectedYear.getId() == i3));
                        }
                        for (final SelectableOption item4 : items4) {
                            options4.add(new SortDialog.SortOption(item4.getId(), item4.getName(), item4.isSelected()));
                        }
                        new SortDialog(requireActivity(), getString(R.string.search_advanced_filter_year), options4, new AdvancedFilterDataObserver(this, 0)).show();
            return;
        }

        // Language filter: a fixed list whose order here is the order shown in the dialog; each id
        // is compared with languageFilter's current id to mark the selection.
        if (id == R.id.cdbLanguage) {
            final ArrayList<SortDialog.SortOption> options5 = new ArrayList<>();
            AdvancedFilterViewModel viewModel4 = viewModel;
                SelectableOption currentSelectedLanguage = viewModel4.languageFilter.getValue();
                ArrayList<SelectableOption> items5 = new ArrayList<>();
                items5.add(new SelectableOption("8888", viewModel4.appContext.getString(R.string.search_advanced_filter_item_all), currentSelectedLanguage.getId() == 8888));
                items5.add(new SelectableOption("1", viewModel4.appContext.getString(R.string.search_advanced_filter_lang_mandarin), currentSelectedLanguage.getId() == 1));
                items5.add(new SelectableOption("2", viewModel4.appContext.getString(R.string.search_advanced_filter_lang_taiwanese), currentSelectedLanguage.getId() == 2));
                items5.add(new SelectableOption("3", viewModel4.appContext.getString(R.string.search_advanced_filter_lang_hakka), currentSelectedLanguage.getId() == 3));
                items5.add(new SelectableOption("4", viewModel4.appContext.getString(R.string.search_advanced_filter_lang_cantonese), currentSelectedLanguage.getId() == 4));
                items5.add(new SelectableOption("10", viewModel4.appContext.getString(R.string.search_advanced_filter_lang_english), currentSelectedLanguage.getId() == 10));
                items5.add(new SelectableOption("11", viewModel4.appContext.getString(R.string.search_advanced_filter_lang_korean), currentSelectedLanguage.getId() == 11));
                items5.add(new SelectableOption("12", viewModel4.appContext.getString(R.string.search_advanced_filter_lang_french), currentSelectedLanguage.getId() == 12));
                items5.add(new SelectableOption("13", viewModel4.appContext.getString(R.string.search_advanced_filter_lang_italian), currentSelectedLanguage.getId() == 13));
                items5.add(new SelectableOption("15", viewModel4.appContext.getString(R.string.search_advanced_filter_lang_filipino), currentSelectedLanguage.getId() == 15));
                items5.add(new SelectableOption("14", viewModel4.appContext.getString(R.string.search_advanced_filter_lang_indonesian), currentSelectedLanguage.getId() == 14));
                items5.add(new SelectableOption("99", viewModel4.appContext.getString(R.string.search_advanced_filter_lang_multi), currentSelectedLanguage.getId() == 99));
                for (final SelectableOption item5 : items5) {
                    options5.add(new SortDialog.SortOption(item5.getId(), item5.getName(), item5.isSelected()));
                }
                new SortDialog(requireActivity(), getString(R.string.search_advanced_filter_language), options5, new ResponseCallback(this, 28)).show();
            return;
        }

        // Toggles searchEnabled; this requires the LiveData to already hold a non-null value,
        // since it is unboxed directly.
        if (id == R.id.ibExpand) {
            MutableLiveData<Boolean> liveData = viewModel.searchEnabled;
            liveData.setValue(!liveData.getValue().booleanValue());
        } else if (id == R.id.tvIncludeSubtitle) {
            MutableLiveData<Boolean> liveData2 = viewModel.includeSubtitle;
            liveData2.setValue(Boolean.valueOf(!liveData2.getValue().booleanValue()));
        } else if (id == R.id.tvMatchEpisodeNameOnly) {
            MutableLiveData<Boolean> liveData3 = viewModel.searchTitleOnly;
            liveData3.setValue(Boolean.valueOf(!liveData3.getValue().booleanValue()));
        } else if (id == R.id.ibSort) {
            ArrayList<SortDialog.SortOption> options6 = new ArrayList<>();
            AdvancedFilterViewModel vm3 = viewModel;
            final Context context = vm3.appContext;
            final int currentSort = vm3.sortOption.getValue().intValue();
            ArrayList<SelectableOption> items6 = new ArrayList<>();
            items6.add(new SelectableOption("4", context.getString(R.string.search_advanced_filter_sort_related), currentSort == 4));
            items6.add(new SelectableOption("1", context.getString(R.string.search_advanced_filter_sort_episode_view), currentSort == 1));
            items6.add(new SelectableOption("2", context.getString(R.string.search_advanced_filter_sort_newest_on_top), currentSort == 2));
            items6.add(new SelectableOption("3", context.getString(R.string.search_advanced_filter_sort_oldest_on_top), currentSort == 3));
            for (SelectableOption item6 : items6) {
                options6.add(new SortDialog.SortOption(item6.getId(), item6.getName(), item6.isSelected()));
            }
            new SortDialog(requireActivity(), getString(R.string.search_advanced_filter_select_sort), options6, new AdvancedFilterCallbacks(this, 1)).show();
        } else if (id == R.id.btnSubmit) {
            binding.csivKeyword.submitSearch();
        }
    }

    /**
     * Paired with onImageReady: the keyword stored here is searched once on the first image-ready
     * call, and the false consumed flag allows that single run.
     */
    public static AdvancedFilterFragment newInstance4(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_KEYWORD", str);
        bundle.putBoolean("BUNDLE_KEY_CONSUMED", false);
        AdvancedFilterFragment advancedFilterFragment = new AdvancedFilterFragment();
        advancedFilterFragment.setArguments(bundle);
        return advancedFilterFragment;
    }

    @Override
    public final String getTitleText() {
        // Returns the same literal that registerRotationObserver logs as the screen name.
        return "進階篩選";
    }

    @Override
    public final void handleMediaItem(ActionCmd result) {
        try {
            super.handleMediaItem(result);
            if (result.isNavigateVideo()) {
                final String videoId = result.getData();
                if (!TextUtils.isEmpty(videoId)) {
                    // The id is wrapped in a Content built with type 5 and read back through getId
                    // before being passed to the playback fragment.
                    Content content = new Content(videoId, 5);
                    replaceFragment(PlayContentFragment.newEpisodeInstance(content.getId()));
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        // Logs a screen view and selects the first tab each time this runs; only the delayed load
        // below is limited to once.
        FAUtil.logScreenView("進階篩選", getClass());
        selectFirstTab();
        if (!bIsScheduledForLoad) {
            bIsScheduledForLoad = true;
            // Posts message 1 to the handler inherited from BaseFragment after 100 ms; the flag
            // set just before it prevents a second post.
            handler.sendEmptyMessageDelayed(1, 100L);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds one result card; the cast is valid because onCreateViewHolder always creates a
     * MediumVideoCardView as the item view.
     */
    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public MediumVideoCardView cardView = null;

        public ResultViewHolder(final View itemView) {
            super(itemView);
            cardView = (MediumVideoCardView) itemView;
        }
    }

    /**
     * Shows the episodes held in items as medium video cards; items is replaced from outside this
     * class, and a null value shows an empty list.
     */
    public final class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public EpisodeArray items = null;

        @Override
        public final int getItemCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ResultViewHolder viewHolder = (ResultViewHolder) holder;

            Context context = viewHolder.itemView.getContext();
            // Only the last row gets a bottom margin taken from the tab bar padding dimension;
            // other rows set it to zero explicitly because recycled cards may still carry the
            // margin from an earlier last-row binding.
            int itemMargin = position == getItemCount() - 1 ? context.getResources().getDimensionPixelSize(R.dimen.home_tabbar_layout_padding) : 0;
            viewHolder.cardView.setBottomMargin(itemMargin);
            final Content item = items.get(position);
            // A watch progress of 0.0 is passed for every card, and a new listener is attached on
            // each bind so clicks use this adapter's current items.
            viewHolder.cardView.bind(position, item.getDisplayName(), item.getSpeaker(), item.getProgramName(), item.getImageUrl(), item.getEpisodeLength(), 0.0, new MediumVideoCardView.VideoCardListener() {
                        @Override
                        public final void onDeleteRequested() {
                        }

                        @Override
                        public final void onItemClick(int position) {
                            // Looks up the item using the position the card reports rather than
                            // the one captured at bind time.
                            final Content content = items.get(position);
                            replaceFragment(PlayContentFragment.newEpisodeInstance(content.getId()));
                            // Logs a card event carrying the screen literal, the episode's display
                            // name, its PMS episode id and its program name, with a false flag and
                            // null final value.
                            FAUtil.logEvent("影片卡片", FAUtil.buildRelatedFilmBundle("進階篩選", content.getDisplayName(), content.getEpisodeIdPms(), false, content.getProgramName(), null));
                        }
                    }
            );
        }

        public ResultAdapter() {
            notifyDataSetChanged();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cards are built with the activity as context and the view type is ignored, since
            // every row uses the same card.
            return new ResultViewHolder(new MediumVideoCardView(AdvancedFilterFragment.this.requireActivity()));
        }
    }

    /**
     * Builds a Content from the string form of the cached flattened program response, passing type
     * 0; it returns null when no response is cached and also when construction throws, so callers
     * treat both cases as having no programs.
     */
    private static Content flatPrograms() {
        FlatProgramRespData data = FlatProgramDataManager.getInstance().respData;
        try {
            return data == null ? null : new Content(data.toString(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
