/*
 * Wraps one ranking entry as JSON and reads its name, sort order, vertical image URL and episode
 * fields from it. Each getter checks both the data and the key first. When either is absent or
 * JSON null, it returns -1 for numbers or null for strings. A failed parse in the string
 * constructor therefore only makes every getter return its default.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class TopRankRespInfo
{
	private static final String JO_KEY_IMG_VERTICAL	= "imgVertical";
	private static final String JO_KEY_SORT		= "sort";
	private static final String JO_KEY_NAME		= "name";

	private static final String JO_KEY_EPISODE_ID	= "episodeId";
	private static final String JO_KEY_EPISODE_ID_PMS	= "episodePMSId";
	private static final String JO_KEY_EPISODE_NAME	= "episodeNameVod";

	// data
	private JSONObject m_joData = null;

	/**
	 * Starts with an empty object, so toString gives "{}" and every getter returns its default.
	 */
	public TopRankRespInfo()
	{
		m_joData = null;
		try
		{
			m_joData = new JSONObject();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public TopRankRespInfo(JSONObject joData)
	{
		m_joData = joData;
	}

	public TopRankRespInfo(String strJsonObj)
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

	public int getEpisodeID()
	{
		int iID = -1;
		if (m_joData != null && !m_joData.isNull(JO_KEY_EPISODE_ID))
			iID = this.m_joData.optInt(JO_KEY_EPISODE_ID);
		return iID;
	}

	public String getEpisodeIDPms()
	{
		String strID = null;
		// optString turns a numeric value into its text, so an ID sent as a number still comes
		// back as a string.
		if (m_joData != null && !m_joData.isNull(JO_KEY_EPISODE_ID_PMS))
			strID = this.m_joData.optString(JO_KEY_EPISODE_ID_PMS);
		return strID;
	}

	public String getEpisodeName()
	{
		String strName = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_EPISODE_NAME))
			strName = this.m_joData.optString(JO_KEY_EPISODE_NAME);
		return strName;
	}

	public String getImageURL()
	{
		String strURL = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_IMG_VERTICAL))
			strURL = this.m_joData.optString(JO_KEY_IMG_VERTICAL);
		return strURL;
	}

	public String getName()
	{
		String strName = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_NAME))
			strName = this.m_joData.optString(JO_KEY_NAME);
		return strName;
	}

	/**
	 * Returns -1 when the entry has no sort value; a non-numeric value gives 0 from optInt
	 * instead.
	 */
	public int getSort()
	{
		int iSort = -1;
		if (m_joData != null && !m_joData.isNull(JO_KEY_SORT))
			iSort = this.m_joData.optInt(JO_KEY_SORT);
		return iSort;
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
