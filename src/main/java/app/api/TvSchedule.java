/*
 * Builds one ChannelSchedule per item of the appTVProgramScheduleRs array, and the navigation
 * methods treat these as consecutive days in array order. getNextProgram and getPreviousProgram
 * locate an entry's day by converting its fullStart to the date key, locate its position by
 * matching fullStart in that day's filtered programs, and step one entry forward or back, crossing
 * into the neighbouring day at the edges. getProgramAt scans every day for an entry that started
 * at or before a given time. Non-object items become null slots, which every lookup skips.
 */
package app.api;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.CalendarUtil;

public final class TvSchedule {
	
	public JSONArray scheduleArray = null;
	public ArrayList<ChannelSchedule> channels = new ArrayList<ChannelSchedule>();	
	
	public TvSchedule(JSONObject obj) {
		// obj must be non-null; a missing array leaves scheduleArray null and channels empty.
		scheduleArray = obj.optJSONArray("appTVProgramScheduleRs");
		load();
	}
	
	/**
	 * Compares name against each day's date key, ignoring case, and returns the first match, or
	 * null when none matches.
	 */
	public final ChannelSchedule getChannelByName(String name) {
		ChannelSchedule channel = null;
		
		int count = channels.size();
		for (int i=0; i<count; i++) {
			channel = channels.get(i);
			if (channel != null && channel.getDateKey().compareToIgnoreCase(name) == 0) {
				return channel;
			}
		}
		
		return null; 
	}
	
	public final ScheduleEntry getNextProgram(ScheduleEntry program) {
		// Converts fullStart from format 11 to format 14 so it compares directly with getDateKey.
		String specifiedDate = CalendarUtil.convertDateFormat(program.getFullStart(), 11, 14);
		
		int dayNdx = -1;
		int channelCount = channels.size();
		ChannelSchedule channel = null;		
		for (int i=0; i<channelCount; i++) {
			channel = channels.get(i);
				
			if (channel != null && channel.getDateKey().compareToIgnoreCase(specifiedDate) == 0) {
				dayNdx = i;
				break;
			}
		}
		
		if (dayNdx < 0) {
			return null;
		}
		
		ChannelSchedule schedule = channels.get(dayNdx);
		
		int programNdx = -1;
		String programName = program.getFullStart();
		ArrayList<ScheduleEntry> programs = schedule.programs;
		int size = programs.size();
		for (int i=0; i<size; i++) {
			ScheduleEntry p = programs.get(i);
			// fullStart serves as the entry's identity; if no entry matches, programNdx stays -1.
			if (p.getFullStart().compareToIgnoreCase(programName) == 0) {
				programNdx = i;
				break;
			}
		}
		
		int nextDayNdx = -1;
		int nextProgramNdx = -1;
		// On the last day, the last entry has no successor; an entry not found in an empty day
		// also equals size-1 and is handled as the day's last entry.
		if (dayNdx == (channels.size()-1)) {
			if (programNdx == (programs.size()-1)) {
				return null;
			} else {
				// A programNdx of -1 leaves both next indices at -1, so the method ends with null.
				if (programNdx >= 0) {
					nextDayNdx = dayNdx;
					nextProgramNdx = programNdx + 1;	
				}
			}
		} else {
			if (programNdx == (programs.size()-1)) {
				// last program of the day: continue with the next day
				nextDayNdx = dayNdx + 1;
				nextProgramNdx = 0;	
			} else {
				if (programNdx >= 0) {
					nextDayNdx = dayNdx;
					nextProgramNdx = programNdx + 1;	
				}
			}
			
		}

		
		ScheduleEntry nextProgram = null;
		if (nextDayNdx >= 0 && nextDayNdx < channels.size() && channels.get(nextDayNdx) != null) {
			programs = channels.get(nextDayNdx).programs;
			if (nextProgramNdx >= 0 && nextProgramNdx < programs.size()) {
				nextProgram = programs.get(nextProgramNdx);
				// A successor that is already played gives null instead; e.g. with entries at
				// 12:00 and 13:00 on one day, asking after 12:00 returns the 13:00 entry only if
				// its status is not 3.
				if (nextProgram != null && nextProgram.isPlayed() == false) {
					return nextProgram;
				} else {
					return null;
				}
			}
			
		}
		
		return null;
	}
	
