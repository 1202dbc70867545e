/*
 * Wraps one episode's JSON object and exposes typed, read-only getters over it. Each getter looks
 * up its key on every call, so the values follow the current contents of the object. The object
 * can come from JSON text or from one already parsed. If parsing fails the wrapper holds no data,
 * and every getter then returns its fallback of "", -1 or 0. getCellSubTitle builds one display
 * line from getSpeaker and getGuest.
 */
package com.midero.goodtv.dataobj;

import android.text.TextUtils;

import org.json.JSONObject;

public class ProgramContentEpisodeInfo
{
    private final static String JO_KEY_ID = "id";
    private final static String JO_KEY_EPISODE_ID_PMS = "episodeIdPms";
    private final static String JO_KEY_EPISODE_LENGTH = "episodeLength";
    private final static String JO_KEY_FROM_DATE = "fromDate";
    private final static String JO_KEY_DISPLAY_NAME = "displayName";
    private final static String JO_KEY_PROGRAM_NAME = "programName";
    private final static String JO_KEY_GUEST = "guest";
    private final static String JO_KEY_SPEAKER = "speaker";
    private final static String JO_KEY_IMG_HORIZONTAL = "imgHorizontal";
    private final static String JO_KEY_VIEWS = "views";
    private final static String JO_KEY_PLAY_TIME = "playtime";

    /**
     * Null after a failed parse or when given null; every getter tests it first, so the result is
     * a fallback value, not an exception.
     */
    private JSONObject m_joData = null;

    public ProgramContentEpisodeInfo( String strData )
    {
        // Any parse failure is caught and only printed, so the caller gets an instance with no
        // data; toString then returns "".
        try
        {
            m_joData = new JSONObject( strData );
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the given object itself, so later changes to it show through the getters.
     */
    public ProgramContentEpisodeInfo( JSONObject jo )
    {
        m_joData = jo;
    }

    /**
     * Joins speaker and guest with "/" only when both are non-empty: speaker "A" and guest "B"
     * give "A/B", only guest "B" gives "B", and neither gives "". Both getters return "" rather
     * than null, so no null check is needed.
     */
    public String getCellSubTitle()
    {
        String speaker = getSpeaker();
        String guest = getGuest();

        String result = "";

        if( !TextUtils.isEmpty( speaker ) )
        {
            result += speaker;
        }

        if( !TextUtils.isEmpty( guest ) )
        {
            if( !TextUtils.isEmpty( result ) )
            {
                result += "/";
            }
            result += guest;
        }

        return result;
    }

    public String getDisplayName()
    {
        String strResult = "";

        // isNull is true both for an absent key and for JSON null, so either case keeps the ""
        // fallback; optString gives the text form of a non-string value, so 120 becomes "120".
        if( m_joData != null && !m_joData.isNull( JO_KEY_DISPLAY_NAME ) )
        {
            strResult = m_joData.optString( JO_KEY_DISPLAY_NAME, "" );
        }

        return strResult;
    }

    public String getEpisodeIdPms()
    {
        String strResult = "";

        if( m_joData != null && !m_joData.isNull( JO_KEY_EPISODE_ID_PMS ) )
        {
            strResult = m_joData.optString( JO_KEY_EPISODE_ID_PMS, "" );
        }

        return strResult;
    }

    public String getEpisodeLength()
    {
        String strResult = "";

        if( m_joData != null && !m_joData.isNull( JO_KEY_EPISODE_LENGTH ) )
        {
            strResult = m_joData.optString( JO_KEY_EPISODE_LENGTH, "" );
        }

        return strResult;
    }

    public String getFromDate()
    {
        String strResult = "";

        if( m_joData != null && !m_joData.isNull( JO_KEY_FROM_DATE ) )
        {
            strResult = m_joData.optString( JO_KEY_FROM_DATE, "" );
        }

        return strResult;
    }

    public String getGuest()
    {
        String strResult = "";

        if( m_joData != null && !m_joData.isNull( JO_KEY_GUEST ) )
        {
            strResult = m_joData.optString( JO_KEY_GUEST, "" );
        }

        return strResult;
    }

    /**
     * -1 means the id is missing or null; a present value that is not numeric also gives -1
     * through optInt's fallback.
     */
    public int getId()
    {
        int intResult = -1;

        if( m_joData != null && !m_joData.isNull( JO_KEY_ID ) )
        {
            intResult = m_joData.optInt( JO_KEY_ID, -1 );
        }

        return intResult;
    }

    public String getImgHorizontal()
    {
        String strResult = "";

        if( m_joData != null && !m_joData.isNull( JO_KEY_IMG_HORIZONTAL ) )
        {
            strResult = m_joData.optString( JO_KEY_IMG_HORIZONTAL, "" );
        }

        return strResult;
    }

    /**
     * Read as a double so that fractional values survive; a missing, null or non-numeric value
     * gives 0.
     */
    public double getPlaytime()
    {
        double dblResult = 0;

        if( m_joData != null && !m_joData.isNull( JO_KEY_PLAY_TIME ) )
        {
            dblResult = m_joData.optDouble( JO_KEY_PLAY_TIME, 0 );
        }

        return dblResult;
    }

    public String getProgramName()
    {
        String strResult = "";

        if( m_joData != null && !m_joData.isNull( JO_KEY_PROGRAM_NAME ) )
        {
            strResult = m_joData.optString( JO_KEY_PROGRAM_NAME, "" );
        }

        return strResult;
    }

    public String getSpeaker()
    {
        String strResult = "";

        if( m_joData != null && !m_joData.isNull( JO_KEY_SPEAKER ) )
        {
            strResult = m_joData.optString( JO_KEY_SPEAKER, "" );
        }

        return strResult;
    }

    /**
     * Missing, null or non-numeric counts read as 0.
     */
    public int getViews()
    {
        int intResult = 0;

        if( m_joData != null && !m_joData.isNull( JO_KEY_VIEWS ) )
        {
            intResult = m_joData.optInt( JO_KEY_VIEWS, 0 );
        }

        return intResult;
    }

    /**
     * Gives the compact JSON text of the wrapped object, which the String constructor can parse
     * back into an equal wrapper.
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
