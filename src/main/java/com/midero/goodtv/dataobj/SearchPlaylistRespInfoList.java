/*
 * Holds playlist search results as a JSON array and hands out SearchPlaylistRespInfo wrappers over
 * its elements. parsePlaylist pulls the "playlists" array from a response's content object, and
 * addPlayListInfo appends a wrapper's object for lists built locally. Reads go through
 * getPlaylistInfoByIndex, which checks the index bounds and wraps the element afresh each time.
 * getRecommendList and getNonRecommendList split the items by their recommend flag.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPlaylistRespInfoList
{
    
    /******************************************************************************
     * Class
     ******************************************************************************/
    
    private static final String JO_KEY_PLAYLIST = "playlists";
    
    /******************************************************************************
     * Members
     ******************************************************************************/
    
    protected JSONArray m_jaData = null;
    
    /******************************************************************************
     * Construct
     ******************************************************************************/
    
    public SearchPlaylistRespInfoList()
    {
        m_jaData = new JSONArray();
    }
    
    public SearchPlaylistRespInfoList(JSONArray ja)
    {
        m_jaData = ja;
    }
    
    public SearchPlaylistRespInfoList(String strData)
    {
        try
        {
            // A parse failure leaves m_jaData null, and getItemCount then reports 0.
            m_jaData = new JSONArray(strData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
    /******************************************************************************
     * Static Methods
     ******************************************************************************/
    public static SearchPlaylistRespInfoList parsePlaylist(JSONObject joRespContent)
    {
        // A missing or non-array "playlists" value gives a null array, which yields a list with a
        // count of 0; joRespContent itself must not be null.
        JSONArray jaData = joRespContent.optJSONArray(JO_KEY_PLAYLIST);
        
        return new SearchPlaylistRespInfoList(jaData);
    }

    /******************************************************************************
     * Methods
     ******************************************************************************/
    public void addPlayListInfo(SearchPlaylistRespInfo info)
    {
        // Appends the object returned by getJsonObj, and needs m_jaData to be non-null, as it is
        // after the no-arg constructor or a successful parse.
        m_jaData.put(info.getJsonObj());
    }
    
    public int getItemCount()
    {
        return (m_jaData == null) ? 0 : m_jaData.length();
    }
    
    public ArrayList<SearchPlaylistRespInfo> getNonRecommendList()
    {
        int iCount = getItemCount();
        
        if (iCount == 0)
        {
            // Returns null, not an empty list, when there are no items; when there are items, the
            // result can still be empty if all of them are recommended.
            return null;
        }
        
        ArrayList<SearchPlaylistRespInfo> alResult = new ArrayList<SearchPlaylistRespInfo>();
       
        for (int i = 0; i < iCount; ++i)
        {
            SearchPlaylistRespInfo item = getPlaylistInfoByIndex(i);
            if (item.isRecommend() == false)
            {
                alResult.add(item);
            }
        }
        
        return alResult;
    }
    
    public SearchPlaylistRespInfo getPlaylistInfoByIndex(int iIndex)
    {
        SearchPlaylistRespInfo result = null;
        int iTotalCount = getItemCount();
        
        if (iIndex >= 0 && iIndex < iTotalCount)
        {
            // An element that is not a JSON object gives null here, so the result is null even for
            // an index in range.
            JSONObject jo = m_jaData.optJSONObject(iIndex);
            if (jo != null)
            {
                // A new wrapper is built on every call, around the same stored object.
                result = new SearchPlaylistRespInfo(jo);
            }
        }
        
        return result; 
    }

    public ArrayList<SearchPlaylistRespInfo> getRecommendList()
    {
        int iCount = getItemCount();
        
        if (iCount == 0)
        {
            return null;
        }
        
        ArrayList<SearchPlaylistRespInfo> alResult = new ArrayList<SearchPlaylistRespInfo>();
        
        for (int i = 0; i < iCount; ++i)
        {
            SearchPlaylistRespInfo item = getPlaylistInfoByIndex(i);
            // Every object element lands in exactly one of this list or the one from
            // getNonRecommendList, since both test the same flag; a missing flag counts as not
            // recommended.
            if (item.isRecommend())
            {
                alResult.add(item);
            }
        }
        
        return alResult;
    }
    
    @Override
    public String toString()
    {
        return ((m_jaData != null) ? m_jaData.toString() : "");
    }
}
