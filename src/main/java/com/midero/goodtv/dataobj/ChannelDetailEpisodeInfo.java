/*
 * Wraps a single episode JSON object, taken from either a channel's flat episode list or a node's
 * list, and reads each field on demand. It falls back to "", 0 or -1 when a key is missing or JSON
 * null. The object is held by reference: setPlaytime writes into it and getJsonData returns the
 * same object, which ChannelDetailData uses to rebuild its episode array after a playtime update.
 * getMiniSubTitle combines three text fields into one label.
 */
package com.midero.goodtv.dataobj;

import android.text.TextUtils;

import org.json.JSONObject;

public class ChannelDetailEpisodeInfo {
    private static final String JO_KEY_DESCRIPTION = "description";
    private static final String JO_KEY_DISPLAYNAME = "displayName";
    private static final String JO_KEY_DYNAMIC_LINK = "dynamicLink";
    private static final String JO_KEY_EPISODE_ID = "episodeId";
    private static final String JO_KEY_EPISODE_LENGTH = "episodeLength";
    private static final String JO_KEY_EPISODE_LENGTH_SECOND = "episodeLengthSecond";
    private static final String JO_KEY_GUEST = "guest";
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_IMG = "img";
    private static final String JO_KEY_IMG_HORIZONTAL = "imgHorizontal";
    private static final String JO_KEY_NAME = "name";
    private static final String JO_KEY_OPENING_EPISODE_LENGTH = "openingEpisodeLength";
    private static final String JO_KEY_PROGRAM_NAME = "programName";
    private static final String JO_KEY_SORT = "sort";
    private static final String JO_KEY_SPEAKER = "speaker";
    private static final String JO_KEY_URL = "url";
    private static final String JO_KEY_VOD_DISABLED = "vodDisabled";
    private static final String JO_KEY_PLAY_TIME = "playtime";

    /**
     * Shared with the array it came from. It may be null, in which case getters return defaults
     * and a write through setPlaytime fails inside setData.
     */
    private JSONObject  m_joData = null;


    public ChannelDetailEpisodeInfo(JSONObject jObject) {
        m_joData = jObject;
    }

    public String getDescription() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_DESCRIPTION)) {
            return m_joData.optString(JO_KEY_DESCRIPTION, "");
        }
        return "";
    }

    public String getDisplayName() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_DISPLAYNAME)) {
            return m_joData.optString(JO_KEY_DISPLAYNAME, "");
        }
        return "";
    }

    public String getDynamicLink() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_DYNAMIC_LINK)) {
            return m_joData.optString(JO_KEY_DYNAMIC_LINK, "");
        }
        return "";
    }

    public String getEpisodeId() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_EPISODE_ID)) {
            return m_joData.optString(JO_KEY_EPISODE_ID, "");
        }
        return "";
    }

    public String getEpisodeLength() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_EPISODE_LENGTH)) {
            return m_joData.optString(JO_KEY_EPISODE_LENGTH, "");
        }
        return "";
    }

    /**
     * Defaults to 0, not the -1 used for id and sort, so a missing length reads the same as a zero
     * length.
     */
    public int getEpisodeLengthSecond() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_EPISODE_LENGTH_SECOND)) {
            return m_joData.optInt(JO_KEY_EPISODE_LENGTH_SECOND, 0);
        }
        return 0;
    }

    public String getGuest() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_GUEST)) {
            return m_joData.optString(JO_KEY_GUEST, "");
        }
        return "";
    }

    public int getId() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_ID)) {
            return m_joData.optInt(JO_KEY_ID, -1);
        }
        return -1;
    }

    public String getImg() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_IMG)) {
            return m_joData.optString(JO_KEY_IMG, "");
        }
        return "";
    }

    public String getImgHorizontal() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_IMG_HORIZONTAL)) {
            return m_joData.optString(JO_KEY_IMG_HORIZONTAL, "");
        }
        return "";
    }

    /**
     * Returns the wrapped object itself, so changes made through setPlaytime are visible in it.
     */
    public JSONObject getJsonData() {
        return m_joData;
    }

    /**
     * Joins the non-empty values of programName, speaker and guest with "/", adding a separator
     * only when text is already present: "P", "" and "G" give "P/G", and all three empty give "".
     */
    public String getMiniSubTitle() {
        String strProgramName = getProgramName();
        String strSpeaker = getSpeaker();
        String strGuest = getGuest();

        String strSubTitle = "";
        if (!TextUtils.isEmpty(strProgramName)) {
            strSubTitle += strProgramName;
        }
        if (!TextUtils.isEmpty(strSpeaker)) {
            if (!TextUtils.isEmpty(strSubTitle)) {
                strSubTitle += "/";
            }
            strSubTitle += strSpeaker;
        }
        if (!TextUtils.isEmpty(strGuest)) {
            if (!TextUtils.isEmpty(strSubTitle)) {
                strSubTitle += "/";
            }
            strSubTitle += strGuest;
        }
        return strSubTitle;
    }

    public String getName() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_NAME)) {
            return m_joData.optString(JO_KEY_NAME, "");
        }
        return "";
    }

    public int getOpeningEpisodeLength() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_OPENING_EPISODE_LENGTH)) {
            return m_joData.optInt(JO_KEY_OPENING_EPISODE_LENGTH, 0);
        }
        return 0;
    }

    /**
     * Read as a double to match what setPlaytime stores; 0 when never set.
     */
    public double getPlaytime() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_PLAY_TIME)) {
            return m_joData.optDouble(JO_KEY_PLAY_TIME, 0);
        }
        return 0;
    }

    public String getProgramName() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_PROGRAM_NAME)) {
            return m_joData.optString(JO_KEY_PROGRAM_NAME, "");
        }
        return "";
    }

    public int getSort() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_SORT)) {
            return m_joData.optInt(JO_KEY_SORT, -1);
        }
        return -1;
    }

    public String getSpeaker() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_SPEAKER)) {
            return m_joData.optString(JO_KEY_SPEAKER, "");
        }
        return "";
    }

    public String getUrl() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_URL)) {
            return m_joData.optString(JO_KEY_URL, "");
        }
        return "";
    }

    /**
     * Only the exact value 1 counts as disabled in isVodDisabled; 0, 2 or a missing key all mean
     * enabled.
     */
    private int getVodDisabled() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_VOD_DISABLED)) {
            return m_joData.optInt(JO_KEY_VOD_DISABLED, 0);
        }
        return 0;
    }

    public boolean isVodDisabled() {
        return (getVodDisabled() == 1);
    }

    /**
     * Replaces any earlier playtime in the wrapped object.
     */
    public void setPlaytime(double playtime){
        setData(JO_KEY_PLAY_TIME, playtime);
    }

    /**
     * Any exception from put is printed and swallowed, so the caller gets no signal that the write
     * failed. This includes a JSONException for a NaN or infinite double and a
     * NullPointerException when no object is wrapped.
     */
    private void setData(String strName, Object value){
        try {
            m_joData.put(strName, value);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Empty string when no object is wrapped; otherwise the object's compact JSON text.
     */
    @Override
    public String toString() {
        if (m_joData == null) {
            return "";
        }
        return m_joData.toString();
    }
}
