/*
 * Request parameters that pair an episode id with a playback position stored as a float. The field
 * defaults are -1.
 */
package com.midero.goodtv.ui.home.home.playcontent.dataobj;

public class ReqPutEpisodeTime
{
    public int episodeId = -1;
    public float position = -1;

    public ReqPutEpisodeTime(int episodeId, float position)
    {
        this.episodeId = episodeId;
        this.position = position;
    }

    public int getEpisodeId()
    {
        return episodeId;
    }

    public float getPosition()
    {
        return position;
    }
}
