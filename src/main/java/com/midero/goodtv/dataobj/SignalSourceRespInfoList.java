/*
 * Wraps a JSON array of signal-source objects and hands out one SignalSourceRespInfo per valid
 * index.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignalSourceRespInfoList {

    private JSONArray m_jaData;

    public SignalSourceRespInfoList(JSONArray aJsonArray){
        m_jaData = aJsonArray;
    }

    public int getItemCount(){
        int iCount = 0;
        if(m_jaData != null){
            iCount = m_jaData.length();
        }
        return iCount;
    }

    /**
     * Returns null for an index outside 0..count-1 or for an element that is not a JSON object,
     * e.g. index 1 of [{...}, 7] gives null.
     */
    public SignalSourceRespInfo getSignalSourceRespInfoByIndex(int aiIndex){
        SignalSourceRespInfo retInfo = null;
        int iCount = getItemCount();
        if(aiIndex >= 0 && aiIndex < iCount){
            JSONObject joData = m_jaData.optJSONObject(aiIndex);
            if(joData != null){
                retInfo = new SignalSourceRespInfo(joData);
            }
        }
        return retInfo;
    }


}
