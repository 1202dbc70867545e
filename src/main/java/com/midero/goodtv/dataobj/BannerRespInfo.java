/*
 * Wraps one banner's JSON object and classifies it by its integer type field as video, playlist,
 * network channel, URL or program category. Each is* predicate compares getType with a TYPE_
 * constant. getActionName and getActionTypeDesc use those predicates to pick, per type, the field
 * naming the banner's target and the matching ACTION_TYPE_ label. All getters fall back to -1 for
 * ints and null for strings when the object or key is missing or JSON null.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class BannerRespInfo 
{
	/**
	 * Labels returned by getActionTypeDesc, one for each TYPE_ value below.
	 */
	private static final String ACTION_TYPE_VIDEO = "影片";
	private static final String ACTION_TYPE_NETWORK_CHANNEL = "頻道";
	private static final String ACTION_TYPE_PLAYLIST = "清單";
	private static final String ACTION_TYPE_URL = "URL";
	private static final String ACTION_TYPE_PROGRAM_CATEGORY = "節目大分類";

	/**
	 * Codes compared against the type field. Any other value matches no predicate, including the
	 * -1 that getType returns when the field is absent.
	 */
	private static final int TYPE_VIDEO = 1;
	private static final int TYPE_PLAYLIST = 2;
	private static final int TYPE_NETWORK_CHANNEL = 3;
	private static final int TYPE_URL = 4;
	private static final int TYPE_PROGRAM_CATEGORY = 5;
	
	private static final String JO_KEY_CHANNEL_ID = "channelId";
	private static final String JO_KEY_CHANNEL_NAME = "channelName";
	private static final String JO_KEY_EPISODE_ID = "episodeId";
	private static final String JO_KEY_EPISODE_ID_PMS = "episodeIdPMS";
	private static final String JO_KEY_EPISODE_NAME = "episodeName";
	private static final String JO_KEY_ID = "id";
	private static final String JO_KEY_IMG = "img";
	private static final String JO_KEY_KEYWORD = "keyword";
	private static final String JO_KEY_NAME = "name";
	private static final String JO_KEY_PLAYLIST_ID = "playlistId";
	private static final String JO_KEY_PLAYLIST_NAME = "playlistName";
	private static final String JO_KEY_SORT = "sort";
	private static final String JO_KEY_TYPE = "type";
	private static final String JO_KEY_URL = "url";

	private JSONObject m_joData;

	/**
	 * A parse failure is only printed and leaves m_joData null; every getter and toString handle
	 * that case.
	 */
	public BannerRespInfo(String strData) {
		m_joData = null;
		try {
			m_joData = new JSONObject(strData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BannerRespInfo(JSONObject joData) {
		m_joData = joData;
	}
	
	/**
	 * Private because callers classify through the is* predicates. Each predicate call re-reads
	 * the field, so getActionName may read it up to five times.
	 */
	private int getType() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_TYPE)) {
			return m_joData.optInt(JO_KEY_TYPE);
		}
		return -1;
	}
	
	/**
	 * Picks the field naming the target: type 1 gives episodeName, 3 channelName, 2 playlistName,
	 * 4 the url and 5 keyword. For example, {"type":3,"channelName":"A"} yields "A". Any other
	 * type, or a missing chosen field, yields null.
	 */
	public String getActionName() {
		return isVideo() ? getEpisodeName() : 
			(isNetworkChannel() ? getChannelName() : 
				(isPlaylist() ? getPlaylistName() : 
					(isURL() ? getURL() : 
						(isProgramCategory() ? getKeyword() : null))));
	}
	
	/**
	 * Tests the types in the same order as getActionName, so the label always matches the field
	 * that method returned; unknown types give null.
	 */
	public String getActionTypeDesc() {
		return isVideo() ? ACTION_TYPE_VIDEO :
			(isNetworkChannel() ? ACTION_TYPE_NETWORK_CHANNEL :
				(isPlaylist() ? ACTION_TYPE_PLAYLIST :
					(isURL() ? ACTION_TYPE_URL : 
						(isProgramCategory() ? ACTION_TYPE_PROGRAM_CATEGORY : null))));
	}
	
	/**
	 * As with the other int getters, -1 means absent or JSON null, while a present non-numeric
	 * value gives optInt's default of 0.
	 */
	public int getChannelID() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_CHANNEL_ID)) {
			return m_joData.optInt(JO_KEY_CHANNEL_ID);
		}
		return -1;
	}
	
	public String getChannelName() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_CHANNEL_NAME)) {
			return m_joData.optString(JO_KEY_CHANNEL_NAME);
		}
		return null;
	}
	
	public int getEpisodeID() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_EPISODE_ID)) {
			return m_joData.optInt(JO_KEY_EPISODE_ID);
		}
		return -1;
	}

	/**
	 * Read as text, unlike getEpisodeID, so non-numeric identifiers are kept as they are.
	 */
	public String getEpisodeIDPms() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_EPISODE_ID_PMS)) {
			return m_joData.optString(JO_KEY_EPISODE_ID_PMS);
		}
		return null;
	}

	public String getEpisodeName() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_EPISODE_NAME)) {
			return m_joData.optString(JO_KEY_EPISODE_NAME);
		}
		return null;
	}

	public int getID() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_ID)) {
			return m_joData.optInt(JO_KEY_ID);
		}
		return -1;
	}

	public String getImageURL() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_IMG)) {
			return m_joData.optString(JO_KEY_IMG);
		}
		return null;
	}

	public String getKeyword() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_KEYWORD)) {
			return m_joData.optString(JO_KEY_KEYWORD);
		}
		return null;
	}

	public String getName() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_NAME)) {
			return m_joData.optString(JO_KEY_NAME);
		}
		return null;
	}

	public int getPlaylistID() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_PLAYLIST_ID)) {
			return m_joData.optInt(JO_KEY_PLAYLIST_ID);
		}
		return -1;
	}
	
	public String getPlaylistName() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_PLAYLIST_NAME)) {
			return m_joData.optString(JO_KEY_PLAYLIST_NAME);
		}
		return null;
	}

	public int getSort() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_SORT)) {
			return m_joData.optInt(JO_KEY_SORT);
		}
		return -1;
	}

	public String getURL() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_URL)) {
			return m_joData.optString(JO_KEY_URL);
		}
		return null;
	}
	
	public boolean isNetworkChannel() {
		return getType() == TYPE_NETWORK_CHANNEL;
	}
	
	public boolean isPlaylist() {
		return getType() == TYPE_PLAYLIST;
	}
		
	public boolean isProgramCategory() {
		return getType() == TYPE_PROGRAM_CATEGORY;
	}

	public boolean isURL() {
		return getType() == TYPE_URL;
	}

	public boolean isVideo() {
		return getType() == TYPE_VIDEO;
	}

	@Override
	public String toString() {
		return m_joData == null ? "" : m_joData.toString();
	}
		
}
