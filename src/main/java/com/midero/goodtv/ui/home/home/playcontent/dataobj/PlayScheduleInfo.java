/*
 * Tracks a channel's current programme and the next one. Each time the next slot is replaced, the
 * previous next programme is kept. The constructor marks the current schedule's state and stores
 * the first next schedule through updateSchedules, which leaves prevSchedule and calendar null. A
 * one-shot notified flag lets a caller act once per set-and-consume cycle.
 */
package com.midero.goodtv.ui.home.home.playcontent.dataobj;

import com.midero.goodtv.dataobj.TVScheduleInfo;
import com.midero.goodtv.util.CalendarUtil;

import java.util.Calendar;

public class PlayScheduleInfo
{
    public TVScheduleInfo prevSchedule = null;
    public TVScheduleInfo nextSchedule = null;
    public TVScheduleInfo currentSchedule = null;

    public String label = "";
    public Calendar calendar = null;
    public boolean notified = false;

    public PlayScheduleInfo(TVScheduleInfo currentSchedule, TVScheduleInfo nextSchedule)
    {
        setCurrentSchedule(currentSchedule);
        // Passing through updateSchedules with a null calendar shifts the still-null nextSchedule
        // into prevSchedule, so prevSchedule starts as null.
        updateSchedules(null, nextSchedule);
    }

    public TVScheduleInfo getPrevSchedule()
    {
        return this.prevSchedule;
    }

    public String getLabel()
    {
        return label;
    }

    public String getCurrentStartTime()
    {
        // Requires currentSchedule to be non-null. Its full start string is passed to
        // CalendarUtil.convertDateFormat with the arguments 11 and 14.
        return CalendarUtil.convertDateFormat(currentSchedule.getFullStart(),
                11, 14);
    }

    public TVScheduleInfo getCurrentSchedule()
    {
        return currentSchedule;
    }

    public Calendar getCalendar()
    {
        return this.calendar;
    }

    public String getNextStartTime()
    {
        return CalendarUtil.convertDateFormat(nextSchedule.getFullStart(),
                11, 14);
    }

    public TVScheduleInfo getNextSchedule()
    {
        return nextSchedule;
    }

    public boolean consumeNotified()
    {
        // Returns the flag and clears it, so an immediate second call returns false until
        // setNotified(true) is called again.
        boolean flag = this.notified;
        this.setNotified(false);
        return flag;
    }

    public boolean isSameStartTime()
    {
        // Compares the two full start strings ignoring case. Both schedules must be non-null.
        return currentSchedule.getFullStart().compareToIgnoreCase(nextSchedule.getFullStart()) == 0;
    }

    public void setNotified(boolean flag)
    {
        this.notified = flag;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setCurrentSchedule(TVScheduleInfo currentSchedule)
    {
        this.currentSchedule = currentSchedule;
        // Also marks the given schedule with state 2, so the argument must not be null.
        currentSchedule.setState(2);
    }

    public void setNextSchedule(TVScheduleInfo nextSchedule)
    {
        this.nextSchedule = nextSchedule;
    }

    /**
     * 更新下個節目表，並同時記錄前一個下個節目表的資料
     */
    public void updateSchedules(Calendar calendar, TVScheduleInfo nextSchedule)
    {
        // Each call moves the current next schedule into prevSchedule before replacing it. For
        // example, calls with B and then C leave prev B and next C.
        this.calendar = calendar;
        this.prevSchedule = this.nextSchedule;
        this.nextSchedule = nextSchedule;
    }
}
