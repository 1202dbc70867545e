/*
 * Request parameters that pair a channel id with report text. The constructor replaces the
 * defaults of -1 and an empty string.
 */
package com.midero.goodtv.ui.home.home.playcontent.dataobj;

public class ReqPutReportChannel
{
    public int channelId = -1;
    public String reportText = "";

    public ReqPutReportChannel(int channelId, String reportText)
    {
        this.channelId = channelId;
        this.reportText = reportText;
    }

    public int getChannelId()
    {
        return channelId;
    }

    public String getReportText()
    {
        return reportText;
    }
}
