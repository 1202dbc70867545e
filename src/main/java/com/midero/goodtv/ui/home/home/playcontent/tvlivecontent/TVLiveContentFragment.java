/*
 * Builds a live TV play page with four parts: a short schedule list framed by a header and a
 * footer, a bottom sheet of schedule tabs by day, a horizontal row of episode cards, and an
 * optional row of recommended cards. onCreateView creates each adapter. It then gets a
 * PlayContentViewModel scoped to the host activity and registers observers on five of its LiveData
 * fields. The inner adapters and the title methods read the current LiveData values each time they
 * run, so what they show follows the view model. A schedule click goes through
 * handleScheduleClick, which either shows an alert or asks the view model to switch program. Only
 * a switch that succeeds is logged as an FAUtil event.
 */
package com.midero.goodtv.ui.home.home.playcontent.tvlivecontent;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.HeaderFooterAdapter;

import com.midero.goodtv.util.FAUtil;

import app.goodtv.tv.R;

import z3.PhoneCheckCallback;
import z3.ViewCallbacks;


import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import app.common.AlertDialogs;

import com.midero.goodtv.manager.RefDataManager;

import com.midero.goodtv.databinding.CellTvliveScheduleHeaderBinding;
import com.midero.goodtv.databinding.CellTvliveScheduleBinding;
import com.midero.goodtv.databinding.CellTvliveScheduleFooterBinding;
import com.midero.goodtv.databinding.FragmentTvLiveContentBinding;

import com.midero.goodtv.util.CalendarUtil;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.dataobj.ChannelRespInfo;
import app.api.ChannelSchedule;
import com.midero.goodtv.dataobj.ChannelRespInfoList;
import app.api.Episode2;
import app.api.EpisodeInfo;
import app.api.ProgramGroup;
import app.api.ProgramNodeList;
import com.midero.goodtv.dataobj.RefRespData;
import app.api.ScheduleEntry;
import app.api.TvSchedule;

import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.FragmentUpdateObserver;

import player.model.NetworkContentResult;
import player.model.ScheduleItem;

import app.tvlive.TvLiveObserver;
import app.tvlive.TvLiveScheduleViewHolder;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import org.json.JSONObject;

public class TVLiveContentFragment extends BaseFragment {

    /**
     * Item count that both card adapters return when they have no data.
     */
    public static final int NO_VALUE = 0x00;

    /**
     * Set in onCreateView and null before it, so nothing that reads the views may run earlier.
     */
    public FragmentTvLiveContentBinding binding = null;
    /**
     * Activity-scoped, so any other fragment of the same activity that asks the same provider gets
     * this same instance and its LiveData values.
     */
    public PlayContentViewModel viewModel = null;
    /**
     * Never attached to a RecyclerView directly: headerFooterAdapter wraps it and is the one given
     * to rvProgramSchedule.
     */
    public TvLiveContentAdapter scheduleAdapter = null;

    public HeaderFooterAdapter headerFooterAdapter = null;

    /**
     * Bindings of the views added as the wrapper's header and footer, kept so the rest of the
     * class can reach their child views.
     */
    public CellTvliveScheduleHeaderBinding headerBinding = null;
    public CellTvliveScheduleFooterBinding footerBinding = null;

    /**
     * Built in onCreateView from the bottom sheet view; onClick expands its behavior.
     */
    public ScheduleBottomSheet scheduleBottomSheet = null;
    public TVLivePagerAdapter pagerAdapter = null;
    /**
     * Stays null when RefDataManager has no refData when the view is created; rvRecommend then has
     * no adapter.
     */
    public TvLiveRecommendAdapter recommendAdapter = null;

    public boolean pendingFlag = false;

