/*
 * Holds one popular tag as a JSONObject, built from an id and name, from JSON text or from an
 * existing object, and read back through getID and getName.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class PopularTagRespInfo {
	private final static String JO_KEY_ID = "id";
	private final static String JO_KEY_NAME = "name";
	
	private JSONObject m_joData = null;
	
	public PopularTagRespInfo(int id, String name){
		m_joData = new JSONObject();
		setData(JO_KEY_ID, id);
		setData(JO_KEY_NAME, name);
	}
	
	/**
	 * If the text does not parse, the exception is printed and m_joData stays null, so getID
	 * returns -1, getName null and toString "".
	 */
	public PopularTagRespInfo(String strData){
		try {
			m_joData = new JSONObject(strData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public PopularTagRespInfo(JSONObject joData){
		m_joData = joData;
	}
	
	private void setData(String strKey, Object value){
		try {
			m_joData.put(strKey, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * -1 only when the key is missing or JSON null; a present but non-numeric value gives optInt's
	 * default of 0.
	 */
	public int getID(){
		int iRet = -1;
		if(m_joData == null || m_joData.isNull(JO_KEY_ID) == true) return iRet;
		return m_joData.optInt(JO_KEY_ID);		
	}
	
	public JSONObject getJsonObj() {
		return m_joData;
	}
	
	/**
	 * Returns null, not "", when the name is missing or JSON null, so callers must check for null.
	 */
	public String getName(){
		if(m_joData == null || m_joData.isNull(JO_KEY_NAME) == true) return null;
		return m_joData.optString(JO_KEY_NAME);		
	}

	@Override
	public String toString() {
		if(m_joData == null) return "";
		return m_joData.toString();
	}
}
