/*
 * Gives a read-only view over one program-content node's JSON object: counts, image URLs, name,
 * and the ids that link the node to a parent. Every getter reads its key afresh. Each falls back
 * to 0, -1 or "" when the object is null or the key is missing or JSON null. IsNewNode takes its
 * answer from getNodeId.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class ProgramContentNodeInfo
{
    private final static String JO_KEY_EPISODE_COUNT = "episodeCount";
    private final static String JO_KEY_IMG_BANNER = "imgBanner";
    private final static String JO_KEY_IMG_VERTICAL = "imgVertical";
    private final static String JO_KEY_IMG_HORIZONTAL = "imgHorizontal";
    private final static String JO_KEY_NAME = "name";
    private final static String JO_KEY_NODE_ID = "nodeId";
    private final static String JO_KEY_PRANENT_ID = "pranentId";
    private final static String JO_KEY_SERIES_COUNT = "seriesCount";

    /**
     * Held by reference, not copied; when null, every getter returns its fallback.
     */
    private JSONObject m_joData;

    public ProgramContentNodeInfo( JSONObject joData )
    {
        m_joData = joData;
    }

    /**
     * True only when nodeId holds -1. A missing or null nodeId makes getNodeId return 0, so such a
     * node does not count as new.
     */
    public boolean IsNewNode()
    {
        if( getNodeId() == -1 )
            return true;
        return false;
    }

    public int getEpisodeCount()
    {
        int intResult = 0;

        if( m_joData != null && !m_joData.isNull( JO_KEY_EPISODE_COUNT ) )
        {
            intResult = m_joData.optInt( JO_KEY_EPISODE_COUNT, 0 );
        }

        return intResult;
    }

    public String getImgBanner()
    {
        String strResult = "";

        if( m_joData != null && !m_joData.isNull( JO_KEY_IMG_BANNER ) )
        {
            // The one-argument optString falls back to "" for a value it cannot read, which
            // matches the starting result.
            strResult = m_joData.optString( JO_KEY_IMG_BANNER );
        }

        return strResult;
    }

    public String getImgHorizontal()
    {
        String strResult = "";

        if( m_joData != null && !m_joData.isNull( JO_KEY_IMG_HORIZONTAL ) )
        {
            strResult = m_joData.optString( JO_KEY_IMG_HORIZONTAL );
        }

        return strResult;
    }

    public String getImgVertical()
    {
        String strResult = "";

        if( m_joData != null && !m_joData.isNull( JO_KEY_IMG_VERTICAL ) )
        {
            strResult = m_joData.optString( JO_KEY_IMG_VERTICAL );
        }

        return strResult;
    }

    public String getName()
    {
        String strResult = "";

        if( m_joData != null && !m_joData.isNull( JO_KEY_NAME ) )
        {
            strResult = m_joData.optString( JO_KEY_NAME );
        }

        return strResult;
    }

    /**
     * Defaults to 0, unlike getPranentId's -1, so here 0 stands for an absent node id.
     */
    public int getNodeId()
    {
        int intResult = 0;

        if( m_joData != null && !m_joData.isNull( JO_KEY_NODE_ID ) )
        {
            intResult = m_joData.optInt( JO_KEY_NODE_ID, 0 );
        }

        return intResult;
    }

    /**
     * -1 when the data holds no parent id, or when the value is not numeric.
     */
    public int getPranentId()
    {
        int intResult = -1;

        if( m_joData != null && !m_joData.isNull( JO_KEY_PRANENT_ID ) )
        {
            intResult = m_joData.optInt( JO_KEY_PRANENT_ID, -1 );
        }

        return intResult;
    }

    public int getSeriesCount()
    {
        int intResult = 0;

        if( m_joData != null && !m_joData.isNull( JO_KEY_SERIES_COUNT ) )
        {
            intResult = m_joData.optInt( JO_KEY_SERIES_COUNT, 0 );
        }

        return intResult;
    }
}
