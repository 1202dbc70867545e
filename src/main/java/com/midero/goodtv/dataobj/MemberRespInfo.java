/*
 * Wraps the member status JSON and answers whether the account is a member, whether it is an old
 * member, and what the old member name is. Absent or JSON null keys read as false or null. A
 * failed string parse leaves no object, so every query takes those defaults.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class MemberRespInfo {
    private static final String JO_KEY_IS_MEMBER = "isMember";
    private static final String JO_KEY_IS_OLD_MEMBER = "isOldMember";
    private static final String JO_KEY_OLD_MEMBER_NAME = "oldMemberName";

    private JSONObject m_joData;

    /**
     * Starts from an empty object, so both flags read false and the name reads null.
     */
    public MemberRespInfo() {
        m_joData = null;
        try {
            m_joData = new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MemberRespInfo(JSONObject obj) {
        m_joData = obj;
    }

    public MemberRespInfo(String data) {
        m_joData = null;
        try {
            m_joData = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the wrapped object itself, or null after a failed parse, and edits made through it
     * change what the getters report.
     */
    public JSONObject getJsonObj() {
        return m_joData;
    }

    public String getOldMemberName() {
        if(m_joData == null || m_joData.isNull(JO_KEY_OLD_MEMBER_NAME)) return null;
        return m_joData.optString(JO_KEY_OLD_MEMBER_NAME);
    }

    public boolean isMember() {
        if(m_joData == null || m_joData.isNull(JO_KEY_IS_MEMBER)) return false;
        return m_joData.optBoolean(JO_KEY_IS_MEMBER);
    }

    public boolean isOldMember() {
        if(m_joData == null || m_joData.isNull(JO_KEY_IS_OLD_MEMBER)) return false;
        return m_joData.optBoolean(JO_KEY_IS_OLD_MEMBER);
    }

    @Override
    public String toString() {
        if(m_joData == null) return "";
        return m_joData.toString();
    }
}
