/*
 * Holds a JSON array of banners, taken from a parent object's banners key, from parsed text or
 * from a given array. It hands out BannerRespInfo wrappers by index or as a list, and every
 * accessor treats a null array as empty.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerRespInfoList 
{
	private static final String JO_KEY_BANNERS = "banners";

	private JSONArray m_jaData;

	public BannerRespInfoList(JSONArray array) {
		m_jaData = array;
	}
	
	public BannerRespInfoList(String strData) {
		m_jaData = null;
		try {
			m_jaData = new JSONArray(strData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * joData must be non-null; a missing or non-array banners value yields a list with zero items.
	 */
	public static BannerRespInfoList parseBannerList(JSONObject joData)
	{
		JSONArray jaData = joData.optJSONArray(JO_KEY_BANNERS);
		return new BannerRespInfoList(jaData);
	}
	
	/**
	 * Out-of-range indexes and entries that are not JSON objects both return null.
	 */
	public BannerRespInfo getBannerInfoByIndex(int nIdx) {
		if (nIdx < 0 || nIdx >= getBannerInfoCount()) {
			return null;
		}
		
		JSONObject jo = m_jaData.optJSONObject(nIdx);
		if (jo == null) {
			return null;
		}
		
		return new BannerRespInfo(jo);
	}
	
	public int getBannerInfoCount() {
		return m_jaData == null ? 0 : m_jaData.length();
	}
	
	/**
	 * Skips the null results, so the list can be shorter than getBannerInfoCount: [{...}, 5,
	 * {...}] counts 3 items but yields 2 banners.
	 */
	public ArrayList<BannerRespInfo> getBannerInfoList() {
		ArrayList<BannerRespInfo> list = new ArrayList<BannerRespInfo>();
		int nCount = getBannerInfoCount();
		BannerRespInfo hotKeyInfo;
		for (int i=0 ; i<nCount ; i++) {
			hotKeyInfo = getBannerInfoByIndex(i);
			if (hotKeyInfo != null) {
				list.add(hotKeyInfo);
			}
		}
		return list;
	}
	
	@Override
	public String toString() {
		return m_jaData == null ? "" : m_jaData.toString();
	}
 
}
