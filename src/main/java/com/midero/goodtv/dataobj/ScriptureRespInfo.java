/*
 * Read-only wrapper over one scripture entry held as JSON: its id, its name and its list of
 * chapter numbers. Every getter returns a default (1, null, or a null list) when the data or the
 * key is missing. So an entry built from a bad string or from a non-object array element still
 * answers without throwing.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScriptureRespInfo
{
    
    /******************************************************************************
     * Class
     ******************************************************************************/
    
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_NAME = "name";
    private static final String JO_KEY_CHAPTER_LIST = "chapterList";
    
    public static final int ALL_CHAPTER= 0;

    /******************************************************************************
     * Members
     ******************************************************************************/
    
    private JSONObject m_joData = null;
   
    /******************************************************************************
     * Construct
     ******************************************************************************/
    
    public ScriptureRespInfo(JSONObject joData)
    {
        m_joData = joData;
    }
    
    public ScriptureRespInfo(String strData)
    {
        try
        {
            // A parse failure leaves m_joData null, so every getter takes its default path.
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

    public ArrayList<Integer> getChapterList()
    {
        ArrayList<Integer> alResult = null;
        
        if (m_joData != null && m_joData.isNull(JO_KEY_CHAPTER_LIST) == false)
        {
            JSONArray jaData = m_joData.optJSONArray(JO_KEY_CHAPTER_LIST);
            
            if (jaData != null && jaData.length() != 0)
            {
                // Null rather than an empty list is returned when the key is missing or the array
                // is empty.
                alResult = new ArrayList<Integer>();
                for (int i = 0; i < jaData.length(); ++i)
                {
                    // optInt turns elements that are not numbers into 0; for example, [1, "x", 3]
                    // gives [1, 0, 3], and a numeric string such as "4" becomes 4.
                    alResult.add(jaData.optInt(i));
                }
            }
        }
        
        return alResult;
    }
 
    
    public int getID()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_ID) == false)
        {
            return m_joData.optInt(JO_KEY_ID);
        }
        
        // A missing id reads as 1, not -1 as in the search wrappers.
        return 1;
    }
    
    public String getName()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_NAME) == false)
        {
            // optString converts non-string values to text, so a numeric name 12 comes back as
            // "12".
            return m_joData.optString(JO_KEY_NAME);
        }
        
        return null;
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
