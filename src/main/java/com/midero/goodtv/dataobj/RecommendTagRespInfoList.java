/*
 * Wraps the array found under recommendTags and hands out each entry as a RecommendTagRespInfo on
 * demand. The count and index lookup share that one array, and a missing array behaves as an empty
 * list.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendTagRespInfoList {

    private static final String JO_KEY_RECOMMEND_TAGS = "recommendTags";

    private JSONArray m_jaData = null;

    public static RecommendTagRespInfoList parseRecommendTags(JSONObject joData) {
        // joData must not be null; a missing or non-array key gives null here, which getTagCount
        // reports as zero tags.
        JSONArray jaTag = joData.optJSONArray(JO_KEY_RECOMMEND_TAGS);
        return new RecommendTagRespInfoList(jaTag);
    }

    public RecommendTagRespInfoList(JSONArray jaData) {
        m_jaData = jaData;
    }

    public int getTagCount() {
        return (m_jaData == null)? 0: m_jaData.length();
    }

    public RecommendTagRespInfo getTagInfoByIndex(int iIndex) {

        RecommendTagRespInfo tagRespInfo = null;

        int iTagCount = getTagCount();
        // Out-of-range indexes and entries that are not JSON objects both give null, so callers
        // must check the result.
        if(iIndex>=0 && iIndex<iTagCount) {
            JSONObject joTag = m_jaData.optJSONObject(iIndex);
            if(joTag != null) {
                tagRespInfo = new RecommendTagRespInfo(joTag);
            }
        }

        return tagRespInfo;
    }

    @Override
    public String toString() {
        return (m_jaData == null)? "": m_jaData.toString();
    }
}
