/*
 * Holds the "ranking" JSON array of a top-rank response and hands out its entries by index. Each
 * entry comes back as a new TopRankRespInfo that wraps the array's own JSON object rather than a
 * separate one.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopRankRespInfoList
{
	private static final String JO_KEY_RANKING		= "ranking";

	// data
	private JSONArray m_jaData = null;

	public TopRankRespInfoList()
	{
		m_jaData = null;
		m_jaData = new JSONArray();
	}

	public TopRankRespInfoList(JSONArray jaData)
	{
		m_jaData = jaData;
	}

	public TopRankRespInfoList(String strJsonArray)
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

	public int getItemCount()
	{
		if (m_jaData == null)
			return 0;
		else
			return m_jaData.length();
	}

	/**
	 * Returns null for an index outside 0 to count-1, or for an entry that is not an object. With
	 * a null array the count is 0, so every index is out of range.
	 */
	public TopRankRespInfo getTopRankInfoByIndex(int iIndex)
	{
		TopRankRespInfo cTRInfo = null;

		int iArrayNum = getItemCount();
		if (iIndex >= 0 && iIndex < iArrayNum)
		{
			JSONObject joData = m_jaData.optJSONObject(iIndex);
			if (joData != null)
				cTRInfo = new TopRankRespInfo(joData);
		}

		return cTRInfo;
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
	 * A missing or non-array "ranking" gives a list whose array is null, which then reports 0
	 * items.
	 */
	public static TopRankRespInfoList parseTopRank(JSONObject joData)
	{
		JSONArray jaRanking = joData.optJSONArray(JO_KEY_RANKING);
		return new TopRankRespInfoList(jaRanking);
	}
}
