/*
 * Wraps one JSONObject as a typed store of extra playback parameters, such as episode id, signal
 * type, start offset, credits and schedule date and time. Each constructor prepares the object for
 * one use: it either adopts or parses existing JSON, or it writes a chosen set of keys through the
 * setters. Every setter goes through putValue. Every value getter reads the same object back and
 * returns a fixed fallback when the key is absent or JSON null, so callers get defaults rather
 * than exceptions. getJson hands out the live object, so any change made through it shows up in
 * every getter here.
 */
package com.midero.goodtv.ui.home.home.playcontent.dataobj;

import com.midero.goodtv.util.CalendarUtil;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

// 表示多媒體的其它參數(PlayerCurrentMediaInfo.otherInfo)
public class MediaOtherInfo
{
    /**
     * Backing store for every key. It is null when the string constructor fails to parse or when a
     * null JSONObject is passed in; then every getter returns its fallback and toString returns an
     * empty string.
     */
    public JSONObject json = null;

	//-- constants
    public static final String KEY_EPISODE_ID              = "episodeId";
    public static final String KEY_SIGNAL_TYPE             = "signalType";
    public static final String KEY_OPENING_EPISODE_LENGTH  = "openingEpisodeLength";
    public static final String KEY_PLAYTIME                = "playtime";
    public static final String KEY_VOD_DISABLED            = "vodDisabled";
    public static final String KEY_PLAYING_DATE            = "playingDate";
    public static final String KEY_HHMM                    = "hhmm";
    public static final String KEY_START_POSITION_MS       = "startPositionMs";
    public static final String KEY_FULL_START              = "fullStart";
    public static final String KEY_EPISODE_NAME            = "episodeName";
    public static final String KEY_GUEST                   = "guest";
    public static final String KEY_SPEAKER                 = "Speaker";
    public static final String KEY_IS_LIVE                 = "isLive";


    // ---------------------------------------------------------------------------------------------
    public MediaOtherInfo(JSONObject json)
    {
        // Adopts the caller's object without copying it, so later changes on either side are
        // shared.
        this.json = json;
    }

