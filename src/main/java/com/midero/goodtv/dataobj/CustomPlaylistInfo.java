/*
 * Holds one custom playlist's JSON fields (name, image, id and episode count) and reads them with
 * fallbacks. A missing id gives -1, a missing count gives 0 and missing strings give null.
 * createNewList starts from an empty object holding only a name, which toString can then serialize
 * for sending.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class CustomPlaylistInfo {

    private static final String JO_KEY_NAME = "name";
    private static final String JO_KEY_IMG = "img";
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_EPISODE_COUNT = "episodeCount";

    private JSONObject m_joData = null;

    public CustomPlaylistInfo() {
        m_joData = new JSONObject();
    }

    public  CustomPlaylistInfo(String jsonResponse) {
        try {
            m_joData = new JSONObject(jsonResponse);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public  CustomPlaylistInfo(JSONObject jO) {
        m_joData = jO;
    }


    public static CustomPlaylistInfo createNewList(String ListName){
        CustomPlaylistInfo upload = new CustomPlaylistInfo();
        upload.setName(ListName);
        return upload;

    }

    /**
     * A failed put is printed and dropped. If m_joData is null after a failed parse, the
     * NullPointerException is caught here too, so the setter silently does nothing.
     */
    private void setData(String strKey, Object obj){
        try {
            m_joData.put(strKey, obj);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public int getEpisodeCount() {
        int rst = 0;
        if (m_joData==null || m_joData.isNull(JO_KEY_EPISODE_COUNT))
            return rst;

        rst = m_joData.optInt(JO_KEY_EPISODE_COUNT);
        return rst;
    }

    /**
     * -1 separates a missing or JSON-null id from a real id of 0.
     */
    public int getID() {
        int rst = -1;
        if (m_joData==null || m_joData.isNull(JO_KEY_ID))
            return rst;

        rst = m_joData.optInt(JO_KEY_ID);
        return rst;
    }

    public String getImageURL() {
        String rst = null;
        if (m_joData==null || m_joData.isNull(JO_KEY_IMG))
            return rst;

        rst = m_joData.optString(JO_KEY_IMG);
        return rst;
    }
    public String getName() {
        String rst = null;
        if (m_joData==null || m_joData.isNull(JO_KEY_NAME))
            return rst;

        rst = m_joData.optString(JO_KEY_NAME);
        return rst;
    }

    /**
     * Stores the name under "name"; passing null goes straight to put, and any exception it raises
     * is caught and printed in setData.
     */
    public void setName(String jsonValue) { setData(JO_KEY_NAME, jsonValue); }

    public String toString(){
        if(m_joData == null)
            return "";

        else
            return m_joData.toString();
    }

}
