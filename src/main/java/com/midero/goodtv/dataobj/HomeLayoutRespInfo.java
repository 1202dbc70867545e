/*
 * Wraps a home-layout JSON response and exposes its banner rotation interval, block list and
 * dynamic list as typed wrappers. Every accessor reads the single m_joData object afresh. The list
 * getters therefore build new wrapper lists on each call, and the name lookups scan them again;
 * nothing is cached. When parsing fails, or a key is absent or JSON null, accessors fall back to
 * -1, null or an empty string rather than throwing.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeLayoutRespInfo {
	public static final int BLOCK_TYPE_DYNAMIC = 0;
	public static final int BLOCK_TYPE_RESUME_VIDEO = 1;
	public static final int BLOCK_TYPE_RESUME_CHANNEL = 2;
	public static final int BLOCK_TYPE_NEW_VIDEO = 3;
	public static final int BLOCK_TYPE_RECOMMEND_VIDEO = 4;
	public static final int BLOCK_TYPE_RECOMMEND_THEME = 5;
	public static final int BLOCK_TYPE_EDITOR_CHOICE = 6;
	public static final int BLOCK_TYPE_TOP_RANK = 7;
	public static final int BLOCK_TYPE_RECOMMEND_SPEAKER = 8;
	public static final int BLOCK_TYPE_RECOMMEND_CHANNEL = 9;
	public static final int BLOCK_TYPE_RECOMMEND_MORE_VIDEO = 10;
	public static final int BLOCK_TYPE_CHEF_RECOMMEND = 11;
	public static final int BLOCK_TYPE_BANNER = 12;

	private static final String JO_KEY_BANNER_ROTATE_SECOND = "bannerRotateSecond";
	private static final String JO_KEY_BLOCK_LIST = "blockList";
	private static final String JO_KEY_DYNAMIC_LIST = "dynamicList";

	/**
	 * Stays null when the String constructor fails to parse, which is why every accessor checks it
	 * before reading.
	 */
	private JSONObject m_joData = null;

	public HomeLayoutRespInfo(String apiResult) {
		try {
			m_joData = new JSONObject(apiResult);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public HomeLayoutRespInfo(JSONObject joData) {
		m_joData = joData;
	}

	/**
	 * Returns the name of the first dynamic entry whose blockable type equals blockType and whose
	 * "mediaType_layoutId" key equals mediaTypeAndLayoutId. For example, media type 2 and layout
	 * id 15 build "2_15", so the caller must pass exactly that form. Returns "" when nothing
	 * matches or the list is absent or empty.
	 */
	public String getDynamicLayoutName(int blockType, String mediaTypeAndLayoutId) {
		ArrayList<HomeLayoutDynamicInfo> aryDynamicList = getDynamicList();
		if (aryDynamicList == null) {
			return "";
		}
		for (HomeLayoutDynamicInfo dInfo : aryDynamicList) {
			String sKey = String.format("%d_%d", dInfo.getMediaType(), dInfo.getLayoutId());
			if (dInfo.getIsBlockableType() == blockType && sKey.compareToIgnoreCase(mediaTypeAndLayoutId) == 0) {
				return dInfo.getName();
			}
		}
		return "";
	}

	/**
	 * Same lookup matched on blockable type alone, so when several entries share a type the first
	 * one in array order wins.
	 */
	public String getDynamicLayoutName(int blockType) {
		ArrayList<HomeLayoutDynamicInfo> aryDynamicList = getDynamicList();
		if (aryDynamicList == null) {
			return "";
		}
		for (HomeLayoutDynamicInfo dInfo : aryDynamicList) {
			if (dInfo.getIsBlockableType() == blockType) {
				return dInfo.getName();
			}
		}
		return "";
	}

	public int getBannerRotateInterval() {
		// -1 marks a missing or JSON-null value; a present but non-numeric value still comes back
		// as 0 from optInt.
		if (m_joData == null || m_joData.isNull(JO_KEY_BANNER_ROTATE_SECOND)) {
			return -1;
		}

		return m_joData.optInt(JO_KEY_BANNER_ROTATE_SECOND);
	}

	public ArrayList<HomeLayoutDynamicInfo> getDynamicList() {
		if (m_joData == null || m_joData.isNull(JO_KEY_DYNAMIC_LIST)) {
			return null;
		}

		JSONArray jaDynamicList = m_joData.optJSONArray(JO_KEY_DYNAMIC_LIST);
		// An empty array is reported as null rather than an empty list, so callers only need the
		// one null check.
		if (jaDynamicList == null || jaDynamicList.length() == 0) {
			return null;
		}

		ArrayList<HomeLayoutDynamicInfo> aryDynamicList = new ArrayList<>();
		for (int i = 0; i < jaDynamicList.length(); i++) {
			// Entries that are not JSON objects come back from optJSONObject as null and are
			// passed to the wrapper constructor as such.
			aryDynamicList.add(new HomeLayoutDynamicInfo(jaDynamicList.optJSONObject(i)));
		}
		return aryDynamicList;
	}

	public ArrayList<HomeLayoutBlockInfo> getLayoutList() {
		if (m_joData == null || m_joData.isNull(JO_KEY_BLOCK_LIST)) {
			return null;
		}

		JSONArray jaBlockList = m_joData.optJSONArray(JO_KEY_BLOCK_LIST);
		if (jaBlockList == null || jaBlockList.length() == 0) {
			return null;
		}

		ArrayList<HomeLayoutBlockInfo> aryBlockList = new ArrayList<>();
		for (int i = 0; i < jaBlockList.length(); i++) {
			aryBlockList.add(new HomeLayoutBlockInfo(jaBlockList.optJSONObject(i)));
		}
		return aryBlockList;
	}

	/**
	 * 取得指定 Type 的 Block Name
	 *
	 * @param iType
	 * @return null : Not Found
	 */
	public String getLayoutName(int iType) {
		ArrayList<HomeLayoutBlockInfo> aryBlockList = getLayoutList();
		if (aryBlockList == null) {
			return null;
		}

		// The first block in array order with a matching type wins; a miss returns null, unlike
		// the empty string from getDynamicLayoutName.
		for (HomeLayoutBlockInfo bInfo : aryBlockList) {
			if (bInfo.getType() == iType) {
				return bInfo.getName();
			}
		}

		return null;
	}

	@Override
	public String toString() {
		if (m_joData == null) {
			return "";
		}

		return m_joData.toString();
	}

}
