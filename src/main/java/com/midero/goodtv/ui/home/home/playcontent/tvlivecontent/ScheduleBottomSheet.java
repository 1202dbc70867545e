/*
 * Drives a program-schedule bottom sheet for a live channel, which starts hidden. The constructor
 * checks the sheet's required views, hides the sheet, wires the click listeners, the schedule
 * adapter and a tab listener, and then stores the host. The adapter asks the host for the item now
 * being played back and compares it with each entry to mark that row. The host is also cast to
 * TvLiveTabsSource to reach its fragment, so any host passed in must be that type. Row clicks and
 * one button case go to TVLiveContentFragment.handleScheduleClick, and the close case hides the
 * sheet and clears the view model's scheduleOpened flag.
 */
package com.midero.goodtv.ui.home.home.playcontent.tvlivecontent;

import player.model.ScheduleItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.ui.common.CustomCancelBtn;

import com.midero.goodtv.databinding.ViewTvliveContentSchedulesBinding;
import com.midero.goodtv.databinding.CellTvliveScheduleBinding;
import app.tvlive.TvLiveScheduleViewHolder;
import app.api.ChannelSchedule;
import app.api.ScheduleEntry;

import com.midero.goodtv.util.CalendarUtil;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.FAUtil;

import java.util.ArrayList;

/**
 * Registered as the click listener of the root view, the close image and the back button; onClick
 * picks its action by view id.
 */
public final class ScheduleBottomSheet implements View.OnClickListener {

    // 內容
    public Context context = null;
    /**
     * Set only after every required view is found; it stays null if the constructor throws.
     */
    public ViewTvliveContentSchedulesBinding binding = null;
    /**
     * Obtained from the root view, so BottomSheetBehavior.from throws unless the root has a
     * BottomSheetBehavior inside a CoordinatorLayout.
     */
    public BottomSheetBehavior behavior = null;
    /**
     * Created once per sheet; new schedules reach it only through its setData.
     */
    public ScheduleAdapter adapter = null;

    // UI 動作
    public interface ScheduleHost { ScheduleItem getScheduleItem(); }
    /**
     * Assigned last in the constructor; onClick and row binding read it and cast it to
     * TvLiveTabsSource.
     */
    public ScheduleHost host = null;

