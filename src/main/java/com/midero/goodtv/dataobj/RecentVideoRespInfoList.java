/*
 * Holds an array of episode entries and hands them out as RecentVideoRespInfo wrappers, by index
 * or by id, with removal by index in place. Two factories read the same entry shape from different
 * response keys, recentEpisodes or episodeList. Every accessor goes through getItemCount, so a
 * null array acts as an empty list.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentVideoRespInfoList
{
    private final static String JO_KEY_RECENT_EPISODES = "recentEpisodes";
    /**
     * The array key that parseFavEpisodesResp reads; its entries are wrapped the same way as those
     * under recentEpisodes.
     */
    private final static String JO_KEY_FAV_EPISODES = "episodeList";

    private JSONArray m_jaData = null;

    public RecentVideoRespInfoList( String strData )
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

    public RecentVideoRespInfoList( JSONArray jaData )
    {
        m_jaData = jaData;
    }

    /**
     * [{
     * "id": 2282,
     * "createdAt": "2016-05-26 15:37:09",
     * "updatedAt": "2016-05-27 13:56:31",
     * "episodeId": "2808",
     * "episodeIdPms": "T2808",
     * "from": "FROM0",
     * "name": "",
     * "programName": "",
     * "guest": "",
     * "speaker": "",
     * "img": "",
     * "length": "14:37",
     * "sort": -1,
     * "vodDisabled": false
     * }]
     **/

    public static RecentVideoRespInfoList parseRecentEpisodes( JSONObject jo )
    {
        return new RecentVideoRespInfoList( jo.optJSONArray( JO_KEY_RECENT_EPISODES ) );
    }

    /**
     * Reads episodeList instead of recentEpisodes. jo must not be null, and an absent or non-array
     * value gives an empty list.
     */
    public static RecentVideoRespInfoList parseFavEpisodesResp( JSONObject jo )
    {
        return new RecentVideoRespInfoList( jo.optJSONArray( JO_KEY_FAV_EPISODES ) );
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
     * Scans in order for the first entry whose getID equals id. data is cleared after each miss,
     * so no match returns null. With duplicate ids, the lowest index wins.
     */
    public RecentVideoRespInfo getRecentVideoInfoByID( int id )
    {
        RecentVideoRespInfo data = null;

        int count = getItemCount();

        if( count <= 0 )
        {
            return data;
        }

        for( int i = 0; i < count; ++i )
        {
            data = getRecentVideoInfoByIndex( i );
            if( data != null && data.getID() == id )
            {
                break;
            }
            data = null;
        }

        return data;
    }

    /**
     * Returns null for an index outside 0..count-1 or for an entry that is not a JSON object.
     */
    public RecentVideoRespInfo getRecentVideoInfoByIndex( int index )
    {
        RecentVideoRespInfo data = null;

        int count = getItemCount();

        if( index < 0 || index >= count )
        {
            return data;
        }

        JSONObject jo = m_jaData.optJSONObject( index );

        if( jo != null )
        {
            data = new RecentVideoRespInfo( jo );
        }

        return data;
    }

    /**
     * Removes the entry from the array in place and shifts later entries down one, so an index
     * taken earlier may point at a different entry afterwards.
     */
    public boolean removeRecentVideoByIndex( int index )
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
