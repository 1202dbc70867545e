/*
 * Keeps a history of search keywords as a JSON array of strings, most recent first, and matches
 * keywords without regard to case. addSearchRecord inserts a keyword at index 0, or moves it
 * there, by rebuilding the array, using findRecord for the lookup. removeSearchRecord drops the
 * first matching entry. toString gives the array's JSON text, which the String constructor can
 * parse back.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;

public class SearchRecordList
{
    private JSONArray m_jaData = null;
    
    public SearchRecordList()
    {
        m_jaData = new JSONArray();
    }
    
    public SearchRecordList(String strData)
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
    
    public SearchRecordList(JSONArray jaData)
    {
        m_jaData = jaData;
    }
    
    private int findRecord(String strKeyWord)
    {
        // -1 signals no match; otherwise the first case-insensitive match wins, so "Bible" finds a
        // stored "bible".
        int iResult = -1;
        
        for (int i = 0; i < m_jaData.length(); ++i)
        {
            String strRecord = m_jaData.optString(i);
            if (strRecord.compareToIgnoreCase(strKeyWord) == 0)
            {
                iResult = i;
                break;
            }
        }
        
        return iResult;
    }
    
    // Puts the keyword at the front; an existing record (case-insensitive match) is moved there instead.
    public void addSearchRecord(String strKeyWord)
    {
        if (m_jaData == null)
        {
            m_jaData = new JSONArray();
        }
        int iIndex = findRecord(strKeyWord);
        String strAdd;
        
        if (iIndex >= 0)
        {
            // The stored spelling is kept, so adding "Bible" when "bible" exists puts "bible"
            // first.
            strAdd = (String) m_jaData.remove(iIndex);
        }
        else
        {
            strAdd = strKeyWord;
        }
        
        // A fresh array is built with the keyword first and the rest in their old order; for
        // example, ["a","b","c"] plus "C" becomes ["c","a","b"].
        JSONArray jaNew = new JSONArray();
        jaNew.put(strAdd);
        for (int i=0 ; i<m_jaData.length(); ++i)
        {
            jaNew.put(m_jaData.optString(i));
        }
        
        m_jaData = jaNew;
    }
    
    public int getItemCount()
    {
        return (m_jaData == null) ? 0 : m_jaData.length();
    }
    
    public String getSearchRecordByIndex(int iIndex)
    {
        String strResult = null;
        
        int iCount = getItemCount();
        if (iIndex >= 0 && iIndex < iCount)
        {
            strResult = m_jaData.optString(iIndex);
        }
        
        return strResult;
    }
    
    public boolean removeSearchRecord(String strKeyWord)
    {
        int iRemove = -1;
        
        int iCount = getItemCount();
        for (int i = 0; i < iCount; ++i)
        {
            String strRecord = m_jaData.optString(i);
            if (strRecord.compareToIgnoreCase(strKeyWord) == 0)
            {
                iRemove = i;
                break;
            }
        }
        
        // Only the first match is removed, since the loop stops there; the result tells whether
        // anything was removed.
        if (iRemove >= 0)
        {
            m_jaData.remove(iRemove);
            return true;
        }
        
        return false;
    }
    
    @Override 
    public String toString()
    {
        return ((m_jaData != null) ? m_jaData.toString() : "");
    }
}
