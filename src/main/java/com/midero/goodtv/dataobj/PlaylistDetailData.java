package com.midero.goodtv.dataobj;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaylistDetailData {
    private static final String JO_KEY_EPISODE_LIST = "episodeList";
    private static final String JO_KEY_PLAYLIST_DESC = "playlistDescription";
    private static final String JO_KEY_PLAYLIST_NAME = "playlistName";
    private static final String JO_KEY_PLAYLIST_TYPE = "playlistType";
    private static final String JO_KEY_PROGRAM_ID = "programId";
    private static final String JO_KEY_PROGRAM_NAME = "programName";
    private static final String JO_KEY_SPEAKER = "speaker";
    private static final String JO_KEY_TAG_LIST = "tagList";
    /**
     * The "playlistType" values the type checks look for. A missing or null type reads as -1, so
     * all three checks return false.
     */
    public static final int PLAYLIST_TYPE_BANNER = 3 ;
    public static final int PLAYLIST_TYPE_SERIES = 1;
    public static final int PLAYLIST_TYPE_TAG = 2;
    private JSONObject m_joData = null;
    private JSONArray m_jaTagList = null;
    private JSONArray m_jaEpisodeList = null;

    /**
     * Constructor
     * @param joData playlist JSON data
     */
    public PlaylistDetailData(JSONObject joData) {
        m_joData = joData;

        if (m_joData != null) {
            m_jaEpisodeList = m_joData.optJSONArray(JO_KEY_EPISODE_LIST);
            m_jaTagList = m_joData.optJSONArray(JO_KEY_TAG_LIST);
        }
    }

    /**
     * Constructor
     * @param strJsonData playlist JSON text
     */
    public PlaylistDetailData(String strJsonData) {
        // Text that is null, blank or only whitespace, or that fails to parse, leaves m_joData
        // null; the parse error is printed and swallowed. The result is then an empty playlist:
        // every getter returns its default and both list sizes are 0.
        if (strJsonData != null)
            strJsonData = strJsonData.trim();

        if (strJsonData!=null && strJsonData.length()>0) {
            try {
                m_joData = new JSONObject(strJsonData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (m_joData != null) {
            m_jaEpisodeList = m_joData.optJSONArray(JO_KEY_EPISODE_LIST);
            m_jaTagList = m_joData.optJSONArray(JO_KEY_TAG_LIST);
        } else {
            m_jaEpisodeList = null;
            m_jaTagList = null;
        }
    }

    /**
     * m_joData must be created before the two setters run, because both write through setData into
     * it. The resulting object has only "playlistName" and "episodeList", so the type checks are
     * false and the tag list is empty.
     */
    public PlaylistDetailData(String playlistName, ArrayList<PlaylistDetailEpisodeInfo> oEpisodeList) {
        m_joData = new JSONObject();

        setPlaylistName(playlistName);

        setEpisodeList(oEpisodeList);
    }

    private int getPlaylistType() {
        if (m_joData == null) return -1;
        if (m_joData.isNull(JO_KEY_PLAYLIST_TYPE)) return -1;
        return m_joData.optInt(JO_KEY_PLAYLIST_TYPE, -1);
    }

    private int getProgramId() {
        if (m_joData == null) return -1;
        if (m_joData.isNull(JO_KEY_PROGRAM_ID)) return -1;
        return m_joData.optInt(JO_KEY_PROGRAM_ID, -1);
    }

    private void setData(String strKey, Object obData) {
        try { m_joData.put(strKey, obData); } catch (Exception e) { e.printStackTrace(); }
    }

    private void setEpisodeList(ArrayList<PlaylistDetailEpisodeInfo> oEpisodeList) {
        // A new array is built and also stored under "episodeList", so the cached field and the
        // JSON object point to the same array. A null list gives an empty array, not a missing
        // key.
        m_jaEpisodeList = new JSONArray();
        if (oEpisodeList != null) {
            for (PlaylistDetailEpisodeInfo oEpisodeItem : oEpisodeList) {
                m_jaEpisodeList.put(oEpisodeItem.getJsonData());
            }
        }

        setData(JO_KEY_EPISODE_LIST, m_jaEpisodeList);
    }

    private void setPlaylistName(String playlistName) {
        setData(JO_KEY_PLAYLIST_NAME, playlistName);
    }

    public PlaylistDetailEpisodeInfo getEpisodeByIndex(int iIndex) {
        if (m_jaEpisodeList == null)
            return null;
        if (iIndex < 0 || iIndex >= m_jaEpisodeList.length())
            return null;

        JSONObject joItem = m_jaEpisodeList.optJSONObject(iIndex);
        if (joItem == null)
            return null;

        return new PlaylistDetailEpisodeInfo(joItem);
    }

    public int getEpisodeListSize() {
        if (m_jaEpisodeList == null)
            return 0;
        return m_jaEpisodeList.length();
    }

    public String getPlaylistDescription() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_PLAYLIST_DESC)) return "";
        return m_joData.optString(JO_KEY_PLAYLIST_DESC, "");
    }

    public String getPlaylistName() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_PLAYLIST_NAME)) return "";
        return m_joData.optString(JO_KEY_PLAYLIST_NAME, "");
    }

    public String getProgramName() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_PROGRAM_NAME)) return "";
        return m_joData.optString(JO_KEY_PROGRAM_NAME, "");
    }

    public String getSpeaker() {
        if (m_joData == null) return "";
        if (m_joData.isNull(JO_KEY_SPEAKER)) return "";
        return m_joData.optString(JO_KEY_SPEAKER, "");
    }

    public PlaylistDetailTagInfo getTagByIndex(int iIndex) {
        if (m_jaTagList == null)
            return null;
        if (iIndex < 0 || iIndex >= m_jaTagList.length())
            return null;

        JSONObject joItem = m_jaTagList.optJSONObject(iIndex);
        if (joItem == null)
            return null;

        return new PlaylistDetailTagInfo(joItem);
    }

    public int getTagListSize() {
        if (m_jaTagList == null)
            return 0;
        return m_jaTagList.length();
    }

    /**
     * The type is read again from m_joData on every call; nothing is cached.
     */
    public boolean isBannerPlaylistType() {
        int plType = getPlaylistType();
        if (plType == PLAYLIST_TYPE_BANNER)
            return true;

        return false;
    }

    public boolean isSeriesPlaylistType() {
        int plType = getPlaylistType();
        if (plType == PLAYLIST_TYPE_SERIES)
            return true;

        return false;
    }

    public boolean isTagPlaylistType() {
        int plType = getPlaylistType();
        if (plType == PLAYLIST_TYPE_TAG)
            return true;

        return false;
    }

    @Override
    public String toString() {
        // With no data, the result is "" rather than "{}". After the name-and-list constructor,
        // the text holds the name and the episode objects' JSON.
        if (m_joData == null)
            return "";
        return m_joData.toString();
    }

    /**
     * Walks every episode and sets fPlaytime on each one whose id equals iEpisodeId, so duplicates
     * are all updated. It collects each episode's JSON into a new array. Example: ids 5 and 7 with
     * updatePlaytime(7, 30f) change only the second entry. The new array replaces m_jaEpisodeList
     * only when at least one id matched; otherwise the cached list is left as it was.
     */
    public void updatePlaytime(int iEpisodeId, float fPlaytime) {
        boolean episodeUpdated = false;
        int episodeListSize = getEpisodeListSize();
        JSONArray oTmpEpisodeList = new JSONArray();
        for (int i=0; i<episodeListSize; i++) {
            PlaylistDetailEpisodeInfo playlistDetailEpisodeInfo = getEpisodeByIndex(i);
            if (playlistDetailEpisodeInfo.getEpisodeId() == iEpisodeId) {
                playlistDetailEpisodeInfo.setPlaytime(fPlaytime);
                episodeUpdated = true;
            }

            oTmpEpisodeList.put(playlistDetailEpisodeInfo.getJsonData());
        }
        if (episodeUpdated) {
            m_jaEpisodeList = oTmpEpisodeList;

        }
    }

}
