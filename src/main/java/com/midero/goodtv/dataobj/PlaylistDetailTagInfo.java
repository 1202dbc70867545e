/*
 * Read-only view over one tag JSONObject from a playlist detail, giving -1 for a missing or
 * non-numeric id and "" for a missing name, and tolerating a null object in both getters.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class PlaylistDetailTagInfo {
	private JSONObject m_joData = null;
	
	private final static String JO_KEY_ID = "id";
	private final static String JO_KEY_NAME = "name";
	
	public PlaylistDetailTagInfo(JSONObject data){
		m_joData = data;
	}
	
	public int getId(){
		int ret = -1;
		
		if(m_joData != null && m_joData.isNull(JO_KEY_ID) == false) {
			ret = m_joData.optInt(JO_KEY_ID, -1);
		}
		
		return ret;
	}
	
	public String getName(){
		String ret = "";
		
		if(m_joData != null && m_joData.isNull(JO_KEY_NAME) == false) {
			ret = m_joData.optString(JO_KEY_NAME, "");
		}
		
		return ret;
	}
}
