/*
 * Reads one item from a JSON object, with empty-string, -1, 0, 0.0 or false defaults for missing
 * fields. tagList and scriptureList are captured once in the constructor, and getTag hands tags
 * out one at a time. getFullTitle joins the program name, speaker and guest into a single
 * slash-separated title.
 */
package app.api;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;


public final class VodItem {
	
	public JSONObject json;
	public JSONArray tags = null;
	public JSONArray scriptures = null;
	
	public VodItem(JSONObject vodItem) {
		json = vodItem;
		// json must be non-null here; either array stays null when its key is absent or not an
		// array.
		tags = json.optJSONArray("tagList");
		scriptures = json.optJSONArray("scriptureList");
	}
	
	public final String getEpisodeIdPms() {
		String value = "";
		// The key read here is episodeIdPms, while EpisodeInfo and ContentLink read episodeIdPMS;
		// JSON keys are case-sensitive.
		if (json != null && !json.isNull("episodeIdPms")) {
			value = json.optString("episodeIdPms", "");
		}			

		return value;
	}
	
	public final String getEpisodeNameVod() {
		String value = "";
		if (json != null && !json.isNull("episodeNameVod")) {
			value = json.optString("episodeNameVod", "");
		}			

		return value;
	}
	
	public final String getFromDate() {
		String value = "";
		if (json != null && !json.isNull("fromDate")) {
			value = json.optString("fromDate", "");
		}			

		return value;
	}
	
	public final String getGuest() {
		String value = "";
		if (json != null && !json.isNull("guest")) {
			value = json.optString("guest", "");
		}			

		return value;
	}
	
	public final int getId() {
		int ndx = -1;
		if (json != null && !json.isNull("id")) {
			ndx = json.optInt("id", -1);
		}			

		return ndx;
	}
	
	public final boolean isLiked() {
		boolean bool = false;
		if (json != null && !json.isNull("liked")) {
			bool = json.optBoolean("liked", false);
		}			

		return bool;
	}	
	
	/**
	 * Defaults to 0, not -1, when likes is missing or is not a number.
	 */
	public final int getLikes() {
		int ndx = 0;
		if (json != null && !json.isNull("likes")) {
			ndx = json.optInt("likes", 0);
		}			

		return ndx;
	}	
	
	public final double getPlaytime() {
		double time = 0.0;				
		if (json != null && !json.isNull("playtime")) {
			time = json.optDouble("playtime", 0.0);
		}			

		return time;
	}	
	
	public final String getProgramName() {
		String value = "";
		if (json != null && !json.isNull("programName")) {
			value = json.optString("programName", "");
		}			

		return value;
	}
	
	public final String getSpeaker() {
		String value = "";
		if (json != null && !json.isNull("speaker")) {
			value = json.optString("speaker", "");
		}			

		return value;
	}	

	/**
	 * Out-of-range indices and non-object tags both give null; each call builds a new
	 * MediaItem with the second argument 2.
	 */
	public final MediaItem getTag(int ndx) {
		MediaItem entry = null;
		
		if (tags != null && ndx >= 0 && ndx < tags.length()) {			
			JSONObject obj = tags.optJSONObject(ndx);
			if (obj == null) {
				return null;
			}			
			entry = new MediaItem(obj, 2);			
		}
		
		return entry;
	}	
	
	public final boolean isVodDisabled() {
		boolean bool = false;
		if (json != null && !json.isNull("vodDisabled")) {
			bool = json.optBoolean("vodDisabled", false);
		}			

		return bool;
	}
	
	/**
	 * Empty parts are skipped and slashes go only between non-empty parts; e.g. program P with no
	 * speaker and guest G gives P/G, and all three empty gives an empty string.
	 */
	public final String getFullTitle() {
		String fullTitle = "";
		
		String program = getProgramName();
		String speaker = getSpeaker();
		String guest = getGuest();
		
		if (!TextUtils.isEmpty(program)) {
			fullTitle = fullTitle + program;
		}
		
		if (!TextUtils.isEmpty(speaker)) {
			if (!TextUtils.isEmpty(fullTitle)) {
				fullTitle = fullTitle + "/";
			}
			fullTitle = fullTitle + speaker;
		}
		
		if (!TextUtils.isEmpty(guest)) {
			if (!TextUtils.isEmpty(fullTitle)) {
				fullTitle = fullTitle + "/";
			}
			fullTitle = fullTitle + guest;
		}		
		
		return fullTitle;
	}
	
}
