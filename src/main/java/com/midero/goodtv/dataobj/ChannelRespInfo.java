/*
 * Read-only view over one channel JSON object, exposing its description, ID, name and two image
 * URLs; the object comes either from a ChannelRespInfoList element or from parsing a string.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class ChannelRespInfo
{
    private static final String JO_KEY_DESCRIPTION = "description";
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_IMG = "img";
    private static final String JO_KEY_IMG_HORIZONTAL = "imgHorizontal";
    private static final String JO_KEY_NAME = "name";

    /**
     * Null after a failed parse, in which case every getter returns its missing-value default.
     */
    private JSONObject m_joData = null;


    public ChannelRespInfo(JSONObject joData) {

        this.m_joData = joData;
    }

    public ChannelRespInfo(String szRespData) {

        m_joData = null;

        try {
            m_joData = new JSONObject(szRespData);

        }
        catch (Exception w_e) {
            w_e.printStackTrace();
        }
    }


    // ============================================================================================
    public String getDescription()
    {
        // Each String getter returns null for a missing or JSON-null key, where optString alone
        // would give an empty string; a numeric value comes back as its text.
        if (m_joData == null || m_joData.isNull(JO_KEY_DESCRIPTION) == true)
            return null;

        return m_joData.optString(JO_KEY_DESCRIPTION);
    }

    // ============================================================================================
    public int getID()
    {
        // Yields -1 when the ID is absent or JSON null; a present value that optInt cannot read as
        // a number gives 0, not -1.
        if (m_joData == null || m_joData.isNull(JO_KEY_ID) == true)
            return -1;

        return m_joData.optInt(JO_KEY_ID);
    }

    public String getImageHorizontalURL()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_IMG_HORIZONTAL) == true)
            return null;

        return m_joData.optString(JO_KEY_IMG_HORIZONTAL);
    }

    // ============================================================================================
    public String getImageURL()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_IMG) == true)
            return null;

        return m_joData.optString(JO_KEY_IMG);
    }

    /**
     * Returns the backing object itself, which ChannelRespInfoList.addChannelInfo stores directly,
     * so changes made through it show up in this instance.
     */
    public JSONObject getJsonObj(){
        return m_joData;
    }

    // ============================================================================================
    public String getName()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_NAME) == true)
            return null;

        return m_joData.optString(JO_KEY_NAME);
    }

    // ============================================================================================
    @Override
    public String toString() {

        if (m_joData == null)
            return "";

        return m_joData.toString();
    }
}
