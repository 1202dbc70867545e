/*
 * Wraps one playlist search result held as a JSON object and exposes its fields through typed
 * getters. Each getter first checks that the object exists and that the key holds a non-null
 * value, then reads it with the lenient opt methods. Otherwise it falls back to -1 for numbers,
 * null for text and false for the recommend flag. getTypeDesc maps the numeric playlist type onto
 * one of two fixed labels. getJsonObj hands out the wrapped object itself, which
 * SearchPlaylistRespInfoList appends to its array.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class SearchPlaylistRespInfo
{
    
    /******************************************************************************
     * Class
     ******************************************************************************/

    private static final int TYPE_SERIES = 1;
    private static final int TYPE_TOPIC = 2;
    
    private static final String TYPE_DESC_SERIES = "系列";
    private static final String TYPE_DESC_TOPIC = "主題";
    
    private static final String JO_KEY_CREATED_AT = "createdAt";
    private static final String JO_KEY_EPISODE_COUNT = "episodeCount";
    private static final String JO_KEY_IMG = "img";
    private static final String JO_KEY_PLAYLIST_ID = "playlistId";
    private static final String JO_KEY_PLAYLIST_TYPE = "playlistType";
    private static final String JO_KEY_RECOMMEND = "recommend";
    private static final String JO_KEY_DISPLAY_NAME = "diplayName";
    private static final String JO_KEY_VIEWS = "views";
    
    /******************************************************************************
     * Members
     ******************************************************************************/
    private JSONObject m_joData = null;

    
    /******************************************************************************
     * Construct
     ******************************************************************************/
    public SearchPlaylistRespInfo()
    {
        m_joData = null;
        
        try
        {
            // Starts from an empty object, so every getter returns its default until data is put
            // into the object obtained from getJsonObj.
            m_joData = new JSONObject();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public SearchPlaylistRespInfo(JSONObject jo)
    {
        m_joData = jo;
    }
    
    public SearchPlaylistRespInfo(String strData)
    {
        try
        {
            // A string that fails to parse leaves m_joData null, and the getters then return their
            // defaults.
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
    public String getCreatedAt()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_CREATED_AT) == false)
        {
            // optString returns the value as text, so a numeric timestamp comes back in string
            // form.
            return m_joData.optString(JO_KEY_CREATED_AT);
        }
        
        return null;
    }
    
    public String getDisplayName()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_DISPLAY_NAME) == false)
        {
            return m_joData.optString(JO_KEY_DISPLAY_NAME);
        }
        
        return null;
    }
    
    public int getEpisodeCount()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_EPISODE_COUNT)==false)
        {
            // -1 means the key is absent, while a value that is present but not numeric reads as 0
            // through optInt.
            return m_joData.optInt(JO_KEY_EPISODE_COUNT);
        }
        
        return -1;
    }
    
    public int getID()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_PLAYLIST_ID) == false)
        {
            return m_joData.optInt(JO_KEY_PLAYLIST_ID);
        }
        
        return -1;
    }
    
    public String getImageURL()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_IMG) == false)
        {
            return m_joData.optString(JO_KEY_IMG);
        }

        return null;
    }

    public JSONObject getJsonObj()
    {
        // Returns the wrapped object itself, so changes made to it show through this wrapper and
        // through any list it was added to.
        return m_joData;
    }
    
    public int getType()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_PLAYLIST_TYPE) == false)
        {
            return m_joData.optInt(JO_KEY_PLAYLIST_TYPE);
        }
        
        return -1;
    }
    
    public String getTypeDesc()
    {
        // Any type other than 1 or 2, including the -1 returned for a missing type, yields null.
        int iType = getType();
        
        if (iType == TYPE_SERIES)
        {
            return TYPE_DESC_SERIES;
        }
        else if (iType == TYPE_TOPIC)
        {
            return TYPE_DESC_TOPIC;
        }
        return null;
    }

    public int getViewCount()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_VIEWS)==false)
        {
            return m_joData.optInt(JO_KEY_VIEWS);
        }
        
        return -1;
    }
    
    public boolean isRecommend()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_RECOMMEND) == false)
        {
            // optBoolean also accepts the string "true" in any case, and any other non-boolean
            // value reads as false.
            return m_joData.optBoolean(JO_KEY_RECOMMEND);
        }
        
        return false;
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
