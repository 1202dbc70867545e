/*
 * Wraps the top-level speaker response, whose "speakerCategorys" array holds categories that each
 * hold speakers. getAllSpeakerInfoList flattens every category into one list with one entry per
 * speaker ID. The two lookup methods search that list, and they rebuild it from the JSON on every
 * call.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeakerRespData {

    private static final String JO_KEY_SPEAKER_CATEGORY = "speakerCategorys";

    private JSONObject m_joData;

    /**
     * Yields null rather than an empty list when the key is missing, null, not an array or empty;
     * non-object elements are dropped.
     */
    public ArrayList<SpeakerCategoryRespInfo> getSpeakerCategoryList(){
        ArrayList<SpeakerCategoryRespInfo> arrayList = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_SPEAKER_CATEGORY)){
            JSONArray jsonArray = m_joData.optJSONArray(JO_KEY_SPEAKER_CATEGORY);
            if(jsonArray != null && jsonArray.length() != 0){
                arrayList = new ArrayList<>();
                for(int i=0; i<jsonArray.length(); i++){
                    JSONObject jsonObjectEach = jsonArray.optJSONObject(i);
                    if(jsonObjectEach != null){
                        SpeakerCategoryRespInfo speakerCategoryRespInfoEach = new SpeakerCategoryRespInfo(jsonObjectEach);
                        arrayList.add(speakerCategoryRespInfoEach);

                    }
                }

            }

        }

        return arrayList;
    }

    /**
     * Never returns null. Categories are walked in array order, and contains relies on
     * SpeakerRespInfo.equals, which compares IDs. The first occurrence of an ID therefore wins:
     * categories [1,2] and [2,3] give 1,2,3, with speaker 2 taken from the first category. Each
     * contains scan is linear in the list built so far.
     */
    public ArrayList<SpeakerRespInfo> getAllSpeakerInfoList(){
        ArrayList<SpeakerCategoryRespInfo> speakerCategoryList = getSpeakerCategoryList();
        ArrayList<SpeakerRespInfo> allSpeakerInfoList = new ArrayList<>();
        if(speakerCategoryList != null && speakerCategoryList.size() > 0){
            for(SpeakerCategoryRespInfo speakerCategoryRespInfo: speakerCategoryList){
                ArrayList<SpeakerRespInfo> speakerRespInfoArrayList = speakerCategoryRespInfo.getSpeakerInfoList();
                // a category without speakers yields null
                if(speakerRespInfoArrayList == null)
                    continue;
                for(SpeakerRespInfo speakerRespInfo: speakerRespInfoArrayList){
                    if(!allSpeakerInfoList.contains(speakerRespInfo))
                        allSpeakerInfoList.add(speakerRespInfo);
                }

            }
        }
        return allSpeakerInfoList;
    }

    /**
     * Returns the first speaker in flattened order whose ID matches, or null; a speakerId of -1
     * matches the first speaker whose JSON has no id.
     */
    public SpeakerRespInfo getSpeakerInfoById(int speakerId){
        SpeakerRespInfo retSpeakerRespInfo = null;
        ArrayList<SpeakerRespInfo> speakerRespInfoArrayList = getAllSpeakerInfoList();
        for(SpeakerRespInfo speakerRespInfo: speakerRespInfoArrayList){
            if(speakerRespInfo.getID() == speakerId){
                retSpeakerRespInfo = speakerRespInfo;
                break;
            }
        }
        return retSpeakerRespInfo;
    }

    /**
     * Matches names ignoring case, so "john" finds a speaker named "John"; the first match in
     * flattened category order is returned, else null.
     */
    public SpeakerRespInfo getSpeakerInfoByName(String speakerName){
        SpeakerRespInfo retSpeakerRespInfo = null;
        ArrayList<SpeakerRespInfo> speakerRespInfoArrayList = getAllSpeakerInfoList();
        for(SpeakerRespInfo speakerRespInfo: speakerRespInfoArrayList){
            if(speakerRespInfo.getName() != null && speakerRespInfo.getName().compareToIgnoreCase(speakerName) == 0){
                retSpeakerRespInfo = speakerRespInfo;
                break;
            }
        }
        return retSpeakerRespInfo;
    }

    @Override
    public String toString() {
        String retString = "";
        if(m_joData != null)
            retString = m_joData.toString();

        return retString;
    }

    public SpeakerRespData(JSONObject joData){
        m_joData = joData;
    }

    public SpeakerRespData(String strJsonString){
        m_joData = null;
        try {
            m_joData = new JSONObject(strJsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
