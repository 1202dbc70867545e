/*
 * Keeps a JSON array of user tag objects. The array is either the "recommendUserTags" array from a
 * response or one built up with addTagInfo. Entries are read back by index as UserTagRespInfo
 * wrappers, and convertToApiFormat reduces the array to the tag IDs alone.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserTagRespInfoList
{
	private static final String JO_KEY_RECOMMEND_TAGS	= "recommendUserTags";

	// data
	private JSONArray m_jaData = null;

	public UserTagRespInfoList()
	{
		m_jaData = null;
		m_jaData = new JSONArray();
	}

	public UserTagRespInfoList(String strJsonArray)
	{
		m_jaData = null;

		try
		{
			m_jaData = new JSONArray(strJsonArray);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public UserTagRespInfoList(JSONArray jaData)
	{
		m_jaData = jaData;
	}

	/**
	 * Appends the tag's own JSON object, so the list and the UserTagRespInfo refer to the same
	 * object.
	 */
	public void addTagInfo(UserTagRespInfo cUserTagInfo)
	{
		m_jaData.put(cUserTagInfo.getJsonObj());
	}

	/**
	 * For entries {"id":3,"name":"a"} and {"id":8,"name":"b"}, this returns [3,8], keeping array
	 * order.
	 */
	public JSONArray convertToApiFormat()
	{
		JSONArray jaTagIDs = new JSONArray();
		int iTagCount = getTagCount();
		for (int i = 0; i < iTagCount; i++)
			jaTagIDs.put(getTagInfoByIndex(i).getID());

		return jaTagIDs;
	}

	public JSONArray getJsonArray()
	{
		return m_jaData;
	}

	public int getTagCount()
	{
		if (m_jaData == null)
			return 0;
		else
			return m_jaData.length();
	}

	/**
	 * Returns null for an out-of-range index or for an entry that is not an object.
	 */
	public UserTagRespInfo getTagInfoByIndex(int iIndex)
	{
		UserTagRespInfo cUserTagRespInfo = null;

		int iTagCount = getTagCount();
		if (iIndex >= 0 && iIndex < iTagCount)
		{
			JSONObject joData = m_jaData.optJSONObject(iIndex);
			if (joData != null)
				cUserTagRespInfo = new UserTagRespInfo(joData);
		}

		return cUserTagRespInfo;
	}

	@Override
	public String toString()
	{
		String strOut = "";
		if (m_jaData == null)
			return strOut;

		strOut = m_jaData.toString();
		return strOut;
	}

	/**
	 * A missing "recommendUserTags" array leaves the list with no array, so getTagCount returns 0.
	 */
	public static UserTagRespInfoList parseUserTagList(JSONObject joData)
	{
		JSONArray jaRecommendTags = joData.optJSONArray(JO_KEY_RECOMMEND_TAGS);
		return new UserTagRespInfoList(jaRecommendTags);
	}
}
