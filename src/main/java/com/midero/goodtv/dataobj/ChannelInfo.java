/*
 * Holds a channel's id and sort order from a JSON object, given either directly or as text to
 * parse.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class ChannelInfo {
    private static final String JO_KEY_ID = "channelId";
    private static final String JO_KEY_SORT = "channel_sort";

    private JSONObject          m_joData = null;


    public ChannelInfo(JSONObject jObject) {
        m_joData = jObject;
    }

    /**
     * Text that cannot be parsed is printed and leaves the object null, so getID and getSort
     * return -1 and toString returns "".
     */
    public ChannelInfo(String strData) {
        m_joData = null;
        try {
            m_joData = new JSONObject(strData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * optInt has no default here, so a non-numeric value gives 0 rather than -1.
     */
    public int getID() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_ID)) {
            return m_joData.optInt(JO_KEY_ID);
        }
        return -1;
    }

    public int getSort() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_SORT)) {
            return m_joData.optInt(JO_KEY_SORT);
        }
        return -1;
    }

    @Override
    public String toString() {
        if (m_joData == null) {
            return "";
        }
        return m_joData.toString();
    }
}
