/*
 * Read-only view over one tag JSON object, giving its ID, setting ID and name. Numbers fall back
 * to -1 and the name to null when the data or key is missing or JSON null; equality is by ID
 * alone.
 */
package com.midero.goodtv.dataobj;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class TagRespInfo
{
	private static final String JO_KEY_ID			= "id";
	private static final String JO_KEY_TAG_SETTING_ID	= "tagSettingId";
	private static final String JO_KEY_NAME			= "name";

	// data
	private JSONObject m_joData = null;

	public TagRespInfo(JSONObject joData)
	{
		m_joData = joData;
	}

	public TagRespInfo(String strJsonObj)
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
	 * Two tags are equal when their IDs match, so two tags that both lack an ID (both -1) also
	 * count as equal. TagRespData.getAllTagList relies on this to drop duplicates.
	 */
	@Override
	public boolean equals(@Nullable Object obj)
	{
		if (obj == null || !(obj instanceof TagRespInfo))
			return false;

		TagRespInfo cObj = (TagRespInfo) obj;
		return cObj.getID() == getID();
	}

	@Override
	public int hashCode()
	{
		return getID();
	}

	public int getID()
	{
		int iID = -1;
		// A value that is present but not numeric gives optInt's 0, not -1.
		if (m_joData != null && !m_joData.isNull(JO_KEY_ID))
			iID = this.m_joData.optInt(JO_KEY_ID);
		return iID;
	}

	public String getName()
	{
		String strName = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_NAME))
			strName = this.m_joData.optString(JO_KEY_NAME);
		return strName;
	}

	public int getSettingID()
	{
		int iID = -1;
		if (m_joData != null && !m_joData.isNull(JO_KEY_TAG_SETTING_ID))
			iID = this.m_joData.optInt(JO_KEY_TAG_SETTING_ID);
		return iID;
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
