/*
 * Holds a one-time-password response as JSON, reading the token and expiry span on demand.
 * setExpiredTime writes the span back into the same object, so getExpiredTime and getJsonObj see
 * the change. A failed string parse leaves no object, making reads return their defaults.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class OTPRespInfo {
    public static final int OTP_TYPE_REGISTER = 1;
    public static final int OTP_TYPE_FORGET_PWD = 2;

    private static final String JO_KEY_EXPIRED_TIME = "expiredTimeSpan";
    private static final String JO_KEY_TOKEN = "token";

    private JSONObject m_joData;

    public OTPRespInfo() {
        m_joData = null;
        try {
            m_joData = new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OTPRespInfo(JSONObject obj) {
        m_joData = obj;
    }

    public OTPRespInfo(String data) {
        m_joData = null;
        try {
            m_joData = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure from put is logged and ignored, including a null m_joData after a failed parse,
     * so in that case the write is simply lost.
     */
    private void setData(String key, Object data) {
        try {
            m_joData.put(key, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the span is absent or JSON null, the same value an explicit 0 gives.
     */
    public int getExpiredTime() {
        if(m_joData == null || m_joData.isNull(JO_KEY_EXPIRED_TIME)) return 0;
        return m_joData.optInt(JO_KEY_EXPIRED_TIME);
    }

    public JSONObject getJsonObj() {
        return m_joData;
    }

    public String getToken() {
        if(m_joData == null || m_joData.isNull(JO_KEY_TOKEN)) return null;
        return m_joData.optString(JO_KEY_TOKEN);
    }

    public void setExpiredTime(int data) {
        setData(JO_KEY_EXPIRED_TIME, data);
    }

    @Override
    public String toString() {
        if(m_joData == null) return "";
        return m_joData.toString();
    }
}
