/*
 * Represents one programme entry as a reader over its JSON object. Its getters fall back to "", -1
 * or false when a key is missing or null. Alongside that it holds mutable fields its owner sets:
 * the state code from TVProgramScheduleInfo.initScheduleInfoList, and last-date bookkeeping. The
 * state starts at 0, which matches no STATE_ constant, so every is* check is false until setState
 * is called.
 */
package com.midero.goodtv.dataobj;

import android.text.TextUtils;

import com.midero.goodtv.util.CalendarUtil;

import java.util.Calendar;

import org.json.JSONObject;

public class TVScheduleInfo
{
	//=================================================================
	//State
	//=================================================================
	public final static int STATE_NOT_LIVE 						= 1;//尚未播出
	public final static int STATE_LIVE 							= 2;//是即時
	public final static int STATE_PREPARE 						= 3;//準備回放
	public final static int STATE_CAN_LOOK_BACK 				= 4;//可以回放
	public final static int STATE_NOT_LOOK_BACK 				= 5;//不可回放
	
	//=================================================================
	//Json Object key name
	//=================================================================
	private final static String JO_KEY_NODE_ID 		= "nodeId";
	private final static String JO_KEY_PROGRAM_NAME	= "programName";
	private final static String JO_KEY_PROGRAM_ID		= "programId";
	private final static String JO_KEY_EPISODE_ID		= "episodeId";
	private final static String JO_KEY_EPISODE_NAME	= "episodeName";
	private final static String JO_KEY_START			= "start";//開始時間
	private final static String JO_KEY_END			= "end";//結束時間
	private final static String JO_KEY_FULL_START		= "fullStart";//完整開始時間
	private final static String JO_KEY_CAN_LOOKBACK	= "canLookback";
	
	//=================================================================
	//variable
	//=================================================================
	private JSONObject  m_joData 			= null;
	/**
	 * Stays 0 until setState is called. Objects built by geScheduleInfoByIndex outside
	 * initScheduleInfoList keep this 0.
	 */
	private int			m_iState 			= 0;
	/**
	 * This and m_bLastItem are only read and written through their accessors; nothing else in this
	 * class uses them.
	 */
	private String 		m_strLastDate 		= null;
	private boolean 	m_bLastItem 		= false;
	
	//=================================================================
	//Constructor
	//=================================================================
	public TVScheduleInfo(JSONObject jo)
	{
		m_joData = jo;
	}
	
	public boolean isLive()
	{
		// Each is* check is true only when the stored code equals that one constant.
		return m_iState == STATE_LIVE ? true : false;
	}
	public boolean isPrepare()
	{
		return m_iState == STATE_PREPARE ? true : false;
	}
	public boolean isNotLookback()
	{
		return m_iState == STATE_NOT_LOOK_BACK ? true : false;
	}
	public boolean isNotLive()
	{
		return m_iState == STATE_NOT_LIVE ? true : false;
	}
	
	public boolean isCanLookback()
	{
		return m_iState == STATE_CAN_LOOK_BACK ? true : false;
	}
	
	//=================================================================
	//getter
	//=================================================================
	public int getNodeId()
	{
		// Returns -1 when the key is missing or null, and also, through optInt's fallback, when
		// the value is not numeric.
		if (m_joData == null || m_joData.isNull(JO_KEY_NODE_ID) == true)
		{
			return -1;
		}
		else
		{
			return m_joData.optInt(JO_KEY_NODE_ID, -1);
		}
	}
	public String getProgramName()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_PROGRAM_NAME) == true)
		{
			return "";
		}
		else
		{
			return m_joData.optString(JO_KEY_PROGRAM_NAME, "");
		}
	}

	public String getProgramId()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_PROGRAM_ID) == true)
		{
			return "";
		}
		else
		{
			return m_joData.optString(JO_KEY_PROGRAM_ID, "");
		}
	}
	public String getEpisodeId()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_EPISODE_ID) == true)
		{
			return "";
		}
		else
		{
			return m_joData.optString(JO_KEY_EPISODE_ID, "");
		}
	}
	public String getEpisodeName()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_EPISODE_NAME) == true)
		{
			return "";
		}
		else
		{
			return m_joData.optString(JO_KEY_EPISODE_NAME, "");
		}
	}
	public String getStart()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_START) == true)
		{
			return "";
		}
		else
		{
			return m_joData.optString(JO_KEY_START, "");
		}
	}
	public String getEnd()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_END) == true)
		{
			return "";
		}
		else
		{
			return m_joData.optString(JO_KEY_END, "");
		}
	}
	
	//由開始時間轉出所屬的小時
	public String getHH00()
	{
		String sStart = getStart();
		
		String sHH = "";
		
		// An empty start returns "" without calling CalendarUtil. Otherwise start is converted
		// from code 5 to code 6.
		if (TextUtils.isEmpty(sStart) == false)
		{
			sHH = CalendarUtil.convertDateFormat(sStart, 5, 6);
		}
		
		return sHH;
	}
	
	//開始時間距離所屬小時起點的毫秒數
	public long getStartMs()
	{
		// start is parsed with code 5 and the getHH00 string with code 16, and the result is their
		// difference in milliseconds. The result is clamped to 0 when start parses earlier; a
		// start 25 minutes after the parsed hour value gives 1500000.
		Calendar startCalendar = CalendarUtil.parseCalendar(getStart(), 5);
		
		Calendar rootStartCalendar = CalendarUtil.parseCalendar(getHH00(), 16);
		
		if (startCalendar.compareTo(rootStartCalendar) >= 0)
		{
			return startCalendar.getTimeInMillis() - rootStartCalendar.getTimeInMillis();
		}
		else
		{
			return 0;
		}
	}

	public String getFullStart()
	{
		if (m_joData == null || m_joData.isNull(JO_KEY_FULL_START) == true)
		{
			return "";
		}
		else
		{
			return m_joData.optString(JO_KEY_FULL_START, "");
		}
	}
	public boolean canLookback()
	{
		// Returns false when the key is missing, null, or not coercible to a boolean.
		if (m_joData == null || m_joData.isNull(JO_KEY_CAN_LOOKBACK) == true)
		{
			return false;
		}
		else
		{
			return m_joData.optBoolean(JO_KEY_CAN_LOOKBACK, false);
		}
	}
	
	public void setState(int iState)
	{
		m_iState = iState;
	}
	
	public String getLastDate()
	{
		return m_strLastDate;
	}
	
	public void setLastDate(String sLastDate)
	{
		m_strLastDate = sLastDate;
	}
	
	public boolean isLastDateItem()
	{
		return m_bLastItem;
	}
	
	public void setLastDateItem(boolean bLast)
	{
		m_bLastItem = bLast;
	}
	
}
