/*
 * Wraps one episode search result held as a JSON object and exposes its fields through typed
 * getters. Every getter checks that the object exists and that the key holds a non-null value
 * before reading it with the lenient opt methods. Otherwise it returns null for text, -1 for the
 * id and view count, and 0 for the play time. getCellSubTitle combines the speaker and guest
 * getters into one line of text. getJsonObj exposes the wrapped object so that
 * SearchVideoRespInfoList can append it.
 */
package com.midero.goodtv.dataobj;

import android.text.TextUtils;

import org.json.JSONObject;

public class SearchVideoRespInfo
{
    
    /******************************************************************************
     * Class
     ******************************************************************************/
    
    private static final String JO_KEY_DISPLAY_NAME = "displayName";
    private static final String JO_KEY_EPISODE_ID_PMS = "episodeIdPms";
    private static final String JO_KEY_EPISODE_LENGTH = "episodeLength";
    private static final String JO_KEY_GUEST = "guest";
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_IMG_HORIZONTAL = "imgHorizontal";

    private static final String JO_KEY_PLAYTIME = "playtime";
    private static final String JO_KEY_PROGRAM_NAME = "programName";
    private static final String JO_KEY_SPEAKER = "speaker";
    private static final String JO_KEY_FROM_DATE = "fromDate";
    private static final String JO_KEY_VIEWS = "views";

    /******************************************************************************
     * Members
     ******************************************************************************/
    private JSONObject m_joData = null;

    
    /******************************************************************************
     * Construct
     ******************************************************************************/
    public SearchVideoRespInfo()
    {
        m_joData = null;
        
        try
        {
            // Starts empty, so every getter returns its default until fields are put into the
            // object from getJsonObj.
            m_joData = new JSONObject();
        }
        catch (Exception e)
        {
            e.printStackTrace();        
        }
    }
    
    public SearchVideoRespInfo(JSONObject jo)
    {
        m_joData = jo;
    }
    
    public SearchVideoRespInfo(String strData)
    {
        try
        {
            // A failed parse leaves m_joData null, and the getters then return their defaults.
            m_joData = new JSONObject(strData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /******************************************************************************
     * Getters
     ******************************************************************************/
    public String getCellSubTitle()
    {
        // Starts empty rather than null, so the result is never null.
        String strResult = "";
        
        String strSpeaker = getSpeaker();
        String strGuest = getGuest();
        
        // TextUtils.isEmpty treats null and "" alike, so a missing speaker or guest is simply
        // skipped.
        if (TextUtils.isEmpty(strSpeaker) == false)
        {
            strResult += strSpeaker;
        }
        if (TextUtils.isEmpty(strGuest) == false)
        {
            if (TextUtils.isEmpty(strResult) == false)
            {
                // The slash appears only between two non-empty parts: speaker "A" with guest "B"
                // gives "A/B", only guest "B" gives "B", and neither gives "".
                strResult += "/";
            }
            strResult += strGuest;
        }

        return strResult;
    }
    
    public String getDisplayName()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_DISPLAY_NAME)==false)
        {
            return m_joData.optString(JO_KEY_DISPLAY_NAME);
        }
        
        return null;
    }
    
    public String getEpisodeIDPms()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_EPISODE_ID_PMS) == false)
        {
            // optString reads the value as text even when the JSON holds a number.
            return m_joData.optString(JO_KEY_EPISODE_ID_PMS);
        }
        
        return null;
    }
    
    public String getEpisodeLength()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_EPISODE_LENGTH) == false)
        {
            // The length comes back as text, with no conversion to a number.
            return m_joData.optString(JO_KEY_EPISODE_LENGTH);
        }
        
        return null;
    }

    public String getFromDate()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_FROM_DATE) == false)
        {
            return m_joData.optString(JO_KEY_FROM_DATE);
        }
        
        return null;
        
    }
    
    public String getGuest()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_GUEST) == false)
        {
            return m_joData.optString(JO_KEY_GUEST);
        }
        
        return null;
    }
    
    public int getID()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_ID) == false)
        {
            // A missing id gives -1, while a non-numeric value gives 0 through optInt.
            return m_joData.optInt(JO_KEY_ID);
        }
        
        return -1;
    }
    
    public String getImageURL()
    {
        // The image URL is taken from the horizontal image key only.
        if (m_joData != null && m_joData.isNull(JO_KEY_IMG_HORIZONTAL) == false)
        {
            return m_joData.optString(JO_KEY_IMG_HORIZONTAL);
        }
        
        return null;
    }
    
    public JSONObject getJsonObj()
    {
        return m_joData;
    }
    
    public double getPlaytime()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_PLAYTIME)==false)
        {
            // The 0 fallback also covers a value that is present but cannot be read as a number.
            return m_joData.optDouble(JO_KEY_PLAYTIME, 0);
        }
        
        return 0;
    }
    
    public String getProgramName()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_PROGRAM_NAME) == false)
        {
            return m_joData.optString(JO_KEY_PROGRAM_NAME);
        }
        
        return null;
    }
    
    public String getSpeaker()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_SPEAKER) == false)
        {
            return m_joData.optString(JO_KEY_SPEAKER);
        }
        
        return null;
    }

    public int getViewCount()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_VIEWS)==false)
        {
            // -1 marks a missing count, keeping it apart from a real count of 0.
            return m_joData.optInt(JO_KEY_VIEWS);
        }
        
        return -1;
    }
    
    /******************************************************************************
     * Methods
     ******************************************************************************/
    @Override
    public String toString()
    {
        return ((m_joData != null) ? m_joData.toString() : "");
    }

    
}
