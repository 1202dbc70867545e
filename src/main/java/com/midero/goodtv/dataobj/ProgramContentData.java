/*
 * Wraps a program content response: header fields such as name, images, ids and counts are read
 * straight from the JSONObject, while the parent, node and episode arrays are looked up once at
 * construction and handed out as new wrapper objects per entry. Episode lists can be sorted by
 * views or by date through the two inner comparators, and node lists drop new nodes that hold no
 * episodes. The requested program name and node id do not come from the JSON; they travel
 * alongside it, the name given at construction and the node id set afterwards.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramContentData {
	private JSONObject m_joData = null;
	private JSONArray m_jaParentList = null;
	private JSONArray m_jaNodeList = null;
	/**
	 * Each array is null when its key is missing or not an array, and every count and index method
	 * treats that as empty.
	 */
	private JSONArray m_jaEpisodeList = null;
	
	private String m_strReqProgramName = null;		//兩個用來儲存Program需要用的變數
	/**
	 * -1 until setRqNodeId is called; no constructor sets it.
	 */
	private int m_iRqNodeId = -1;
	
	private final static String JO_KEY_IMG_BANNER = "imgBanner";
	private final static String JO_KEY_IMG_HORIZONTAL = "imgHorizontal";
	private final static String JO_KEY_IMG_VERTICAL = "imgVertical";
	private final static String JO_KEY_NAME = "name";
	private final static String JO_KEY_NODE_ID = "nodeId";
	private final static String JO_KEY_PRANENT_ID = "pranentId";
	private final static String JO_KEY_SERIES_COUNT = "seriesCount";
	private final static String JO_KEY_NODE_COUNT = "nodeCount";
	private final static String JO_KEY_EPISODE_COUNT = "episodeCount";
	private final static String JO_KEY_PARENT_LIST = "parentList";
	private final static String JO_KEY_NODE_LIST = "nodeList";
	private final static String JO_KEY_EPISODE_LIST = "episodeList";
	
	public ProgramContentData(JSONObject joData){
		m_joData = joData;
		if(m_joData != null){
			m_jaParentList = m_joData.optJSONArray(JO_KEY_PARENT_LIST);
			m_jaNodeList = m_joData.optJSONArray(JO_KEY_NODE_LIST);	
			m_jaEpisodeList = m_joData.optJSONArray(JO_KEY_EPISODE_LIST);
		}
	}
		
	/**
	 * Same array lookup as the one-argument constructor, plus the requested program name.
	 */
	public ProgramContentData(JSONObject joData, String strReqProgramName) {
		m_joData = joData;
		if(m_joData != null){
			m_jaParentList = m_joData.optJSONArray(JO_KEY_PARENT_LIST);
			m_jaNodeList = m_joData.optJSONArray(JO_KEY_NODE_LIST);	
			m_jaEpisodeList = m_joData.optJSONArray(JO_KEY_EPISODE_LIST);
		}		
		m_strReqProgramName = strReqProgramName;
	}
	
	/**
	 * Same bounds and non-object rules as getEpisodeByIndex, returning null in either case.
	 */
	private ProgramContentNodeInfo getNodeInfoByIndex(int iIndex){
		ProgramContentNodeInfo info = null;
		
		int iCount = getNodeListCount();
		if(iIndex < 0 || iIndex >= iCount) return null;
		JSONObject joEntiry = m_jaNodeList.optJSONObject(iIndex);
		if(joEntiry != null) info = new ProgramContentNodeInfo(joEntiry);
		
		return info;
	}
	
	private int getNodeListCount(){
		if(m_jaNodeList == null) return 0;
		return m_jaNodeList.length();
	}
	
	/**
	 * Returns null for an out-of-range index or a non-object entry; each call builds a new
	 * wrapper.
	 */
	public ProgramContentEpisodeInfo getEpisodeByIndex(int iIndex){
		ProgramContentEpisodeInfo info = null;
		
		int iCount = getEpisodeListCount();
		if(iIndex < 0 || iIndex >= iCount) return null;
		JSONObject joEntiry = m_jaEpisodeList.optJSONObject(iIndex);
		if(joEntiry != null) info = new ProgramContentEpisodeInfo(joEntiry);
		
		return info;
	}
	
	/**
	 * Count reported in the episodeCount field, which can differ from getEpisodeListCount, the
	 * length of the array actually received.
	 */
	public int getEpisodeCount(){
		int ret = 0;
		
		if(m_joData == null || m_joData.isNull(JO_KEY_EPISODE_COUNT)){
			return ret;
		}
		else
			ret = m_joData.optInt(JO_KEY_EPISODE_COUNT, 0);

		return ret;
	}
	
	/**
	 * Collections.sort is stable, so ties keep array order: views 5, 9, 5 sort to 9, 5, 5 with the
	 * two 5s in their original order. Any sortType other than 4 or 2 returns the array order.
	 */
	public ArrayList<ProgramContentEpisodeInfo> getEpisodeList(int sortType) {
		ArrayList<ProgramContentEpisodeInfo> list = new ArrayList<ProgramContentEpisodeInfo>();
		int iCount = getEpisodeListCount();
		for(int i = 0; i < iCount; i++){
			list.add(getEpisodeByIndex(i));
		}
		
		// sort type 4: by views, 2: newest at top
		if(sortType == 4){
    		Collections.sort(list, new SortViews());
		}else if(sortType == 2){
    		Collections.sort(list, new SortNewestAtTop());
		}
		
        return list;
	}

	public int getEpisodeListCount(){
		if(m_jaEpisodeList == null) return 0;
		return m_jaEpisodeList.length();
	}
	
	public String getImgBanner(){
		String ret = "";
		
		if(m_joData != null && m_joData.isNull(JO_KEY_IMG_BANNER) == false)
			ret = m_joData.optString(JO_KEY_IMG_BANNER, "");
		return ret;
	}
	
	public String getImgHorizontal(){
		String ret = "";
		
		if(m_joData != null && m_joData.isNull(JO_KEY_IMG_HORIZONTAL) == false)
			ret = m_joData.optString(JO_KEY_IMG_HORIZONTAL, "");
		return ret;
	}
	
	public String getImgVertical(){
		String ret = "";
		
		if(m_joData != null && m_joData.isNull(JO_KEY_IMG_VERTICAL) == false)
			ret = m_joData.optString(JO_KEY_IMG_VERTICAL, "");
		return ret;
	}
	
	public String getName(){
		String ret = "";
		
		if(m_joData != null && m_joData.isNull(JO_KEY_NAME) == false)
			ret = m_joData.optString(JO_KEY_NAME, "");
		return ret;
	}
	
	/**
	 * Reported nodeCount field, independent of the node array's length; 0 when missing or null.
	 */
	public int getNodeCount(){
		int ret = 0;
		
		if(m_joData == null || m_joData.isNull(JO_KEY_NODE_COUNT)) {
			return ret;
		}
		else
			ret = m_joData.optInt(JO_KEY_NODE_COUNT, 0);
		
		return ret;
	}
	
	public int getNodeId(){
		int ret = -1;
		
		if(m_joData == null || m_joData.isNull(JO_KEY_NODE_ID)) {
			return ret;
		}
		else
			ret = m_joData.optInt(JO_KEY_NODE_ID, -1);
		
		return ret;
	}
	
	/**
	 * Because nodes are skipped, a position in the returned list may not match the node's index in
	 * the array: with a new node holding 0 episodes followed by node B, the list holds only B, at
	 * position 0.
	 */
	public ArrayList<ProgramContentNodeInfo> getNodeList() {
		ArrayList<ProgramContentNodeInfo> list = new ArrayList<ProgramContentNodeInfo>();
		int iCount = getNodeListCount();
		for(int i = 0; i < iCount; i++){
			ProgramContentNodeInfo info = getNodeInfoByIndex(i);
			if(info.IsNewNode() == true && info.getEpisodeCount() <= 0){
				continue;	//the new node without containing any episode shouldn't be added in the list
			}
			list.add(info);
		}
		
		return list;
	}
	
	public ProgramContentParentInfo getParentInfoByIndex(int iIndex) {
		ProgramContentParentInfo info = null;
		
		int iCount = getParentListCount();
		if(iIndex < 0 || iIndex >= iCount) return null;
		JSONObject joEntiry = m_jaParentList.optJSONObject(iIndex);
		if(joEntiry != null) info = new ProgramContentParentInfo(joEntiry);
		
		return info;
	}
	
	public int getParentListCount(){
		if(m_jaParentList == null) return 0;
		return m_jaParentList.length();
	}
	
	/**
	 * Reads the key as spelled, pranentId; -1 when it is absent, null or non-numeric.
	 */
	public int getPranentId(){
		int ret = -1;
		
		if(m_joData == null || m_joData.isNull(JO_KEY_PRANENT_ID)) {
			return ret;
		}
		else
			ret = m_joData.optInt(JO_KEY_PRANENT_ID, -1);

		return ret;
	}
	
	public String getReqProgramName() {
		return m_strReqProgramName;
	}
	
	public int getRqNodeId() {
		return m_iRqNodeId;
	}
	
	public int getSeriesCount(){
		int ret = 0;
		
		if(m_joData == null || m_joData.isNull(JO_KEY_SERIES_COUNT)) {
			return ret;
		}
		else
			ret = m_joData.optInt(JO_KEY_SERIES_COUNT, 0);
		
		return ret;
	}
	
	/**
	 * Uses the reported episodeCount and seriesCount fields, not the array lengths: episodeCount 0
	 * with seriesCount 3 is not empty, and both missing is empty.
	 */
	public boolean isEmpty() {
		boolean bRet = false;
		
		bRet = getEpisodeCount() + getSeriesCount() <= 0;
		return bRet;
	}
	
	public void setRqNodeId(int iRequestNodeId) {
		m_iRqNodeId = iRequestNodeId;
	}
	
	/**
	 * Returns 1 when the first episode has fewer views, which puts higher counts earlier. As inner
	 * classes, both comparators need an enclosing ProgramContentData instance to be created.
	 */
	public class SortViews implements Comparator<ProgramContentEpisodeInfo>{  //class for sorting episode list by views, most viewed first
		@Override
		public int compare(ProgramContentEpisodeInfo cei1, ProgramContentEpisodeInfo cei2) {
			if (cei1.getViews() < cei2.getViews())
	            return 1;
	        else if (cei1.getViews() == cei2.getViews())
	        	return 0;
	        else
				return -1;
		}
	 }
	
	 /**
	  * Comparing the second argument's date against the first's reverses the natural order,
	  * placing later dates first.
	  */
	 public class SortNewestAtTop implements Comparator<ProgramContentEpisodeInfo>{  //class for sorting episode list by from date, newest first
		@Override
		public int compare(ProgramContentEpisodeInfo cei1, ProgramContentEpisodeInfo cei2) {
	        return cei2.getFromDate().compareTo(cei1.getFromDate());
		}
	 }
}
