/*
 * Reads a tag group from JSON: its id, its name, its attribute ids, and its categories. The
 * categories come either as the raw tagCategoryList array or as TagCategoryRespInfo wrappers built
 * fresh on each call. The string constructor swallows parse failures and leaves m_joData null, so
 * every getter then returns -1 or null and toString returns "".
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagGroupRespInfo {
	//=================================================================
	//Json Object key name
	//=================================================================
	private final static String JO_KEY_ID 				= "id";
	private final static String JO_KEY_NAME				= "name";
	private final static String JO_KEY_CATEGORY_LIST = "tagCategoryList";
	private final static String JO_KEY_ATTRIBUTE_LIST = "attributeList";

	//=================================================================
	//variable
	//=================================================================
	private JSONObject m_joData = null;

	public TagGroupRespInfo(JSONObject jo)
	{
		m_joData = jo;
	}
	public TagGroupRespInfo(String strJo)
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
	
	public ArrayList<Integer> getAttributeList()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_ATTRIBUTE_LIST) == true)
		{
			return null;
		}
		else
		{
			JSONArray jaInfoList = m_joData.optJSONArray(JO_KEY_ATTRIBUTE_LIST);
			// A missing or empty attributeList returns null, not an empty list.
			if (jaInfoList == null || jaInfoList.length() == 0)
				return null;

			ArrayList<Integer> alInfo = new ArrayList<Integer>();
			for (int nPos = 0; nPos < jaInfoList.length(); nPos++)
			{
				// optInt gives 0 for a non-numeric element, and that 0 is still added, so the list
				// length always equals the array length. For example, [3,"x"] becomes [3,0].
				int iCategory = jaInfoList.optInt(nPos);

				alInfo.add(iCategory);
			}

			return alInfo;
		}
	}
	

	/**
	 * Returns the raw category array for callers that need JSON rather than wrappers, or null when
	 * it is missing.
	 */
	public JSONArray getTagCategoryJsonArray()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_CATEGORY_LIST) == true)
		{
			return null;
		}
		else
		{
			return m_joData.optJSONArray(JO_KEY_CATEGORY_LIST);
		}
	}
	
	public JSONArray getAttributeJsonArray()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_ATTRIBUTE_LIST) == true)
		{
			return null;
		}
		else
		{
			return m_joData.optJSONArray(JO_KEY_ATTRIBUTE_LIST);
		}
	}
	
	public ArrayList<TagCategoryRespInfo> getTagCategoryList()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_CATEGORY_LIST) == true)
		{
			return null;
		}
		else
		{
			JSONArray jaCategory = m_joData.optJSONArray(JO_KEY_CATEGORY_LIST);
			// Returns null for a missing or empty array. Non-object elements are skipped further
			// down, so the result can hold fewer entries than the array.
			if (jaCategory == null || jaCategory.length() == 0)
				return null;

			// A new list and new wrappers are built on each call, so repeated calls do not share
			// objects.
			ArrayList<TagCategoryRespInfo> alCategory = new ArrayList<TagCategoryRespInfo>();
			for (int nPos = 0; nPos < jaCategory.length(); nPos++)
			{
				JSONObject joCategory = jaCategory.optJSONObject(nPos);
				if (joCategory == null)
					continue;

				TagCategoryRespInfo tagCategoryRespInfo = new TagCategoryRespInfo(joCategory);
				alCategory.add(tagCategoryRespInfo);
			}

			return alCategory;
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
