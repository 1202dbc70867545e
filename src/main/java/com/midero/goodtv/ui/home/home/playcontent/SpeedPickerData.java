/*
 * Holds one speed choice: its index plus either a float speed value or a YouTube player
 * PlaybackRate, depending on the constructor used.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.midero.goodtv.util.InfoUtil;

public class SpeedPickerData
{
    public int speedIndex = 0;
    public PlayerConstants.PlaybackRate playbackRate;
    public float speedValue = 0;

    /**
     * On tablets playbackRate stays null here; elsewhere it is UNKNOWN.
     */
    public SpeedPickerData(int speedIndex,float speedValue)
    {
        this.speedIndex = speedIndex;
        this.speedValue = speedValue;
        if (!InfoUtil.isTablet())
        {
            playbackRate = PlayerConstants.PlaybackRate.UNKNOWN;
        }
    }

    /**
     * Leaves speedValue at 0.
     */
    public SpeedPickerData(int index, PlayerConstants.PlaybackRate rate)
    {
        speedIndex = index;
        playbackRate = rate;
    }

    public PlayerConstants.PlaybackRate getPlaybackRate()
    {
        return playbackRate;
    }

    public int getIndex()
    {
        return speedIndex;
    }

    public float getSpeedValue()
    {
        return speedValue;
    }
}
