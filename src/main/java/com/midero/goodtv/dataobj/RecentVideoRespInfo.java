/*
 * Wraps one episode entry's JSON object from the recent or favourite lists. It exposes ids,
 * timestamps, names, image URL, length text, sort value, playtime and a VOD flag. Each getter
 * reads its key on every call. The string getters return null when the object is null or the key
 * is absent or JSON null. The numeric getters return -1 or 0 in those cases, and isVodDisabled
 * returns false. getCellSubTitle builds a display line from getSpeaker and getGuest.
 */
package com.midero.goodtv.dataobj;

import android.text.TextUtils;

import org.json.JSONObject;

public class RecentVideoRespInfo
{
    private final static String JO_KEY_ID = "id";
    private final static String JO_KEY_CREATE_AT = "createdAt";
    private final static String JO_KEY_UPDATE_AT = "updatedAt";
    private final static String JO_KEY_EPISODE_ID = "episodeId";
    private final static String JO_KEY_EPISODE_ID_PMS = "episodeIdPms";
    private final static String JO_KEY_FROM = "from";
    private final static String JO_KEY_NAME = "name";
    private final static String JO_KEY_PROGRAM_NAME = "programName";
    private final static String JO_KEY_GUEST = "guest";
    private final static String JO_KEY_SPEAKER = "speaker";
    private final static String JO_KEY_IMG = "img";
    private final static String JO_KEY_LENGTH = "length";
    private final static String JO_KEY_SORT = "sort";
    private final static String JO_KEY_VOD_DISABLED = "vodDisabled";
    private final static String JO_KEY_OPENING_EPISODE_LENGTH = "openingEpisodeLength";
    private final static String JO_KEY_PLAYTIME ="playtime";
    
    /**
     * Null after a failed parse or when given null; every getter tests it before reading.
     */
    private JSONObject m_joData = null;

    /**
     * Parse errors are caught and only printed, which leaves an instance whose getters all return
     * fallbacks.
     */
    public RecentVideoRespInfo( String strData )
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

    public RecentVideoRespInfo( JSONObject jo )
    {
        m_joData = jo;
    }

    /**
     * Unlike ProgramContentEpisodeInfo, the speaker and guest getters here may return null.
     * TextUtils.isEmpty treats null as empty, so a missing field is just skipped. Speaker "A" and
     * guest "B" give "A/B"; only speaker "A" gives "A".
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

    public String getCreateAt()
    {
        String strResult = null;

        if( m_joData != null && !m_joData.isNull( JO_KEY_CREATE_AT ) )
        {
            strResult = m_joData.optString( JO_KEY_CREATE_AT );
        }

        return strResult;
    }

    /**
     * episodeId may arrive as text such as "2808", which optInt turns into 2808. Absent or null
     * gives -1; present but not numeric gives 0.
     */
    public int getEpisodeID()
    {
        int intResult = -1;

        if( m_joData != null && !m_joData.isNull( JO_KEY_EPISODE_ID ) )
        {
            intResult = m_joData.optInt( JO_KEY_EPISODE_ID );
        }

        return intResult;
    }

    /**
     * Kept as text, because values such as "T2808" are not numeric.
     */
    public String getEpisodeIDPms()
    {
        String strResult = null;

        if( m_joData != null && !m_joData.isNull( JO_KEY_EPISODE_ID_PMS ) )
        {
            strResult = m_joData.optString( JO_KEY_EPISODE_ID_PMS );
        }

        return strResult;
    }

    public String getFrom()
    {
        String strResult = null;

        if( m_joData != null && !m_joData.isNull( JO_KEY_FROM ) )
        {
            strResult = m_joData.optString( JO_KEY_FROM );
        }

        return strResult;
    }

    public String getGuest()
    {
        String strResult = null;

        if( m_joData != null && !m_joData.isNull( JO_KEY_GUEST ) )
        {
            strResult = m_joData.optString( JO_KEY_GUEST );
        }

        return strResult;
    }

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
     * The raw length text, such as "14:37", with no conversion to a number.
     */
    public String getLength()
    {
        String strResult = null;

        if( m_joData != null && !m_joData.isNull( JO_KEY_LENGTH ) )
        {
            strResult = m_joData.optString( JO_KEY_LENGTH );
        }

        return strResult;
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

    /**
     * Missing, null or non-numeric values read as 0.
     */
    public int getOpeningEpisodeLength()
    {
        int intResult = 0;

        if( m_joData != null && !m_joData.isNull( JO_KEY_OPENING_EPISODE_LENGTH ) )
        {
            intResult = m_joData.optInt( JO_KEY_OPENING_EPISODE_LENGTH, 0 );
        }

        return intResult;
    }

    /**
     * Read as a double so that fractional values survive; absent, null or non-numeric values give
     * 0.
     */
    public double getPlaytime()
    {
        double dblResult = 0;

        if( m_joData != null && !m_joData.isNull( JO_KEY_PLAYTIME ) )
        {
            dblResult = m_joData.optDouble( JO_KEY_PLAYTIME,0 );
        }

        return dblResult;
    }

    public String getProgramName()
    {
        String strResult = null;

        if( m_joData != null && !m_joData.isNull( JO_KEY_PROGRAM_NAME ) )
        {
            strResult = m_joData.optString( JO_KEY_PROGRAM_NAME );
        }

        return strResult;
    }

    /**
     * Gives -1 when sort is absent or null; a present value that is not numeric gives 0 through
     * the one-argument optInt.
     */
    public int getSort()
    {
        int intResult = -1;

        if( m_joData != null && !m_joData.isNull( JO_KEY_SORT ) )
        {
            intResult = m_joData.optInt( JO_KEY_SORT );
        }

        return intResult;
    }

    public String getSpeaker()
    {
        String strResult = null;

        if( m_joData != null && !m_joData.isNull( JO_KEY_SPEAKER ) )
        {
            strResult = m_joData.optString( JO_KEY_SPEAKER );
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
     * optBoolean also accepts the strings "true" and "false"; any other value gives false.
     */
    public boolean isVodDisabled()
    {
        boolean blnResult = false;

        if( m_joData != null && !m_joData.isNull( JO_KEY_VOD_DISABLED ) )
        {
            blnResult = m_joData.optBoolean( JO_KEY_VOD_DISABLED );
        }

        return blnResult;
    }

    /**
     * Gives "" when there is no data; otherwise compact JSON text that the String constructor can
     * parse back.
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
