/*
 * Wraps one recommended-tag JSON object and reads its id and name back out. It can be built from
 * the two fields, from a JSON string or from an existing object. Every getter reads the single
 * m_joData and returns -1 or null when that object or the key is absent.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class RecommendTagRespInfo {

    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_NAME = "name";

    private JSONObject m_joData = null;

    public RecommendTagRespInfo(int id, String name) {
        m_joData = new JSONObject();
        setData(JO_KEY_ID, id);
        setData(JO_KEY_NAME, name);
    }
    /**
     * If the string fails to parse, the exception is printed and m_joData stays null, so getID
     * gives -1 and getName gives null.
     */
    public RecommendTagRespInfo(String strJsonData) {
        try
        {
            m_joData = new JSONObject(strJsonData);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RecommendTagRespInfo(JSONObject joData) {
        // Keeps the caller's reference, so later changes to joData show through this wrapper.
        m_joData = joData;
    }

    private void setData(String strKey, Object objData) {
        try
        {
            m_joData.put(strKey, objData);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getID() {
        // -1 marks a missing or null id; a non-numeric id makes optInt return 0 instead.
        int iID = -1;
        if(m_joData != null && !m_joData.isNull(JO_KEY_ID)) {
            iID = m_joData.optInt(JO_KEY_ID);
        }
        return iID;
    }

    public JSONObject getJsonObj() {
        return m_joData;
    }

    public String getName() {
        String strName = null;
        if(m_joData != null && !m_joData.isNull(JO_KEY_NAME)) {
            strName = m_joData.optString(JO_KEY_NAME);
        }
        return strName;
    }

    @Override
    public String toString() {
        return (m_joData == null)?
                "":
                m_joData.toString();
    }
}