    /**
     * Inflates the layout and checks that every required view binding is present; the first one
     * missing ends the method with a NullPointerException. Only after all checks pass does it set
     * up the adapters, the bottom sheet and the view model observers, and return the root view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());
        binding = FragmentTvLiveContentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        // Holds the resource id of the view being checked, so if a check fails, the exception at
        // the end names exactly that view.
        int id;
        id = R.id.llProgramContent;
        LinearLayout llProgramContent = binding.llProgramContent;
        if (llProgramContent != null) {
            id = R.id.llRecommend;
            LinearLayout llRecommend = binding.llRecommend;
            if (llRecommend != null) {
                id = R.id.nsvContent;
                NestedScrollView nsvContent = binding.nsvContent;
                if (nsvContent != null) {
                    id = R.id.rvProgramContent;
                    RecyclerView rvProgramContent = binding.rvProgramContent;
                    if (rvProgramContent != null) {
                        id = R.id.rvProgramSchedule;
                        RecyclerView rvProgramSchedule = binding.rvProgramSchedule;
                        if (rvProgramSchedule != null) {
                            id = R.id.rvRecommend;
                            RecyclerView rvRecommend = binding.rvRecommend;
                            if (rvRecommend != null) {
                                id = R.id.tagContainer;
                                FlexboxLayout tagContainer = binding.tagContainer;
                                if (tagContainer != null) {
                                    id = R.id.tvProgramName;
                                    TextView tvProgramName = binding.tvProgramName;
                                    if (tvProgramName != null) {
                                        RelativeLayout root = (RelativeLayout) rootView;

                                        // 設定節目表資料及顯示方式 start
                                        nsvContent.setNestedScrollingEnabled(false);

                                        // The header and footer rows are placed around the
                                        // schedule rows by wrapping this adapter, not by adding
                                        // them to it.
                                        scheduleAdapter = new TvLiveContentAdapter();
                                        headerFooterAdapter = new HeaderFooterAdapter(scheduleAdapter);

                                        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.cell_tvlive_schedule_header, null);
                                        TextView tvChannelTitle = CellTvliveScheduleHeaderBinding.bind(headerView).tvChannelTitle;
                                        // Fails early with the resource name if the header layout
                                        // lacks tvChannelTitle, the same way the main layout
                                        // checks do.
                                        if (tvChannelTitle == null) {
                                            String resName = headerView.getResources().getResourceName(R.id.tvChannelTitle);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resName));
                                        }
                                        RelativeLayout headerContent = (RelativeLayout) headerView;
                                        // The header is bound again here and the binding is kept
                                        // in headerBinding for later use.
                                        headerBinding = CellTvliveScheduleHeaderBinding.bind(headerView);
                                        headerFooterAdapter.addHeader(headerView);

                                        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.cell_tvlive_schedule_footer, null);
                                        TextView tvMore = CellTvliveScheduleFooterBinding.bind(footerView).tvMore;
                                        if (tvMore == null) {
                                            String resName = footerView.getResources().getResourceName(R.id.tvMore);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resName));
                                        }
                                        RelativeLayout footerContent = (RelativeLayout) footerView;
                                        footerBinding = CellTvliveScheduleFooterBinding.bind(footerView);
                                        // tvMore sends its clicks to this fragment's onClick.
                                        tvMore.setOnClickListener(this);
                                        headerFooterAdapter.addFooter(footerView);

                                        // Vertical list; the schedule rows plus the header and
                                        // footer from the wrapper.
                                        binding.rvProgramSchedule.setLayoutManager(new LinearLayoutManager(getContext()));
                                        binding.rvProgramSchedule.setAdapter(headerFooterAdapter);
                                        // 設定節目表資料及顯示方式 end

                                        View bottomSheetRoot = binding.getRoot().findViewById(R.id.bottom_sheet_tvlive_schedules);
                                        // Gives the bottom sheet access to this fragment's view
                                        // model through the ScheduleHost interface.
                                        TvLiveTabsSource tabsSource = new TvLiveTabsSource(this);
                                        scheduleBottomSheet = new ScheduleBottomSheet(bottomSheetRoot, tabsSource);

                                        // 設定節目集數預覽卡片 start
                                        pagerAdapter = new TVLivePagerAdapter();
                                        // Episode preview cards scroll horizontally, left to
                                        // right.
                                        binding.rvProgramContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                        binding.rvProgramContent.setAdapter(pagerAdapter);
                                        // 設定節目集數預覽卡片 end

                                        // 設定推薦內容卡片 start
                                        RefRespData refData = RefDataManager.getInstance().refData;
                                        // The recommend row depends on refData for its cardLimit,
                                        // so without refData it is not set up at all.
                                        if (refData != null) {
                                            int cardLimit = refData.getCardLimit();
                                            recommendAdapter = new TvLiveRecommendAdapter(cardLimit);
                                            binding.rvRecommend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                                            binding.rvRecommend.setAdapter(recommendAdapter);
                                        }
                                        // 設定推薦內容卡片 end

                                        // 設定 ViewModel 內各個監聽屬性值變化 start
                                        FragmentActivity parent = getActivity();
                                        Application application = requireActivity().getApplication();
                                        // The AndroidViewModelFactory is built on the Application,
                                        // so the view model can be created with the application
                                        // passed in.
                                        ViewModelProvider.AndroidViewModelFactory videoPlayerViewModelFactory = new ViewModelProvider.AndroidViewModelFactory(application);
                                        // The activity is the owner, so the instance outlives this
                                        // fragment's view and is shared across fragments of that
                                        // activity.
                                        viewModel = new ViewModelProvider(parent, videoPlayerViewModelFactory).get(PlayContentViewModel.class);
                                        // Every observer is tied to the view lifecycle, so
                                        // LiveData removes it when the view is destroyed, and a
                                        // new view does not pile up duplicates.
                                        viewModel.playRequest.observe(getViewLifecycleOwner(), new TvLiveObserver(this, 0));
                                        viewModel.scheduleItemLiveData.observe(getViewLifecycleOwner(), new app.navigation.FragmentUpdateObserver(this, 9));
                                        viewModel.tvScheduleLiveData.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 7));
                                        viewModel.programGroupLiveData.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 6));
                                        viewModel.programNodeListLiveData.observe(getViewLifecycleOwner(), new TvLiveObserver(this, 1));
                                        // The view model is itself a lifecycle observer here, so
                                        // it receives the view's lifecycle events and not the
                                        // fragment's.
                                        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

                                        return binding.getRoot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a binding check fails; id still holds the resource id of that view.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Handles only clicks on the view with id H7 and ignores any other id, including tvMore,
     * unless tvMore has that id.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.H7) {
            // The flag is set before the sheet expands, so whatever reads it during the expansion
            // sees the sheet as open.
            viewModel.scheduleOpened = true;
            BottomSheetBehavior behavior = scheduleBottomSheet.behavior;
            // Skips setState when the sheet is already expanded; scheduleOpened is still set
            // either way.
            if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /**
     * Builds a tilde-joined screen name from the current schedule item and play request. It
     * returns null when either LiveData has no value, or when the item is not the same episode and
     * has no otherItem. For the same episode the result is "頻道~<channel>~直播訊號". Otherwise six
     * values follow the prefix: channel, reformatted full start, start, program name, episode id,
     * episode name. The channel part is "" when getChannelName finds nothing.
     */
    @Override
    public final String getTitleText() {
        String title = null;
        ScheduleItem scheduleItem = viewModel.scheduleItemLiveData.getValue();
        TvSchedule tvSchedule = viewModel.tvScheduleLiveData.getValue();
        if (scheduleItem != null && tvSchedule != null) {
            if (scheduleItem.isSameEpisode()) {
                String channelName = getChannelName();
                title = String.format("頻道~%s~直播訊號", channelName);
            } else {
                ScheduleEntry entry = scheduleItem.otherItem;
                if (entry != null) {
                    String scheduledTime = entry.getFullStart();
                    // The full start is reformatted by CalendarUtil (codes 11 to 8) before it goes
                    // into the title.
                    scheduledTime = CalendarUtil.convertDateFormat(scheduledTime, 11, 8);
                    title = String.format("頻道~%s~%s~%s~%s~%s~%s",
                                          getChannelName(),
                                          scheduledTime,
                                          entry.getStart(),
                                          entry.getProgramName(),
                                          entry.getEpisodeId(),
                                          entry.getEpisodeName());
                }
            }
        }
        return title;
    }

