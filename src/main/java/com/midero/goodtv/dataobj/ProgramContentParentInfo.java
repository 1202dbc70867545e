/*
 * Wraps a parent entry's JSON object and reads its id and name, with fallbacks when the data is
 * absent.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class ProgramContentParentInfo
{
    private final static String JO_KEY_ID = "id";
    private final static String JO_KEY_NAME = "name";

    private JSONObject m_joData;

    public ProgramContentParentInfo( JSONObject joData )
    {
        m_joData = joData;
    }

    /**
     * Gives -1 when the object is null or the id is missing or null. Gives 0 when the id is
     * present but not numeric, because the one-argument optInt falls back to 0.
     */
    public int getID()
    {
        int intResult = -1;

        if( m_joData != null && !m_joData.isNull( JO_KEY_ID ) )
        {
            intResult = m_joData.optInt( JO_KEY_ID );
        }

        return intResult;
    }

    public String getName()
    {
        String strResult = "";

        if( m_joData != null && !m_joData.isNull( JO_KEY_NAME ) )
        {
            strResult = m_joData.optString( JO_KEY_NAME, "" );
        }

        return strResult;
    }
}
