/*
 * Wraps one playlist episode as a JSONObject that every getter reads from and every setter writes
 * into, so the same object can be built around parsed server data or field by field and then
 * returned through getJsonData or toString. The field constructor sends each value through
 * setData, which catches put failures. Getters never throw: a null backing object, an absent key
 * or a JSON null give "" for text, -1 for the episode id and 0 for the numeric lengths and play
 * time. The two subtitle builders join the program name, speaker and guest getters into
 * slash-separated display strings.
 */
package com.midero.goodtv.dataobj;

import android.text.TextUtils;

import org.json.JSONObject;

public class PlaylistDetailEpisodeInfo {
	/**
	 * The only state; when it is null (the JSONObject constructor was given null), every getter
	 * returns its default and toString returns "".
	 */
	private JSONObject m_joData = null;
	
	private final static String JO_KEY_EPISODE_ID = "episodeId";
	private final static String JO_KEY_EPISODE_ID_PMS = "episodeIdPms";
	private final static String JO_KEY_DISPLAY_NAME = "displayName";
	private final static String JO_KEY_IMG_URL_HORIZONTAL = "imgUrlHorizontal";
	private final static String JO_KEY_SPEAKER = "speaker";
	private final static String JO_KEY_GUEST = "guest";
	private final static String JO_KEY_PROGRAM_NAME = "programName";
	private final static String JO_KEY_EPISODE_LENGTH = "episodeLength";
	private final static String JO_KEY_PLAY_TIME = "playtime";
	private final static String JO_KEY_OPENING_EPISODE_LENGTH = "openingEpisodeLength";
	
	/**
	 * Keeps the caller's object by reference, so the public setters below modify that same
	 * JSONObject.
	 */
	public PlaylistDetailEpisodeInfo(JSONObject data){
		m_joData = data;
	}
	
	public PlaylistDetailEpisodeInfo(int iEpisodeId, String strEpisodeIdPms, String strDisplayName, 
			String strImgUrlHorizontal, String strSpeaker, String strGuest, String strProgramName, 
			String strEpisodeLength, double dPlaytime, int openingEpisodeLength){
		// Must exist before the setters below run, since setData writes straight into it.
		m_joData = new JSONObject();
		
		setEpisodeId(iEpisodeId);
		setEpisodeIdPms(strEpisodeIdPms);
		setDisplayName(strDisplayName);
		setImgUrlHorizontal(strImgUrlHorizontal);
		setSpeaker(strSpeaker);
		setGuest(strGuest);
		setProgramName(strProgramName);
		setEpisodeLength(strEpisodeLength);
		setPlaytime(dPlaytime);
		setOpeningEpisodeLength(openingEpisodeLength);
	}
	
