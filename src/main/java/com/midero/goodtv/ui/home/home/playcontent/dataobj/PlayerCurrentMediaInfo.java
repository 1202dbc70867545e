/*
 * Describes the media item the player is on: its name, content type, index, position and the
 * MediaOtherInfo with its extra parameters. startedAt is set only by markStarted, which records
 * the current time. elapsedMs is supplied by the caller.
 */
package com.midero.goodtv.ui.home.home.playcontent.dataobj;

import java.util.Calendar;

public class PlayerCurrentMediaInfo
{
    /**
     * -1 for contentType and index marks an object built with the empty constructor that was never
     * filled in.
     */
    public int contentType = -1;
    public String name = "";
    public int index = -1;
    public MediaOtherInfo otherInfo = null;
    public int position = 0;
    public long elapsedMs = 0;
    public Calendar startedAt = null;

    public PlayerCurrentMediaInfo()
    {
    }

    public PlayerCurrentMediaInfo(String name, MediaOtherInfo otherInfo, int contentType, int index, int position)
    {
        this.name = name;
        // otherInfo is kept by reference, so changes to its JSON show through here.
        this.otherInfo = otherInfo;
        this.contentType = contentType;
        this.index = index;
        this.position = position;
    }

    public int getIndex()
    {
        return index;
    }

    public String getName()
    {
        return name;
    }

    public MediaOtherInfo getOtherInfo()
    {
        return otherInfo;
    }

    public int getContentType()
    {
        return contentType;
    }

    public Calendar getStartedAt()
    {
        return startedAt;
    }

    public long getElapsedMs()
    {
        return elapsedMs;
    }

    public int getPosition()
    {
        return position;
    }

    public void markStarted()
    {
        this.startedAt = Calendar.getInstance();
    }

    public void setElapsedMs(long elapsedMs)
    {
        this.elapsedMs = elapsedMs;
    }
}
