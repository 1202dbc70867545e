/*
 * Wraps one video entry as JSON and reads program, speaker, guest and episode details from it.
 * Each getter falls back to null, -1 or 0 when the data or key is missing or JSON null.
 * getCellSubTitle combines the speaker and guest names into one line of text. The no-argument
 * constructor gives an empty object, and the string constructor leaves the data null on bad JSON;
 * in both cases only the defaults come back.
 */
package com.midero.goodtv.dataobj;

import android.text.TextUtils;

import org.json.JSONObject;

public class VideoRespInfo
{
	private static final String JO_KEY_PROGRAM_NAME	= "programName";
	private static final String JO_KEY_SPEAKER_NAME	= "speakerName";
	private static final String JO_KEY_GUEST_NAME	= "guestName";
	private static final String JO_KEY_ID			= "id";
	private static final String JO_KEY_EPISODE_NAME	= "episodeNameVod";
	private static final String JO_KEY_EPISODE_ID_PMS	= "episodeIdPMS";
	private static final String JO_KEY_IMG_HORIZONTAL	= "imgHorizontal";
	private static final String JO_KEY_PLAYTIME		= "playtime";
	private static final String JO_KEY_EPISODE_LENGTH	= "episodeLength";

	// data
	private JSONObject m_joData = null;

	public VideoRespInfo()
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

	public VideoRespInfo(JSONObject joData)
	{
		m_joData = joData;
	}

	public VideoRespInfo(String strJsonObj)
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
	 * Joins the non-empty names with "/": speaker "A" and guest "B" give "A/B", a guest alone
	 * gives "B", and neither gives "". It never returns null.
	 */
	public String getCellSubTitle()
	{
		String strOut = "";

		String strSpeaker = getSpeakerName();
		String strGuest = getGuestName();
		if (!TextUtils.isEmpty(strSpeaker))
		{
			strOut += strSpeaker;
		}

		if (!TextUtils.isEmpty(strGuest))
		{
			if (!TextUtils.isEmpty(strOut))
				strOut += "/";
			strOut += strGuest;
		}

		return strOut;
	}

	public String getEpisodeIDPms()
	{
		String strID = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_EPISODE_ID_PMS))
			strID = this.m_joData.optString(JO_KEY_EPISODE_ID_PMS);
		return strID;
	}

	/**
	 * Returned as text: optString turns a numeric value into its string form, and no unit or
	 * format is applied here.
	 */
	public String getEpisodeLength()
	{
		String strName = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_EPISODE_LENGTH))
			strName = this.m_joData.optString(JO_KEY_EPISODE_LENGTH);
		return strName;
	}

	public String getEpisodeName()
	{
		String strName = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_EPISODE_NAME))
			strName = this.m_joData.optString(JO_KEY_EPISODE_NAME);
		return strName;
	}

	public String getGuestName()
	{
		String strName = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_GUEST_NAME))
			strName = this.m_joData.optString(JO_KEY_GUEST_NAME);
		return strName;
	}

	/**
	 * Returns -1 when the ID is absent; a non-numeric value gives 0 from optInt instead.
	 */
	public int getID()
	{
		int iID = -1;
		if (m_joData != null && !m_joData.isNull(JO_KEY_ID))
			iID = this.m_joData.optInt(JO_KEY_ID);
		return iID;
	}

	public String getImageURL()
	{
		String strName = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_IMG_HORIZONTAL))
			strName = this.m_joData.optString(JO_KEY_IMG_HORIZONTAL);
		return strName;
	}

	/**
	 * The 0 fallback given to optDouble also covers a value that is not a number. A missing play
	 * time and an unreadable one therefore both read as 0.
	 */
	public double getPlaytime()
	{
		double dPlaytime = 0;
		if (m_joData != null && !m_joData.isNull(JO_KEY_PLAYTIME))
			dPlaytime = this.m_joData.optDouble(JO_KEY_PLAYTIME, 0);
		return dPlaytime;
	}

	public String getProgramName()
	{
		String strName = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_PROGRAM_NAME))
			strName = this.m_joData.optString(JO_KEY_PROGRAM_NAME);
		return strName;
	}

	public String getSpeakerName()
	{
		String strName = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_SPEAKER_NAME))
			strName = this.m_joData.optString(JO_KEY_SPEAKER_NAME);
		return strName;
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
