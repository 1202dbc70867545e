/*
 * Read-only view over the JSON of a version check. It exposes the download URL, the newest version
 * and the force-update flag, giving null or false when a key is absent or JSON null.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class AppVersionRespInfo 
{
	private static final String JO_KEY_DOWNLOAD_URL = "downloadUrl";
	private static final String JO_KEY_IS_FORCE = "isForceUpdate";
	private static final String JO_KEY_NEWEST_VERSION = "newestVersion";

	private JSONObject m_joData;
		
	public AppVersionRespInfo(JSONObject jo) {
		m_joData = jo;
	}
	
	public String getDownloadUrl() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_DOWNLOAD_URL)) {
			return m_joData.optString(JO_KEY_DOWNLOAD_URL);
		}
		return null;
	}
	
	public String getNewestVersion() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_NEWEST_VERSION)) {
			return m_joData.optString(JO_KEY_NEWEST_VERSION);
		}
		return null;
	}
	
	/**
	 * optBoolean also accepts the strings "true" and "false"; any other value yields false.
	 */
	public boolean isForce() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_IS_FORCE)) {
			return m_joData.optBoolean(JO_KEY_IS_FORCE);
		}
		return false;
	}
	
	/**
	 * Unlike the getters, toString does not check m_joData, so it requires a non-null object.
	 */
	@Override
	public String toString() {
		return m_joData.toString();
	}
	
}
