/*
 * Reads one schedule entry from a JSON object, returning empty strings, -1 or false for missing
 * fields, and carries a status that ChannelSchedule.loadPrograms assigns. The status starts at 0,
 * which none of the is checks match, so an entry built elsewhere, such as by
 * ChannelSchedule.getProgram, reads as none of upcoming, live, played or expired.
 */
package app.api;

import android.text.TextUtils;

import org.json.JSONObject;

import com.midero.goodtv.util.CalendarUtil;

public final class ScheduleEntry {
	
	public JSONObject json;
	// 1 upcoming, 2 live, 3 played, 4 lookback, 5 expired
	public int status = 0;
	
	public ScheduleEntry(JSONObject obj) {
		json = obj;		
	}
	
	public final boolean isUpcoming() {
		return status == 1;
	}
	
	public final boolean isLive() {
		return status == 2;
	}
	
	public final boolean isExpired() {
		return status == 5;
	}
	
	public final boolean isPlayed() {
		return status == 3;
	}
	
	public final String getStart() {
		String start = "";				
		if (json != null && !json.isNull("start")) {
			start = json.optString("start", "");
		}			

		return start;
	}
	
	/**
	 * Reformats start from CalendarUtil format 5 to format 6; an empty start skips the conversion
	 * and gives an empty string.
	 */
	public final String getStartMonth() {
		String start = getStart();
		
		String month = "";
		if (!TextUtils.isEmpty(start)) {
			month = CalendarUtil.convertDateFormat(start, 5, 6);
		}
		
		return month;
	}	
	
	/**
	 * fullStart, not start, is what ChannelSchedule and TvSchedule parse with format 11, and it is
	 * the value TvSchedule matches on to locate an entry within its day.
	 */
	public final String getFullStart() {
		String fullStart = "";				
		if (json != null && !json.isNull("fullStart")) {
			fullStart = json.optString("fullStart", "");
		}			

		return fullStart;
	}	
	
	/**
	 * Parsed with format 11 next to fullStart; both bounds are inclusive when deciding whether an
	 * entry is live.
	 */
	public final String getEnd() {
		String end = "";				
		if (json != null && !json.isNull("end")) {
			end = json.optString("end", "");
		}			

		return end;
	}	
	/**
	 * Decides whether an entry starting before the three-hour cutoff is tagged lookback (4) or
	 * expired (5) in ChannelSchedule.loadPrograms.
	 */
	public final boolean isCanLookback() {
		boolean bool = false;
		if (json != null && !json.isNull("canLookback")) {
			bool = json.optBoolean("canLookback", false);
		}			

		return bool;
	}
	
	public final String getEpisodeId() {
		String id = "";				
		if (json != null && !json.isNull("episodeId")) {
			id = json.optString("episodeId", "");
		}			

		return id;
	}
	
	public final String getEpisodeName() {
		String name = "";				
		if (json != null && !json.isNull("episodeName")) {
			name = json.optString("episodeName", "");
		}			

		return name;
	}
	
	public final int getNodeId() {
		int ndx = -1;				
		if (json != null && !json.isNull("nodeId")) {
			ndx = json.optInt("nodeId", -1);
		}			

		return ndx;
	}	
	
	public final String getProgramName() {
		String name = "";				
		if (json != null && !json.isNull("programName")) {
			name = json.optString("programName", "");
		}			

		return name;
	}	
}
