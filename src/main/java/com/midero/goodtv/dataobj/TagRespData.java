/*
 * Wraps a tag response JSON object and reads its "tagGroups" array as a tree of TagGroupRespInfo,
 * TagCategoryRespInfo and TagRespInfo objects. Every lookup first calls getTagGroupList, which
 * builds fresh wrappers from the stored JSON on each call. It then walks group, category and tag
 * in that order. getAllTagList flattens the whole tree, while the two lookups by tag ID stop at
 * the first match. When the string constructor fails to parse, the data stays null, and
 * getTagGroupList and toString then report nothing.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagRespData
{
	private static final String JO_KEY_TAG_GROUPS	= "tagGroups";

	// data
	private JSONObject m_joData = null;

	public TagRespData(JSONObject joData)
	{
		m_joData = joData;
	}

	public TagRespData(String strJsonObj)
	{
		m_joData = null;

		try
		{
			m_joData = new JSONObject(strJsonObj);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Duplicates are dropped with contains, which uses TagRespInfo.equals and so compares only
	 * IDs. A tag listed under two categories or groups keeps its first position. The result is an
	 * empty list, never null, when there are no groups.
	 */
	public ArrayList<TagRespInfo> getAllTagList()
	{
		// 取出所有 TagGroup
		ArrayList<TagGroupRespInfo> arrTagGroups = getTagGroupList();
		// 重新改成 flat 放
		ArrayList<TagRespInfo> arrAllTags = new ArrayList<TagRespInfo>();
		if (arrTagGroups != null && arrTagGroups.size() > 0)
		{
			for (TagGroupRespInfo cTGInfo : arrTagGroups)
			{
				if (cTGInfo.getTagCategoryList() == null)
					continue;
				for (TagCategoryRespInfo cTCInfo : cTGInfo.getTagCategoryList())
				{
					if (cTCInfo.getTagInfoList() == null)
						continue;
					for (TagRespInfo cTInfo : cTCInfo.getTagInfoList())
					{
						if (!arrAllTags.contains(cTInfo))
							arrAllTags.add(cTInfo);
					}
				}
			}
		}
		return arrAllTags;
	}

	/**
	 * Returns the group holding the first tag whose ID matches, or null when none does. The flag
	 * carries the match out through all three nested loops.
	 */
	public TagGroupRespInfo getTagGroupByLeafTagID(int iTagID)
	{
		TagGroupRespInfo cOutTGInfo = null;
		ArrayList<TagGroupRespInfo> arrTagGroups = getTagGroupList();
		if (arrTagGroups == null)
			return cOutTGInfo;
		boolean bHasFound = false;
		for (TagGroupRespInfo cTGInfo : arrTagGroups)
		{
			if (cTGInfo.getTagCategoryList() == null)
				continue;
			for (TagCategoryRespInfo cTCInfo : cTGInfo.getTagCategoryList())
			{
				if (cTCInfo.getTagInfoList() == null)
					continue;
				for (TagRespInfo cTInfo : cTCInfo.getTagInfoList())
				{
					if (cTInfo.getID() == iTagID)
					{
						bHasFound = true;
						cOutTGInfo = cTGInfo;
						break;
					}
				}

				if (bHasFound)
					break;
			}

			if (bHasFound)
				break;
		}
		return cOutTGInfo;
	}

	public ArrayList<TagGroupRespInfo> getTagGroupList()
	{
		ArrayList<TagGroupRespInfo> cList = null;
		// isNull is true both for a missing key and for a JSON null, so either case yields a null
		// list rather than an empty one; an empty array also gives null.
		if (m_joData != null && !m_joData.isNull(JO_KEY_TAG_GROUPS))
		{
			JSONArray jaTagGroupList = this.m_joData.optJSONArray(JO_KEY_TAG_GROUPS);
			if (jaTagGroupList != null && jaTagGroupList.length() > 0)
			{
				cList = new ArrayList<TagGroupRespInfo>();

				for (int i = 0; i < jaTagGroupList.length(); i++)
				{
					// Entries that are not JSON objects are skipped, so the list can be shorter
					// than the array.
					JSONObject joTagGroup = jaTagGroupList.optJSONObject(i);
					if (joTagGroup != null)
						cList.add(new TagGroupRespInfo(joTagGroup));
				}
			}
		}
		return cList;
	}

	/**
	 * Same walk as getTagGroupByLeafTagID, but it returns the first matching tag's name. The
	 * result is null when no tag matches or when that tag's name is absent.
	 */
	public String getTagNameByTagID(int iTagID)
	{
		String strOutName = null;
		ArrayList<TagGroupRespInfo> arrTagGroups = getTagGroupList();
		if (arrTagGroups == null)
			return strOutName;
		boolean bHasFound = false;
		for (TagGroupRespInfo cTGInfo : arrTagGroups)
		{
			if (cTGInfo.getTagCategoryList() == null)
				continue;
			for (TagCategoryRespInfo cTCInfo : cTGInfo.getTagCategoryList())
			{
				if (cTCInfo.getTagInfoList() == null)
					continue;
				for (TagRespInfo cTInfo : cTCInfo.getTagInfoList())
				{
					if (cTInfo.getID() == iTagID)
					{
						bHasFound = true;
						strOutName = cTInfo.getName();
						break;
					}
				}

				if (bHasFound)
					break;
			}

			if (bHasFound)
				break;
		}
		return strOutName;
	}

	@Override
	public String toString()
	{
		String strOut = "";
		if (m_joData == null)
			return strOut;

		strOut = m_joData.toString();
		return strOut;
	}

}
