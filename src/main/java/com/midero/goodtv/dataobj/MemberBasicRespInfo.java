/*
 * Wraps a member profile JSON holding login type, member id, name, headshot, contact fields, a
 * skip-intro flag and a seconds value. Getters return null, -1, false or 5 when the object is null
 * or the key is missing or JSON null. The two setters write into the same object through setData,
 * which prints and swallows failures.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class MemberBasicRespInfo {

	private static final String JO_KEY_TYPE = "type";
	private static final String JO_KEY_MEMBER_ID = "memberId";
	private static final String JO_KEY_NAME = "name";
	private static final String JO_KEY_HEADSHOT = "headshot";
	private static final String JO_KEY_SKIP = "skip";
	private static final String JO_KEY_PHONE = "phone";
	private static final String JO_KEY_EMAIL = "email";
	private static final String JO_KEY_SECOND = "second";

	private JSONObject m_joData = null;

	public MemberBasicRespInfo() {
		try {
			m_joData = new JSONObject();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public MemberBasicRespInfo(JSONObject joData) {
		m_joData = joData;
	}

	public MemberBasicRespInfo(String jsonStr) {
		try {
			m_joData = new JSONObject(jsonStr);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void setData(String key, Object value) {
		try {
			m_joData.put(key, value);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public String getEmail() {
		if (m_joData == null || m_joData.isNull(JO_KEY_EMAIL)) {
			return null;
		}

		return m_joData.optString(JO_KEY_EMAIL);
	}

	public String getHeadshot() {
		if (m_joData == null || m_joData.isNull(JO_KEY_HEADSHOT)) {
			return null;
		}

		return m_joData.optString(JO_KEY_HEADSHOT);
	}

	public int getLoginType() {
		if (m_joData == null || m_joData.isNull(JO_KEY_TYPE)) {
			return -1;
		}

		return m_joData.optInt(JO_KEY_TYPE);
	}

	public int getMemberID() {
		if (m_joData == null || m_joData.isNull(JO_KEY_MEMBER_ID)) {
			return -1;
		}

		return m_joData.optInt(JO_KEY_MEMBER_ID);
	}

	public String getName() {
		if (m_joData == null || m_joData.isNull(JO_KEY_NAME)) {
			return null;
		}

		return m_joData.optString(JO_KEY_NAME);
	}

	/**
	 * Defaults to 5 when the key is missing or null, but a present non-numeric value gives
	 * optInt's 0 because no fallback is passed here, unlike LoginRespInfo.getForwardSecond.
	 */
	public int getNavigateInterval() {
		if (m_joData == null || m_joData.isNull(JO_KEY_SECOND)) {
			return 5;
		}

		return m_joData.optInt(JO_KEY_SECOND);
	}

	public String getPhone() {
		if (m_joData == null || m_joData.isNull(JO_KEY_PHONE)) {
			return null;
		}

		return m_joData.optString(JO_KEY_PHONE);
	}

	public boolean isSkipIntro() {
		if (m_joData == null || m_joData.isNull(JO_KEY_SKIP)) {
			return false;
		}

		return m_joData.optBoolean(JO_KEY_SKIP);
	}

	/**
	 * Writes the "second" key that getNavigateInterval reads; for example, setForwardSecond(10)
	 * makes it return 10.
	 */
	public void setForwardSecond(int iForwardSecond) {
		setData(JO_KEY_SECOND, iForwardSecond);
	}

	/**
	 * Writes the "skip" key that isSkipIntro reads back.
	 */
	public void setSkipIntro(boolean bSkipIntro) {
		setData(JO_KEY_SKIP, bSkipIntro);
	}

	public String toString() {
		if (m_joData == null) return "";
		return m_joData.toString();
	}
}
