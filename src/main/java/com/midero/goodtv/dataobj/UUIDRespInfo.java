/*
 * Reads the "uuid" string out of a response JSON object, returning null when the object or key is
 * missing or the value is JSON null. toString gives the raw JSON, or "" when there is no data.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class UUIDRespInfo
{
	private static final String JO_KEY_UUID		= "uuid";

	// data
	private JSONObject m_joData = null;

	public UUIDRespInfo(JSONObject joData)
	{
		m_joData = joData;
	}

	public String getUUID()
	{
		String strUUID = null;
		if (m_joData != null && !m_joData.isNull(JO_KEY_UUID))
			strUUID = this.m_joData.optString(JO_KEY_UUID);
		return strUUID;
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
