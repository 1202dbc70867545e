/*
 * Wraps the popularTags JSON array and hands out each entry as a PopularTagRespInfo built on
 * demand, so every lookup returns a new wrapper around the same entry object.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopularTagRespInfoList {
	private final static String JO_KEY_POPULAR_TAGS = "popularTags";
	private JSONArray m_jaData = null;
	
	public PopularTagRespInfoList(){
		m_jaData = new JSONArray();
	}
	
	/**
	 * On a parse failure the array stays null and the list behaves as empty.
	 */
	public PopularTagRespInfoList(String strData){
		try {
			m_jaData = new JSONArray(strData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public PopularTagRespInfoList(JSONArray joData){
		m_jaData = joData;
	}
	
	/**
	 * jsonObject must not be null; when popularTags is missing or not an array, the list wraps
	 * null and reports zero tags.
	 */
	public static PopularTagRespInfoList parsePopularTagList(JSONObject jsonObject){
		PopularTagRespInfoList list = null;
		
		list = new PopularTagRespInfoList(jsonObject.optJSONArray(JO_KEY_POPULAR_TAGS));
		
		return list;
	}
	
	public JSONArray getJsonArray() {
		return m_jaData;
	}
	
	public int getTagCount(){
		if(m_jaData == null) return 0;
		return m_jaData.length();
	}
	
	/**
	 * Returns null both for an index outside 0 to count minus one and for an entry that is not a
	 * JSON object.
	 */
	public PopularTagRespInfo getTagInfoByIndex(int iIndex){
		PopularTagRespInfo info = null;
		
		int iCount = getTagCount();
		if(iIndex < 0 || iIndex >= iCount) return null;
		JSONObject joEntiry = m_jaData.optJSONObject(iIndex);
		if(joEntiry != null) info = new PopularTagRespInfo(joEntiry);
		
		return info;		
	}
	
	@Override
	public String toString(){
		if(m_jaData == null) return "";
		
		return m_jaData.toString();
	}
}
