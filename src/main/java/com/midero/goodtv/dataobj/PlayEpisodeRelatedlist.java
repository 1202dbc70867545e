package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayEpisodeRelatedlist {
    private static final String JO_KEY_EPISODES = "episodes";
    private JSONArray m_jaData = null;

    /**
     * Constructor
     * @param joData JSON data holding the related episodes
     */
    public PlayEpisodeRelatedlist(JSONObject joData) {
        // When the argument is null or "episodes" is not an array, m_jaData stays null and the
        // list reports 0 items.
        if (joData != null)
            m_jaData = joData.optJSONArray(JO_KEY_EPISODES);
    }

    public int getItemCount() {
        if (m_jaData == null)
            return 0;
        return m_jaData.length();
    }

    /**
     * Returns null for an out-of-range index or an element that is not a JSON object, so check the
     * result even inside the size loop.
     */
    public PlayEpisodeRelatedInfo getRelatedByIndex(int iIndex) {
        if (m_jaData == null)
            return null;
        if (iIndex < 0 || iIndex >= m_jaData.length())
            return null;

        JSONObject joItem = m_jaData.optJSONObject(iIndex);
        if (joItem == null)
            return null;

        return new PlayEpisodeRelatedInfo(joItem);
    }

}
