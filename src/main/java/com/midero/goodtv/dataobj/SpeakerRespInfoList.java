/*
 * Holds a plain JSON array of speaker objects and turns entries into SpeakerRespInfo on request by
 * index. The array comes from the "speakers" key of a response object, from a given JSONArray, or
 * from a JSON array string.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeakerRespInfoList {

    private static final String JO_KEY_SPEAKER = "speakers";

    private JSONArray m_jaData;

    /**
     * json must be non-null; a missing or non-array "speakers" value gives a null array, which
     * getItemCount reports as 0 items.
     */
    public static SpeakerRespInfoList parseSpeakerList(JSONObject json){
        return new SpeakerRespInfoList(json.optJSONArray(JO_KEY_SPEAKER));
    }

    public int getItemCount(){
        int iCount = 0;
        if(m_jaData != null){
            iCount = m_jaData.length();
        }
        return iCount;
    }

    /**
     * Out-of-range indexes and non-object elements both yield null. For example, index 2 of a
     * two-item array returns null without touching the array.
     */
    public SpeakerRespInfo getSpeakerInfoByIndex(int index){
        SpeakerRespInfo retInfo = null;
        int iCount = getItemCount();
        if(index >= 0 && index < iCount){
            JSONObject joData = m_jaData.optJSONObject(index);
            if(joData != null){
                retInfo = new SpeakerRespInfo(joData);
            }
        }
        return retInfo;
    }

    @Override
    public String toString() {
        String retString = "";
        if(m_jaData != null)
            retString = m_jaData.toString();

        return retString;
    }

    public SpeakerRespInfoList(JSONArray jaData){
        m_jaData = jaData;
    }

    /**
     * A failed parse leaves m_jaData null, so the list reads as empty and toString returns "".
     */
    public SpeakerRespInfoList(String strJsonString){
        m_jaData = null;
        try {
            m_jaData = new JSONArray(strJsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
