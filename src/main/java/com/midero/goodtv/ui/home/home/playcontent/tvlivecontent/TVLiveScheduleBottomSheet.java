/*
 * Runs a bottom sheet that lists one channel's program schedule, with one tab per day.
 * setScheduleData rebuilds the day tabs and loads the day that holds the playing program into the
 * inner adapter. Choosing a tab swaps the adapter to that day, and scrollToCurrentSchedule moves
 * the tab and the list back to the playing row. All schedule data, the current play position and
 * the channel name are read through the callback. Row taps, the back-to-live button, share and
 * close are reported back through the same callback.
 */
package com.midero.goodtv.ui.home.home.playcontent.tvlivecontent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.midero.goodtv.R;
import com.midero.goodtv.databinding.CellTvliveScheduleBinding;
import com.midero.goodtv.databinding.ViewTvliveContentSchedulesBinding;
import com.midero.goodtv.dataobj.TVProgramScheduleData;
import com.midero.goodtv.dataobj.TVProgramScheduleInfo;
import com.midero.goodtv.dataobj.TVScheduleInfo;
import com.midero.goodtv.ui.home.home.playcontent.dataobj.PlayContentInfo;
import com.midero.goodtv.ui.home.home.playcontent.dataobj.PlayEpisodeInfo;
import com.midero.goodtv.ui.home.home.playcontent.dataobj.PlayScheduleInfo;
import com.midero.goodtv.util.CalendarUtil;
import com.midero.goodtv.util.FAUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TVLiveScheduleBottomSheet implements View.OnClickListener {
    public Context context = null;
    public ViewTvliveContentSchedulesBinding binding = null;

    /**
     * Drives showing and hiding the sheet; collapse and expand act on it through
     * BottomSheetBehavior's numeric state constants.
     */
    public BottomSheetBehavior behavior = null;

    public TVLiveScheduleAdapter adapter = null;
    public LinearLayoutManager layoutManager = null;

    /**
     * Must be set for collapse, updateTitle, setScheduleData, onClick and the adapter, which call
     * it without a null check. Only the tab listener, onShareClick and scrollToCurrentSchedule
     * check it first.
     */
    public TVLiveScheduleBottomSheet.TVLiveScheduleCallback callback = null;

    /**
     * bindViews runs before the callback is stored. This works because the listeners it registers
     * read the callback only later, when they fire.
     */
    public TVLiveScheduleBottomSheet(View rootView, TVLiveScheduleBottomSheet.TVLiveScheduleCallback callback) {
        this.context = rootView.getContext();

        bindViews(rootView);

        this.callback = callback;
    }

    /**
     * Acts only when the sheet is fully expanded, so calling it again does not fire onClosed a
     * second time.
     */
    public void collapse() {
        // 3 = expanded, 5 = hidden
        if (this.behavior.getState() == 3) {
            this.behavior.setState(5);
            this.callback.onClosed();
        }

    }

    /**
     * Wires the sheet: the root view, close and back-to-live clicks go to onClick, share goes to
     * onShareClick, and the list gets its adapter and layout manager. The sheet starts hidden.
     */
    public final void bindViews(View rootView) {
        rootView.setOnClickListener(this);
        this.binding = ViewTvliveContentSchedulesBinding.bind(rootView);
        this.behavior = BottomSheetBehavior.from(rootView);
        this.behavior.setState(5);
        this.binding.ivClose.setOnClickListener(this);
        this.binding.btnBackLive.setOnClickListener(this);
        binding.rlShareBtn.setOnClickListener((view) -> {
            onShareClick(view);
        });
        this.adapter = new TVLiveScheduleBottomSheet.TVLiveScheduleAdapter();
        this.layoutManager = new LinearLayoutManager(this.context);
        this.binding.rvSchedules.setLayoutManager(layoutManager);
        this.binding.rvSchedules.setAdapter(adapter);
        // The tab position is used directly as an index into the schedule list, so tabs must stay
        // in the same order as that list.
        this.binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TVProgramScheduleData data;
                if (TVLiveScheduleBottomSheet.this.callback != null)
                    data = TVLiveScheduleBottomSheet.this.callback.getScheduleData();
                else
                    data = null;

                if (data != null) {
                    TVProgramScheduleInfo scheduleInfo = (TVProgramScheduleInfo)data.getTVProgramScheduleInfoList().get(tab.getPosition());
                    PlayScheduleInfo playScheduleInfo = TVLiveScheduleBottomSheet.this.callback.getPlayScheduleInfo();

                    if (scheduleInfo != null && playScheduleInfo != null) {
                        adapter.setProgramInfo(scheduleInfo);
                        // For any day other than the playing day, the same adapter is attached
                        // again so every row is rebuilt. For the playing day, the
                        // notifyDataSetChanged inside setProgramInfo is the only refresh.
                        if (scheduleInfo.getSpecifiedYmdNoDelmiter().compareToIgnoreCase(playScheduleInfo.getNextStartTime()) != 0) {
                            binding.rvSchedules.setAdapter(adapter);
                        }
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public final void onShareClick(View view) {
        if(callback != null)
            callback.share();
    }

    /**
     * Sets the state only when it changes, so repeated calls have no effect once the sheet is
     * open.
     */
    public void expand() {
        if (this.behavior.getState() != 3) {
            this.behavior.setState(3);
        }

    }

    /**
     * The argument only gates the update; the title text itself always comes from the callback's
     * channel name.
     */
    public void updateTitle(PlayContentInfo playContentInfo) {
        if (playContentInfo == null)
            return;

        this.binding.tvChannelTitle.setText(this.callback.getChannelName());
    }

    /**
     * Returns at once if the tab is already selected, which avoids firing onTabSelected again.
     * Otherwise selection is posted to run 100 ms later, after setScheduleData has added its tabs.
     * If no tab exists at that position by then, nothing happens.
     */
    public final void selectTabDelayed(int position) {
        if (this.binding.tabLayout.getSelectedTabPosition() == position)
            return;

        this.binding.tabLayout.postDelayed(new Runnable() {
            public void run() {
                TabLayout.Tab tab = TVLiveScheduleBottomSheet.this.binding.tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }

            }
        }, 100L);
    }

    public void scrollToCurrentSchedule(PlayScheduleInfo playScheduleInfo) {
        if (playScheduleInfo == null) {
            return;
        }

        // The back-to-live button is shown only when isSameStartTime reports false.
        if (playScheduleInfo.isSameStartTime()) {
            this.binding.btnBackLive.setVisibility(View.GONE);
        } else {
            this.binding.btnBackLive.setVisibility(View.VISIBLE);
        }

        playScheduleInfo.getNextStartTime();
        // The next schedule's full start is converted with format codes 11 to 14, which gives the
        // string compared against each day's getSpecifiedYmdNoDelmiter value. getNextSchedule must
        // not return null here.
        String nextStartTime = CalendarUtil.convertDateFormat(playScheduleInfo.getNextSchedule().getFullStart(), 11, 14);

        TVProgramScheduleData scheduleData;
        if (this.callback != null) {
            scheduleData = this.callback.getScheduleData();
        } else {
            scheduleData = null;
        }

        String labelStartTime = CalendarUtil.convertDateFormat(playScheduleInfo.getLabel(), 11, 14);

        ArrayList<TVProgramScheduleInfo> scheduleInfoList;
        if (scheduleData != null) {
            scheduleInfoList = scheduleData.getTVProgramScheduleInfoList();
        } else {
            scheduleInfoList = null;
        }

        if (scheduleInfoList == null) {
            return;
        }

        int count = scheduleInfoList.size();
        int currentTabPosition = this.binding.tabLayout.getSelectedTabPosition();
        // getSelectedTabPosition returns -1 when no tab is selected, so without a valid selected
        // tab nothing moves.
        if (currentTabPosition >= 0 && currentTabPosition < scheduleInfoList.size()) {
            TVProgramScheduleInfo currentTabInfo = (TVProgramScheduleInfo)scheduleInfoList.get(currentTabPosition);
            String currentTabStartTime;
            if (currentTabInfo != null) {
                currentTabStartTime = currentTabInfo.getSpecifiedYmdNoDelmiter();
            } else {
                currentTabStartTime = "";
            }

            // Jumps only when the label is empty, or when the selected tab is already the playing
            // day or the label's day. If the user is looking at some other day, with neither
            // string matching, that day stays in view.
            if (TextUtils.isEmpty(labelStartTime) || currentTabStartTime.compareToIgnoreCase(nextStartTime) == 0 ||
                    currentTabStartTime.compareToIgnoreCase(labelStartTime) == 0) {
                // Selects the first day whose date equals nextStartTime and loads it into the
                // adapter at once, ahead of the delayed tab change. It then finds the playing row
                // and passes that row's index to rvSchedules.I1.
                for (int i = 0; i < count; ++i) {
                    TVProgramScheduleInfo info = (TVProgramScheduleInfo) scheduleInfoList.get(i);
                    if (info.getSpecifiedYmdNoDelmiter().compareToIgnoreCase(nextStartTime) == 0) {
                        this.selectTabDelayed(i);
                        this.adapter.setProgramInfo(info);
                        int index = this.adapter.findPosition(playScheduleInfo);
                        this.binding.rvSchedules.I1(index);
                        return;
                    }
                }

                // If no day matches the playing date, nothing is changed.
                return;
            }
        }
    }

    public void setScheduleData(TVProgramScheduleData scheduleData) {
        if (scheduleData == null) {
            return;
        }

        // The start time defaults to now, formatted with code 14. It is replaced by the playing
        // info's next start time whenever that info exists.
        String startTime = CalendarUtil.format2(Calendar.getInstance(), 14);
        PlayScheduleInfo playScheduleInfo = this.callback.getPlayScheduleInfo();
        if (playScheduleInfo != null) {
            startTime = playScheduleInfo.getNextStartTime();
        }

        TabLayout tabLayout = this.binding.tabLayout;
        tabLayout.removeAllTabs();
        ArrayList<TVProgramScheduleInfo> scheduleInfoList = scheduleData.getTVProgramScheduleInfoList();
        int count = scheduleInfoList != null ? scheduleInfoList.size() : 0;
        int nextTabPos = 0;

        // Each tab is labelled with the day's date in format 4, followed by its weekday name in
        // parentheses, or with the plain date string when the day has no calendar, so every day
        // keeps its tab. There is no break in the loop, so the last day matching startTime decides
        // nextTabPos, and it stays 0 when no day matches.
        for (int i = 0; i < count; ++i) {
            TVProgramScheduleInfo scheduleInfo = (TVProgramScheduleInfo) scheduleInfoList.get(i);
            Calendar calendar = scheduleInfo.getSpecifiedCalendar();
            if (calendar != null) {
                tabLayout.addTab(tabLayout.newTab().setText(String.format(Locale.getDefault(), "%s(%s)", CalendarUtil.format2(calendar, 4), CalendarUtil.getWeekdayName(this.context, calendar))));
            } else {
                tabLayout.addTab(tabLayout.newTab().setText(scheduleInfo.getSpecifiedYmdNoDelmiter()));
            }

            if (scheduleInfo.getSpecifiedYmdNoDelmiter().compareToIgnoreCase(startTime) == 0) {
                nextTabPos = i;
            }
        }

        this.selectTabDelayed(nextTabPos);
        // The adapter is filled right away by a date lookup, without waiting for the delayed tab
        // selection.
        this.adapter.setProgramInfo(scheduleData.geTVProgramScheduleByDate(startTime));

    }

    /**
     * Ids M1 and q are the only ones handled. M1 closes the sheet, and q replays the current
     * schedule with fromList set to false. Any other id, such as the root view's own, is ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.M1) {
            this.collapse();
        } else if (id == R.id.q) {
            PlayScheduleInfo playScheduleInfo = this.callback.getPlayScheduleInfo();
            if (playScheduleInfo != null) {
                TVScheduleInfo scheduleInfo = playScheduleInfo.getCurrentSchedule();
                this.callback.playSchedule(scheduleInfo, false);
            }
        }

    }

    /**
     * playSchedule returns whether the chosen program was played. The adapter logs its analytics
     * event only when this returns true. fromList is true for row taps and false for back-to-live.
     */
    public interface TVLiveScheduleCallback {
        boolean playSchedule(TVScheduleInfo scheduleInfo, boolean fromList);
        void onClosed();
        void share();

        void onPlayScheduleChanged(TVScheduleInfo scheduleInfo);

        PlayScheduleInfo getPlayScheduleInfo();

        TVProgramScheduleData getScheduleData();

        PlayEpisodeInfo getEpisodeInfo();

        String getChannelName();
    }

    /**
     * Holds one day, programInfo, together with that day's row list. setProgramInfo replaces both,
     * then refreshes every row.
     */
    public class TVLiveScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public TVProgramScheduleInfo programInfo = null;
        public ArrayList<TVScheduleInfo> scheduleList = null;

        /**
         * Scans linearly for the row whose full start equals the next schedule's full start. It
         * returns 0 when there is no match or the list is empty, so the caller scrolls to the top.
         */
        public int findPosition(PlayScheduleInfo playScheduleInfo) {
            int count = this.getItemCount();

            for (int i = 0; i < count; ++i) {
                if (((TVScheduleInfo) this.scheduleList.get(i)).getFullStart().compareToIgnoreCase(playScheduleInfo.getNextSchedule().getFullStart()) == 0) {
                    return i;
                }
            }

            return 0;
        }

        /**
         * initScheduleInfoList must run before the list is read. A null info keeps the old rows on
         * screen but clears programInfo, so isCurrentSchedule is then false for every row.
         */
        public void setProgramInfo(TVProgramScheduleInfo info) {
            this.programInfo = info;
            if(programInfo != null){
                programInfo.initScheduleInfoList();
                scheduleList = programInfo.getScheduleInfoList();
            }
            notifyDataSetChanged();
        }

        /**
         * Needs a non-null programInfo, or it throws.
         */
        public void refreshSchedules() {
            this.programInfo.initScheduleInfoList();
            this.scheduleList = this.programInfo.getScheduleInfoList();
            this.notifyDataSetChanged();
        }

        public int getItemCount() {
            return this.scheduleList == null ? 0 : this.scheduleList.size();
        }

        /**
         * States are checked in priority order. The playing row comes first unless it is still in
         * preparation. Next come live, then preparation, which shows as TYPE_PREPARE when
         * canLookback is true and TYPE_NOT_LOOKBACK otherwise. Then follow lookback, no lookback
         * and not live. For example, a current row that is also live is shown as playing.
         */
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TVScheduleInfo info = this.scheduleList.get(position);
            if (this.isCurrentSchedule(info) && !info.isPrepare()) {
                ((ScheduleViewHolder)holder).applyState(ScheduleViewHolder.TYPE_PLAYING);
            }else {
                if (info.isLive()) {
                    ((ScheduleViewHolder)holder).applyState(ScheduleViewHolder.TYPE_LIVE);
                } else if (info.isPrepare()) {
                    if (info.canLookback()) {
                        ((ScheduleViewHolder)holder).applyState(ScheduleViewHolder.TYPE_PREPARE);
                    } else {
                        ((ScheduleViewHolder)holder).applyState(ScheduleViewHolder.TYPE_NOT_LOOKBACK);
                    }
                } else if (info.isCanLookback()) {
                    ((ScheduleViewHolder)holder).applyState(ScheduleViewHolder.TYPE_CAN_LOOKBACK);
                } else if (info.isNotLookback()) {
                    ((ScheduleViewHolder)holder).applyState(ScheduleViewHolder.TYPE_NOT_LOOKBACK);
                } else if (info.isNotLive()) {
                    ((ScheduleViewHolder)holder).applyState(ScheduleViewHolder.TYPE_NORMAL);
                }
            }

            ((ScheduleViewHolder)holder).binding.tvTitle.setText(info.getProgramName());
            ((ScheduleViewHolder)holder).binding.tvSubTitle.setText(info.getEpisodeName());
            ((ScheduleViewHolder)holder).binding.tvTime.setText(info.getStart());

            ((ScheduleViewHolder)holder).binding.llRoot.setOnClickListener(new View.OnClickListener() {
                // The listener is set again on every bind, so it always uses this position's info.
                // The analytics event carries the channel, program, episode names, episode id, and
                // the start time converted with codes 11 to 9.
                public void onClick(View v) {
                    boolean playResult = TVLiveScheduleBottomSheet.this.callback.playSchedule(info, true);
                    if (playResult)
                        FAUtil.logEvent("點擊節目表", FAUtil.buildPlaybackBundle(TVLiveScheduleBottomSheet.this.callback.getChannelName(),
                                info.getProgramName(), info.getEpisodeName(), info.getEpisodeId(),
                                CalendarUtil.convertDateFormat(info.getFullStart(), 11, 9)));
                }
            });
        }

        /**
         * There is only one view type, so every holder is a ScheduleViewHolder and the casts in
         * onBindViewHolder hold.
         */
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CellTvliveScheduleBinding binding = CellTvliveScheduleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ScheduleViewHolder(binding);
        }

        /**
         * True only when the adapter's day equals the playing date and the row's start equals the
         * next schedule's start. If the next schedule is null, its start becomes an empty string,
         * which only matches a row with an empty start.
         */
        private boolean isCurrentSchedule(TVScheduleInfo scheduleInfo) {
            if (this.programInfo != null && scheduleInfo != null) {
                PlayScheduleInfo currentInfo = TVLiveScheduleBottomSheet.this.callback.getPlayScheduleInfo();
                if (currentInfo != null) {
                    TVScheduleInfo currentProgramInfo = currentInfo.getNextSchedule();
                    String currentProgramStartTime;
                    if (currentProgramInfo != null) {
                        currentProgramStartTime = currentProgramInfo.getStart();
                    } else {
                        currentProgramStartTime = "";
                    }

                    return this.programInfo.getSpecifiedYmdNoDelmiter().compareToIgnoreCase(currentInfo.getNextStartTime()) == 0 && scheduleInfo.getStart().compareToIgnoreCase(currentProgramStartTime) == 0;
                }
            }

            return false;
        }
    }
}
