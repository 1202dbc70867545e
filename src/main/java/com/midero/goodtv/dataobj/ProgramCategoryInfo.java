/*
 * Read-only view over one program category JSONObject, giving -1 for a missing or non-numeric id
 * and "" for a missing name, so getName never returns null.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class ProgramCategoryInfo {
	private JSONObject m_joData = null;
	
	private final static String JO_KEY_ID = "id";
	private final static String JO_KEY_NAME = "name";
	
	public ProgramCategoryInfo(JSONObject data){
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
