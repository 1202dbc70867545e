/*
 * Gives a read-only view over one program node's JSON object, as handed out by
 * ProgramNodesInfoList.getProgramNodeByIndex. Each getter reads its key on every call. Each
 * returns 0, -1 or "" when the object is null or the key is absent or JSON null.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class ProgramNodeInfo
{
	private final static String JO_KEY_NODE_ID = "nodeId";
	private final static String JO_KEY_EPISODE_COUNT = "episodeCount";
	private final static String JO_KEY_SERIES_COUNT = "seriesCount";
	private final static String JO_KEY_PRANENT_ID = "pranentId";
	private final static String JO_KEY_IMG_VERTICAL = "imgVertical";
	private final static String JO_KEY_IMG_HORMIZONTAL = "imgHorizontal";
	private final static String JO_KEY_IMG_BAMMER = "imgBanner";
	private final static String JO_KEY_NAME = "name";

	/**
	 * Shared by reference with the array it came from; when null, every getter returns its
	 * fallback.
	 */
	private JSONObject m_joData;

	public ProgramNodeInfo( JSONObject jo )
	{
		m_joData = jo;
	}

	/**
	 * A value that is not numeric reads as 0 through optInt's fallback.
	 */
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

		if( m_joData != null && !m_joData.isNull( JO_KEY_IMG_BAMMER ) )
		{
			strResult = m_joData.optString( JO_KEY_IMG_BAMMER, "" );
		}

		return strResult;
	}

	public String getImgHorizontal()
	{
		String strResult = "";

		if( m_joData != null && !m_joData.isNull( JO_KEY_IMG_HORMIZONTAL ) )
		{
			strResult = m_joData.optString( JO_KEY_IMG_HORMIZONTAL, "" );
		}

		return strResult;
	}
	
	public String getImgVertical()
	{
		String strResult = "";

		if( m_joData != null && !m_joData.isNull( JO_KEY_IMG_VERTICAL ) )
		{
			strResult = m_joData.optString( JO_KEY_IMG_VERTICAL, "" );
		}

		return strResult;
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

	/**
	 * Defaults to -1 when absent, unlike ProgramContentNodeInfo.getNodeId, which defaults to 0.
	 */
	public int getNodeId()
	{
		int intResult = -1;

		if( m_joData != null && !m_joData.isNull( JO_KEY_NODE_ID ) )
		{
			intResult = m_joData.optInt( JO_KEY_NODE_ID, -1 );
		}

		return intResult;
	}

	/**
	 * -1 when no parent id is present.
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
