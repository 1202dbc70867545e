/*
 * Pairs a schedule entry with a second entry to compare it against, and adds a label, a calendar
 * and a selected flag for display.
 */
package player.model;

import app.api.ScheduleEntry;
import com.midero.goodtv.util.CalendarUtil;


import java.util.Calendar;

public final class ScheduleItem {
    public ScheduleEntry item;
    public String label = "";
    public Calendar calendar = null;
    public ScheduleEntry unusedItem = null;
    public ScheduleEntry otherItem = null;
    public boolean selected = false;

    public ScheduleItem(ScheduleEntry item, ScheduleEntry otherItem) {
        this.item = item;
        // Sets status to 2 on the entry object passed in, not on a copy, so any other holder of
        // that entry sees the change.
        this.item.status = 2;
        this.calendar = null;
        this.unusedItem = null;
        this.otherItem = otherItem;
    }

    public final boolean isSameEpisode() {
        // Matches the two entries by their full start strings, ignoring case. otherItem must be
        // non-null, or the call throws a NullPointerException.
        return this.item.getFullStart().compareToIgnoreCase(this.otherItem.getFullStart()) == 0;
    }

    public final String getTimeText() {
        // The date key (format 14) of otherItem's full start (format 11).
        return CalendarUtil.convertDateFormat(this.otherItem.getFullStart(), 11, 14);
    }
}
