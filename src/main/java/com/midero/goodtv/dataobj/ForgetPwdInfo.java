/*
 * Gathers the data of a forgotten-password flow in one JSON object: account, password, an
 * "idToken" value handled as the Firebase auth token, and nested member and OTP response objects.
 * Setters write through setData and getters read back with null fallbacks. The nested getters
 * rebuild MemberRespInfo and OTPRespInfo from the stored objects. Because all state lives in
 * m_joData, toString yields text that the string constructor can parse back.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class ForgetPwdInfo {

    private static final String JO_KEY_ACCOUNT = "account";
    private static final String JO_KEY_PWD = "pwd";
    private static final String JO_KEY_FIREBASE_TOKEN_ID = "idToken";
    private static final String JO_KEY_MEMBER_RESP_INFO = "memberRespInfo";
    private static final String JO_KEY_OTP_RESP_INFO = "otpRespInfo";

    private JSONObject m_joData = null;

    public ForgetPwdInfo() {
        m_joData = new JSONObject();
    }

    public  ForgetPwdInfo(String jsonResponse) {
        try {
            m_joData = new JSONObject(jsonResponse);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * A failed put is printed and dropped, leaving the key unchanged. If parsing failed and
     * m_joData is null, the NullPointerException is caught too, so setters do nothing.
     */
    private void setData(String strKey, Object obj){
        try {
            m_joData.put(strKey, obj);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public String getAccount() {
        String rst = null;

        if (m_joData==null || m_joData.isNull(JO_KEY_ACCOUNT))
            return rst;

        rst = m_joData.optString(JO_KEY_ACCOUNT);
        return rst;
    }

    public String getFirebaseAuthToken() {
        String rst = null;

        if (m_joData==null || m_joData.isNull(JO_KEY_FIREBASE_TOKEN_ID))
            return rst;

        rst = m_joData.optString(JO_KEY_FIREBASE_TOKEN_ID);
        return rst;
    }

    /**
     * Wraps the nested object stored by setMemberRespInfo again; returns null when it is absent or
     * not a JSON object.
     */
    public MemberRespInfo getMemberRespInfo() {
        MemberRespInfo rst = null;

        if (m_joData==null || m_joData.isNull(JO_KEY_MEMBER_RESP_INFO))
            return rst;

        JSONObject joTemp = m_joData.optJSONObject(JO_KEY_MEMBER_RESP_INFO);
        if (joTemp==null)
            return rst;

        rst = new MemberRespInfo(joTemp);
        return rst;
    }

    /**
     * Wraps the nested object stored by setOTPRespInfo again; returns null when it is absent or
     * not a JSON object.
     */
    public OTPRespInfo getOTPRespInfo() {
        OTPRespInfo rst = null;

        if (m_joData==null || m_joData.isNull(JO_KEY_OTP_RESP_INFO))
            return rst;

        JSONObject joTemp = m_joData.optJSONObject(JO_KEY_OTP_RESP_INFO);
        if (joTemp==null)
            return rst;

        rst = new OTPRespInfo(joTemp);
        return rst;
    }

    public String getPwd() {
        String rst = null;

        if (m_joData==null || m_joData.isNull(JO_KEY_PWD))
            return rst;

        rst = m_joData.optString(JO_KEY_PWD);
        return rst;
    }

    // An account without "@" is treated as a phone number
    public boolean isApplyByPhone() {
        boolean rst = true;
        String strAccount = getAccount();
        rst = strAccount == null || !strAccount.contains( "@" );

        return rst;
    }

    public void setAccount(String jsonValue) { setData(JO_KEY_ACCOUNT, jsonValue); }

    public void setFirebaseAuthToken(String jsonValue) { setData(JO_KEY_FIREBASE_TOKEN_ID, jsonValue); }

    /**
     * Stores the wrapper's JSONObject rather than the wrapper itself, so it serializes as nested
     * JSON and getMemberRespInfo can rebuild it; jsonValue must not be null.
     */
    public void setMemberRespInfo(MemberRespInfo jsonValue) { setData(JO_KEY_MEMBER_RESP_INFO, jsonValue.getJsonObj()); }

    /**
     * Same as setMemberRespInfo, for the OTP response; jsonValue must not be null.
     */
    public void setOTPRespInfo(OTPRespInfo jsonValue) { setData(JO_KEY_OTP_RESP_INFO, jsonValue.getJsonObj()); }

    public void setPwd(String jsonValue) { setData(JO_KEY_PWD, jsonValue); }

    public String toString(){
        if(m_joData == null)
            return "";

        else
            return m_joData.toString();
    }

}
