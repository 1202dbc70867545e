/*
 * Pairs an integer type code with a text string. The constructor fills both public fields, and the
 * getters return them unchanged.
 */
package com.midero.goodtv.ui.home.home.playcontent.dataobj;

public class PlayContentToVSInfo
{
    public int type;
    public String text;

    public PlayContentToVSInfo(int type, String text)
    {
        this.text = text;
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    public String getText()
    {
        return text;
    }
}
