/*
 * Wraps one recent-channel entry's JSON object and gives its id, timestamps, name, description and
 * image URL. Unlike the program wrappers, the string getters here return null, not "", when the
 * object is null or the key is absent or JSON null, so callers must check for null. getJsonObj
 * hands out the underlying object for callers that need the raw data.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class RecentChannelRespInfo
{
    private final static String JO_KEY_ID = "id";
    private final static String JO_KEY_CREATE_AT = "createdAt";
    private final static String JO_KEY_UPDATE_AT = "updatedAt";
    private final static String JO_KEY_NAME = "name";
    private final static String JO_KEY_DESCRIPTION = "description";
    private final static String JO_KEY_IMG = "img";

    private JSONObject m_joData = null;

    /**
     * A parse failure is only printed. m_joData stays null, and every getter returns its fallback.
     */
    public RecentChannelRespInfo( String strData )
    {
        try
        {
            m_joData = new JSONObject( strData );
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    public RecentChannelRespInfo( JSONObject jo )
    {
        m_joData = jo;
    }

    /**
     * Timestamps come back as the raw text from the data and are not parsed.
     */
    public String getCreateAt()
    {
        String strResult = null;

        if( m_joData != null && !m_joData.isNull( JO_KEY_CREATE_AT ) )
        {
            strResult = m_joData.optString( JO_KEY_CREATE_AT );
        }

        return strResult;
    }

    public String getDescription()
    {
        String strResult = null;

        if( m_joData != null && !m_joData.isNull( JO_KEY_DESCRIPTION ) )
        {
            strResult = m_joData.optString( JO_KEY_DESCRIPTION );
        }

        return strResult;
    }

    /**
     * Gives -1 for an absent or null id, and 0 for a present id that is not numeric, since the
     * one-argument optInt falls back to 0.
     */
    public int getID()
    {
        int intResult = -1;

        if( m_joData != null && !m_joData.isNull( JO_KEY_ID ) )
        {
            intResult = m_joData.optInt( JO_KEY_ID );
        }

        return intResult;
    }

    public String getImageURL()
    {
        String strResult = null;

        if( m_joData != null && !m_joData.isNull( JO_KEY_IMG ) )
        {
            strResult = m_joData.optString( JO_KEY_IMG );
        }

        return strResult;
    }

    /**
     * Returns the live object, so any change made through it is seen by every getter here.
     */
    public JSONObject getJsonObj()
    {
        return m_joData;
    }

    public String getName()
    {
        String strResult = null;

        if( m_joData != null && !m_joData.isNull( JO_KEY_NAME ) )
        {
            strResult = m_joData.optString( JO_KEY_NAME );
        }

        return strResult;
    }

    public String getUpdateAt()
    {
        String strResult = null;

        if( m_joData != null && !m_joData.isNull( JO_KEY_UPDATE_AT ) )
        {
            strResult = m_joData.optString( JO_KEY_UPDATE_AT );
        }

        return strResult;
    }

    /**
     * Gives "" when there is no data; otherwise the compact JSON text.
     */
    public String toString()
    {
        String strResult = "";

        if( m_joData != null )
        {
            strResult = m_joData.toString();
        }

        return strResult;
    }
}
