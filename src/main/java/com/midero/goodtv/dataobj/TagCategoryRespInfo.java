/*
 * Reads one tag category from JSON: its id, its name, and its tagList array, with each element
 * wrapped as a TagRespInfo. It can be built from an object or from a string. A string that fails
 * to parse is caught, leaving m_joData null, so getID returns -1, the other getters return null,
 * and toString returns "".
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagCategoryRespInfo {
	//=================================================================
	//Json Object key name
	//=================================================================
	private final static String JO_KEY_ID 		= "id";
	private final static String JO_KEY_NAME		= "name";
	private final static String JO_KEY_TAG_LIST = "tagList";

	//=================================================================
	//variable
	//=================================================================
	private JSONObject m_joData = null;

	public TagCategoryRespInfo(JSONObject jo)
	{
		m_joData = jo;
	}
	public TagCategoryRespInfo(String strJo)
	{
		m_joData = null;

		try
		{
			m_joData = new JSONObject(strJo);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public int getID()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_ID) == true)
		{
			return -1;
		}
		else
		{
			// optInt without a default gives 0 for a non-numeric value, unlike the -1 returned for
			// a missing or null one.
			return m_joData.optInt(JO_KEY_ID);
		}
	}
	public String getName()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_NAME) == true)
		{
			return null;
		}
		else
		{
			return m_joData.optString(JO_KEY_NAME);
		}
	}
	public ArrayList<TagRespInfo> getTagInfoList()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_TAG_LIST) == true)
		{
			return null;
		}
		else
		{
			JSONArray jaData = m_joData.optJSONArray(JO_KEY_TAG_LIST);
			// Returns null rather than an empty list when the array is missing or empty, so
			// callers must check for null.
			if (jaData == null || jaData.length() == 0)
				return null;

			ArrayList<TagRespInfo> alTagRespInfo = new ArrayList<TagRespInfo>();
			for (int nPos = 0; nPos < jaData.length(); nPos++)
			{
				// Elements that are not objects are skipped, so the list can be shorter than the
				// JSON array.
				JSONObject joCategory = jaData.optJSONObject(nPos);
				if (joCategory == null)
					continue;

				TagRespInfo tagCategoryRespInfo = new TagRespInfo(joCategory);
				alTagRespInfo.add(tagCategoryRespInfo);
			}

			return alTagRespInfo;
		}
	}

	@Override
	public String toString()
	{
		if (m_joData == null)
		{
			return "";
		}
		else
		{
			return m_joData.toString();
		}
	}
}
