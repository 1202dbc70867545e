package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class PlayEpisodeDetailTagInfo {

    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_NAME = "name";
    private JSONObject m_joData = null;

    /**
     * Constructor
     * @param joData tag JSON data
     */
    public PlayEpisodeDetailTagInfo(JSONObject joData) {
        m_joData = joData;
    }

    public int getId() {
        if (m_joData == null) return -1;
        if (m_joData.isNull(JO_KEY_ID)) return -1;
        return m_joData.optInt(JO_KEY_ID, -1);
    }

    public String getName() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_NAME)) return "";
        return m_joData.optString(JO_KEY_NAME, "");
    }

}