    /**
     * Looks up the channel of the current play request by its channelId in the ref data's channel
     * list. It returns "" if refData, the list, the play request or the matching channel is
     * missing, so callers always get a non-null string.
     */
    public final String getChannelName() {
        RefRespData workData = RefDataManager.getInstance().refData;
        ChannelRespInfoList tvChannels = null;
        if (workData != null) {
            tvChannels = workData.getChannelInfoList();
        }
        NetworkContentResult playRequest = viewModel.playRequest.getValue();
        if (playRequest != null && tvChannels != null) {
            ChannelRespInfo channel = tvChannels.getChannelInfoByID(playRequest.channelId);
            if (channel != null) {
                return channel.getName();
            }
        }
        return "";
    }

    /**
     * Decides what clicking a schedule entry does, and returns true only when the view model
     * reports that it switched program. The order of checks matters. A played entry is handled
     * first: if it can be looked back, a "prepare" alert is shown, otherwise the ref data's
     * limit-playback message. An expired entry also gets the limit message. An upcoming entry is
     * ignored silently. Any other entry is passed to switchProgram with a null first argument and
     * playNow.
     */
    public static boolean handleScheduleClick(TVLiveContentFragment fragment, ScheduleEntry entry, boolean playNow) {
        Context context;
        String message;
        if (entry.isPlayed()) {
            if (entry.isCanLookback()) {
                context = fragment.getContext();
                message = fragment.getString(R.string.alert_dialog_tvlive_content_prepare);
            } else {
                context = fragment.getContext();
                message = RefDataManager.getInstance().refData.getLimitPlaybackMsg();
            }
        } else if (entry.isExpired()) {
            context = fragment.getContext();
            message = RefDataManager.getInstance().refData.getLimitPlaybackMsg();
        } else if (entry.isUpcoming()) {
            // 未來時段
            return false;
        } else {
            return fragment.viewModel.switchProgram(null, entry, playNow);
        }
        // Reached only from the played or expired branches; the alert always ends in a false
        // result, so the caller logs nothing.
        AlertDialogs.showMessage(context, message);
        return false;
    }

