/*
 * Takes the programNodes array out of a response object and hands out its entries by position as
 * ProgramNodeInfo wrappers.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramNodesInfoList
{
	private static final String JO_KEY_PROGRAM_NODES = "programNodes";

	private JSONArray m_jaData = null;

	public ProgramNodesInfoList( JSONObject jo )
	{
		// A null response, or a programNodes that is absent or not an array, leaves m_jaData null
		// and the list empty.
		if( jo != null )
		{
			m_jaData = jo.optJSONArray( JO_KEY_PROGRAM_NODES );
		}
	}

	public int getItemCount()
	{
		if( m_jaData == null )
			return 0;
		return m_jaData.length();
	}

	/**
	 * Returns null for an index outside 0..count-1 or for an entry that is not a JSON object;
	 * otherwise it wraps the entry object itself.
	 */
	public ProgramNodeInfo getProgramNodeByIndex( int index )
	{
		if( m_jaData != null && index >= 0 && index < m_jaData.length() )
		{
			JSONObject jo = m_jaData.optJSONObject( index );
			if( jo != null )
				return new ProgramNodeInfo( jo );
		}
		return null;
	}
}
