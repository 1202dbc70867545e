/*
 * Reads one speaker category (id, name, sort and its speakers array) out of a wrapped JSONObject.
 * Each getter re-reads the JSON, and getSpeakerInfoList wraps every speaker object in a new
 * SpeakerRespInfo on each call.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeakerCategoryRespInfo {

    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_NAME = "name";
    private static final String JO_KEY_SORT = "sort";
    private static final String JO_KEY_SPEAKERS = "speakers";

    private JSONObject m_joData;

    /**
     * -1 stands for a missing or null id; optInt turns a non-numeric value into 0 rather than -1.
     */
    public int getID(){
        int id = -1;

        if(m_joData != null && !m_joData.isNull(JO_KEY_ID))
            id = m_joData.optInt(JO_KEY_ID);

        return id;
    }

    public String getName(){
        String name = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_NAME))
            name = m_joData.optString(JO_KEY_NAME);

        return name;
    }

    public int getSort(){
        int sort = -1;

        if(m_joData != null && !m_joData.isNull(JO_KEY_SORT))
            sort = m_joData.optInt(JO_KEY_SORT);

        return sort;
    }

    /**
     * Returns null, not an empty list, when "speakers" is missing, null, not an array or empty.
     * Non-object elements are skipped, so [{"id":1}, 5, {"id":2}] yields two entries.
     */
    public ArrayList<SpeakerRespInfo> getSpeakerInfoList(){
        ArrayList<SpeakerRespInfo> arrayList = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_SPEAKERS)){
            JSONArray jsonArray = m_joData.optJSONArray(JO_KEY_SPEAKERS);
            if(jsonArray != null && jsonArray.length() != 0){
                arrayList = new ArrayList<>();
                for(int i=0; i<jsonArray.length(); i++){
                    JSONObject jsonObjectEach = jsonArray.optJSONObject(i);
                    if(jsonObjectEach != null){
                        SpeakerRespInfo speakerRespInfoEach = new SpeakerRespInfo(jsonObjectEach);
                        arrayList.add(speakerRespInfoEach);

                    }
                }

            }

        }

        return arrayList;
    }

    @Override
    public String toString() {
        String retString = "";
        if(m_joData != null)
            retString = m_joData.toString();

        return retString;
    }

    public SpeakerCategoryRespInfo(JSONObject joData){
        m_joData = joData;
    }

    /**
     * An unparsable string leaves m_joData null, after which getID and getSort return -1, getName
     * and the speaker list return null.
     */
    public SpeakerCategoryRespInfo(String strJsonString){
        m_joData = null;
        try {
            m_joData = new JSONObject(strJsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
