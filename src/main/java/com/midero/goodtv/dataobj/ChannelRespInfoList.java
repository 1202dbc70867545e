/*
 * Wraps a JSON array of channel objects and hands out ChannelRespInfo views by index or by ID. A
 * list can come from an array that the static parse helpers take from a larger response, from raw
 * text, or can start empty and be filled with addChannelInfo, as ChannelRespData does when
 * filtering by tag.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelRespInfoList
{
    public static final int CHANNEL_TV_1 = 1;
    public static final int CHANNEL_TV_2 = 2;

    private final static String JO_KEY_CONTINUED_CHANNEL = "continuedChannels";
    private final static String JO_KEY_DYNAMIC_CHANNELS = "dynamicChannels";
    private final static String JO_KEY_RECOMMEND_CHANNEL = "channels";
    private JSONArray m_jaData = null;


    public ChannelRespInfoList() {

        // Only this constructor guarantees a non-null array; addChannelInfo dereferences m_jaData
        // without a check, so lists made from a null array or a failed parse cannot be appended
        // to.
        m_jaData = new JSONArray();
    }

    public ChannelRespInfoList(JSONArray jaData) {

        this.m_jaData = jaData;
    }

    public ChannelRespInfoList(String szRespData) {

        m_jaData = null;

        try {
            m_jaData = new JSONArray(szRespData);

        }
        catch (Exception w_e) {
            w_e.printStackTrace();
        }
    }


    //---------------------------------------------------------------------------------------------
    public static ChannelRespInfoList parseContinuedChannelList(JSONObject obj)
    {
        // obj must be non-null; a missing key or a non-array value gives a null array, which
        // getItemCount reports as 0.
        return new ChannelRespInfoList(obj.optJSONArray(JO_KEY_CONTINUED_CHANNEL));
    }

    //---------------------------------------------------------------------------------------------
    public static ChannelRespInfoList parseDynamicChannels(JSONObject obj)
    {
        return new ChannelRespInfoList(obj.optJSONArray(JO_KEY_DYNAMIC_CHANNELS));
    }

    //---------------------------------------------------------------------------------------------
    public static ChannelRespInfoList parseRecommendChannelList(JSONObject obj)
    {
        return new ChannelRespInfoList(obj.optJSONArray(JO_KEY_RECOMMEND_CHANNEL));
    }


    // ============================================================================================
    public void addChannelInfo(ChannelRespInfo channelRespInfo)
    {
        m_jaData.put(channelRespInfo.getJsonObj());
    }


    // ============================================================================================
    public ChannelRespInfo getChannelInfoByID(int nChannelID)
    {
        int w_nCount = getItemCount();

        if (w_nCount <= 0)
            return null;

        // Linear scan returning the first element whose ID matches, so duplicate IDs resolve to
        // the earliest entry; e.g. IDs 4, 9, 9 with nChannelID 9 returns the element at index 1.
        for (int w_i=0; w_i<w_nCount; w_i++) {

            ChannelRespInfo w_channelRespInfo = getChannelInfoByIndex(w_i);

            if(w_channelRespInfo != null && w_channelRespInfo.getID() == nChannelID)
                return w_channelRespInfo;
        }

        return null;
    }

    // ============================================================================================
    public ChannelRespInfo getChannelInfoByIndex(int index)
    {
        int w_nCount = getItemCount();

        // Out-of-range indexes give null rather than throwing; with 3 items, index 3 or -1 returns
        // null.
        if (index < 0 || index >= w_nCount)
            return null;

        JSONObject w_joData = m_jaData.optJSONObject(index);

        // An element that is not a JSON object also maps to null.
        if (w_joData == null)
            return null;

        return new ChannelRespInfo(w_joData);
    }

    // ============================================================================================
    public int getItemCount()
    {
        if (m_jaData == null)
            return 0;

        return m_jaData.length();
    }


    // ============================================================================================
    @Override
    public String toString() {

        if (m_jaData == null)
            return "";

        return m_jaData.toString();
    }
}
