/*
 * Read-only accessors over one playlist entry object describing an episode: IDs, names, speaker
 * and guest text, image, timestamps, length, playtime, sort position and a VOD-disabled flag. Each
 * getter tests isNull first, which is true for a missing key and for a JSON null, then returns a
 * default that depends on the field. Strings default to null, episode ID, ID and sort to -1,
 * opening length and playtime to 0, and the flag to false.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONObject;

public class CustomPlaylistDetailRespInfo
{
    private static final String JO_KEY_CREATE_AT = "createdAt";
    private static final String JO_KEY_EPISODE_ID = "episodeId";
    private static final String JO_KEY_EPISODE_ID_PMS = "episodeIdPms";
    private static final String JO_KEY_FROM = "from";
    private static final String JO_KEY_GUEST = "guest";
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_IMG = "img";
    private static final String JO_KEY_LENGTH = "length";
    private static final String JO_KEY_NAME = "name";
    private static final String JO_KEY_OPENING_EPISODE_LENGTH = "openingEpisodeLength";
    private static final String JO_KEY_PLAYTIME = "playtime";
    private static final String JO_KEY_PROGRAM_NAME = "programName";
    private static final String JO_KEY_SORT = "sort";
    private static final String JO_KEY_SPEAKER = "speaker";
    private static final String JO_KEY_UPDATE_AT = "updatedAt";
    private static final String JO_KEY_VOD_DISABLED= "vodDisabled";
    /**
     * Null after a failed parse; every getter then returns its default and toString returns an
     * empty string.
     */
    private JSONObject m_joData = null;


    public CustomPlaylistDetailRespInfo(JSONObject joData) {

        this.m_joData = joData;
    }

    public CustomPlaylistDetailRespInfo(String szRespData) {

        // Cleared before parsing so that malformed text, whose exception is only printed, leaves
        // an empty wrapper rather than throwing to the caller.
        m_joData = null;

        try {
            m_joData = new JSONObject(szRespData);

        }
        catch (Exception w_e) {
            w_e.printStackTrace();
        }
    }


    // ============================================================================================
    public String getCreateAt()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_CREATE_AT) == true)
            return null;

        return m_joData.optString(JO_KEY_CREATE_AT);
    }

    // ============================================================================================
    public int getEpisodeID()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_EPISODE_ID) == true)
            return -1;

        // -1 marks a missing episode ID; a present value that optInt cannot read as a number comes
        // back as 0 instead.
        return m_joData.optInt(JO_KEY_EPISODE_ID);
    }


    //---------------------------------------------------------------------------------------------
    public String getEpisodeIDPms()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_EPISODE_ID_PMS) == true)
            return null;

        // The episodeIdPms value is read as text, separate from the numeric episode ID above; a
        // number stored here is returned as its string form.
        return m_joData.optString(JO_KEY_EPISODE_ID_PMS);
    }

    // ============================================================================================
    public String getFrom()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_FROM) == true)
            return null;

        return m_joData.optString(JO_KEY_FROM);
    }

    // ============================================================================================
    public String getGuest()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_GUEST) == true)
            return null;

        return m_joData.optString(JO_KEY_GUEST);
    }

    //---------------------------------------------------------------------------------------------
    public int getID()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_ID) == true)
            return -1;

        return m_joData.optInt(JO_KEY_ID);
    }

    // ============================================================================================
    public String getImageURL()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_IMG) == true)
            return null;

        return m_joData.optString(JO_KEY_IMG);
    }

    // ============================================================================================
    public JSONObject getJsonObj(){
        // Returns the backing object, not a copy, so edits made through it change what every
        // getter reports.
        return m_joData;
    }

    // ============================================================================================
    public String getLength()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_LENGTH) == true)
            return null;

        // The length is returned as text, exactly as optString renders it; there is no numeric
        // conversion here, unlike getOpeningEpisodeLength.
        return m_joData.optString(JO_KEY_LENGTH);
    }

    public String getName()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_NAME) == true)
            return null;

        return m_joData.optString(JO_KEY_NAME);
    }

    //---------------------------------------------------------------------------------------------
    public int getOpeningEpisodeLength()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_OPENING_EPISODE_LENGTH) == true)
            return 0;

        // Defaults to 0, not -1, both for a missing key and for a value optInt cannot convert.
        return m_joData.optInt(JO_KEY_OPENING_EPISODE_LENGTH, 0);
    }

    // ============================================================================================
    public double getPlaytime()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_PLAYTIME) == true)
            return 0;

        // Read as a double so fractional values survive, e.g. 12.5 stays 12.5; a missing or
        // non-numeric value gives 0.
        return m_joData.optDouble(JO_KEY_PLAYTIME, 0);
    }

    // ============================================================================================
    public String getProgramName()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_PROGRAM_NAME) == true)
            return null;

        return m_joData.optString(JO_KEY_PROGRAM_NAME);
    }



    // ============================================================================================
    public int getSort()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_SORT) == true)
            return -1;

        // -1 for a missing sort, so entries without one order before sort 0 when these values are
        // compared numerically.
        return m_joData.optInt(JO_KEY_SORT);
    }

    // ============================================================================================
    public String getSpeaker()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_SPEAKER) == true)
            return null;

        return m_joData.optString(JO_KEY_SPEAKER);
    }

    // ============================================================================================
    public String getUpdateAt()
    {
        if (m_joData == null || m_joData.isNull(JO_KEY_UPDATE_AT) == true)
            return null;

        return m_joData.optString(JO_KEY_UPDATE_AT);
    }

    // ============================================================================================
    public boolean isVodDisabled()
    {
        // Returns true only when a value is present and optBoolean reads it as true; missing, null
        // or unreadable values give false.
        if (m_joData == null || m_joData.isNull(JO_KEY_VOD_DISABLED) == true)
            return false;

        return m_joData.optBoolean(JO_KEY_VOD_DISABLED);
    }


    // ============================================================================================
    @Override
    public String toString()
    {
        if (m_joData == null)
            return "";

        return m_joData.toString();
    }
}
