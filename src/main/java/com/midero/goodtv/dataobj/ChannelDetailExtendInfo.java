/*
 * Wraps one entry of a channel's extend list and reads its fields on demand, falling back to -1 or
 * "". Its "type" field classifies the entry through isProgramCategory and isURL.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class ChannelDetailExtendInfo {
    private static final String JO_KEY_DISPLAY_NAME = "displayName";
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_KEYWORD = "keyword";
    private static final String JO_KEY_SORT = "sort";
    private static final String JO_KEY_TYPE = "type";
    private static final String JO_KEY_URL = "url";
    /**
     * The "type" values tested by the two is-methods; any other value makes both return false.
     */
    private static final int TYPE_PROGRAM_CATEGORY = 5;
    private static final int TYPE_URL = 4;

    private JSONObject  m_joData = null;


    public ChannelDetailExtendInfo(JSONObject jObject) {
        m_joData = jObject;
    }

    /**
     * Gives -1 when the key is missing or null. Because optInt has no default here, a non-numeric
     * value gives 0, so neither case matches 4 or 5.
     */
    private int getType() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_TYPE)) {
            return m_joData.optInt(JO_KEY_TYPE);
        }
        return -1;
    }

    public String getDisplayName() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_DISPLAY_NAME)) {
            return m_joData.optString(JO_KEY_DISPLAY_NAME, "");
        }
        return "";
    }

    public int getId() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_ID)) {
            return m_joData.optInt(JO_KEY_ID, -1);
        }
        return -1;
    }

    public String getKeyword() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_KEYWORD)) {
            return m_joData.optString(JO_KEY_KEYWORD, "");
        }
        return "";
    }

    public int getSort() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_SORT)) {
            return m_joData.optInt(JO_KEY_SORT, -1);
        }
        return -1;
    }

    public String getUrl() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_URL)) {
            return m_joData.optString(JO_KEY_URL, "");
        }
        return "";
    }

    public boolean isProgramCategory() {
        return (getType() == TYPE_PROGRAM_CATEGORY);
    }

    public boolean isURL() {
        return (getType() == TYPE_URL);
    }

}