    /**
     * The root view is the sheet layout itself and must be a LinearLayout, or the cast below
     * throws ClassCastException. It is bound and checked, and it becomes the view whose state the
     * behavior controls.
     */
    public ScheduleBottomSheet(View rootView, ScheduleHost callback) {
        context = rootView.getContext();

        // 攔截背景點擊
        rootView.setOnClickListener(this);

        // 內容區域
        LinearLayout rootLayout = (LinearLayout) rootView;
        // Each required view is checked in turn, and missingId always holds the id of the view
        // being checked, so the first null view names the exception thrown after the nest.
        ViewTvliveContentSchedulesBinding sheet = ViewTvliveContentSchedulesBinding.bind(rootView);
        int missingId = R.id.btnBackLive;
        CustomCancelBtn btnBackLive = sheet.btnBackLive;
        if (btnBackLive != null) {
            missingId = R.id.ivClose;
            ImageView ivClose = sheet.ivClose;
            if (ivClose != null) {
                missingId = R.id.ivShadow;
                ImageView ivShadow = sheet.ivShadow;
                if (ivShadow != null) {
                    missingId = R.id.llPlaylistheader;
                    RelativeLayout llPlaylistheader = sheet.llPlaylistheader;
                    if (llPlaylistheader != null) {
                        missingId = R.id.rvSchedules;
                        RecyclerView rvSchedules = sheet.rvSchedules;
                        if (rvSchedules != null) {
                            missingId = R.id.tabLayout;
                            TabLayout tabLayout = sheet.tabLayout;
                            if (tabLayout != null) {
                                missingId = R.id.tvChannelTitle;
                                TextView tvChannelTitle = sheet.tvChannelTitle;
                                if (tvChannelTitle != null) {
                                    binding = sheet;
                                    // Within this class the sheet is hidden here and again only by
                                    // the close case in onClick.
                                    behavior = BottomSheetBehavior.from(rootView);
                                    // 關閉 Bottom Sheet
                                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                                    // 關閉按鈕
                                    ((ImageView) binding.ivClose).setOnClickListener(this);

                                    // 回直播按鈕
                                    ((CustomCancelBtn) binding.btnBackLive).setOnClickListener(this);

                                    // 建立 adapter
                                    adapter = new ScheduleAdapter();

                                    // 設定 RecyclerView
                                    LinearLayoutManager llm = new LinearLayoutManager(context);
                                    ((RecyclerView) binding.rvSchedules).setLayoutManager(llm);
                                    ((RecyclerView) binding.rvSchedules).setAdapter(adapter);

                                    // 設定 Tab
                                    ((TabLayout) binding.tabLayout).addOnTabSelectedListener(new TvLiveTabListener(this));

                                    // host
                                    host = callback;
                                    // Returning here skips the exception below, which is reached
                                    // only when a required view is null.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Does nothing when the tab at tabIndex is already selected. Otherwise the selection is posted
     * on the tab layout to run 100 ms later.
     */
    public final void selectTab(final int tabIndex){
        if(((TabLayout) binding.tabLayout).getSelectedTabPosition() == tabIndex){
            return;
        }

        ((TabLayout) binding.tabLayout).postDelayed(new Runnable() {
            @Override
            public void run() {
                // select
                TabLayout.Tab tab = ((TabLayout) binding.tabLayout).getTabAt(tabIndex); // 取出 tab
                if(tab != null){
                    tab.select(); // 選中
                }
            }
        }, 100L);
    }

    @Override
    public final void onClick(View view) {
        // Only the two ids below act; clicks from views with any other id do nothing.
        switch(view.getId()){
            case R.id.q:{
                // 取出目前播放回看節目資料
                ScheduleItem item = host.getScheduleItem();
                if(item != null){
                    TVLiveContentFragment.handleScheduleClick(((TvLiveTabsSource)host).fragment, item.item, false);
                }
                break;
            }

            // 關閉
            case R.id.M1:{
                // 關閉條件，目前為展開狀態時，才執行
                boolean useYn = behavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
                // Only an expanded sheet is hidden; in any other state both the sheet and
                // scheduleOpened stay unchanged.
                if(useYn){
                    // 關閉面板
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                    ((TvLiveTabsSource)host).fragment.viewModel.scheduleOpened = false;
                }
                break;
            }
        }
    }

    // region(預告節目數據)
    public final class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The schedule being listed; its date key is compared with the playing item's time text
         * when marking the replayed row.
         */
        public ChannelSchedule program = null;
        /**
         * Taken from program.programs after loadPrograms; it is null until the first non-null
         * schedule arrives, which makes the count 0.
         */
        public ArrayList<ScheduleEntry> items = null;

        /**
         * A null schedule sets program to null and leaves items as they were; with program null,
         * no row is marked as replaying. The whole list is redrawn either way.
         */
        public final void setData(ChannelSchedule item){
            program = item;
            if(program != null){
                // 需要先載入才看得到資料
                program.loadPrograms();
                items = program.programs;
            }
            notifyDataSetChanged();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Each row inflates its own cell binding, not attached to the parent, and wraps it in
            // TvLiveScheduleViewHolder.
            CellTvliveScheduleBinding binding = CellTvliveScheduleBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            return new TvLiveScheduleViewHolder(binding);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
            // The cast holds because onCreateViewHolder creates only this holder type.
            TvLiveScheduleViewHolder holder = (TvLiveScheduleViewHolder) holder_;
            ScheduleEntry item = items.get(position);

            // region

            // 判斷是否回看運行中的節目
            boolean replaying = false;
            // A row counts as replaying only when the schedule's date key equals the playing
            // item's time text and the entry's start equals the played entry's start, both
            // compared ignoring case. For example, equal date keys and starts of "20:00" on both
            // sides mark the row. With no played entry, the comparison is against an empty start.
            if(program != null && item != null){
                ScheduleItem info = host.getScheduleItem();
                if(info != null){
                    // 已播放的資訊
                    ScheduleEntry playedItem = info.otherItem;

                    // 已播放節目起始時間
                    String playedStart = "";
                    if(playedItem != null){
                        playedStart = playedItem.getStart();
                    }

                    replaying = (program.getDateKey().compareToIgnoreCase(info.getTimeText()) == 0) && // 依日期判斷
                            (item.getStart().compareToIgnoreCase(playedStart) == 0); // 依節目起始時間判斷
                }
            }

            // endregion

            // 設定節目項目狀態
            if(replaying && !item.isPlayed()){
                // The first matching case wins. A replaying entry not yet played takes 6 ahead of
                // every other rule, and a live entry takes 2. Among the rest, played entries take
                // 3 or 5 depending on lookback, then status 4, expired and upcoming are tried in
                // that order. An entry matching none of these gets no state call here.
                holder.applyScheduleState(6);
            }
            else if(!item.isLive()){
                // 已播出
                if(item.isPlayed()){
                    // 可回看
                    if(item.isCanLookback()){
                        holder.applyScheduleState(3);
                    }
                    // 不可回看
                    else {
                        holder.applyScheduleState(5);
                    }
                }
                // 未播出
                else if(item.status == 4){
                    // Checked before isExpired and isUpcoming, so status 4 decides even if those
                    // would also hold.
                    holder.applyScheduleState(4);
                }
                else if(item.isExpired()){
                    holder.applyScheduleState(5);
                }
                else if(item.isUpcoming()){
                    holder.applyScheduleState(1);
                }
            }
            else {
                holder.applyScheduleState(2);
            }

            // 設定節目名稱
            ((TextView)holder.binding.tvTitle).setText(item.getProgramName());

            // 設定節目子標題
            holder.binding.tvSubTitle.setText(item.getEpisodeName());

            // 設定時間
            ((TextView)holder.binding.tvTime).setText(item.getStart());

            ((LinearLayout)holder.binding.llRoot).setOnClickListener(new View.OnClickListener() {
                // A fresh listener is set on each bind and captures this row's entry, so a
                // recycled row acts on the entry it now shows.
                @Override
                public void onClick(View v) {
                    // 切換節目資料
                    if(TVLiveContentFragment.handleScheduleClick(((TvLiveTabsSource) host).fragment, item, true)){
                        // Analytics are logged only when handleScheduleClick returns true; the
                        // entry's full start is converted from format code 11 to code 9 for the
                        // event.
                        TVLiveContentFragment fragment = ((TvLiveTabsSource) host).fragment;
                        int none = TVLiveContentFragment.NO_VALUE;

                        // [點擊節目表]
                        FAUtil.logEvent(
                                "點擊節目表",FAUtil.buildPlaybackBundle(
                                        fragment.getChannelName(),
                                        item.getProgramName(),
                                        item.getEpisodeName(),
                                        item.getEpisodeId(),
                                        CalendarUtil.convertDateFormat(item.getFullStart(), 11, 9)));
                    }
                }
            });
        }

        @Override
        public final int getItemCount() {
            // Zero until setData has received a non-null schedule.
            return (items == null) ? 0 : items.size();
        }
    }
    // endregion

}
