/*
 * Wraps a content link JSON object whose integer type field selects the kind of target: 1 program,
 * 2 playlist, 3 channel, 4 URL, 5 keyword. getTypeLabel and getTitle branch on that type, with the
 * title taken from episodeName, channelName or playlistName, or from the url or keyword fields.
 * Getters return -1 for missing integers and null for missing strings.
 */
package app.api;

import org.json.JSONObject;

public final class ContentLink {

	public JSONObject json = null;
	
	/**
	 * A string that fails to parse is only logged, leaving json null, so every getter then returns
	 * its missing-value default.
	 */
	public ContentLink(String contentLinkString) {
		try {
			json = new JSONObject(contentLinkString);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public ContentLink(JSONObject contentLink) {
		json = contentLink;
	}
	
	/**
	 * Returns a fixed display label for types 1 to 5 and null for any other type, including a
	 * missing one (-1).
	 */
	public final String getTypeLabel() {
		String strLabel = null;
		if (isProgram()) {
			strLabel = "影片";
		} else if (isChannel()) {
			strLabel = "頻道";
		} else if (isPlaylist()) {
			strLabel = "清單";
		} else if (isUrl()) {
			strLabel = "URL";
		} else if (isKeyword()) {
			strLabel = "節目大分類";
		}
		
		return strLabel;
	}
	
	public final int getChannelId() {
		if (json != null && !json.isNull("channelId")) {
			return json.optInt("channelId");
		}
		
		return -1;
	}
	
	public final int getEpisodeId() {
		if (json != null && !json.isNull("episodeId")) {
			return json.optInt("episodeId");
		}
		
		return -1;
	}
	
	public final String getEpisodeIdPms() {
		if (json != null && !json.isNull("episodeIdPMS")) {
			return json.optString("episodeIdPMS");
		}
		
		return null;	
	}
	
	public final String getImg() {
		if (json != null && !json.isNull("img")) {
			return json.optString("img");
		}
		
		return null;	
	}	
	
	public final String getKeyword() {
		if (json != null && !json.isNull("keyword")) {
			return json.optString("keyword");
		}
		
		return null;	
	}
	
	public final String getName() {
		if (json != null && !json.isNull("name")) {
			return json.optString("name");
		}
		
		return null;	
	}
	
	public final int getPlaylistId() {
		if (json != null && !json.isNull("playlistId")) {
			return json.optInt("playlistId");
		}
		
		return -1;
	}

	/**
	 * For types 1 to 3 the title comes from a type-specific name field rather than name; unknown
	 * types and missing fields give null.
	 */
	public final String getTitle() {
		String strTitle = null;
		if (isProgram()) {
			if (json != null && !json.isNull("episodeName")) {
				strTitle = json.optString("episodeName");
			}
		} else if (isChannel()) {
			if (json != null && !json.isNull("channelName")) {
				strTitle = json.optString("channelName");
			}
		} else if (isPlaylist()) {
			if (json != null && !json.isNull("playlistName")) {
				strTitle = json.optString("playlistName");
			}
		} else if (isUrl()) {
			strTitle = getUrl();
		} else if (isKeyword()) {
			strTitle = getKeyword();
		}
		
		return strTitle;	
	}
	
	/**
	 * A missing type gives -1, which none of the is checks below match.
	 */
	public final int getType() {
		if (json != null && !json.isNull("type")) {
			return json.optInt("type");
		}
		
		return -1;
	}
	
	public final String getUrl() {
		if (json != null && !json.isNull("url")) {
			return json.optString("url");
		}
		
		return null;	
	}	
	
	public final boolean isChannel() {
		return (getType() == 3);
	}
	
	public final boolean isPlaylist() {
		return (getType() == 2);
	}
	
	public final boolean isKeyword() {
		return (getType() == 5);
	}	
	
	public final boolean isUrl() {
		return (getType() == 4);
	}	
	
	public final boolean isProgram() {
		return (getType() == 1);
	}
	
	@Override
	public final String toString() {
		if (json == null) {
			return "";
		}
		return json.toString();
	}
}
