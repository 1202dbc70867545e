/*
 * Request parameters for fetching one episode's detail: the episode id, whether detail is wanted,
 * and an extra string.
 */
package com.midero.goodtv.ui.home.home.playcontent.dataobj;

public class ReqGetEpisodeDetail
{
    public int episodeId = 0;
    public boolean withDetail = false;
    public String extra = "";

    public ReqGetEpisodeDetail(int episodeId, boolean withDetail, String extra)
    {
        this.episodeId = episodeId;
        this.withDetail = withDetail;
        this.extra = extra;
    }

    public ReqGetEpisodeDetail(int episodeId, boolean withDetail)
    {
        this.episodeId = episodeId;
        // This form keeps extra at its empty-string default rather than null.
        this.withDetail = withDetail;
    }

    public boolean isWithDetail()
    {
        return withDetail;
    }

    public int getEpisodeId()
    {
        return episodeId;
    }

    public String getExtra()
    {
        return extra;
    }
}
