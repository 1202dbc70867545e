/*
 * Wraps a login response JSON: token, member and chat ids, profile fields, login type, several
 * flags and a seconds value. Getters check m_joData and the key first and return null, -1, false
 * or a stated default. Setters write into the same object through setData, which prints and
 * swallows any put failure. newMockData builds an instance with only a token and a member id
 * filled in.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class LoginRespInfo {
	/**
	 * Values compared against getLoginType and written by setLoginType; -1 matches the fallback
	 * that getLoginType returns for a missing type.
	 */
	public static final int LOGIN_TYPE_NONE = -1;
	public static final int LOGIN_TYPE_FB = 1;
	public static final int LOGIN_TYPE_LINE = 2;
	public static final int LOGIN_TYPE_GOOGLE = 3;
	public static final int LOGIN_TYPE_APPLE = 4;
	public static final int LOGIN_TYPE_PHONE = 5;
	public static final int LOGIN_TYPE_EMAIL = 6;

	private static final String JO_KEY_LOGIN_TYPE = "type";
	private static final String JO_KEY_TOKEN = "token";
	private static final String JO_KEY_MEMBER_ID = "memberId";
	private static final String JO_KEY_CHAT_MEMBER_ID = "chatMemberId";
	private static final String JO_KEY_NAME = "name";
	private static final String JO_KEY_EMAIL = "email";
	private static final String JO_KEY_PHONE = "phone";
	private static final String JO_KEY_HEADSHOT = "headshot";
	private static final String JO_KEY_SKIP_INTRO = "skip";
	private static final String JO_KEY_IS_FIRST_THIRD_PARTY_LOGIN = "isFirstThirdPartyLogin";
	private static final String JO_KEY_IS_ADMIN = "isAdmin";
	private static final String JO_KEY_IS_SET_USER_TAG = "isSetUserTag";
	private static final String JO_KEY_SECOND = "second";

	private JSONObject m_joData = null;

	public LoginRespInfo() {
		try {
			m_joData = new JSONObject();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public LoginRespInfo(JSONObject joData) {
		m_joData = joData;
	}

	public LoginRespInfo(String jsonStr) {
		try {
			m_joData = new JSONObject(jsonStr);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The no-arg constructor supplies an empty object, so the puts in createMockData have a
	 * target.
	 */
	public static LoginRespInfo newMockData() {
		LoginRespInfo refRI = new LoginRespInfo();
		refRI.createMockData();
		return refRI;
	}

	private void setData(String key, Object value) {
		try {
			m_joData.put(key, value);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * memberId is stored here as a non-numeric string, so getMemberID on mock data returns
	 * optInt's fallback 0 rather than -1, while getToken returns "mock_token".
	 */
	public void createMockData() {
		setData(JO_KEY_TOKEN, "mock_token");
		setData(JO_KEY_MEMBER_ID, "mock_member");
	}

	/**
	 * Unlike the other string getters, a missing chat member id gives "" instead of null.
	 */
	public String getChatMemberID() {
		if (m_joData == null || m_joData.isNull(JO_KEY_CHAT_MEMBER_ID)) {
			return "";
		}

		return m_joData.optString(JO_KEY_CHAT_MEMBER_ID, "");
	}

	public String getEmail() {
		if (m_joData == null || m_joData.isNull(JO_KEY_EMAIL)) {
			return null;
		}

		return m_joData.optString(JO_KEY_EMAIL);
	}

	/**
	 * Defaults to 15 both when the key is missing and, through the optInt fallback, when the value
	 * is not numeric.
	 */
	public int getForwardSecond() {
		if (m_joData == null || m_joData.isNull(JO_KEY_SECOND)) {
			return 15;
		}

		return m_joData.optInt(JO_KEY_SECOND, 15);
	}

	public String getHeadshot() {
		if (m_joData == null || m_joData.isNull(JO_KEY_HEADSHOT)) {
			return null;
		}

		return m_joData.optString(JO_KEY_HEADSHOT);
	}

	public int getLoginType() {
		if (m_joData == null || m_joData.isNull(JO_KEY_LOGIN_TYPE)) {
			return -1;
		}

		return m_joData.optInt(JO_KEY_LOGIN_TYPE);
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

	public String getPhone() {
		if (m_joData == null || m_joData.isNull(JO_KEY_PHONE)) {
			return null;
		}

		return m_joData.optString(JO_KEY_PHONE);
	}

	public String getToken() {
		if (m_joData == null || m_joData.isNull(JO_KEY_TOKEN)) {
			return null;
		}

		return m_joData.optString(JO_KEY_TOKEN);
	}

	public boolean isAdmin() {
		if (m_joData == null || m_joData.isNull(JO_KEY_IS_ADMIN)) {
			return false;
		}

		return m_joData.optBoolean(JO_KEY_IS_ADMIN);
	}

	/**
	 * Reads the isFirstThirdPartyLogin key; an absent or null value counts as false.
	 */
	public boolean isFirstTimeLogin() {
		if (m_joData == null || m_joData.isNull(JO_KEY_IS_FIRST_THIRD_PARTY_LOGIN)) {
			return false;
		}

		return m_joData.optBoolean(JO_KEY_IS_FIRST_THIRD_PARTY_LOGIN);
	}

	public boolean isSkipIntro() {
		if (m_joData == null || m_joData.isNull(JO_KEY_SKIP_INTRO)) {
			return false;
		}

		return m_joData.optBoolean(JO_KEY_SKIP_INTRO);
	}

	public boolean isUserTagSet() {
		if (m_joData == null || m_joData.isNull(JO_KEY_IS_SET_USER_TAG)) {
			return false;
		}

		return m_joData.optBoolean(JO_KEY_IS_SET_USER_TAG);
	}

	public void setEmail(String strEmail) {
		setData(JO_KEY_EMAIL, strEmail);
	}

	public void setHeadShot(String strImgURL) {
		setData(JO_KEY_HEADSHOT, strImgURL);
	}

	public void setLoginType(int iLoginType) {
		setData(JO_KEY_LOGIN_TYPE, iLoginType);
	}

	public void setMemberID(int iMemberID) {
		setData(JO_KEY_MEMBER_ID, iMemberID);
	}

	public void setName(String strName) {
		setData(JO_KEY_NAME, strName);
	}

	/**
	 * Writes the same "second" key that getForwardSecond reads; for example,
	 * setNavigateInterval(30) makes getForwardSecond return 30.
	 */
	public void setNavigateInterval(int iSecond) {
		setData(JO_KEY_SECOND, iSecond);
	}

	public void setPhone(String strPhone) {
		setData(JO_KEY_PHONE, strPhone);
	}

	public void setSkipIntro(boolean bSkip) {
		setData(JO_KEY_SKIP_INTRO, bSkip);
	}

    /**
     * Writes the isSetUserTag flag that isUserTagSet reads back.
     */
    public void setUserTagList(boolean bIsUserTag) {
        setData(JO_KEY_IS_SET_USER_TAG, bIsUserTag);
    }

    public String toString() {
        if (m_joData == null) return "";
        return m_joData.toString();
    }
}
