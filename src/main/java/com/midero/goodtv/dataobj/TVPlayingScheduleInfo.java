/*
 * Pairs a date string with the TVScheduleInfo shown as playing on that date. Both values are set
 * directly with no checks, so either may be null.
 */
package com.midero.goodtv.dataobj;

public class TVPlayingScheduleInfo {
    
    private String m_strPlayingDate;
    
    private TVScheduleInfo m_infoPlaying;

    public TVPlayingScheduleInfo(String aDate, TVScheduleInfo aPlayingInfo){
        m_strPlayingDate = aDate;
        m_infoPlaying = aPlayingInfo;
    }
    public String getPlayingDate(){
        return m_strPlayingDate;
    }

    public void setPlayingDate(String aDate){
        m_strPlayingDate = aDate;
    }

    public TVScheduleInfo getPlayingInfo(){
        return m_infoPlaying;
    }

    public void setPlayingInfo(TVScheduleInfo aScheduleInfo){
        m_infoPlaying = aScheduleInfo;
    }

}