    // ---------------------------------------------------------------------------------------------
    public MediaOtherInfo(String jsonString)
    {
        json = null;
        try
        {
            // On malformed input the exception is printed and json stays null, so the object
            // behaves as empty instead of failing the caller.
            json = new JSONObject(jsonString);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    // ---------------------------------------------------------------------------------------------
    public MediaOtherInfo(int episodeId, int signalType, long startPositionMs, int openingEpisodeLength, double playtime, String episodeName, String guest, String speaker)
    {
        json = null;
        json = new JSONObject();

        // Episode entry with a start offset. vodDisabled is not written, so isVodDisabled reports
        // false for objects made here.
        setEpisodeId(episodeId);
        setSignalType(signalType);
        setOpeningEpisodeLength(openingEpisodeLength);
        setPlaytime(playtime);
        setEpisodeName(episodeName);
        setGuest(guest);
        setSpeaker(speaker);
        setStartPositionMs(startPositionMs);
    }

    // ---------------------------------------------------------------------------------------------
    public MediaOtherInfo(int episodeId, int signalType, int openingEpisodeLength, double playtime, boolean vodDisabled, String episodeName, String guest, String speaker)
    {
        json = null;
        json = new JSONObject();

        // Same keys as the overload above, but vodDisabled replaces startPositionMs, so
        // getStartPositionMs returns 0 here. The boolean parameter is what separates the two
        // overloads.
        setEpisodeId(episodeId);
        setSignalType(signalType);
        setOpeningEpisodeLength(openingEpisodeLength);
        setPlaytime(playtime);
        setVodDisabled(vodDisabled);
        setEpisodeName(episodeName);
        setGuest(guest);
        setSpeaker(speaker);
    }

    // ---------------------------------------------------------------------------------------------
    public MediaOtherInfo(int signalType, String playingDate, String hhmm, long startPositionMs, String fullStart)
    {
        json = null;
        json = new JSONObject();

        // Schedule entry. isLive is derived from the signal type: 3 stores true and any other
        // value stores false. No episode keys are written, so getEpisodeId returns -1.
        setSignalType(signalType);
        if (signalType == 3)
            setLive(true);
        else
            setLive(false);

        setPlayingDate(playingDate);
        setHhmm(hhmm);
        setStartPositionMs(startPositionMs);
        setFullStart(fullStart);
    }

    // ---------------------------------------------------------------------------------------------
    public MediaOtherInfo(int signalType, boolean isLive)
    {
        json = null;
        json = new JSONObject();

        // Sets the live flag directly instead of deriving it from the signal type.
        setSignalType(signalType);
        setLive(isLive);
    }

    // ---------------------------------------------------------------------------------------------
    public final void setSignalType(int signalType)
    {
        putValue(KEY_SIGNAL_TYPE, signalType);
    }

    // ---------------------------------------------------------------------------------------------
    public final void setSpeaker(String speaker)
    {
        putValue(KEY_SPEAKER, speaker);
    }

    // ---------------------------------------------------------------------------------------------
    public void setStartPositionMs(long startPositionMs)
    {
        putValue(KEY_START_POSITION_MS, startPositionMs);
    }

    // ---------------------------------------------------------------------------------------------
    public final void setVodDisabled(boolean vodDisabled)
    {
        putValue(KEY_VOD_DISABLED, vodDisabled);
    }

    // ---------------------------------------------------------------------------------------------
    public int getEpisodeId()
    {
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // yields -1. A present but non-numeric value passes this check, and optInt turns it into
        // 0.
        if (json != null && ! json.isNull(KEY_EPISODE_ID))
        {
            return json.optInt(KEY_EPISODE_ID);
        }
        else
            return -1;
    }

    // ---------------------------------------------------------------------------------------------
    public String getEpisodeName()
    {
        if (json != null && ! json.isNull(KEY_EPISODE_NAME))
        {
            // String getters fall back to an empty string rather than null. A non-string value is
            // returned by optString in its string form.
            return json.optString(KEY_EPISODE_NAME, "");
        }
        else
            return "";
    }

    // ---------------------------------------------------------------------------------------------
    public String getFullStart()
    {
        if (json != null && ! json.isNull(KEY_FULL_START))
        {
            return json.optString(KEY_FULL_START, "");
        }
        else
            return "";
    }

    // ---------------------------------------------------------------------------------------------
    public String getGuest()
    {
        if (json != null && ! json.isNull(KEY_GUEST))
        {
            return json.optString(KEY_GUEST, "");
        }
        else
            return "";
    }

    // ---------------------------------------------------------------------------------------------
    public JSONObject getJson()
    {
        // Returns the backing object itself, which may be null. Writing to it bypasses the
        // setters.
        return json;
    }

    // ---------------------------------------------------------------------------------------------
    public final int getOpeningEpisodeLength()
    {
        if (json != null && ! json.isNull(KEY_OPENING_EPISODE_LENGTH))
        {
            // A missing length reads as 0, so getOpeningEpisodeLengthMs then also gives 0.
            return json.optInt(KEY_OPENING_EPISODE_LENGTH);
        }
        else
            return 0;
    }

    // ---------------------------------------------------------------------------------------------
    public int getOpeningEpisodeLengthMs()
    {
        // Multiplies the stored length by 1000; for example, 90 becomes 90000. This is int
        // arithmetic, so a stored value above 2147483 wraps around.
        return getOpeningEpisodeLength() * 1000;
    }

    // ---------------------------------------------------------------------------------------------
    public Calendar getPlayingCalendar()
    {
        // 轉換為日曆
        String d = String.format(Locale.getDefault(), "%s%s", getPlayingDate(), getHhmm());
        // Joins playingDate and hhmm with no separator. A missing part contributes nothing, so the
        // parser may receive a shorter or empty string.
        return CalendarUtil.parseCalendar(d, 17);
    }

    // ---------------------------------------------------------------------------------------------
    public String getPlayingDate()
    {
        if (json != null && ! json.isNull(KEY_PLAYING_DATE))
        {
            return json.optString(KEY_PLAYING_DATE, "");
        }
        else
            return "";
    }

    // ---------------------------------------------------------------------------------------------
    public String getHhmm()
    {
        if (json != null && ! json.isNull(KEY_HHMM))
        {
            return json.optString(KEY_HHMM, "");
        }
        else
            return "";
    }

    // ---------------------------------------------------------------------------------------------
    public double getPlaytime()
    {
        if (json != null && !json.isNull(KEY_PLAYTIME))
        {
            // A missing playtime reads as 0.0, as does a present value that cannot be read as a
            // number.
            return json.optDouble(KEY_PLAYTIME, 0);
        }
        else
            return 0;
    }

    // ---------------------------------------------------------------------------------------------
    public int getSignalType()
    {
        if (json != null && !json.isNull(KEY_SIGNAL_TYPE))
        {
            // -1 marks an absent signal type and is distinct from the 3 that the schedule
            // constructor treats as live.
            return json.optInt(KEY_SIGNAL_TYPE);
        }
        else
            return -1;
    }

    // ---------------------------------------------------------------------------------------------
    public String getSpeaker()
    {
        if (json != null && !json.isNull(KEY_SPEAKER))
        {
            return json.optString(KEY_SPEAKER, "");
        }
        else
            return "";
    }

    // ---------------------------------------------------------------------------------------------
    public long getStartPositionMs()
    {
        if (json != null && ! json.isNull(KEY_START_POSITION_MS))
        {
            // Read as a long, so large millisecond offsets written by setStartPositionMs come back
            // intact. A missing value gives 0.
            return json.optLong(KEY_START_POSITION_MS, 0);
        }
        else
            return 0;
    }

    // ---------------------------------------------------------------------------------------------
    public boolean isLive()
    {
        if (json != null && ! json.isNull(KEY_IS_LIVE))
        {
            // Reports false unless the key was written by one of the last two constructors, by
            // setLive or by the parsed JSON.
            return json.optBoolean(KEY_IS_LIVE, false);
        }
        else
            return false;
    }

    // ---------------------------------------------------------------------------------------------
    public boolean isVodDisabled()
    {
        if (json != null && ! json.isNull(KEY_VOD_DISABLED))
        {
            return json.optBoolean(KEY_VOD_DISABLED, false);
        }
        else
            return false;
    }

    // ---------------------------------------------------------------------------------------------
    public final void putValue(String key, Object value)
    {
        try
        {
            // org.json removes the key when the value is null, so setSpeaker(null), for example,
            // makes getSpeaker return an empty string. Any failure, including a
            // NullPointerException when json is null, is caught and printed, and the write is
            // lost.
            json.put(key, value);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    // ---------------------------------------------------------------------------------------------
    public final void setEpisodeId(int episodeId)
    {
        putValue(KEY_EPISODE_ID, episodeId);
    }

    // ---------------------------------------------------------------------------------------------
    public final void setEpisodeName(String episodeName)
    {
        putValue(KEY_EPISODE_NAME, episodeName);
    }

    // ---------------------------------------------------------------------------------------------
    public void setFullStart(String fullStart)
    {
        putValue(KEY_FULL_START, fullStart);
    }

    // ---------------------------------------------------------------------------------------------
    public final void setGuest(String guest)
    {
        putValue(KEY_GUEST, guest);
    }

    // ---------------------------------------------------------------------------------------------
    public final void setHhmm(String hhmm)
    {
        putValue(KEY_HHMM, hhmm);
    }

    // ---------------------------------------------------------------------------------------------
    public final void setLive(boolean live)
    {
        putValue(KEY_IS_LIVE, live);
    }

    // ---------------------------------------------------------------------------------------------
    public final void setOpeningEpisodeLength(int openingEpisodeLength)
    {
        putValue(KEY_OPENING_EPISODE_LENGTH, openingEpisodeLength);
    }

    // ---------------------------------------------------------------------------------------------
    public final void setPlayingDate(String PlayingDate)
    {
        putValue(KEY_PLAYING_DATE, PlayingDate);
    }

    // ---------------------------------------------------------------------------------------------
    public final void setPlaytime(double playtime)
    {
        // A NaN or infinite playtime makes put throw. putValue catches the exception, so the key
        // keeps its previous value.
        putValue(KEY_PLAYTIME, playtime);
    }

    // ---------------------------------------------------------------------------------------------
    @Override
    public String toString()
    {
        // Produces the compact JSON text of every stored key, or an empty string when there is no
        // backing object.
        if (json == null)
            return "";
        else
            return json.toString();
    }


}
