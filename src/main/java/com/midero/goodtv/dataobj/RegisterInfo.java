/*
 * Collects registration data in one JSONObject: account, password, nickname, an idToken, an
 * upgrade flag, and nested member and OTP response objects. Setters write through setData and
 * getters read back with null or false defaults. An instance can therefore be filled field by
 * field, turned into text with toString, and rebuilt from that text through the string
 * constructor.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class RegisterInfo {

    private static final String JO_KEY_ACCOUNT = "account";
    private static final String JO_KEY_FIREBASE_TOKEN_ID = "idToken";
    private static final String JO_KEY_MEMBER_RESP_INFO = "memberRespInfo";
    private static final String JO_KEY_NICKNAME = "nickName";
    private static final String JO_KEY_OTP_RESP_INFO = "otpRespInfo";
    private static final String JO_KEY_PWD = "pwd";
    private static final String JO_KEY_UPGRADE_OLD_MEMBER = "upgradeOldMember";

    private JSONObject m_joData = null;

    public RegisterInfo() {
        m_joData = new JSONObject();
    }
    /**
     * On a parse failure m_joData stays null; a later setter call then throws inside setData,
     * where the exception is caught and printed, so the value is not stored.
     */
    public RegisterInfo(String strJsonData) {
        try
        {
            m_joData = new JSONObject(strJsonData);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * put replaces any earlier value for the key, and org.json removes the key when objData is
     * null, so setting null makes the matching getter return its default.
     */
    private void setData(String strKey, Object objData) {
        try
        {
            m_joData.put(strKey, objData);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAccount() {
        String strAccount = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_ACCOUNT)) {
            strAccount = m_joData.optString(JO_KEY_ACCOUNT);
        }
        return strAccount;
    }

    public String getFirebaseAuthToken() {
        String strToken = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_FIREBASE_TOKEN_ID)) {
            strToken = m_joData.optString(JO_KEY_FIREBASE_TOKEN_ID);
        }
        return strToken;
    }

    /**
     * Builds a new MemberRespInfo around the nested object on each call; null if the key is absent
     * or does not hold an object.
     */
    public MemberRespInfo getMemberRespInfo() {
        MemberRespInfo memberRespInfo = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_MEMBER_RESP_INFO)) {
            JSONObject joData = m_joData.optJSONObject(JO_KEY_MEMBER_RESP_INFO);
            if(joData != null) {
                memberRespInfo = new MemberRespInfo(joData);
            }
        }
        return memberRespInfo;
    }

    public String getNickName() {
        String strNickname = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_NICKNAME)) {
            strNickname = m_joData.optString(JO_KEY_NICKNAME);
        }
        return strNickname;
    }

    public OTPRespInfo getOTPRespInfo() {
        OTPRespInfo otpRespInfo = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_OTP_RESP_INFO)) {
            JSONObject joData = m_joData.optJSONObject(JO_KEY_OTP_RESP_INFO);
            if(joData != null) {
                otpRespInfo = new OTPRespInfo(joData);
            }
        }
        return otpRespInfo;
    }

    public String getPwd() {
        String strPwd = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_PWD)) {
            strPwd = m_joData.optString(JO_KEY_PWD);
        }
        return strPwd;
    }

    public boolean isRegByPhone() {
        boolean bPhoneReg = true;
        String strAccount = getAccount();
        if(strAccount != null && strAccount.contains("@")) {
            bPhoneReg = false;
        }
        return bPhoneReg;
    }
    public boolean isUpgradeOldMember() {
        boolean bUpgradeOldMember = false;
        if(m_joData != null && !m_joData.isNull(JO_KEY_UPGRADE_OLD_MEMBER)) {
            bUpgradeOldMember = m_joData.optBoolean(JO_KEY_UPGRADE_OLD_MEMBER);
        }
        return bUpgradeOldMember;
    }

    public void setAccount(String strAccount) {
        setData(JO_KEY_ACCOUNT, strAccount);
    }
    public void setFirebaseAuthToken(String strToken) {
        setData(JO_KEY_FIREBASE_TOKEN_ID, strToken);
    }

    /**
     * A null memberRespInfo throws NullPointerException here, before setData's catch is reached;
     * setOTPRespInfo behaves the same way.
     */
    public void setMemberRespInfo(MemberRespInfo memberRespInfo) {
        setData(JO_KEY_MEMBER_RESP_INFO, memberRespInfo.getJsonObj());
    }
    public void setNickName(String strNickName) {
        setData(JO_KEY_NICKNAME, strNickName);
    }
    public void setOTPRespInfo(OTPRespInfo otpRespInfo) {
        setData(JO_KEY_OTP_RESP_INFO, otpRespInfo.getJsonObj());
    }
    public void setPwd(String strPwd) {
        setData(JO_KEY_PWD, strPwd);
    }
    /**
     * Stored as a Boolean, which optBoolean reads back in isUpgradeOldMember.
     */
    public void setUpgradeOldMember(boolean bUpgradeOldMember) {
        setData(JO_KEY_UPGRADE_OLD_MEMBER, bUpgradeOldMember);
    }

    @Override
    public String toString() {
        return (m_joData == null)?
                "":
                m_joData.toString();
    }
}