    /**
     * After the base registration, logs a screen view named by getTitleText. Both null and ""
     * titles are skipped, since TextUtils.isEmpty treats them alike.
     */
    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        String eventName = getTitleText();
        if (!TextUtils.isEmpty(eventName)) {
            // 螢幕停留統計資訊紀錄
            FAUtil.logScreenView(eventName, getClass());
        }
    }

    //====================================================================================================================================
    // Class definitions
    //====================================================================================================================================

    // TVLiveContentFragment 節目表顯示項目
    public final class TvLiveContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The day the rows come from; while it is null, isSelectedEntry returns false, so no row
         * is highlighted.
         */
        public ChannelSchedule channelSchedule = null;
        /**
         * Null means zero rows; a non-null list is read by index from the start index computed in
         * onBindViewHolder.
         */
        public ArrayList<ScheduleEntry> entries = null;

        /**
         * Caps the number of rows shown; 0 or less shows all entries.
         */
        public int maxItems = 3; // 顯示幾個節目表項目

        /**
         * Returns the entry count, capped by maxItems when maxItems is positive. With 10 entries
         * and maxItems 3 the result is 3; with 2 entries it is 2; with null entries it is 0.
         */
        @Override
        public final int getItemCount() {

            if (entries == null) {
                return 0;
            }

            int totalRows = 0;
            int itemCount = countEntries();
            if (maxItems > 0 && itemCount > maxItems) {
                totalRows = maxItems;
            } else {
                totalRows = itemCount;
            }
            return totalRows;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            CellTvliveScheduleBinding cell = CellTvliveScheduleBinding.inflate(inflater, parent, false);
            return new TvLiveScheduleViewHolder(cell);
        }

        /**
         * Shows a window of getItemCount() entries that starts at the selected entry, shifted back
         * so the window never runs past the end. With 10 entries, 3 rows and the selected entry at
         * index 8: 10 - 8 = 2 is less than 3, so the start becomes 7 and the rows show 7, 8 and 9.
         * With the selected entry at index 4 the rows show 4, 5 and 6. With no match the start is
         * 0.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            int selectedPosition = 0;
            int entryCount = countEntries();
            for (int index = 0; index < entryCount; ++index) {
                ScheduleEntry entry = entries.get(index);
                if (isSelectedEntry(entry)) {
                    selectedPosition = index;
                    break;
                }
            }

            // The shift keeps the start at or above 0, since getItemCount never exceeds the entry
            // count.
            int availableItems = countEntries();
            int itemCount = getItemCount();
            if (availableItems - selectedPosition < itemCount) {
                selectedPosition = availableItems - itemCount;
            }

            // Each row recomputes the same start and then adds its own position, so all rows of
            // one pass form a contiguous block as long as the data does not change between binds.
            if (position != 0) {
                selectedPosition += position;
            }

            ScheduleEntry entry = entries.get(selectedPosition);
            TvLiveScheduleViewHolder cell = (TvLiveScheduleViewHolder) holder;

            // 最後一項不顯示分隔線
            if (position == (getItemCount() - 1)) {
                cell.binding.vDiv.setVisibility(View.GONE);
            } else {
                cell.binding.vDiv.setVisibility(View.VISIBLE);
            }

            // 預設狀態
            cell.applyScheduleState(1);

            boolean highlight = isSelectedEntry(entry);

            // 目前選取且尚未播映的節目
            if (highlight && !entry.isPlayed()) {
                cell.applyScheduleState(6);
            } else {
                // 即時播放直播狀態
                if (entry.isLive()) {
                    cell.applyScheduleState(2);
                } else if (entry.isPlayed()) {
                    // 已播映
                    if (entry.isCanLookback()) {
                        cell.applyScheduleState(3);
                    } else {
                        cell.applyScheduleState(5);
                    }
                } else if (entry.status == 4) {
                    cell.applyScheduleState(4);
                } else if (entry.isExpired()) {
                    // 過期時段
                    cell.applyScheduleState(5);
                } else if (entry.isUpcoming()) {
                    // 未來時段
                    cell.applyScheduleState(1);
                }
            }

            // 節目主標題
            ((TextView) cell.binding.tvTitle).setText(entry.getProgramName());
            // 節目副標題
            cell.binding.tvSubTitle.setText(entry.getEpisodeName());
            // 節目時間
            ((TextView) cell.binding.tvTime).setText(entry.getStart());

            // 點選節目表 cell
            ((LinearLayout) cell.binding.llRoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    boolean playNow = true;
                    if (handleScheduleClick(TVLiveContentFragment.this, entry, playNow)) {

                        final String kScheduleButton = "點擊節目表";

                        // 記錄點擊節目表事件
                        String channelNo = getChannelName();
                        String programName = entry.getProgramName();
                        String episodeName = entry.getEpisodeName();
                        String episodeId = entry.getEpisodeId();
                        // Despite its name, scheduledEnd holds getFullStart(), reformatted with
                        // codes 11 to 9. The title uses codes 11 to 8.
                        String scheduledEnd = entry.getFullStart();
                        scheduledEnd = CalendarUtil.convertDateFormat(scheduledEnd, 11, 9);
                        Bundle bundle = FAUtil.buildPlaybackBundle(channelNo, programName, episodeName, episodeId, scheduledEnd);
                        FAUtil.logEvent(kScheduleButton, bundle);
                    }
                }
            });
        }

        /**
         * An entry counts as selected only when two things match, ignoring case. The day's date
         * key must equal the schedule item's time text. The entry's start must equal the start of
         * the item's otherItem. With a null otherItem, the start is compared with "", so only an
         * entry with an empty start could match.
         */
        public final boolean isSelectedEntry(ScheduleEntry entry) {
            if (channelSchedule != null && entry != null) {
                ScheduleItem scheduleItem = viewModel.scheduleItemLiveData.getValue();
                if (scheduleItem != null) {
                    ScheduleEntry nextItem = scheduleItem.otherItem;
                    String scheduledTime = nextItem != null ? nextItem.getStart() : "";
                    String dateKey = channelSchedule.getDateKey();
                    String compared = scheduleItem.getTimeText();
                    if (dateKey.compareToIgnoreCase(compared) == 0 && entry.getStart().compareToIgnoreCase(scheduledTime) == 0) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Size of entries, or 0 when it is null, so the loops and counts above do not need their
         * own null checks.
         */
        public final int countEntries() {
            return entries != null ? entries.size() : 0;
        }
    }

    /**
     * One card per episode of programGroup, laid out horizontally; the item count is
     * episodeCount(), or NO_VALUE when no group is set.
     */
    public final class TVLivePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final TVLiveContentFragment fragment = TVLiveContentFragment.this;

        /**
         * Null gives zero cards; onBindViewHolder reads episodes from it by position, so it is
         * only used while it is non-null.
         */
        public ProgramGroup programGroup = null;

        @Override
        public final int getItemCount() {
            int code = NO_VALUE;
            if (programGroup != null) {
                code = programGroup.episodeCount();
            }
            return code;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SmallVideoCard card = new SmallVideoCard(parent.getContext());
            return new CardViewHolder(card);
        }

        /**
         * Sets the horizontal padding by position before binding. The first card gets 16dp before
         * and 8dp after, the last 0 and 16dp, and the others 0 and 8dp. With a single card the
         * first-position branch wins, so it gets 16dp and 8dp.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            CardViewHolder uiHolder = (CardViewHolder) holder;

            Resources resources = getResources();
            int start = 0;
            int end = 0;
            if (position == 0) {
                start = resources.getDimensionPixelSize(R.dimen.padding_16dp);
                end = resources.getDimensionPixelSize(R.dimen.padding_8dp);
            } else if (position == getItemCount() - 1) {
                start = 0;
                end = resources.getDimensionPixelSize(R.dimen.padding_16dp);
            } else {
                start = 0;
                end = resources.getDimensionPixelSize(R.dimen.padding_8dp);
            }
            uiHolder.card.setPadding(start, 0, end, 0);

            // Positions run from 0 up to episodeCount() - 1, the range getItemCount reports.
            Episode2 episode = programGroup.getEpisode(position);

            String localisedTitle = episode.getDisplayName();
            String hostNames = episode.getSpeakerNames();
            String programName = episode.getProgramName();
            String imageUrl = episode.getImageUrl();
            String Length = episode.getEpisodeLength();
            double Progress = episode.getPlaytime();

            int defaultValue = R.drawable.default_image_video;
            PhoneCheckCallback listener = new PhoneCheckCallback(this, 13);
            // Passed through SmallVideoCard.bind, which always sets the card as highlighted.
            uiHolder.card.bind(position, localisedTitle, hostNames, programName, imageUrl, Length, Progress, defaultValue, listener);
        }

        public final class CardViewHolder extends RecyclerView.ViewHolder {
            public SmallVideoCard card = null;

            /**
             * The cast holds because onCreateViewHolder always creates the holder around a
             * SmallVideoCard.
             */
            public CardViewHolder(View view) {
                super(view);
                card = (SmallVideoCard) view;
            }
        }
    }

    /**
     * Recommended cards from a ProgramNodeList, capped by cardLimit when that limit is positive.
     * With 12 nodes and cardLimit 8 it shows 8; with cardLimit 0 it shows all 12; with null nodes
     * it shows none.
     */
    public final class TvLiveRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final TVLiveContentFragment fragment = TVLiveContentFragment.this;

        public ProgramNodeList nodes = null;
        public int cardLimit;

        public TvLiveRecommendAdapter(int cardLimit) {
            super();
            this.cardLimit = cardLimit;
        }

        @Override
        public final int getItemCount() {
            if (nodes == null) {
                return NO_VALUE;
            }

            int itemCount = nodes.size();
            if (cardLimit > 0 && itemCount > cardLimit) {
                itemCount = cardLimit;
            }
            return itemCount;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SmallVideoCard card = new SmallVideoCard(parent.getContext());
            return new CardViewHolder(card);
        }

        /**
         * Uses the same padding rule as the episode cards: 16dp before the first card, 16dp after
         * the last, and 8dp between cards. The card uses the node's horizontal image.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Read before the padding is set; positions stay below the capped count, so only the
            // first cardLimit nodes are ever bound.
            EpisodeInfo node = nodes.getProgramNode(position);
            CardViewHolder uiHolder = (CardViewHolder) holder;

            Resources resources = getResources();
            int start = 0;
            int end = 0;
            if (position == 0) {
                start = resources.getDimensionPixelSize(R.dimen.padding_16dp);
                end = resources.getDimensionPixelSize(R.dimen.padding_8dp);
            } else if (position == getItemCount() - 1) {
                start = 0;
                end = resources.getDimensionPixelSize(R.dimen.padding_16dp);
            } else {
                start = 0;
                end = resources.getDimensionPixelSize(R.dimen.padding_8dp);
            }
            uiHolder.card.setPadding(start, 0, end, 0);

            String episodeTitle = node.getEpisodeNameVod();
            String hostNames = node.getHostNames();
            String programName = node.getProgramName();
            String imageUrl = node.getImgHorizontal();
            String Length = node.getEpisodeLength();
            double Progress = node.getPlaytime();

            int defaultValue = R.drawable.default_image_video;
            ViewCallbacks listener = new ViewCallbacks(this, 17);
            uiHolder.card.bind(position, episodeTitle, hostNames, programName, imageUrl, Length, Progress, defaultValue, listener);
        }

        public final class CardViewHolder extends RecyclerView.ViewHolder {
            public SmallVideoCard card = null;

            public CardViewHolder(View view) {
                super(view);
                card = (SmallVideoCard) view;
            }
        }
    }

    /**
     * The episode cards of this page are the common small video card; bind keeps the argument
     * order of the card's callers here (highlighted stays on).
     */
    public static final class SmallVideoCard extends com.midero.goodtv.ui.common.cardview.SmallVideoCardView {
        public SmallVideoCard(Context context) {
            super(context);
        }

        public final void bind(int position, String title, String subtitle, String program, String imageUrl,
                               String duration, double progress, int defaultIcon, SmallMovieCardListener listener) {
            setData(position, title, subtitle, program, imageUrl, duration, progress, true, defaultIcon, listener);
        }
    }
}
