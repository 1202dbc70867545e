/*
 * Wraps one node of a channel's node list and caches its episodeList array at construction. It
 * turns the entries into ChannelDetailEpisodeInfo objects, which ChannelDetailData concatenates
 * across nodes.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelDetailNodeInfo {
    private static final String JO_KEY_EPISODE_LIST = "episodeList";
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_SORT = "sort";

    private JSONObject m_joData = null;
    private JSONArray m_jaEpisodeList = null;


    public ChannelDetailNodeInfo(JSONObject jObject) {
        m_joData = jObject;
        if (m_joData != null) {
            m_jaEpisodeList = m_joData.optJSONArray(JO_KEY_EPISODE_LIST);
        }
    }

    /**
     * Null when the array is missing or empty. Non-object entries are skipped, so the result can
     * still be empty. Each call builds new wrappers around the same JSON objects.
     */
    public ArrayList<ChannelDetailEpisodeInfo> getEpisodeList() {
        if (m_jaEpisodeList == null || m_jaEpisodeList.length() == 0) {
            return null;
        }

        ArrayList<ChannelDetailEpisodeInfo> list = new ArrayList<>();
        for (int i = 0; i < m_jaEpisodeList.length(); i++) {
            JSONObject joData = m_jaEpisodeList.optJSONObject(i);
            ChannelDetailEpisodeInfo info = null;
            if (joData != null) {
                info = new ChannelDetailEpisodeInfo(joData);
                list.add(info);
            }
        }
        return list;
    }

    public int getId() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_ID)) {
            return m_joData.optInt(JO_KEY_ID, -1);
        }
        return -1;
    }

    public int getSort() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_SORT)) {
            return m_joData.optInt(JO_KEY_SORT, -1);
        }
        return -1;
    }

}
