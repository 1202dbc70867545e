/*
 * Wraps an episode JSON object with a type tag fixed at construction: 3 when parsed from a string,
 * otherwise the caller's value. The type only changes getName's missing-value default and which
 * branch of toString runs; getId reads id the same way for every type. The other getters each read
 * one field, defaulting to null, an empty string, -1, 0.0 or false, and getHostNames joins the
 * speaker and guest names.
 */
package app.api;

import android.text.TextUtils;

import org.json.JSONObject;


public final class EpisodeInfo {

	public final int type;
	
	public JSONObject json = null;
	
	/**
	 * Parse failures are only logged, leaving json null so that every getter falls back to its
	 * default.
	 */
	public EpisodeInfo(String s) {
		type = 3;
		try {
			json = new JSONObject(s);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public EpisodeInfo(JSONObject contentLink, int t) {
		type = t;
		json = contentLink;
	}
	
	/**
	 * Both switch branches read id identically, so the result is id or -1 whatever the type.
	 */
	public final int getId() {
		int ndx = -1;
		switch (type) {
		case 1:
			if (json != null && !json.isNull("id")) {
				ndx = json.optInt("id");
			}
			break;
		default:
			if (json != null && !json.isNull("id")) {
				ndx = json.optInt("id");
			}
			break;
		}
		
		return ndx;
	}
	
	/**
	 * Type 1 returns null when name is missing; every other type returns an empty string.
	 */
	public final String getName() {
		String value = "";
		switch (type) {
		case 1:
			value = null;
			if (json != null && !json.isNull("name")) {
				value = json.optString("name");
			}
			break;
		default:
			if (json != null && !json.isNull("name")) {
				value = json.optString("name", "");
			}
			break;
		}
		
		return value;
	}
	
	public final String getEpisodeIdPms() {
		String value = null;				
		if (json != null && !json.isNull("episodeIdPMS")) {
			value = json.optString("episodeIdPMS");
		}			

		return value;
	}
	
	public final String getEpisodeNameVod() {
		String value = null;				
		if (json != null && !json.isNull("episodeNameVod")) {
			value = json.optString("episodeNameVod");
		}			

		return value;
	}	
	
	public final String getProgramName() {
		String value = null;				
		if (json != null && !json.isNull("programName")) {
			value = json.optString("programName");
		}			

		return value;
	}
	
	public final String getEpisodeLength() {
		String value = null;				
		if (json != null && !json.isNull("episodeLength")) {
			value = json.optString("episodeLength");
		}			

		return value;
	}
	
	public final String getImgHorizontal() {
		String value = null;				
		if (json != null && !json.isNull("imgHorizontal")) {
			value = json.optString("imgHorizontal");
		}			

		return value;
	}
	
	/**
	 * Unlike most string getters here, a missing imgVertical gives an empty string, not null.
	 */
	public final String getImgVertical() {
		String value = "";				
		if (json != null && !json.isNull("imgVertical")) {
			value = json.optString("imgVertical", "");
		}			

		return value;
	}	
	
	public final int getNodeId() {
		int ndx = -1;				
		if (json != null && !json.isNull("nodeId")) {
			// The -1 default also covers a nodeId that is present but cannot be read as an int.
			ndx = json.optInt("nodeId", -1);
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
	
	/**
	 * Adds the slash only when both parts are non-empty: speaker A with guest B gives A/B, guest
	 * only gives B, and neither gives an empty string.
	 */
	public final String getHostNames() {
		String names = "";
		
		String speaker = null; 
		if (json != null && !json.isNull("speakerName")) {
			speaker = json.optString("speakerName");
		}
		
		String guest = null; 
		if (json != null && !json.isNull("guestName")) {
			guest = json.optString("guestName");
		}
		
		if (!TextUtils.isEmpty(speaker)) {
			names = names + speaker;
		}
		
		if (!TextUtils.isEmpty(guest)) {
			if (!TextUtils.isEmpty(names)) {
				names = names + "/";
			}
			names = names + guest;
		}		
		
		return names;
	}	
	
	public final boolean isMember() {
		boolean bool = false;
		if (json != null && !json.isNull("isMember")) {
			bool = json.optBoolean("isMember");
		}			

		return bool;
	}
	
	public final boolean isOldMember() {
		boolean bool = false;
		if (json != null && !json.isNull("isOldMember")) {
			bool = json.optBoolean("isOldMember");
		}			

		return bool;
	}	

	/**
	 * Types 0, 1 and 3 print the JSON, or an empty string when it is null; any other type falls
	 * back to Object's class-name-and-hash form.
	 */
	@Override
	public final String toString() {
		String strValue = "";
		switch (type) {
		case 0:
			if (json != null) {
				strValue = json.toString();	
			}			
			break;
		case 3:
			if (json != null) {
				strValue = json.toString();	
			}	
			break;
		case 1:
			if (json != null) {
				strValue = json.toString();	
			}	
			break;
		default:
			strValue = super.toString();
			break;
		}			

		return strValue;
	}	
	
}
