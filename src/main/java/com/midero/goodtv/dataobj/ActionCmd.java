/*
 * Wraps a JSON object holding an integer action id and a string payload, covering actions such as
 * navigating to a video, channel, playlist or live TV, adding to a playlist and chat input or
 * submit. parseActionCmd builds one from parts, and the string constructor rebuilds one from
 * toString output, so the two round-trip. The is* predicates compare getID against the ACTION_
 * constants.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class ActionCmd 
{
	public static final int ACTION_NAVIGATE_VIDEO = 1;
	public static final int ACTION_NAVIGATE_CHANNEL = 2;
	public static final int ACTION_NAVIGATE_PLAYLIST = 3;
	public static final int ACTION_NAVIGATE_TVLIVE = 4;
	public static final int ACTION_NAVIGATE_EPISODE_LIST = 5;
	public static final int ACTION_NAVIGATE_BY_URL_SCHEME = 6;
	public static final int ACTION_ADD_PLAYLIST = 7;
	public static final int ACTION_CHAT_INPUT = 8;
	public static final int ACTION_CHAT_SUBMIT = 9;

	public static final String JO_KEY_ACTION_ID = "actionId";
	public static final String JO_KEY_ACTION_DATA = "actionData";

	private JSONObject m_joData = null;
	
	public ActionCmd() {
		m_joData = new JSONObject();
	}
	
	/**
	 * If strData is not valid JSON, the exception is only printed and m_joData stays null. getData
	 * then returns null, getID returns -1 so no is* predicate matches, and toString returns an
	 * empty string.
	 */
	public ActionCmd(String strData) {
		try {
			m_joData = new JSONObject(strData);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	public String getData() {
		// isNull is true both when the key is absent and when it holds JSON null. optString
		// returns other value types as text, so a numeric payload 42 comes back as "42".
		if (m_joData != null && !m_joData.isNull(JO_KEY_ACTION_DATA)) {
			return m_joData.optString(JO_KEY_ACTION_DATA);
		}
		return null;
	}

	public int getID() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_ACTION_ID)) {
			return m_joData.optInt(JO_KEY_ACTION_ID);
		}
		return -1;
	}
	
	public boolean isAddPlaylist() {
		return getID() == ACTION_ADD_PLAYLIST;
	}
	
	public boolean isChatInput() {
		return getID() == ACTION_CHAT_INPUT;
	}
	
	public boolean isChatSubmit() {
		return getID() == ACTION_CHAT_SUBMIT;
	}
	
	public boolean isNavigateByUrlScheme() {
		return getID() == ACTION_NAVIGATE_BY_URL_SCHEME;
	}

	public boolean isNavigateChannel() {
		return getID() == ACTION_NAVIGATE_CHANNEL;
	}

	public boolean isNavigatePlaylist() {
		return getID() == ACTION_NAVIGATE_PLAYLIST;
	}

	public boolean isNavigateTVLive() {
		return getID() == ACTION_NAVIGATE_TVLIVE;
	}
	
	public boolean isNavigateVideo() {
		return getID() == ACTION_NAVIGATE_VIDEO;
	}
	
	/**
	 * Example: parseActionCmd(3, "15") produces {"actionId":3,"actionData":"15"}, for which
	 * isNavigatePlaylist is true and getData returns "15".
	 */
	public static ActionCmd parseActionCmd(int nActionId, String strActionData) {
		ActionCmd action = new ActionCmd();
		action.setData(JO_KEY_ACTION_ID, nActionId);
		action.setData(JO_KEY_ACTION_DATA, strActionData);
		return action;
	}

	/**
	 * Only reached on an instance from the no-argument constructor, so m_joData is non-null here.
	 * A failed put is printed and leaves the key unset.
	 */
	private void setData(String strKey, Object obj) {
		try {
			m_joData.put(strKey, obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String toString() {
		return m_joData == null ? "" : m_joData.toString();
	}
	
}
