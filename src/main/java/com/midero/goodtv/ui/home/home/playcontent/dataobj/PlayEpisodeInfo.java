/*
 * Holds display data for one episode or one timed programme slot. It is built either from an
 * episode number with optional text fields, or from a start and end time with titles. The short
 * constructors set every text field to an empty string; the full constructor stores whatever it is
 * given, nulls included. getDisplayTitle assembles the visible title from mainTitle, guest and
 * subTitle, which are separate from title and subtitle.
 */
package com.midero.goodtv.ui.home.home.playcontent.dataobj;

import android.text.TextUtils;

public class PlayEpisodeInfo
{
    public int episodeNo;
    public String description;
    public String title;
    /**
     * subtitle and subTitle are two distinct fields. getSubtitle and setSubtitle use subtitle,
     * while getDisplayTitle reads only subTitle.
     */
    public String subtitle;
    public boolean flagged;
    public String mainTitle;
    public String subTitle;
    public String guest;
    /**
     * startTime and endTime stay null unless the time-range constructor is used.
     */
    public String startTime = null;
    public String endTime = null;
    public String episodeName;

    public PlayEpisodeInfo(int episodeNo, String episodeName)
    {
        this.title = "";
        this.subtitle = "";
        this.flagged = false;
        this.mainTitle = "";
        this.subTitle = "";
        this.guest = "";
        this.description = "";
        this.episodeName = "";

        this.episodeNo = episodeNo;
        // episodeName is first reset to an empty string and then replaced by the argument, which
        // may be null.
        this.episodeName = episodeName;
    }

    public PlayEpisodeInfo(int episodeNo)
    {
        this.title = "";
        this.subtitle = "";
        this.flagged = false;
        this.mainTitle = "";
        this.subTitle = "";
        this.guest = "";
        this.description = "";
        this.episodeName = "";

        this.episodeNo = episodeNo;
    }

    public PlayEpisodeInfo(int episodeNo, String episodeName, String title, String subtitle, boolean flagged, String mainTitle, String subTitle, String guest, String description)
    {
        // Stores the arguments as given, so any of these strings may be null. getDisplayTitle
        // tolerates nulls through TextUtils.isEmpty.
        this.episodeName = episodeName;
        this.episodeNo = episodeNo;
        this.title = title;
        this.subtitle = subtitle;
        this.flagged = flagged;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.guest = guest;
        this.description = description;
    }

    public PlayEpisodeInfo(String StartTime, String EndTime, String title, String subtitle)
    {
        // Time-range slot: episodeNo is fixed at 0 and flagged at false.
        this.episodeNo = 0;
        this.flagged = false;
        this.mainTitle = "";
        this.subTitle = "";
        this.guest = "";
        this.description = "";
        this.episodeName = "";

        this.startTime = StartTime;
        this.endTime = EndTime;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getEpisodeNo()
    {
        return episodeNo;
    }

    public String getDescription()
    {
        return description;
    }

    public String getMainTitle()
    {
        return mainTitle;
    }

    public String getDisplayTitle()
    {
        // Joins the non-empty parts with a full-width bar and skips empty or null ones, so no
        // leading or doubled separator appears. For example, mainTitle "A", guest "" and subTitle
        // "C" give "A｜C", and all three empty give "".
        String s = "";

        if (!TextUtils.isEmpty(mainTitle))
            s += mainTitle;

        if (!TextUtils.isEmpty(guest))
        {
            if (!TextUtils.isEmpty(s))
                s += "｜";

            s += guest;
        }

        if (!TextUtils.isEmpty(subTitle))
        {
            if (!TextUtils.isEmpty(s))
                s += "｜";

            s += subTitle;
        }

        return s;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public String getTitle()
    {
        return title;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public String getEpisodeName()
    {
        return this.episodeName;
    }

    public boolean isFlagged()
    {
        return flagged;
    }

    public void setEpisodeNo(int episodeNo)
    {
        this.episodeNo = episodeNo;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setEpisodeName(String episodeName){
        this.episodeName = episodeName;
    }
}
