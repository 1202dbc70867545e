/*
 * Read-only wrapper over a JSON object that describes a scripture list: a default chapter, a
 * default scripture and an array of scripture entries. Each getter checks that the data exists and
 * that the key is present and non-null, and otherwise returns a fixed default, so a failed parse
 * never throws when values are read. The list getter wraps each array element in a
 * ScriptureRespInfo, which handles the fields of each entry.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScriptureListRespInfo
{
    
    /******************************************************************************
     * Class
     ******************************************************************************/
    
    private static final String JO_KEY_DEFAULT_CHAPTER = "defaultChapter";
    private static final String JO_KEY_DEFAULT_SCRIPTURE = "defaultScipture";
    private static final String JO_KEY_SCRIPTURE_LIST = "scriptureList";
    
    /******************************************************************************
     * Members
     ******************************************************************************/
    
    private JSONObject m_joData = null;
   
    /******************************************************************************
     * Construct
     ******************************************************************************/
    
    public ScriptureListRespInfo(JSONObject joData)
    {
        m_joData = joData;
    }
    
    public ScriptureListRespInfo(String strData)
    {
        try
        {
            // On a parse failure m_joData stays null and every getter returns its default.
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
    public int getDefaultChapter()
    {
        // isNull is true both for a missing key and for an explicit JSON null, so both fall back
        // to 0.
        if (m_joData != null && m_joData.isNull(JO_KEY_DEFAULT_CHAPTER) == false)
        {
            return m_joData.optInt(JO_KEY_DEFAULT_CHAPTER);
        }
        
        return 0;
    }
    
    public int getDefaultScripture()
    {
        if (m_joData != null && m_joData.isNull(JO_KEY_DEFAULT_SCRIPTURE) == false)
        {
            return m_joData.optInt(JO_KEY_DEFAULT_SCRIPTURE);
        }
        
        // The fallback for the default scripture is 1, unlike the chapter fallback of 0.
        return 1;
    }

    public ArrayList<ScriptureRespInfo> getScriptureList()
    {
        ArrayList<ScriptureRespInfo> alResult = null;
        
        if (m_joData != null && m_joData.isNull(JO_KEY_SCRIPTURE_LIST) == false)
        {
            JSONArray jaData = m_joData.optJSONArray(JO_KEY_SCRIPTURE_LIST);
            
            // Returns null, not an empty list, when the array is missing or empty, so callers must
            // check for null.
            if (jaData != null && jaData.length() != 0)
            {
                alResult = new ArrayList<ScriptureRespInfo>();
                for (int i = 0; i < jaData.length(); ++i)
                {
                    // An element that is not a JSON object gives null here, producing a
                    // ScriptureRespInfo whose getters all return their defaults.
                    alResult.add(new ScriptureRespInfo(jaData.optJSONObject(i)));
                }
            }
        }
        
        return alResult;
    }
    
    
    public int getScriptureListCount()
    {
        int iResult = 0;

        if (m_joData != null && m_joData.isNull(JO_KEY_SCRIPTURE_LIST) == false)
        {
            JSONArray jaData = m_joData.optJSONArray(JO_KEY_SCRIPTURE_LIST);
            if (jaData != null)
            {
                // Counts every element, including ones that are not objects, so this equals the
                // size of getScriptureList when the array is non-empty and is 0 when that method
                // returns null.
                iResult = jaData.length();
            }
        }
        
        return iResult;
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