	public final ScheduleEntry getProgramAt(Calendar clock) {
		ScheduleEntry program = null;
		
		int channelCount = channels.size();
		for (int i=0; i<channelCount; i++) {
			ChannelSchedule channel = channels.get(i);
			if (channel == null) {
				continue;
			}
			ArrayList<ScheduleEntry> programs = channel.programs;
			int programCount = programs.size();
			for (int j=0; j<programCount; j++) {
				ScheduleEntry entry = programs.get(j);
				// end holds the parsed fullStart, not the entry's end time.
				Calendar end = CalendarUtil.parseCalendar(entry.getFullStart(), 11);
				int diff = end.compareTo(clock);
				// Within a day, stops at the first entry starting after clock and keeps the last
				// one at or before it; later days overwrite the result. E.g. clock 14:25 with
				// entries at 12:00, 14:00, 15:00 gives 14:00.
				if (diff > 0) {
					break;
				}
				program = entry;
			}			
			
		}
		
		return program;
	}
	
	public final ScheduleEntry getPreviousProgram(ScheduleEntry program) {
		String specifiedDate = CalendarUtil.convertDateFormat(program.getFullStart(), 11, 14);
		
		int dayNdx = -1;
		int channelCount = channels.size();
		ChannelSchedule channel = null;		
		for (int i=0; i<channelCount; i++) {
			channel = channels.get(i);
				
			if (channel != null && channel.getDateKey().compareToIgnoreCase(specifiedDate) == 0) {
				dayNdx = i;
				break;
			}
		}
		
		if (dayNdx < 0) {
			return null;
		}
		
		ChannelSchedule schedule = channels.get(dayNdx);
		
		int programNdx = -1;
		String programName = program.getFullStart();
		ArrayList<ScheduleEntry> programs = schedule.programs;
		int size = programs.size();
		for (int i=0; i<size; i++) {
			ScheduleEntry p = programs.get(i);
			if (p.getFullStart().compareToIgnoreCase(programName) == 0) {
				programNdx = i;
				break;
			}
		}
		
		int prevDayNdx = -1;
		int prevProgramNdx = -1;
		
		// On the first day, the first entry has no predecessor; an entry that was not found leaves
		// both indices at -1, so null is returned.
		if (dayNdx == 0) {
			if (programNdx == 0) {
				return null;
			} else if (programNdx > 0) {
				prevDayNdx = dayNdx;
				prevProgramNdx = programNdx - 1;
			}
		} else if (dayNdx > 0) {
			if (programNdx == 0) {
				// first program of the day: continue with the last one of the previous day
				prevDayNdx = dayNdx - 1;
				ChannelSchedule prevDaySchedule = channels.get(prevDayNdx);
				// Steps to the previous day's last entry; an empty previous day gives -1 and so
				// null. Unlike getNextProgram, played entries are returned here as well.
				prevProgramNdx = (prevDaySchedule == null) ? -1 : prevDaySchedule.programs.size()-1;
			} else if (programNdx > 0) {
				prevDayNdx = dayNdx;
				prevProgramNdx = programNdx - 1;
			}
		}

		
		ScheduleEntry prevProgram = null;
		if (prevDayNdx >= 0 && prevDayNdx < channels.size() && channels.get(prevDayNdx) != null) {
			programs = channels.get(prevDayNdx).programs;
			if (prevProgramNdx >= 0 && prevProgramNdx < programs.size()) {
				prevProgram = programs.get(prevProgramNdx);
			}
			
		}
		
		return prevProgram;
	}	
	
	/**
	 * Rebuilds channels from scratch; each ChannelSchedule computes its statuses against the clock
	 * at construction, so the statuses reflect the time of this call.
	 */
	public final void load() {
		channels.clear();
		
		int channelCount = (scheduleArray == null) ? 0 : scheduleArray.length();
		for (int i=0; i<channelCount; i++) {
			ChannelSchedule entry = null;
			
			if (scheduleArray != null && i >= 0 && i < scheduleArray.length()) {			
				JSONObject obj = scheduleArray.optJSONObject(i);
				if (obj != null) {
					entry = new ChannelSchedule(obj);	
				}			
			}
			
			// A null is added for non-object items so that channel positions keep matching the
			// array indices.
			channels.add(entry);
		}
		
	
		LogUtil.logVerbose("初始完成");
	}	
	
}
