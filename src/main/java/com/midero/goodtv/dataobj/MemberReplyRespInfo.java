/*
 * Wraps one reply object from a message's reply list and reads its time, text and sender identity
 * on demand. Absent text fields come back as null.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class MemberReplyRespInfo {
    public static final int IDENTITY_CUSTOMER_SERVICE = 1;
    public static final int IDENTITY_USER = 2;

    private static final String JO_KEY_CREATE_AT = "createdAt";
    private static final String JO_KEY_IDENTITY = "identity";
    private static final String JO_KEY_REPLY_MESSAGE = "replyMessage";

    private JSONObject m_joData;

    public MemberReplyRespInfo(JSONObject obj) {
        m_joData = obj;
    }

    /**
     * -1 when identity is absent or JSON null, so such a reply matches neither identity constant.
     */
    private int getIdentity() {
        if(m_joData == null || m_joData.isNull(JO_KEY_IDENTITY)) return -1;
        return m_joData.optInt(JO_KEY_IDENTITY);
    }

    public String getCreateAt() {
        if(m_joData == null || m_joData.isNull(JO_KEY_CREATE_AT)) return null;
        return m_joData.optString(JO_KEY_CREATE_AT);
    }

    public String getReplyMessage() {
        if(m_joData == null || m_joData.isNull(JO_KEY_REPLY_MESSAGE)) return null;
        return m_joData.optString(JO_KEY_REPLY_MESSAGE);
    }

    /**
     * Only identity 2 counts as the user. A value of 1, a missing identity or any other value
     * returns false.
     */
    public boolean isUser() {
        return (getIdentity() == IDENTITY_USER);
    }

    @Override
    public String toString() {
        if(m_joData == null) return "";
        return m_joData.toString();
    }
}
