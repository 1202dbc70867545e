/*
 * Holds one user tag, an ID and a name, as a JSON object built either from values or from existing
 * JSON. getJsonObj hands out that same object, and UserTagRespInfoList appends it to its array.
 * Later changes to the object therefore show in both places.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class UserTagRespInfo
{
	private static final String JO_KEY_ID			= "id";
	private static final String JO_KEY_NAME			= "name";

	// data
	private JSONObject m_joData = null;

	/**
	 * Builds a fresh object, so getJsonObj returns an object with "id" and "name" already set.
	 */
	public UserTagRespInfo(int iID, String strName)
	{
		m_joData = null;

		m_joData = new JSONObject();
		setData(JO_KEY_ID, iID);
		setData(JO_KEY_NAME, strName);
	}

	public UserTagRespInfo(String strJsonObj)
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

	public UserTagRespInfo(JSONObject joData)
	{
		m_joData = joData;
	}

	/**
	 * JSON errors from put are printed and ignored, which leaves the key unset.
	 */
	private void setData(String strKey, Object o)
	{
		try
		{
			m_joData.put(strKey, o);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public int getID()
	{
		int iID = -1;
		if (m_joData != null && !m_joData.isNull(JO_KEY_ID))
			iID = this.m_joData.optInt(JO_KEY_ID);
		return iID;
	}

	public JSONObject getJsonObj()
	{
		return m_joData;
	}

	public String getName()
	{
		String strName = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_NAME))
			strName = this.m_joData.optString(JO_KEY_NAME);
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
