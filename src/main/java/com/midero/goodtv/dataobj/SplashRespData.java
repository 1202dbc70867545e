/*
 * Wraps the splash-screen response: an image string, a display duration in "second" and a url
 * string. isNullData decides whether the response carries any splash content at all.
 */
package com.midero.goodtv.dataobj;

import android.text.TextUtils;

import org.json.JSONObject;

public class SplashRespData {

    private static final String JO_KEY_IMAGE = "image";
    private static final String JO_KEY_SECOND = "second";
    private static final String JO_KEY_URL = "url";

    private JSONObject m_joData;

    public String getImage(){
        String strImage = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_IMAGE))
            strImage = m_joData.optString(JO_KEY_IMAGE);

        return strImage;
    }

    /**
     * Defaults to 0; optInt also accepts numeric strings, so "5" reads as 5.
     */
    public int getSecond(){
        int second = 0;

        if(m_joData != null && !m_joData.isNull(JO_KEY_SECOND))
            second = m_joData.optInt(JO_KEY_SECOND);

        return second;
    }

    public String getUrl(){
        String strUrl = null;

        if(m_joData != null && !m_joData.isNull(JO_KEY_URL))
            strUrl = m_joData.optString(JO_KEY_URL);

        return strUrl;
    }

    /**
     * True only when the image is null or empty and second is 0. A url alone does not count as
     * data, while {"second":3} with no image does, so that one returns false.
     */
    public boolean isNullData(){
        String strImage = getImage();
        int second = getSecond();

        return TextUtils.isEmpty(strImage) && second == 0;
    }

    @Override
    public String toString() {
        String retString = "";
        if(m_joData != null)
            retString = m_joData.toString();

        return retString;
    }

    public SplashRespData(JSONObject joData){
        m_joData = joData;
    }

    public SplashRespData(String strJsonString){
        m_joData = null;
        try {
            m_joData = new JSONObject(strJsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
