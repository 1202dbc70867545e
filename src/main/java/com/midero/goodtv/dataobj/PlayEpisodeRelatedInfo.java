package com.midero.goodtv.dataobj;

import android.text.TextUtils;

import org.json.JSONObject;

public class PlayEpisodeRelatedInfo {
    /**
     * These keys differ from the ones in PlayEpisodeDetailData: "episodeIdPMS" ends in capitals,
     * and speaker and guest are read from "speakerName" and "guestName". Code that reads both
     * kinds of object must not share key constants between them.
     */
    private static final String JO_KEY_EPISODE_ID_PMS = "episodeIdPMS";
    private static final String JO_KEY_EPISODE_LENGTH = "episodeLength";
    private static final String JO_KEY_EPISODE_NAME_VOD = "episodeNameVod";
    private static final String JO_KEY_GUEST_NAME = "guestName";
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_IMG_HORIZONTAL = "imgHorizontal";
    private static final String JO_KEY_PLAY_TIME = "playtime";
    private static final String JO_KEY_PROGRAM_NAME = "programName";
    private static final String JO_KEY_SPEAKER_NAME = "speakerName";
    private JSONObject m_joData = null;

    /**
     * Constructor
     * @param joData related episode JSON data
     */
    public PlayEpisodeRelatedInfo(JSONObject joData) {
        m_joData = joData;
    }

    public String getEpisodeIdPms() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_EPISODE_ID_PMS)) return "";
        return m_joData.optString(JO_KEY_EPISODE_ID_PMS, "");
    }

    public String getEpisodeLength() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_EPISODE_LENGTH)) return "";
        return m_joData.optString(JO_KEY_EPISODE_LENGTH, "");
    }

    public String getEpisodeNameVod() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_EPISODE_NAME_VOD)) return "";
        return m_joData.optString(JO_KEY_EPISODE_NAME_VOD, "");
    }

    public String getGuest() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_GUEST_NAME)) return "";
        return m_joData.optString(JO_KEY_GUEST_NAME, "");
    }

    public int getId() {
        if (m_joData == null) return -1;
        if (m_joData.isNull(JO_KEY_ID)) return -1;
        return m_joData.optInt(JO_KEY_ID, -1);
    }

    public String getImgHorizontal() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_IMG_HORIZONTAL)) return "";
        return m_joData.optString(JO_KEY_IMG_HORIZONTAL, "");
    }

    /**
     * Joins the non-empty values among program name, speaker and guest with "/", in that order:
     * program "", speaker "S", guest "G" gives "S/G", with no leading slash.
     */
    public String getMiniSubTitle() {
        String programName = getProgramName();
        String speaker = getSpeaker();
        String guest = getGuest();

        String miniSubTitle = "";
        if (!TextUtils.isEmpty(programName)) {
            miniSubTitle = miniSubTitle + programName;
        }
        if (!TextUtils.isEmpty(speaker)) {
            if (!TextUtils.isEmpty(miniSubTitle))
                miniSubTitle = miniSubTitle + "/";
            miniSubTitle = miniSubTitle + speaker;
        }
        if (!TextUtils.isEmpty(guest)) {
            if (!TextUtils.isEmpty(miniSubTitle))
                miniSubTitle = miniSubTitle + "/";
            miniSubTitle = miniSubTitle + guest;
        }
        return miniSubTitle;
    }

    /**
     * Returns the stored value as a double; 0 is the fallback for both a missing key and a JSON
     * null.
     */
    public double getPlaytime() {
        if (m_joData == null) return 0;
        if (m_joData.isNull(JO_KEY_PLAY_TIME)) return 0;
        return m_joData.optDouble(JO_KEY_PLAY_TIME, 0);
    }

    public String getProgramName() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_PROGRAM_NAME)) return "";
        return m_joData.optString(JO_KEY_PROGRAM_NAME, "");
    }

    public String getSpeaker() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_SPEAKER_NAME)) return "";
        return m_joData.optString(JO_KEY_SPEAKER_NAME, "");
    }

}
