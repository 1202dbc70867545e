/*
 * Wraps one JSON object carrying an id and a name, built either from an already parsed object or
 * from its text.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class AttrRespInfo {
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_NAME = "name";

    private JSONObject m_joData;

    /**
     * Invalid text is printed and leaves m_joData null. The getters then return -1 and null, but
     * toString dereferences the field and needs it non-null.
     */
    public AttrRespInfo(String strData) {
        m_joData = null;
        try {
            m_joData = new JSONObject(strData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AttrRespInfo(JSONObject joData) {
        m_joData = joData;
    }

    public int getID() {
        // A missing or JSON-null id gives -1, while a value that is present but not numeric gives
        // optInt's default of 0.
        if (m_joData != null && !m_joData.isNull(JO_KEY_ID))
            return m_joData.optInt(JO_KEY_ID);
        return -1;
    }

    public String getName() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_NAME))
            return m_joData.optString(JO_KEY_NAME);
        return null;
    }

    @Override
    public String toString() {
        return m_joData.toString();
    }
}
