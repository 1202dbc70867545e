/*
 * Holds episode search results as a JSON array and hands out SearchVideoRespInfo wrappers over its
 * elements. parseEpisodeList takes the "episodes" array from a response's content object.
 * addVideoInfo appends a wrapper's object to a list built locally. getVideoInfoByIndex checks the
 * index bounds and wraps the element found there.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchVideoRespInfoList
{
    
    /******************************************************************************
     * Class
     ******************************************************************************/
    
    private static final String JO_KEY_EPISODES = "episodes";
    
    
    /******************************************************************************
     * Members
     ******************************************************************************/
    
    protected JSONArray m_jaData = null;
    
    /******************************************************************************
     * Construct
     ******************************************************************************/
    public SearchVideoRespInfoList()
    {
        m_jaData = new JSONArray();
    }
    
    public SearchVideoRespInfoList(String strData)
    {
        try
        {
            // A parse failure leaves m_jaData null, so getItemCount reports 0 and every index
            // lookup returns null.
            m_jaData = new JSONArray(strData);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public SearchVideoRespInfoList(JSONArray ja)
    {
        m_jaData = ja;
    }
    
    /******************************************************************************
     * Static Methods
     ******************************************************************************/
    public static SearchVideoRespInfoList parseEpisodeList(JSONObject joRespContent)
    {
        // A missing or non-array "episodes" value gives a null array and so a list with no items;
        // joRespContent must not be null.
        JSONArray jaData = joRespContent.optJSONArray(JO_KEY_EPISODES);

        return new SearchVideoRespInfoList(jaData);
    }
    
    /******************************************************************************
     * Methods
     ******************************************************************************/
    public void addVideoInfo(SearchVideoRespInfo info)
    {
        // Needs m_jaData to be non-null, as it is after the no-arg constructor or a successful
        // parse.
        m_jaData.put(info.getJsonObj());
    }
    
    public int getItemCount()
    {
        return ((m_jaData == null) ? 0 : m_jaData.length());
    }
    
    public SearchVideoRespInfo getVideoInfoByIndex(int iIndex)
    {
        SearchVideoRespInfo result = null;
        int iTotalCount = getItemCount();
        
        // An index out of range, including a negative one, gives null instead of throwing.
        if (iIndex >= 0 && iIndex < iTotalCount)
        {
            JSONObject jo = m_jaData.optJSONObject(iIndex);
            if (jo != null)
            {
                // A new wrapper is made on each call, sharing the stored JSON object.
                result = new SearchVideoRespInfo(jo);
            }
        }
        
        return result; 
    }
    
    @Override
    public String toString()
    {
        return ((m_jaData != null) ? m_jaData.toString() : "");
    }

}
