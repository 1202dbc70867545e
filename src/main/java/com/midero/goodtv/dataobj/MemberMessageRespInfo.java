/*
 * Wraps one member message JSON object and reads its fields on demand rather than copying them
 * out. Every getter first checks that the wrapped object exists and that the key is present and
 * not JSON null. If not, it returns a fallback: null for text, -1 for id and type, and 0 for reply
 * count. Replies come out one at a time or as a list, each wrapped in MemberReplyRespInfo over the
 * nested objects themselves.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberMessageRespInfo {
    private static final String JO_KEY_CREATE_AT = "createdAt";
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_IMG = "img";
    private static final String JO_KEY_MESSAGE = "message";
    private static final String JO_KEY_ORIGIN_APP_VERSION = "originAppVersion";
    private static final String JO_KEY_ORIGIN_BROWSER = "originBrowser";
    private static final String JO_KEY_ORIGIN_DEVICE = "originDevice";
    private static final String JO_KEY_ORIGIN_OS = "originOs";
    private static final String JO_KEY_ORIGIN_TYPE = "originType";
    private static final String JO_KEY_REPLY_COUNT = "replyCount";
    private static final String JO_KEY_REPLY_LIST = "replyList";
    private static final String JO_KEY_TYPE = "type";

    /**
     * Shared by all getters. It is null when the string constructor failed to parse, in which case
     * every getter returns its fallback and toString gives an empty string.
     */
    private JSONObject m_joData;

    /**
     * Keeps the caller's object itself, so later changes to it show through the getters.
     */
    public MemberMessageRespInfo(JSONObject obj) {
        m_joData = obj;
    }

    /**
     * Malformed text is logged and swallowed, leaving m_joData null instead of throwing.
     */
    public MemberMessageRespInfo(String data) {
        m_joData = null;
        try {
            m_joData = new JSONObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCreateAt() {
        if(m_joData == null || m_joData.isNull(JO_KEY_CREATE_AT)) return null;
        return m_joData.optString(JO_KEY_CREATE_AT);
    }

    /**
     * -1 marks a missing id, while a present but non-numeric value falls through to optInt and
     * yields 0.
     */
    public int getID() {
        if(m_joData == null || m_joData.isNull(JO_KEY_ID)) return -1;
        return m_joData.optInt(JO_KEY_ID);
    }

    public String getImageURL() {
        if(m_joData == null || m_joData.isNull(JO_KEY_IMG)) return null;
        return m_joData.optString(JO_KEY_IMG);
    }

    public String getMessage() {
        if(m_joData == null || m_joData.isNull(JO_KEY_MESSAGE)) return null;
        return m_joData.optString(JO_KEY_MESSAGE);
    }

    public String getOriginAppVersion() {
        if(m_joData == null || m_joData.isNull(JO_KEY_ORIGIN_APP_VERSION)) return null;
        return m_joData.optString(JO_KEY_ORIGIN_APP_VERSION);
    }

    public String getOriginBrowser() {
        if(m_joData == null || m_joData.isNull(JO_KEY_ORIGIN_BROWSER)) return null;
        return m_joData.optString(JO_KEY_ORIGIN_BROWSER);
    }

    public String getOriginDevice() {
        if(m_joData == null || m_joData.isNull(JO_KEY_ORIGIN_DEVICE)) return null;
        return m_joData.optString(JO_KEY_ORIGIN_DEVICE);
    }

    public String getOriginOS() {
        if(m_joData == null || m_joData.isNull(JO_KEY_ORIGIN_OS)) return null;
        return m_joData.optString(JO_KEY_ORIGIN_OS);
    }

    public String getOriginType() {
        if(m_joData == null || m_joData.isNull(JO_KEY_ORIGIN_TYPE)) return null;
        return m_joData.optString(JO_KEY_ORIGIN_TYPE);
    }

    /**
     * Reads the count as sent, without checking it against the length of replyList.
     */
    public int getReplyCount() {
        if(m_joData == null || m_joData.isNull(JO_KEY_REPLY_COUNT)) return 0;
        return m_joData.optInt(JO_KEY_REPLY_COUNT);
    }

    /**
     * Returns null when the list is absent, empty or not an array, when idx is past the end, or
     * when that element is not an object. For example, with three replies idx 3 returns null.
     */
    public MemberReplyRespInfo getReplyInfoByIndex(int idx) {
        MemberReplyRespInfo info = null;
        if(m_joData == null || m_joData.isNull(JO_KEY_REPLY_LIST)) return null;
        JSONArray ja = m_joData.optJSONArray(JO_KEY_REPLY_LIST);

        if(ja == null || ja.length() == 0 || idx >= ja.length()) return null;
        JSONObject jo = ja.optJSONObject(idx);
        if(jo != null) info = new MemberReplyRespInfo(jo);

        return info;
    }

    /**
     * Returns null rather than an empty list when there are no replies. Elements that are not
     * objects are skipped, so the result can be shorter than the array.
     */
    public ArrayList<MemberReplyRespInfo> getReplyList() {
        ArrayList<MemberReplyRespInfo> replyList = null;
        if(m_joData == null || m_joData.isNull(JO_KEY_REPLY_LIST)) return null;
        JSONArray ja = m_joData.optJSONArray(JO_KEY_REPLY_LIST);

        if(ja == null || ja.length() == 0) return null;
        replyList = new ArrayList<MemberReplyRespInfo>();
        for(int i=0; i<ja.length(); i++) {
            JSONObject jo = ja.optJSONObject(i);
            if(jo != null) replyList.add(new MemberReplyRespInfo(jo));
        }
        return replyList;
    }

    public int getType() {
        if(m_joData == null || m_joData.isNull(JO_KEY_TYPE)) return -1;
        return m_joData.optInt(JO_KEY_TYPE);
    }

    @Override
    public String toString() {
        if(m_joData == null) return "";
        return m_joData.toString();
    }
}
