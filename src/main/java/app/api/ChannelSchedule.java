/*
 * Holds one day's schedule, keyed by specifiedDate, and on construction turns its schedules array
 * into ScheduleEntry objects tagged with a status relative to the current time. loadPrograms fills
 * the programs list, keeping only entries whose start falls on the day's date key, while
 * getProgram builds a fresh entry from the raw array on each call. getCurrentProgram and
 * getLastLookbackProgram scan the raw array, not the filtered list, comparing parsed fullStart and
 * end times with the clock.
 */
package app.api;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import com.midero.goodtv.util.CalendarUtil;

public final class ChannelSchedule {
	
	public JSONObject json = null;
	public JSONArray schedules = null;
	public ArrayList<ScheduleEntry> programs = new ArrayList<ScheduleEntry>();
	
	public ChannelSchedule(JSONObject obj) {
		json = obj;
		// json must be non-null here; schedules stays null when the key is absent or not an array,
		// which getProgramCount treats as zero entries.
		schedules = json.optJSONArray("schedules");
		loadPrograms();
	}
	
	public final String getDateKey() {
		// Reformats specifiedDate from CalendarUtil format 7 to format 14, the form that
		// loadPrograms and TvSchedule compare entries and days against.
		return CalendarUtil.convertDateFormat(getSpecifiedDate(), 7, 14);
	}
	
	/**
	 * Returns the first entry in array order whose start is at or before now and whose end is at
	 * or after now, both bounds inclusive; null when none matches.
	 */
	public final ScheduleEntry getCurrentProgram() {
		int count = getProgramCount();
		Calendar now = Calendar.getInstance();
		for (int i=0; i<count; i++) {
			ScheduleEntry entry = getProgram(i);
			Calendar start = CalendarUtil.parseCalendar(entry.getFullStart(), 11);
			Calendar end = CalendarUtil.parseCalendar(entry.getEnd(), 11);
			if (start.compareTo(now) <= 0) {
				if (now.compareTo(end) <= 0) {
					return entry;
				}
			}
		}
		
		return null;
	}
	
	public final ScheduleEntry getLastLookbackProgram() {
		Calendar now = Calendar.getInstance();
		Calendar threeHoursAgo = (Calendar)now.clone();
		// The cutoff is three hours back, truncated to the hour, e.g. at 14:25 it is 11:00;
		// formatting and reparsing with format 11 puts it in the same form as the parsed entry
		// times.
		threeHoursAgo.add(Calendar.HOUR, -3);
		threeHoursAgo.set(Calendar.MINUTE, 0);
		threeHoursAgo.set(Calendar.SECOND, 0);
		String after3HourFullStart = CalendarUtil.format2(threeHoursAgo, 11);
		Calendar threeHoursAgoCldr = CalendarUtil.parseCalendar(after3HourFullStart, 11);			
		
		ScheduleEntry lastProgram = null;
		int count = getProgramCount();
		// Keeps the last lookback-capable entry that starts before the cutoff, and stops at the
		// first entry starting between the cutoff and now, so entries after that point in array
		// order are never considered.
		for (int k=0; k<count; k++) {
			ScheduleEntry entry = getProgram(k);
			Calendar start = CalendarUtil.parseCalendar(entry.getFullStart(), 11);			
			if (start.compareTo(threeHoursAgoCldr) < 0) {
				if (entry.isCanLookback()) {
					lastProgram = entry;
				}
			}
			
			if (start.compareTo(threeHoursAgoCldr) >= 0) {
				if (start.compareTo(now) < 0) {
					break;
				}
			}
		}
		
		return lastProgram;
	}
	
	public final String getSpecifiedDate() {
		if (json != null && !json.isNull("specifiedDate")) {
			return json.optString("specifiedDate", "");
		}
		
		return "";
	}
	
	public final int getProgramCount() {
		return (schedules == null) ? 0 : schedules.length();
	}
	
	/**
	 * Builds a new ScheduleEntry on each call, so a status set on the result is not seen by the
	 * programs list; out-of-range indices and non-object items give null.
	 */
	public final ScheduleEntry getProgram(int ndx) {
		ScheduleEntry entry = null;
		
		if (schedules != null && ndx >= 0 && ndx < schedules.length()) {			
			JSONObject obj = schedules.optJSONObject(ndx);
			if (obj == null) {
				return null;
			}			
			entry = new ScheduleEntry(obj);			
		}
		
		return entry;
	}	
	
	/**
	 * Clears and refills the same programs list and returns it, so earlier contents are replaced
	 * and callers holding the list see the update.
	 */
	public final ArrayList<ScheduleEntry> loadPrograms() {
		programs.clear();
		
		Calendar now = Calendar.getInstance();
		Calendar threeHoursAgo = (Calendar)now.clone();
		threeHoursAgo.add(Calendar.HOUR, -3);
		threeHoursAgo.set(Calendar.MINUTE, 0);
		threeHoursAgo.set(Calendar.SECOND, 0);
		String after3HourFullStart = CalendarUtil.format2(threeHoursAgo, 11);
		Calendar threeHoursAgoCldr = CalendarUtil.parseCalendar(after3HourFullStart, 11);			
		
		int count = getProgramCount();
		for (int i=0; i<count; i++) {
			ScheduleEntry entry = getProgram(i);	
			// status: 1 upcoming, 2 live, 3 played, 4 lookback, 5 expired
			int status = 1;
			
			Calendar entryFullStart = CalendarUtil.parseCalendar(entry.getFullStart(), 11);
			Calendar entryEnd = CalendarUtil.parseCalendar(entry.getEnd(), 11);
					
			// Entries that start before the cutoff become lookback or expired depending on
			// canLookback; the check below can still override this.
			if (entryFullStart.compareTo(threeHoursAgoCldr) < 0) {
				if (entry.isCanLookback()) {
					status = 4;
				} else {
					status = 5;
				}
			}
			
			// Live takes priority; an entry that started within the last three hours but has
			// already ended is played. E.g. now 14:25, cutoff 11:00: 12:00–13:00 gives 3,
			// 14:00–15:00 gives 2, 10:00 with canLookback gives 4, 16:00 stays 1.
			if (entryFullStart.compareTo(now) <= 0 && now.compareTo(entryEnd) <= 0) {
				status = 2;
			} else if (entryFullStart.compareTo(threeHoursAgoCldr) >= 0 && entryFullStart.compareTo(now) < 0) {
				status = 3;
			}
			
			// Only entries whose start, converted to format 14, equals the day key (ignoring case)
			// are kept, so entries belonging to other days are dropped.
			String dateKey = getDateKey();
			String ke = CalendarUtil.format2(entryFullStart, 14);
			if (dateKey.compareToIgnoreCase(ke) == 0) {
				entry.status = status;
				programs.add(entry);	
			}					
		}
		
		return programs;
	}
}
