/*
 * Holds an array of recent-channel entries. It hands them out as RecentChannelRespInfo wrappers,
 * by index or by id, and can drop entries in place. The list can be built from JSON array text,
 * from an array, or from a response object through parseRecentChannel. getItemCount guards every
 * access, so a missing array behaves as an empty list.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentChannelRespInfoList
{
    private final static String JO_KEY_RECENT_CHANNELS = "recentChannels";

    private JSONArray m_jaData = null;

    public RecentChannelRespInfoList( String strData )
    {
        try
        {
            m_jaData = new JSONArray( strData );
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    public RecentChannelRespInfoList( JSONArray jaData )
    {
        m_jaData = jaData;
    }

    /**
     * 	{
	"recentChannels": [ ]
	}
     **/

    public static RecentChannelRespInfoList parseRecentChannel( JSONObject jo )
    {
        // jo must not be null. If recentChannels is absent or not an array, the list holds null
        // and reports zero items.
        return new RecentChannelRespInfoList( jo.optJSONArray( JO_KEY_RECENT_CHANNELS ) );
    }

    public int getItemCount()
    {
        int intResult = 0;

        if( m_jaData != null )
        {
            return m_jaData.length();
        }

        return intResult;
    }

    /**
     * Scans in order and returns the first entry whose getID equals id. data is reset to null
     * after each miss, so a full scan with no match returns null. An id of -1 matches an entry
     * that has no id.
     */
    public RecentChannelRespInfo getRecentChannelInfoByID( int id )
    {
        RecentChannelRespInfo data = null;

        int count = getItemCount();

        if( count <= 0 )
        {
            return data;
        }

        for( int i = 0; i < count; ++i )
        {
            data = getRecentChannelInfoByIndex( i );
            if( data != null && data.getID() == id )
            {
                break;
            }
            data = null;
        }

        return data;
    }

    public RecentChannelRespInfo getRecentChannelInfoByIndex( int index )
    {
        RecentChannelRespInfo data = null;

        int count = getItemCount();

        if( index < 0 || index >= count )
        {
            return data;
        }

        JSONObject jo = m_jaData.optJSONObject( index );

        if( jo != null )
        {
            data = new RecentChannelRespInfo( jo );
        }

        return data;
    }

    /**
     * Removes the entry from the array in place and shifts later entries down one, so an index
     * taken before the call may point elsewhere afterwards. Returns false for an index out of
     * range.
     */
    public boolean removeRecentChannelByIndex( int index )
    {
        int count = getItemCount();

        if( index < 0 || index >= count )
        {
            return false;
        }

        JSONObject jo = (JSONObject)m_jaData.remove( index );

        if( jo != null )
        {
            return true;
        }

        return false;
    }

    public String toString()
    {
        String strResult = "";

        if( m_jaData != null )
        {
            strResult = m_jaData.toString();
        }

        return strResult;
    }
}
