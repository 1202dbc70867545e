/*
 * Holds the messages array of a response and hands out its elements one by one as
 * MemberMessageRespInfo wrappers, with getItemCount bounding the indexes getMemberMessageInfo
 * accepts.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberMessageRespInfoList {
    private static final String JO_KEY_MESSAGES = "messages";

    private JSONArray m_jaData;

    /**
     * obj must be non-null. A missing or non-array messages value leaves m_jaData null, so the
     * count is 0.
     */
    public MemberMessageRespInfoList(JSONObject obj) {
        m_jaData = null;
        m_jaData = obj.optJSONArray(JO_KEY_MESSAGES);
    }

    public int getItemCount() {
        if(m_jaData == null) return 0;
        return m_jaData.length();
    }

    public MemberMessageRespInfo getMemberMessageInfo(int idx) {
        MemberMessageRespInfo info = null;
        int itemCount = getItemCount();

        // Out-of-range indexes, including negative ones, return null without touching the array.
        if(idx < 0 || idx >= itemCount) return info;
        JSONObject jo = m_jaData.optJSONObject(idx);
        if(jo != null) info = new MemberMessageRespInfo(jo);

        return info;
    }

    @Override
    public String toString() {
        if(m_jaData == null) return "";
        return m_jaData.toString();
    }
}
