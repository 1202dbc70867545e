/*
 * Wraps one channel category's JSON object, exposing its id, name and sort order and turning its
 * channelList array into ChannelInfo objects. compareTo orders categories by ascending sort, so a
 * list of them sorts with Collections.sort.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelCategoryInfo implements Comparable<ChannelCategoryInfo> 
{
	private static final String JO_KEY_CHANNEL_LIST = "channelList";
	private static final String JO_KEY_ID = "id";
	private static final String JO_KEY_NAME = "name";
	private static final String JO_KEY_SORT = "sort";
	
	private JSONObject m_joData;
	
	public ChannelCategoryInfo(JSONObject joData) {
		m_joData = joData;
	}
	
	@Override
	public int compareTo(ChannelCategoryInfo channelCategoryInfo) {
		return getSort() - channelCategoryInfo.getSort();
	}
	
	/**
	 * Invalid text is printed and leaves m_joData null; the getters then return -1 or null and
	 * toString returns an empty string.
	 */
	public ChannelCategoryInfo(String strData) {
		m_joData = null;
		try {
			m_joData = new JSONObject(strData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null, not an empty list, when the key is missing, JSON null, not an array or an
	 * empty array, so callers must check for null. Entries that are not objects are skipped.
	 */
	public ArrayList<ChannelInfo> getChannelIDList() {
		ArrayList<ChannelInfo> list = null;
		
		if (m_joData != null && !m_joData.isNull(JO_KEY_CHANNEL_LIST)) {
			JSONArray jaData = m_joData.optJSONArray(JO_KEY_CHANNEL_LIST);
			if (jaData != null && jaData.length() != 0) {
				list = new ArrayList<ChannelInfo>();
				JSONObject jo;
				for (int i=0 ; i<jaData.length() ; i++) {
					jo = jaData.optJSONObject(i);
					if (jo != null) {
						list.add(new ChannelInfo(jo));
					} 
				}
			}
		}
		
		return list;
	}
	
	public int getID() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_ID)) {
			return m_joData.optInt(JO_KEY_ID);
		}
		return -1;
	}
			
	public String getName() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_NAME)) {
			return m_joData.optString(JO_KEY_NAME);
		}
		return null;
	}
		
	public int getSort() {
		if (m_joData != null && !m_joData.isNull(JO_KEY_SORT)) {
			return m_joData.optInt(JO_KEY_SORT);
		}
		return -1;
	}
		
	@Override
	public String toString() {
		return m_joData == null ? "" : m_joData.toString();
	}
	
}
