/*
 * Wraps a schedule response by reading the array under appTVProgramScheduleRs once and turning
 * each element into a TVProgramScheduleInfo, one per day, cached in a list. Lookups then scan that
 * list to find a day, a programme by its fullStart, the programme running at a given moment, and
 * the programme before or after a given one, crossing into neighbouring days where needed. A day
 * is matched by comparing its getSpecifiedYmdNoDelmiter string with a date converted from a
 * programme's fullStart or from a Calendar, so both sides must end in the same CalendarUtil format
 * code, 14. getTVProgramScheduleInfoList hands out the cached list object itself, so a caller that
 * changes it also changes what every lookup here sees.
 */
package com.midero.goodtv.dataobj;

import android.text.TextUtils;

import com.midero.goodtv.util.CalendarUtil;
import com.midero.goodtv.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class TVProgramScheduleData
{
	//=================================================================
	//Json Object key name
	//=================================================================
	private final static String JO_KEY_DATA_LIST 		= "appTVProgramScheduleRs";
	
	/**
	 * Stays null when the constructor gets a null object or the key is missing, and getItemCount
	 * then reports zero days, so the cached list ends up empty.
	 */
	private JSONArray	m_jaData = null;
	
	//=================================================================
	//item
	//=================================================================
	private ArrayList<TVProgramScheduleInfo>  	m_alTVProgramScheduleInfo 		= new ArrayList<TVProgramScheduleInfo>();
	
	//=================================================================
	//Constructor
	//=================================================================
	public TVProgramScheduleData(JSONObject jo)
	{
		if (jo != null)
		{
			// optJSONArray yields null when the key is absent or holds something other than an
			// array, instead of throwing.
			m_jaData = jo.optJSONArray(JO_KEY_DATA_LIST);
		}
		
		initTVProgramScheduleInfoList();
	}
	
	
	/**
	 * Returns null for an index outside the array or for an element that is not an object.
	 * Otherwise it builds a fresh TVProgramScheduleInfo, which parses and classifies that day's
	 * programmes in its own constructor.
	 */
	private TVProgramScheduleInfo geTVProgramScheduleByIndex(int iIndex)
	{
		if (m_jaData != null && iIndex >= 0 && iIndex < m_jaData.length())
		{
			JSONObject jo = m_jaData.optJSONObject(iIndex);
			if (jo == null)
				return null;
			
			return new TVProgramScheduleInfo(jo);
		}
		
		return null;
	}

	/**
	 * 由傳入yyyyMMdd格式的日期去取回TVProgramScheduleInfo
	 * 
	 * @param sDate  例:20151104
	 * @return null表示找不到
	 */
	public TVProgramScheduleInfo geTVProgramScheduleByDate(String sDate)
	{
		// Linear scan where the first matching day wins, so a later duplicate date is never
		// returned.
		int nSize = m_alTVProgramScheduleInfo.size();
		for (int nPos = 0; nPos < nSize; nPos++)
		{
			TVProgramScheduleInfo tvProgramScheduleInfo = (TVProgramScheduleInfo)m_alTVProgramScheduleInfo.get(nPos);
			String sTVProgramDate = tvProgramScheduleInfo.getSpecifiedYmdNoDelmiter();
			if (sTVProgramDate.compareToIgnoreCase(sDate) == 0)
			{
				return tvProgramScheduleInfo;
			}
		}
		
		return null;
	}
	
	public TVProgramScheduleInfo geTVProgramScheduleByCalendar(Calendar calendar)
	{
		// Format code 14 is the same target code that getSpecifiedYmdNoDelmiter converts to, so
		// the two strings can be compared directly.
		String sDate = CalendarUtil.format2(calendar, 14);
		
		if (TextUtils.isEmpty(sDate) == true)
		{
			return null;
		}
		
		return geTVProgramScheduleByDate(sDate);
	}

	/**
	 * Same scan as geTVProgramScheduleByDate, but it returns the list position, or -1 when no day
	 * matches. getLastLookBackInfo needs the position so it can step back one day.
	 */
	private int geTVProgramScheduleIndexByDate(String sDate)
	{
		int nSize = m_alTVProgramScheduleInfo.size();
		for (int nPos = 0; nPos < nSize; nPos++)
		{
			TVProgramScheduleInfo tvProgramScheduleInfo = (TVProgramScheduleInfo)m_alTVProgramScheduleInfo.get(nPos);
			String sTVProgramDate = tvProgramScheduleInfo.getSpecifiedYmdNoDelmiter();
			if (sTVProgramDate.compareToIgnoreCase(sDate) == 0)
			{
				return nPos;
			}
		}
		
		return -1;
	}
	
	private int getItemCount()
	{
		if (m_jaData == null)
			return 0;
		
		return m_jaData.length();
	}
	
	public ArrayList<TVProgramScheduleInfo> getTVProgramScheduleInfoList()
	{
		return m_alTVProgramScheduleInfo;
	}
	
	/**
	 * Clears before refilling, so calling it again rebuilds the list instead of appending to it.
	 * Every element of m_jaData adds one entry, which keeps each list position equal to its JSON
	 * index.
	 */
	public void initTVProgramScheduleInfoList()
	{
		m_alTVProgramScheduleInfo.clear();
		
		int nItemCount = getItemCount();
		for (int iIndex = 0; iIndex < nItemCount; iIndex++)
		{
			TVProgramScheduleInfo tvProgramScheduleInfo = geTVProgramScheduleByIndex(iIndex);
			m_alTVProgramScheduleInfo.add(tvProgramScheduleInfo);
		}
    	
    	LogUtil.logVerbose("初始完成");
	}
	
	//上一個節目
	public TVScheduleInfo getPrevScheduleData(TVScheduleInfo tvScheduleInfo)
	{
		//找到此tvScheduleInfo屬於哪個日期的資料
		String sSpecifiedYmdNoDelmiter = CalendarUtil.convertDateFormat(tvScheduleInfo.getFullStart(), 11, 14);
		
		// nCurPos becomes the first day whose key equals the date converted from the programme's
		// fullStart, and stays -1 if there is none.
		int nCurPos = -1;
		int nSize = m_alTVProgramScheduleInfo.size();
		for (int nPos = 0; nPos < nSize; nPos++)
		{
			TVProgramScheduleInfo data = m_alTVProgramScheduleInfo.get(nPos);
			if (data.getSpecifiedYmdNoDelmiter().compareToIgnoreCase(sSpecifiedYmdNoDelmiter) == 0)
			{
				nCurPos = nPos;
				break;
			}
		}
		
		//找不到
		if (nCurPos < 0)
		{
			return null;
		}
		
		TVProgramScheduleInfo tvProgramScheduleInfo = m_alTVProgramScheduleInfo.get(nCurPos);
		String sFullStart = tvScheduleInfo.getFullStart();
		ArrayList<TVScheduleInfo> alScheduleInfo = tvProgramScheduleInfo.getScheduleInfoList();
		
		// nIndex is the programme's position within its day, matched on fullStart. It stays -1
		// when the programme is not in that day's filtered list.
		int nIndex = -1;
		int nListCount = alScheduleInfo.size();
		for (int nPos = 0; nPos < nListCount; nPos++)
		{
    		TVScheduleInfo scheduleInfo = (TVScheduleInfo)alScheduleInfo.get(nPos);
    		if (scheduleInfo.getFullStart().compareToIgnoreCase(sFullStart) == 0)
    		{
    			nIndex = nPos;
    			break;
    		}
		}

		int nScheduleIndex = -1;
		// On the first day the first programme has no predecessor, so null comes back. Any later
		// programme on that day maps to nIndex - 1.
		if (nCurPos == 0)//第一天的節目單
		{
			if (nIndex == 0)
			{
				return null;
			}
			else if (nIndex <= 0)
			{
				nScheduleIndex = -1;
			}
			else if (nIndex > 0)
			{
				nScheduleIndex = nIndex - 1;
			}
		}
		else//其他日子
		{
			if (nCurPos <= 0)
			{
				nScheduleIndex = -1;
			}
			else if (nIndex == 0)
			{
				// The first programme of a later day steps back to the previous day's last entry.
				// For example, nCurPos 2 with nIndex 0 gives day 1 at index size - 1. If that day
				// is empty the index is -1, and the check below returns null.
				nCurPos--;
				TVProgramScheduleInfo data = m_alTVProgramScheduleInfo.get(nCurPos);
				ArrayList<TVScheduleInfo> alSchedule = data.getScheduleInfoList();
				nScheduleIndex = alSchedule.size() - 1;
			}
			else if (nIndex <= 0)
			{
				nScheduleIndex = -1;
			}
			else if (nIndex > 0)
			{
				nScheduleIndex = nIndex - 1;
			}
		}
		
		// These final bounds checks turn every unresolved case, such as a programme that was not
		// found or an empty neighbouring day, into null.
		if (nCurPos < 0 || nCurPos >= m_alTVProgramScheduleInfo.size())
		{
			return null;
		}
		
		TVProgramScheduleInfo tmpProgramScheuldeInfo = m_alTVProgramScheduleInfo.get(nCurPos);
		ArrayList<TVScheduleInfo> tmpScheduleList = tmpProgramScheuldeInfo.getScheduleInfoList();
		
		if (nScheduleIndex < 0 || nScheduleIndex >= tmpScheduleList.size())
		{
			return null;
		}
		else
		{
			return tmpScheduleList.get(nScheduleIndex);
		}
	}
	
	//下一個節目
	public TVScheduleInfo getNextScheduleData(TVScheduleInfo tvScheduleInfo)
	{
		String sSpecifiedYmdNoDelmiter = CalendarUtil.convertDateFormat(tvScheduleInfo.getFullStart(), 11, 14);
		
		// Locates the day exactly as getPrevScheduleData does.
		int nCurPos = -1;
		int nSize = m_alTVProgramScheduleInfo.size();
		for (int nPos = 0; nPos < nSize; nPos++)
		{
			TVProgramScheduleInfo data = m_alTVProgramScheduleInfo.get(nPos);
			if (data.getSpecifiedYmdNoDelmiter().compareToIgnoreCase(sSpecifiedYmdNoDelmiter) == 0)
			{
				nCurPos = nPos;
				break;
			}
		}
		//找不到
		if (nCurPos < 0)
		{
			return null;
		}
		
		TVProgramScheduleInfo tvProgramScheduleInfo = m_alTVProgramScheduleInfo.get(nCurPos);
		String sFullStart = tvScheduleInfo.getFullStart();
		ArrayList<TVScheduleInfo> alScheduleInfo = tvProgramScheduleInfo.getScheduleInfoList();
		
		int nIndex = -1;
		int nListCount = alScheduleInfo.size();
		for (int nPos = 0; nPos < nListCount; nPos++)
		{
    		TVScheduleInfo scheduleInfo = (TVScheduleInfo)alScheduleInfo.get(nPos);
    		if (scheduleInfo.getFullStart().compareToIgnoreCase(sFullStart) == 0)
    		{
    			nIndex = nPos;
    			break;
    		}
		}

		int nScheduleIndex = -1;

		// On the last day, the last programme has no successor and null comes back.
		if (nCurPos == m_alTVProgramScheduleInfo.size() - 1)//最後一天的節目單
		{
			if (nIndex == alScheduleInfo.size() - 1)
			{
				return null;
			}
			else if (nIndex < 0)
			{
				nScheduleIndex = -1;
			}
			else
			{
				nScheduleIndex = nIndex + 1;
			}
		}
		else
		{
			// The last programme of an earlier day wraps to index 0 of the next day. For example,
			// day 0 with 10 entries and nIndex 9 gives day 1 at index 0.
			if (nIndex == alScheduleInfo.size() - 1)
			{
				nCurPos++;
				nScheduleIndex = 0;
			}
			else if (nIndex < 0)
			{
				nScheduleIndex = -1;
			}
			else
			{
				nScheduleIndex = nIndex + 1;
			}
		}
		
		if (nCurPos < 0 || nCurPos >= m_alTVProgramScheduleInfo.size())
		{
			return null;
		}
		
		TVProgramScheduleInfo tmpProgramScheuldeInfo = m_alTVProgramScheduleInfo.get(nCurPos);
		ArrayList<TVScheduleInfo> tmpScheduleList = tmpProgramScheuldeInfo.getScheduleInfoList();
		
		if (nScheduleIndex < 0 || nScheduleIndex >= tmpScheduleList.size())
		{
			return null;
		}
		else
		{
			// Unlike getPrevScheduleData, a successor in STATE_PREPARE is withheld and null is
			// returned.
			TVScheduleInfo outputTVScheduleInfo = tmpScheduleList.get(nScheduleIndex);
			if (outputTVScheduleInfo != null)
			{
				if (outputTVScheduleInfo.isPrepare() == false)
				{
					return outputTVScheduleInfo;
				}
			}
			
			return null;
		}

	}
	
	//由傳入fullStart的時間去取回TVScheduleInfo
	public TVScheduleInfo getScheduleByFullStart(String sFullStart)
	{
		// Converts fullStart from code 11 to the day-key code 14. An empty result or an unknown
		// day returns null before the list is scanned.
		String sSpecifiedYmdNoDelmiter = CalendarUtil.convertDateFormat(sFullStart, 11, 14);
		if (TextUtils.isEmpty(sSpecifiedYmdNoDelmiter) == true)
		{
			return null;
		}
		
		TVProgramScheduleInfo tvProgramScheduleInfo = geTVProgramScheduleByDate(sSpecifiedYmdNoDelmiter);
		if (tvProgramScheduleInfo == null)
		{
			return null;
		}

		ArrayList<TVScheduleInfo> alScheduleInfo = tvProgramScheduleInfo.getScheduleInfoList();
		
		int nListCount = alScheduleInfo.size();
		for (int nPos = 0; nPos < nListCount; nPos++)
		{
    		TVScheduleInfo scheduleInfo = (TVScheduleInfo)alScheduleInfo.get(nPos);
    		if (scheduleInfo.getFullStart().compareToIgnoreCase(sFullStart) == 0)
    		{
    			return scheduleInfo;
    		}
		}

		return null;
	}
	
	/**
	 * Walks every day in list order and remembers the last programme whose parsed start is not
	 * after calendar. Within a day, the first later start breaks the inner loop, but the outer
	 * loop still goes on to later days. The answer depends on days and starts being in ascending
	 * order: starts 10:00, 11:00 and 12:00 with calendar 11:30 give the 11:00 programme. If every
	 * start is later, or the list is empty, the result is null.
	 */
	public TVScheduleInfo geScheduleInfoByCalendar(Calendar calendar)
	{
		TVScheduleInfo outputTVScheduleInfo = null;
		int nSize = m_alTVProgramScheduleInfo.size();
		
		for (int nPos = 0; nPos < nSize; nPos++)
		{
			TVProgramScheduleInfo dataTVProgramScheduleInfo = m_alTVProgramScheduleInfo.get(nPos);
			
			ArrayList<TVScheduleInfo> alTVScheduleInfo = dataTVProgramScheduleInfo.getScheduleInfoList();
			for (TVScheduleInfo tvScheduleInfo : alTVScheduleInfo)
			{
				String sFullStart = tvScheduleInfo.getFullStart();
				Calendar fullStartCalendar = CalendarUtil.parseCalendar(sFullStart, 11);
				
				if (fullStartCalendar.compareTo(calendar) > 0)
				{
					break;
				}
				else
				{
					outputTVScheduleInfo = tvScheduleInfo;
				}
			}
		}
		
		return outputTVScheduleInfo;
	}
	
	public TVScheduleInfo getLastLookBackInfo(String sSpecifiedYmdNoDelmiter)
	{
    	TVScheduleInfo tvScheduleLastLookBackInfo = null;
    	
    	// An unknown date gives -1 here, so positions -1 and -2 are both skipped below and null is
    	// returned.
    	int nDateIndex = geTVProgramScheduleIndexByDate(sSpecifiedYmdNoDelmiter);
    	int nTVProgramScheduleSize = m_alTVProgramScheduleInfo.size(); 
    	
    	//從指定日期往前找一天
    	for (int nPos = nDateIndex; nPos >= nDateIndex - 1; nPos--)
    	{
    		// The loop checks the given day and then the day before it, stopping at the first one
    		// that has a look-back programme. Positions outside the list, such as the day before
    		// day 0, are skipped.
    		if (nPos < 0 || nPos >= nTVProgramScheduleSize)
    		{
    			continue;
    		}
    		
    		TVProgramScheduleInfo dataTVProgramScheduleInfo = m_alTVProgramScheduleInfo.get(nPos);
    		
    		tvScheduleLastLookBackInfo = dataTVProgramScheduleInfo.getLastLookBackInfo();
    		if (dataTVProgramScheduleInfo.getLastLookBackInfo() != null)
    		{
    			break;
    		}
		}
    	
    	return tvScheduleLastLookBackInfo;
    }

}
