/*
 * Holds a JSON array of channel categories, from text or a given array, and hands out
 * ChannelCategoryInfo wrappers by index.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelCategoryInfoList 
{
	private JSONArray m_jaData;

	/**
	 * Invalid text is printed and leaves m_jaData null, which getItemCount reports as zero items.
	 */
	public ChannelCategoryInfoList(String strData) {
		m_jaData = null;
		try {
			m_jaData = new JSONArray(strData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ChannelCategoryInfoList(JSONArray jaData) {
		m_jaData = jaData;
	}
	
	/**
	 * Returns null for indexes outside 0 to getItemCount()-1 and for entries that are not JSON
	 * objects, so callers iterating by count must check each result.
	 */
	public ChannelCategoryInfo getChannelCategoryInfoByIndex(int nIdx) {
		if (nIdx < 0 || nIdx >= getItemCount()) {
			return null;
		}
		
		JSONObject jo = m_jaData.optJSONObject(nIdx);
		if (jo == null) {
			return null;
		}
		
		return new ChannelCategoryInfo(jo);
	}

	public int getItemCount() {
		return m_jaData == null ? 0 : m_jaData.length();
	}
	
	@Override
	public String toString() {
		return m_jaData == null ? "" : m_jaData.toString();
	}
		
}
