/*
 * Holds one day of the schedule: it keeps the day's JSON object, reads its specifiedDate, and
 * builds a list of TVScheduleInfo entries from its schedules array. Each kept entry gets a state
 * computed from the clock at build time, using a cut-off three hours before now rounded down to
 * the hour. Only entries whose start falls on this day's own date are kept. getLiveInfo and
 * getLastLookBackInfo read the clock again and scan the raw JSON array rather than the filtered
 * list.
 */
package com.midero.goodtv.dataobj;

import com.midero.goodtv.util.CalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class TVProgramScheduleInfo
{
	//=================================================================
	//Json Object key name
	//=================================================================
	private final static String JO_KEY_SPECIFIED_DATE		= "specifiedDate";
	private final static String JO_KEY_SCHEDULES 		= "schedules";

	//=================================================================
	//variable
	//=================================================================
	private JSONObject  m_joData = null;
	/**
	 * Null when there is no object or no schedules array, in which case getSchedulesCount returns
	 * 0 and every list stays empty.
	 */
	private JSONArray   m_jaSchedules = null;
	
	//=================================================================
	//item
	//=================================================================
	private ArrayList<TVScheduleInfo>  	m_alTVScheduleInfo 		= new ArrayList<TVScheduleInfo>();
	
	//=================================================================
	//Constructor
	//=================================================================
	public TVProgramScheduleInfo(JSONObject jo)
	{
		m_joData = jo;
		if (m_joData != null)
		{
			m_jaSchedules = m_joData.optJSONArray(JO_KEY_SCHEDULES);
		}
		
		initScheduleInfoList();
	}
	
	
	public Calendar getSpecifiedCalendar()
	{
		return CalendarUtil.parseCalendar(getSpecifiedDate(), 7);
	}

	public String getSpecifiedDate()
	{
		// isNull is true both for a missing key and for a JSON null, so callers see "" in either
		// case.
		if (m_joData == null || m_joData.isNull(JO_KEY_SPECIFIED_DATE) == true)
		{
			return "";
		}
		else
		{
			return m_joData.optString(JO_KEY_SPECIFIED_DATE, "");
		}
	}

	public String getSpecifiedYmdNoDelmiter()
	{
		String sSpecifiedDate = getSpecifiedDate();

		// This is the day key that TVProgramScheduleData matches against and that
		// initScheduleInfoList uses to filter entries.
		String sSpecifiedYmdNoDelmiter = CalendarUtil.convertDateFormat(sSpecifiedDate, 7, 14);
		
		return sSpecifiedYmdNoDelmiter;
	}
	
	/**
	 * 取得節目單函數
	 */
	private TVScheduleInfo geScheduleInfoByIndex(int iIndex)
	{
		// Builds a new TVScheduleInfo on every call, so a state set on one of these objects never
		// carries over to another call.
		if (m_jaSchedules != null && iIndex >= 0 && iIndex < m_jaSchedules.length())
		{
			JSONObject jo = m_jaSchedules.optJSONObject(iIndex);
			if (jo == null)
				return null;
			
			return new TVScheduleInfo(jo);
		}
		
		return null;
	}
	
	private int getSchedulesCount()
	{
		if (m_jaSchedules == null)
			return 0;
		
		return m_jaSchedules.length();
	}
	
	public ArrayList<TVScheduleInfo> initScheduleInfoList()
	{
		// Clears first, so calling this again rebuilds the list and recomputes states against the
		// current time.
		m_alTVScheduleInfo.clear();
		
    	//Get current time
    	Calendar calendar = Calendar.getInstance();

    	//現在時間3小時前的整點
    	Calendar calendar3HourBefore = (Calendar)calendar.clone();
    	calendar3HourBefore.add(Calendar.HOUR, -3);
    	calendar3HourBefore.set(Calendar.MINUTE, 0);
    	calendar3HourBefore.set(Calendar.SECOND, 0);
    	// The cut-off is round-tripped through CalendarUtil code 11, the code programme starts are
    	// parsed with below. For example, now at 14:25 gives a cut-off of 11:00.
    	calendar3HourBefore = CalendarUtil.parseCalendar(CalendarUtil.format2(calendar3HourBefore, 11), 11);
		
    	int					nScheduleCount 	= getSchedulesCount();
		for (int nPos = 0; nPos < nScheduleCount; nPos++)
		{
			TVScheduleInfo tvScheduleInfo 			= geScheduleInfoByIndex(nPos);
    		Calendar startCalendar     = CalendarUtil.parseCalendar(tvScheduleInfo.getFullStart(), 11);
    		Calendar endCalendar       = CalendarUtil.parseCalendar(tvScheduleInfo.getEnd(), 11);
    		
    		// The state is chosen in steps. A start before the cut-off gives CAN_LOOK_BACK or
    		// NOT_LOOK_BACK according to canLookback, and anything else gives NOT_LIVE. LIVE then
    		// overrides when start ≤ now ≤ end, both ends inclusive. Otherwise PREPARE applies
    		// when cut-off ≤ start < now. With now 14:25 and cut-off 11:00: a 10:00 start gets a
    		// look-back state, 12:00–13:00 gets PREPARE, 14:00–15:00 gets LIVE, and a 16:00 start
    		// gets NOT_LIVE.
    		int nType = 0;
    		
        	//早於3小時前
        	if (startCalendar.compareTo(calendar3HourBefore) < 0)
        	{
        		if (tvScheduleInfo.canLookback() == true)
        		{
        			nType = TVScheduleInfo.STATE_CAN_LOOK_BACK;
        		}
        		else
        		{
        			nType = TVScheduleInfo.STATE_NOT_LOOK_BACK;
        		}
        		
        	}
        	else
        	{
        		nType = TVScheduleInfo.STATE_NOT_LIVE;
        	}
        	
        	//即時
        	if ((startCalendar.compareTo(calendar) <= 0) && (calendar.compareTo(endCalendar) <= 0))
        	{
        		nType = TVScheduleInfo.STATE_LIVE;
        	}
        	else
        	{
        		//準備回放
        		if ((startCalendar.compareTo(calendar3HourBefore) >= 0) && (startCalendar.compareTo(calendar) < 0))
        		{
        			nType = TVScheduleInfo.STATE_PREPARE;
        		}
        	}
        	
        	String sYmdNoDelmiter = getSpecifiedYmdNoDelmiter();
        	String sInRangeYmdNoDelmiter = CalendarUtil.format2(startCalendar, 14);
        	
        	// An entry listed under this day but starting on another date is parsed and
        	// classified, then dropped.
        	if (sYmdNoDelmiter.compareToIgnoreCase(sInRangeYmdNoDelmiter) == 0)
        	{
        		tvScheduleInfo.setState(nType);
        		m_alTVScheduleInfo.add(tvScheduleInfo);
        	}
		}

		return m_alTVScheduleInfo;
	}

	public TVScheduleInfo geScheduleInfoByCalendar(Calendar calendar)
	{
		ArrayList<TVScheduleInfo> alScheduleInfo = getScheduleInfoList();
		for (TVScheduleInfo scheduleInfo : alScheduleInfo)
		{
			String sFullStart = scheduleInfo.getFullStart();
			Calendar fullStartCalendar = CalendarUtil.parseCalendar(sFullStart, 11);
			// Requires exact equality of the parsed start with calendar, and returns null when
			// nothing matches.
			if (fullStartCalendar.compareTo(calendar) == 0)
			{
				return scheduleInfo;
			}
		}
		
		return null;
	}
	
	public ArrayList<TVScheduleInfo> getScheduleInfoList()
	{
		return m_alTVScheduleInfo;
	}
	
	public TVScheduleInfo getLiveInfo()
	{
    	// Scans the raw array, not the filtered list, and returns the first entry whose span holds
    	// now inclusively. Because the object is freshly built, its state is 0 rather than LIVE.
    	int					nScheduleCount 	= getSchedulesCount();
    	
    	//Get current time
    	Calendar calendar = Calendar.getInstance();
		for (int nPos = 0; nPos < nScheduleCount; nPos++)
		{
			TVScheduleInfo tvScheduleInfo 		= geScheduleInfoByIndex(nPos);
    		Calendar startCalendar     = CalendarUtil.parseCalendar(tvScheduleInfo.getFullStart(), 11);
    		Calendar endCalendar       = CalendarUtil.parseCalendar(tvScheduleInfo.getEnd(), 11);
    		
        	//即時
        	if ((startCalendar.compareTo(calendar) <= 0) && (calendar.compareTo(endCalendar) <= 0))
        	{
        		return tvScheduleInfo;
        	}
		}
		
		return null;
	}

	//=================================================================
	//取得3小時前之前最後一個可回放的節目
	//=================================================================
	public TVScheduleInfo getLastLookBackInfo()
	{
    	TVScheduleInfo tvScheduleLastLookBackInfo = null;
	    
    	// Walks entries in JSON order and remembers the latest one that starts before the cut-off
    	// and has canLookback true. It stops at the first entry starting within [cut-off, now).
    	// With cut-off 11:00 and now 14:25, look-back entries at 09:00 and 10:00 followed by a
    	// 12:00 entry give the 10:00 entry.
    	int nCount = getSchedulesCount();
    	
    	//Get current time
    	Calendar currentCalendar = Calendar.getInstance();
    	//現在時間3小時前的整點
    	Calendar calendar3HourBefore = (Calendar)currentCalendar.clone();
    	calendar3HourBefore.add(Calendar.HOUR, -3);
    	calendar3HourBefore.set(Calendar.MINUTE, 0);
    	calendar3HourBefore.set(Calendar.SECOND, 0);
    	calendar3HourBefore = CalendarUtil.parseCalendar(CalendarUtil.format2(calendar3HourBefore, 11), 11);

    	for (int nPos = 0; nPos < nCount; nPos++)
    	{
    		TVScheduleInfo scheduleInfo = geScheduleInfoByIndex(nPos);
    		Calendar startCalendar = CalendarUtil.parseCalendar(scheduleInfo.getFullStart(), 11);
    		if (startCalendar.compareTo(calendar3HourBefore) < 0)
    		{
    			if (scheduleInfo.canLookback() == false)
    			{
    				continue;
    			}
    			
    			tvScheduleLastLookBackInfo = scheduleInfo;
    		}

    		if ((startCalendar.compareTo(calendar3HourBefore) >= 0) && (startCalendar.compareTo(currentCalendar) < 0))
        	{
        		break;
        	}
    	}
	    
	    return tvScheduleLastLookBackInfo;
	}
}