	/**
	 * Any exception from put, including a NullPointerException when the backing object is null, is
	 * printed and dropped with the key left unchanged, so setters never fail for callers.
	 */
	private void setData(String key, Object data){
		try {
			m_joData.put(key, data);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	private void setDisplayName(String strDisplayName){
		setData(JO_KEY_DISPLAY_NAME, strDisplayName);
	}
	
	private void setEpisodeId(int iEpisodeId){
		setData(JO_KEY_EPISODE_ID, iEpisodeId);
	}
	
	private void setEpisodeIdPms(String strEpisodeIdPms){
		setData(JO_KEY_EPISODE_ID_PMS, strEpisodeIdPms);
	}

	private void setGuest(String strGuest){
		setData(JO_KEY_GUEST, strGuest);
	}
	
	private void setImgUrlHorizontal(String strImgUrlHorizontal){
		setData(JO_KEY_IMG_URL_HORIZONTAL, strImgUrlHorizontal);
	}

	private void setProgramName(String strProgramName){
		setData(JO_KEY_PROGRAM_NAME, strProgramName);
	}
	
	private void setSpeaker(String strSpeaker){
		setData(JO_KEY_SPEAKER, strSpeaker);
	}
	
	/**
	 * Appends "/" only when text already precedes the guest: speaker "A" and guest "B" give "A/B",
	 * only guest "B" gives "B", and neither gives "".
	 */
	public String getCellSubTitle(){
		String strCellSubTitle = "";
		
		String strSpeaker = getSpeaker();
        String strGuest = getGuest();
        
        if(TextUtils.isEmpty(strSpeaker) == false)
    		strCellSubTitle = strCellSubTitle + strSpeaker;
        if(TextUtils.isEmpty(strGuest) == false) {
    		if(TextUtils.isEmpty(strCellSubTitle) == false) strCellSubTitle = strCellSubTitle + "/";
    		strCellSubTitle = strCellSubTitle + strGuest;
        }
        
        return strCellSubTitle;
	}
	
	public String getDisplayName(){
		String ret = "";
		
		// isNull is true for both a missing key and a JSON null, so either case yields "" rather
		// than the text "null".
		if(m_joData != null && m_joData.isNull(JO_KEY_DISPLAY_NAME) == false) {
			ret = m_joData.optString(JO_KEY_DISPLAY_NAME, "");
		}
		
		return ret;
	}
	
	public int getEpisodeId(){
		int ret = -1;
		
		// optInt also falls back to -1 when the value cannot be read as a number, so -1 stands for
		// any unusable id.
		if(m_joData != null && m_joData.isNull(JO_KEY_EPISODE_ID) == false) {
			ret = m_joData.optInt(JO_KEY_EPISODE_ID, -1);
		}
		
		return ret;
	}
	
	public String getEpisodeIdPms(){
		String ret = "";
		
		if(m_joData != null && m_joData.isNull(JO_KEY_EPISODE_ID_PMS) == false) {
			ret = m_joData.optString(JO_KEY_EPISODE_ID_PMS, "");
		}
		
		return ret;
	}
	
	public String getEpisodeLength(){
		String ret = "";
		
		if(m_joData != null && m_joData.isNull(JO_KEY_EPISODE_LENGTH) == false) {
			ret = m_joData.optString(JO_KEY_EPISODE_LENGTH, "");
		}
		
		return ret;
	}
	
	public String getGuest(){
		String ret = "";
		
		if(m_joData != null && m_joData.isNull(JO_KEY_GUEST) == false) {
			ret = m_joData.optString(JO_KEY_GUEST, "");
		}
		
		return ret;
	}
	
	public String getImgUrlHorizontal(){
		String ret = "";
		
		if(m_joData != null && m_joData.isNull(JO_KEY_IMG_URL_HORIZONTAL) == false) {
			ret = m_joData.optString(JO_KEY_IMG_URL_HORIZONTAL, "");
		}
		
		return ret;
	}
	
	/**
	 * Returns the backing object itself, so changes made through it show up in every getter.
	 */
	public JSONObject getJsonData(){
		return m_joData;
	}

	/**
	 * Same joining rule as getCellSubTitle with the program name in front: program "P", empty
	 * speaker and guest "G" give "P/G".
	 */
	public String getMiniSubTitle(){
		String strMiniSubTitle = "";
		
		String strProgramName = getProgramName();
		String strSpeaker = getSpeaker();
        String strGuest = getGuest();
        
        if(TextUtils.isEmpty(strProgramName) == false)
        	strMiniSubTitle = strMiniSubTitle + strProgramName;
        if(TextUtils.isEmpty(strSpeaker) == false) {
    		if(TextUtils.isEmpty(strMiniSubTitle) == false) strMiniSubTitle = strMiniSubTitle + "/";
    		strMiniSubTitle = strMiniSubTitle + strSpeaker;
        }
        if(TextUtils.isEmpty(strGuest) == false) {
    		if(TextUtils.isEmpty(strMiniSubTitle) == false) strMiniSubTitle = strMiniSubTitle + "/";
    		strMiniSubTitle = strMiniSubTitle + strGuest;
        }
        
        return strMiniSubTitle;
	}
	
	/**
	 * Missing, null or non-numeric values give 0 here, unlike the -1 default of getEpisodeId.
	 */
	public int getOpeningEpisodeLength(){
		int iRet = 0;
		
		if(m_joData != null && m_joData.isNull(JO_KEY_OPENING_EPISODE_LENGTH) == false) {
			iRet = m_joData.optInt(JO_KEY_OPENING_EPISODE_LENGTH, 0);
		}
		
		return iRet;
	}
	
	public double getPlaytime(){
		double dRet = 0.0;
		
		if(m_joData != null && m_joData.isNull(JO_KEY_PLAY_TIME) == false) {
			dRet = m_joData.optDouble(JO_KEY_PLAY_TIME, 0.0);
		}
		
		return dRet;
	}

	public String getProgramName(){
		String ret = "";
		
		if(m_joData != null && m_joData.isNull(JO_KEY_PROGRAM_NAME) == false) {
			ret = m_joData.optString(JO_KEY_PROGRAM_NAME, "");
		}
		
		return ret;
	}
	
	public String getSpeaker(){
		String ret = "";
		
		if(m_joData != null && m_joData.isNull(JO_KEY_SPEAKER) == false) {
			ret = m_joData.optString(JO_KEY_SPEAKER, "");
		}
		
		return ret;
	}

	/**
	 * Only episode length, opening length and play time have public setters; the other fields can
	 * be written only through the field constructor.
	 */
	public void setEpisodeLength(String strEpisodeLength){
		setData(JO_KEY_EPISODE_LENGTH, strEpisodeLength);
	}
	
	public void setOpeningEpisodeLength(int openingEpisodeLength){
		setData(JO_KEY_OPENING_EPISODE_LENGTH, openingEpisodeLength);
	}

	public void setPlaytime(double dPlaytime){
		setData(JO_KEY_PLAY_TIME, dPlaytime);
	}

	@Override
	public String toString(){
		if(m_joData == null) return "";
		
		return m_joData.toString();
	}
}
