/*
 * Reads a continued-episodes block: a display name under episodeNameVod and an episode array under
 * continuedEpisodes, which is wrapped as a VideoRespInfoList. getItemCount builds that list and
 * asks it for its size, so a missing block or a failed parse counts as zero.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendVideoRespInfoList {

    private static final String JO_KEY_EPISODES = "continuedEpisodes";
    private static final String JO_KEY_EPISODES_NAME = "episodeNameVod";

    private JSONObject m_joData = null;

    public RecommendVideoRespInfoList(JSONObject joData) {
        m_joData = joData;
    }
    /**
     * A parse failure is printed and leaves m_joData null, so every getter returns its empty
     * default.
     */
    public RecommendVideoRespInfoList(String strJsonData) {
        try
        {
            m_joData = new JSONObject(strJsonData);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getItemCount() {
        int iCount = 0;

        // A new wrapper is built on every call; nothing is cached between getItemCount and
        // getVideoInfoList.
        VideoRespInfoList videoRespInfoList = getVideoInfoList();
        if(videoRespInfoList != null) {
            iCount = videoRespInfoList.getItemCount();
        }
        return iCount;
    }

    public String getName() {
        String strName = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_EPISODES_NAME)) {
            strName = m_joData.optString(JO_KEY_EPISODES_NAME);
        }
        return strName;
    }

    /**
     * Returns null rather than an empty list when the key is missing, null or not an array.
     */
    public VideoRespInfoList getVideoInfoList() {
        VideoRespInfoList videoRespInfoList = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_EPISODES)) {
            JSONArray jaEpisodes = m_joData.optJSONArray(JO_KEY_EPISODES);
            if(jaEpisodes != null) {
                videoRespInfoList = new VideoRespInfoList(jaEpisodes);
            }
        }
        return videoRespInfoList;
    }
}
