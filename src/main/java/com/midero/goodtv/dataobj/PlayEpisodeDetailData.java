/*
 * Wraps one episode's detail JSON object and exposes its fields through typed getters that never
 * throw and fall back to fixed defaults: -1 for ids and language codes, 0 for counts and lengths,
 * "" for text and false for flags. The tag and scripture arrays are taken out once, in the
 * constructor, and handed out one element at a time through index lookups that build a
 * PlayEpisodeDetailTagInfo or ScriptureRespInfo. The title helpers combine the episode, program,
 * speaker and guest getters into display strings. setLikedInfo is the only writer, and it edits
 * the wrapped object in place.
 */
package com.midero.goodtv.dataobj;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayEpisodeDetailData {
    /**
     * The key strings must match the JSON exactly as received, including the spellings "languge"
     * and "secondLanguge"; renaming a constant without changing the data makes its getter always
     * return its default.
     */
    private static final String JO_KEY_ATTRIBUTE_ID = "attributeId";
    private static final String JO_KEY_DESCRIPTION = "description";
    private static final String JO_KEY_DYNAMIC_LINK = "dynamicLink";
    private static final String JO_KEY_EPISODE_ID_PMS = "episodeIdPms";
    private static final String JO_KEY_EPISODE_LENGTH = "episodeLength";
    private static final String JO_KEY_EPISODE_LENGTH_SECOND = "episodeLengthSecond";
    private static final String JO_KEY_EPISODE_NAME_VOD = "episodeNameVod";
    private static final String JO_KEY_FROM_DATE = "fromDate";
    private static final String JO_KEY_GUEST = "guest";
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_IMG_BANNER = "imgBanner";
    private static final String JO_KEY_IMG_HORIZONTAL = "imgHorizontal";
    private static final String JO_KEY_IMG_VERTICAL = "imgVertical";
    private static final String JO_KEY_IS_SEO_ARTICLE = "isSEOArticle";
    private static final String JO_KEY_LANGUGE = "languge";
    private static final String JO_KEY_LIKED = "liked";
    private static final String JO_KEY_LIKES = "likes";
    private static final String JO_KEY_OPENING_EPISODE_LENGTH = "openingEpisodeLength";
    private static final String JO_KEY_PLAY_TIME = "playtime";
    private static final String JO_KEY_PROGRAM_ID = "programId";
    private static final String JO_KEY_PROGRAM_NAME = "programName";
    private static final String JO_KEY_SCRIPTURE_LIST = "scriptureList";
    private static final String JO_KEY_SECOND_LANGUGE = "secondLanguge";
    private static final String JO_KEY_SEO_ARTICLE = "seoArticle";
    private static final String JO_KEY_SPEAKER = "speaker";
    private static final String JO_KEY_SUBTITLE = "subtitle";
    private static final String JO_KEY_SUBTITLE_STATUS = "subtitleStatus";
    private static final String JO_KEY_TAG_LIST = "tagList";
    private static final String JO_KEY_VOD_DISABLED = "vodDisabled";
    private static final String JO_KEY_YOUTUBE_URL = "youtubeUrl";
    /**
     * Both arrays are read only once, in the constructor. A later put of "tagList" or
     * "scriptureList" on m_joData would not reach them, and either stays null when its key is
     * missing or does not hold an array.
     */
    private JSONArray m_jaTagList = null;
    private JSONArray m_jaScriptureList = null;
    private JSONObject m_joData = null;

    /**
     * Constructor
     * @param joData episode detail JSON data
     */
    public PlayEpisodeDetailData(JSONObject joData) {
        // A null argument is accepted. Every getter then returns its default and both list sizes
        // are 0.
        m_joData = joData;
        if (m_joData != null) {
            m_jaTagList = m_joData.optJSONArray(JO_KEY_TAG_LIST);
            m_jaScriptureList = m_joData.optJSONArray(JO_KEY_SCRIPTURE_LIST);
        }
    }

    /**
     * Writes straight into the wrapped JSONObject, so the caller's object sees the change too; any
     * exception from put is printed and then swallowed.
     */
    private void setData(String key, Object data) {
        try { m_joData.put(key, data); } catch (Exception e) { e.printStackTrace(); }
    }

    public int getAttributeId() {
        if (m_joData == null) return -1;
        // The isNull check runs before opt*, so an explicit JSON null maps to the default the same
        // way a missing key does; org.json's optString would otherwise return the text "null" for
        // a JSON null value.
        if (m_joData.isNull(JO_KEY_ATTRIBUTE_ID)) return -1;
        return m_joData.optInt(JO_KEY_ATTRIBUTE_ID, -1);
    }

    public String getDescription() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_DESCRIPTION)) return "";
        return m_joData.optString(JO_KEY_DESCRIPTION, "");
    }

    public String getDynamicLink() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_DYNAMIC_LINK)) return "";
        return m_joData.optString(JO_KEY_DYNAMIC_LINK, "");
    }

    public String getEpisodeIdPms() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_EPISODE_ID_PMS)) return "";
        return m_joData.optString(JO_KEY_EPISODE_ID_PMS, "");
    }

    public String getEpisodeLength() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_EPISODE_LENGTH)) return "";
        // Returns the length as whatever text the JSON holds, unparsed; getEpisodeLengthSecond
        // reads a separate numeric key.
        return m_joData.optString(JO_KEY_EPISODE_LENGTH, "");
    }

    public int getEpisodeLengthSecond() {
        if (m_joData == null) return 0;
        if (m_joData.isNull(JO_KEY_EPISODE_LENGTH_SECOND)) return 0;
        return m_joData.optInt(JO_KEY_EPISODE_LENGTH_SECOND, 0);
    }

    public String getEpisodeNameVod() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_EPISODE_NAME_VOD)) return "";
        return m_joData.optString(JO_KEY_EPISODE_NAME_VOD, "");
    }

    /**
     * Joins the non-empty values among episode name, speaker and guest with a full-width "｜", in
     * that order, and puts no separator before the first part. Example: name "A", speaker "",
     * guest "C" gives "A｜C"; all three empty gives "".
     */
    public String getEpisodeShareTitle() {
        String episodeName = getEpisodeNameVod();
        String speaker = getSpeaker();
        String guest = getGuest();

        String shareTitle = "";
        if (!TextUtils.isEmpty(episodeName)) {
            shareTitle = shareTitle + episodeName;
        }
        if (!TextUtils.isEmpty(speaker)) {
            if (!TextUtils.isEmpty(shareTitle))
                shareTitle = shareTitle + "｜";
            shareTitle = shareTitle + speaker;
        }
        if (!TextUtils.isEmpty(guest)) {
            if (!TextUtils.isEmpty(shareTitle))
                shareTitle = shareTitle + "｜";
            shareTitle = shareTitle + guest;
        }
        return shareTitle;
    }

    public String getFromDate() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_FROM_DATE)) return "";
        return m_joData.optString(JO_KEY_FROM_DATE, "");
    }

    public String getGuest() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_GUEST)) return "";
        return m_joData.optString(JO_KEY_GUEST, "");
    }

    public int getId() {
        if (m_joData == null) return -1;
        if (m_joData.isNull(JO_KEY_ID)) return -1;
        return m_joData.optInt(JO_KEY_ID, -1);
    }

    public String getImgBanner() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_IMG_BANNER)) return "";
        return m_joData.optString(JO_KEY_IMG_BANNER, "");
    }

    public String getImgHorizontal() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_IMG_HORIZONTAL)) return "";
        return m_joData.optString(JO_KEY_IMG_HORIZONTAL, "");
    }

    public String getImgVertical() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_IMG_VERTICAL)) return "";
        return m_joData.optString(JO_KEY_IMG_VERTICAL, "");
    }

    public int getLanguge() {
        if (m_joData == null) return -1;
        if (m_joData.isNull(JO_KEY_LANGUGE)) return -1;
        return m_joData.optInt(JO_KEY_LANGUGE, -1);
    }

    public int getLikes() {
        if (m_joData == null) return 0;
        if (m_joData.isNull(JO_KEY_LIKES)) return 0;
        return m_joData.optInt(JO_KEY_LIKES, 0);
    }

    /**
     * Same joining rule as getEpisodeShareTitle, but it starts from the program name instead of
     * the episode name and uses "/": program "P", speaker "S", guest "" gives "P/S".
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

    public int getOpeningEpisodeLength() {
        if (m_joData == null) return 0;
        if (m_joData.isNull(JO_KEY_OPENING_EPISODE_LENGTH)) return 0;
        return m_joData.optInt(JO_KEY_OPENING_EPISODE_LENGTH, 0);
    }

    /**
     * Read as a double, so fractional playtime values come back unrounded.
     */
    public double getPlaytime() {
        if (m_joData == null) return 0;
        if (m_joData.isNull(JO_KEY_PLAY_TIME)) return 0;
        return m_joData.optDouble(JO_KEY_PLAY_TIME, 0);
    }

    public int getProgramId() {
        if (m_joData == null) return -1;
        if (m_joData.isNull(JO_KEY_PROGRAM_ID)) return -1;
        return m_joData.optInt(JO_KEY_PROGRAM_ID, -1);
    }

    public String getProgramName() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_PROGRAM_NAME)) return "";
        return m_joData.optString(JO_KEY_PROGRAM_NAME, "");
    }

    /**
     * Returns null when the list is absent, the index is out of range, or the element is not a
     * JSON object. Callers can loop to getScriptureListSize() but must still check each result for
     * null.
     */
    public ScriptureRespInfo getScriptureByIndex(int iIndex) {
        if (m_jaScriptureList == null)
            return null;
        if (iIndex < 0 || iIndex >= m_jaScriptureList.length())
            return null;

        JSONObject joItem = m_jaScriptureList.optJSONObject(iIndex);
        if (joItem == null)
            return null;

        return new ScriptureRespInfo(joItem);
    }

    public int getScriptureListSize() {
        if (m_jaScriptureList == null)
            return 0;
        return m_jaScriptureList.length();
    }

    public int getSecondLanguge() {
        if (m_joData == null) return -1;
        if (m_joData.isNull(JO_KEY_SECOND_LANGUGE)) return -1;
        return m_joData.optInt(JO_KEY_SECOND_LANGUGE, -1);
    }

    public String getSeoArticle() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_SEO_ARTICLE)) return "";
        return m_joData.optString(JO_KEY_SEO_ARTICLE, "");
    }

    public String getSpeaker() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_SPEAKER)) return "";
        return m_joData.optString(JO_KEY_SPEAKER, "");
    }

    /**
     * Splits the speaker text on the ideographic comma "、": "X、Y" gives {"X", "Y"}. It returns
     * null rather than an empty array when there is no speaker.
     */
    public String[] getSpeakerArray() {
        String speaker = getSpeaker();
        if (TextUtils.isEmpty(speaker))
            return null;
        return speaker.split("、");
    }

    public String getSubtitle() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_SUBTITLE)) return "";
        return m_joData.optString(JO_KEY_SUBTITLE, "");
    }

    /**
     * Follows the same null rules as getScriptureByIndex; each call wraps the element in a new
     * PlayEpisodeDetailTagInfo.
     */
    public PlayEpisodeDetailTagInfo getTagByIndex(int iIndex) {
        if (m_jaTagList == null)
            return null;
        if (iIndex < 0 || iIndex >= m_jaTagList.length())
            return null;

        JSONObject joItem = m_jaTagList.optJSONObject(iIndex);
        if (joItem == null)
            return null;

        return new PlayEpisodeDetailTagInfo(joItem);
    }

    public int getTagListSize() {
        if (m_jaTagList == null)
            return 0;
        return m_jaTagList.length();
    }

    public String getYoutubeUrl() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_YOUTUBE_URL)) return "";
        return m_joData.optString(JO_KEY_YOUTUBE_URL, "");
    }

    public boolean isLiked() {
        if (m_joData == null) return false;
        if (m_joData.isNull(JO_KEY_LIKED)) return false;
        return m_joData.optBoolean(JO_KEY_LIKED, false);
    }

    /**
     * The return type is the boxed Boolean, but every path returns a primitive false or the result
     * of optBoolean, so the result is never null.
     */
    public Boolean isSeoArticle() {
        if (m_joData == null) return false;
        if (m_joData.isNull(JO_KEY_IS_SEO_ARTICLE)) return false;
        return m_joData.optBoolean(JO_KEY_IS_SEO_ARTICLE, false);
    }

    public boolean isSubtitleStatusOpen() {
        if (m_joData == null) return false;
        if (m_joData.isNull(JO_KEY_SUBTITLE_STATUS)) return false;
        return m_joData.optBoolean(JO_KEY_SUBTITLE_STATUS, false);
    }

    public boolean isVodDisabled() {
        if (m_joData == null) return false;
        if (m_joData.isNull(JO_KEY_VOD_DISABLED)) return false;
        return m_joData.optBoolean(JO_KEY_VOD_DISABLED, false);
    }

    /**
     * Stores both values under "liked" and "likes" in the wrapped object, so later isLiked() and
     * getLikes() calls return them. With no JSON object wrapped, the put fails inside setData and
     * nothing changes.
     */
    public void setLikedInfo(boolean bLiked, int iLikes) {
        setData(JO_KEY_LIKED, bLiked);
        setData(JO_KEY_LIKES, iLikes);
    }

}
