/*
 * Wraps a JSON array of episode objects read from a parent response object under one of several
 * keys, and hands out each element as a VideoRespInfo by index. The static parse methods differ
 * only in the key they read. A missing key or a non-array value leaves the wrapped array null, and
 * the accessors treat that as an empty list.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoRespInfoList {

    // response json array
    protected JSONArray m_jaData = null;

    private static final String JO_KEY_EPISODES = "continuedEpisodes";
    private static final String JO_KEY_NEW_ARRIVAL_EPISODES = "newArrivalEpisodes";
    private static final String JO_KEY_DYNAMIC_EPISODE = "dynamicEpisodes";
    private static final String JO_KEY_RECOMMEND_TAG_EPISODE = "appRecommendTagEpisodeRs";
    private static final String JO_KEY_RECOMMEND_MORE = "more";

    public static VideoRespInfoList parseNewArrivalEpisodes(JSONObject joParent) {
        return new VideoRespInfoList(
                joParent.optJSONArray(VideoRespInfoList.JO_KEY_NEW_ARRIVAL_EPISODES)
        );
    }
    public static VideoRespInfoList parseDynamicEpisodes(JSONObject joParent) {
        return new VideoRespInfoList(
                joParent.optJSONArray(VideoRespInfoList.JO_KEY_DYNAMIC_EPISODE)
        );
    }

    public static VideoRespInfoList parseRecommendTagEpisode(JSONObject joParent) {
        return new VideoRespInfoList(
                joParent.optJSONArray(VideoRespInfoList.JO_KEY_RECOMMEND_TAG_EPISODE)
        );
    }

    public static VideoRespInfoList parseEpisodeList(JSONObject joParent) {
        return new VideoRespInfoList(
                joParent.optJSONArray(VideoRespInfoList.JO_KEY_EPISODES)
        );
    }

    public static VideoRespInfoList parseRecommendMore(JSONObject joParent) {
        return new VideoRespInfoList(
                joParent.optJSONArray(VideoRespInfoList.JO_KEY_RECOMMEND_MORE)
        );
    }

    public VideoRespInfoList(JSONArray jaData) {
        this.m_jaData = jaData;
    }

    /**
     * If the string is not a valid JSON array, the exception is swallowed and m_jaData stays null,
     * so getItemCount reports 0 and toString returns an empty string.
     */
    public VideoRespInfoList(String sData) {
        try {
            this.m_jaData = new JSONArray(sData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VideoRespInfoList() {
        this.m_jaData = new JSONArray();
    }

    public int getItemCount() {
        return (this.m_jaData == null) ? 0 : this.m_jaData.length();
    }

    /**
     * Returns null for an out-of-range index or for an element that is not a JSON object. With
     * three items, for example, index 3 or -1 gives null without touching the array.
     */
    public VideoRespInfo getVideoInfoByIndex(int iIndex) {
        int iCount = this.getItemCount();

        if (iIndex >= 0 && iIndex < iCount) {
            JSONObject joEpisode = this.m_jaData.optJSONObject(iIndex);

            return (joEpisode == null) ? null : new VideoRespInfo(joEpisode);
        }

        return null;
    }

    @Override
    public String toString() {
        return (this.m_jaData == null) ? "" : this.m_jaData.toString();
    }
}
