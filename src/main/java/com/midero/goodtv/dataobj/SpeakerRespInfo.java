/*
 * Wraps one speaker's JSON (id, name, img, sort), read on demand by the getters. The name can be
 * changed in place through setData. Equality is decided by ID alone, which is how SpeakerRespData
 * removes duplicate speakers.
 */
package com.midero.goodtv.dataobj;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class SpeakerRespInfo {

    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_NAME = "name";
    private static final String JO_KEY_IMG = "img";
    private static final String JO_KEY_SORT = "sort";

    private JSONObject m_joData;

    /**
     * -1 marks a missing or null id, and that is the value equals compares, so two speakers both
     * lacking an id count as equal.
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

    public String getImageURL(){
        String imageURL = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_IMG))
            imageURL = m_joData.optString(JO_KEY_IMG);

        return imageURL;
    }

    public int getSort(){
        int sort = -1;

        if(m_joData != null && !m_joData.isNull(JO_KEY_SORT))
            sort = m_joData.optInt(JO_KEY_SORT);

        return sort;
    }

    @Override
    public String toString() {
        String retString = "";
        if(m_joData != null)
            retString = m_joData.toString();

        return retString;
    }

    /**
     * Starts from an empty object rather than null, so a later setName has something to write
     * into.
     */
    public SpeakerRespInfo(){
        m_joData = null;
        try {
            m_joData = new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SpeakerRespInfo(JSONObject joData){
        m_joData = joData;
    }

    public SpeakerRespInfo(String strJsonString){
        m_joData = null;
        try {
            m_joData = new JSONObject(strJsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JSONObject.put with a null value removes the key, so setName(null) makes getName return null
     * again. Any exception, including one from an m_joData left null by a failed parse, is printed
     * and the value is dropped.
     */
    private void setData(String strKey, Object aValue){
        try{
            m_joData.put(strKey, aValue);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setName(String name){
        setData(JO_KEY_NAME, name);
    }

    /**
     * The instanceof test already rejects null; equality ignores name, image and sort, so speakers
     * with the same ID but different names are equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return obj != null && obj instanceof SpeakerRespInfo && ((SpeakerRespInfo) obj).getID() == this.getID();
    }

    @Override
    public int hashCode() {
        return this.getID();
    }
}
