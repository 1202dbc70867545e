/*
 * Wraps one channel's detail JSON object and reads each field on demand, returning "", -1 or false
 * when a key is missing or JSON null. The constructor caches the episode, node and extend arrays
 * once. getEpisodeList uses the channel type and playlist type to choose between the flat episode
 * array and the episodes of every node, wrapping each entry as a ChannelDetailEpisodeInfo. Extend
 * entries are read by index through getExtendCount and getExtendInfoByIndex. updatePlaytime writes
 * a play position into the cached episode objects in place.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelDetailData {
    private static final String JO_KEY_DESCRIPTION = "description";
    private static final String JO_KEY_DYNAMIC_LINK = "dynamicLink";
    private static final String JO_KEY_EPISODE_LIST = "episodeList";
    private static final String JO_KEY_EXTEND_LIST = "extendList";
    private static final String JO_KEY_FROM_DATE = "fromDate";
    private static final String JO_KEY_ID = "id";
    private static final String JO_KEY_IMG = "img";
    private static final String JO_KEY_NAME = "name";
    private static final String JO_KEY_NODE_LIST = "nodeList";
    private static final String JO_KEY_PLAYLIST_ID = "playlistId";
    private static final String JO_KEY_PLAYLIST_NAME = "playlistName";
    private static final String JO_KEY_PLAYLIST_TYPE = "playlistType";
    private static final String JO_KEY_STATUS = "status";
    private static final String JO_KEY_TYPE = "type";
    private static final String JO_KEY_URL_FROM = "urlFrom";
    private static final String JO_KEY_URL_TO = "urlTo";
    private static final String JO_KEY_YOUTUBE_URL = "youtubeUrl";

    /**
     * Values of the "type" key tested by isNetworkType and isNetworkLiveType; the next two are
     * "playlistType" values that decide where getEpisodeList reads episodes.
     */
    public static final int CHANNEL_TYPE_NETWORK = 1;
    public static final int CHANNEL_TYPE_NETWORK_LIVE = 2;
    public static final int CHANNEL_PLAYLIST_TYPE_EPISODE = 1;
    public static final int CHANNEL_PLAYLIST_TYPE_NODE = 2;

    /**
     * The object is read by each getter on every call, but the three arrays are captured once in
     * the constructor, so the list methods never see keys replaced later.
     */
    private JSONObject m_joData = null;
    private JSONArray m_jaEpisodeList = null;
    private JSONArray m_jaNodeList = null;
    private JSONArray m_jaExtendList = null;


    /**
     * A null object is accepted: every field stays null and all getters return their defaults.
     * optJSONArray leaves a list null when its key is missing or not an array.
     */
    public ChannelDetailData(JSONObject joData) {
        m_joData = joData;
        if (m_joData != null) {
            m_jaEpisodeList = m_joData.optJSONArray(JO_KEY_EPISODE_LIST);
            m_jaNodeList = m_joData.optJSONArray(JO_KEY_NODE_LIST);
            m_jaExtendList = m_joData.optJSONArray(JO_KEY_EXTEND_LIST);
        }
    }

    /**
     * isNull is true both for a missing key and for JSON null, so either case gives -1, as does a
     * value optInt cannot read as a number.
     */
    private int getType() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_TYPE)) {
            return m_joData.optInt(JO_KEY_TYPE, -1);
        }
        return -1;
    }

    private int getPlaylistType() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_PLAYLIST_TYPE)) {
            return m_joData.optInt(JO_KEY_PLAYLIST_TYPE, -1);
        }
        return -1;
    }

    public String getDescription() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_DESCRIPTION)) {
            return m_joData.optString(JO_KEY_DESCRIPTION, "");
        }
        return "";
    }

    public String getDynamicLink() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_DYNAMIC_LINK)) {
            return m_joData.optString(JO_KEY_DYNAMIC_LINK, "");
        }
        return "";
    }

    /**
     * Returns null unless type is CHANNEL_TYPE_NETWORK and playlistType is 1 or 2, so a live
     * channel gets null rather than an empty list. Type 1 reads episodeList directly; type 2
     * flattens every node's episodeList.
     */
    public ArrayList<ChannelDetailEpisodeInfo> getEpisodeList() {
        if (!isNetworkType()) {
            return null;
        }
        ArrayList<ChannelDetailEpisodeInfo> listEpisode = null;
        int iType = getPlaylistType();
        if (iType == CHANNEL_PLAYLIST_TYPE_EPISODE) {
            listEpisode = getEpisodesFromEpisodeList();
        } else if (iType == CHANNEL_PLAYLIST_TYPE_NODE) {
            listEpisode = getEpisodesFromNodeList();
        }
        return listEpisode;
    }


    /**
     * Null when the array is missing or empty; non-object entries are skipped, so an array holding
     * only such entries gives an empty list instead.
     */
    private ArrayList<ChannelDetailEpisodeInfo> getEpisodesFromEpisodeList() {
        if (m_jaEpisodeList == null || m_jaEpisodeList.length() == 0) {
            return null;
        }

        ArrayList<ChannelDetailEpisodeInfo> list = new ArrayList<>();
        for (int i = 0; i < m_jaEpisodeList.length(); i++) {
            JSONObject joData = m_jaEpisodeList.optJSONObject(i);
            ChannelDetailEpisodeInfo info = null;
            if (joData != null) {
                info = new ChannelDetailEpisodeInfo(joData);
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Concatenates node episodes in array order: nodes holding 2, 0 and 1 episodes give a list of
     * 3, starting with the first node's. Once nodeList is non-empty the result is never null,
     * though it may be empty.
     */
    private ArrayList<ChannelDetailEpisodeInfo> getEpisodesFromNodeList() {
        if (m_jaNodeList == null || m_jaNodeList.length() == 0) {
            return null;
        }

        ArrayList<ChannelDetailEpisodeInfo> listOutter = new ArrayList<>();
        for (int i = 0; i < m_jaNodeList.length(); i++) {
            JSONObject joData = m_jaNodeList.optJSONObject(i);
            ChannelDetailNodeInfo info = null;
            if (joData != null) {
                info = new ChannelDetailNodeInfo(joData);

                ArrayList<ChannelDetailEpisodeInfo> listInner = info.getEpisodeList();
                if (listInner != null && !listInner.isEmpty()) {
                    listOutter.addAll(listInner);
                }
            }
        }
        return listOutter;
    }

    /**
     * Zero for a missing extendList, which keeps getExtendInfoByIndex from reaching the null
     * array.
     */
    public int getExtendCount() {
        if (m_jaExtendList == null) {
            return 0;
        }
        return m_jaExtendList.length();
    }

    /**
     * Any position is out of range when the count is 0; out-of-range positions and non-object
     * entries both give null.
     */
    public ChannelDetailExtendInfo getExtendInfoByIndex(int iPos) {
        int iCount = getExtendCount();
        if (iPos < 0 || iPos >= iCount) {
            return null;
        }
        JSONObject joObj = m_jaExtendList.optJSONObject(iPos);

        ChannelDetailExtendInfo info = null;
        if (joObj != null) {
            info = new ChannelDetailExtendInfo(joObj);
        }
        return info;
    }

    public String getFromDate() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_FROM_DATE)) {
            return m_joData.optString(JO_KEY_FROM_DATE, "");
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

    public String getName() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_NAME)) {
            return m_joData.optString(JO_KEY_NAME, "");
        }
        return "";
    }

    public int getPlaylistId() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_PLAYLIST_ID)) {
            return m_joData.optInt(JO_KEY_PLAYLIST_ID, -1);
        }
        return -1;
    }

    public String getPlaylistName() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_PLAYLIST_NAME)) {
            return m_joData.optString(JO_KEY_PLAYLIST_NAME, "");
        }
        return "";
    }

    public boolean getStatus() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_STATUS)) {
            return m_joData.optBoolean(JO_KEY_STATUS, false);
        }
        return false;
    }

    public String getUrlFrom() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_URL_FROM)) {
            return m_joData.optString(JO_KEY_URL_FROM, "");
        }
        return "";
    }

    public String getUrlTo() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_URL_TO)) {
            return m_joData.optString(JO_KEY_URL_TO, "");
        }
        return "";
    }

    public String getYoutubeUrl() {
        if (m_joData != null && !m_joData.isNull(JO_KEY_YOUTUBE_URL)) {
            return m_joData.optString(JO_KEY_YOUTUBE_URL, "");
        }
        return "";
    }

    public boolean isNetworkLiveType() {
        return (getType() == CHANNEL_TYPE_NETWORK_LIVE);
    }

    public boolean isNetworkType() {
        return (getType() == CHANNEL_TYPE_NETWORK);
    }

    /**
     * True when youtubeUrl contains a marker from the lookbehind, such as "watch?v=" or "embed/".
     * Because find accepts an empty id, a URL ending in "watch?v=" also returns true. A missing
     * URL becomes "" and returns false.
     */
    public boolean isYouTubeURL() {
        String strUrl = getYoutubeUrl();
        String regex = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(strUrl);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * Searches only the flat episodeList, not node lists, and updates every entry whose id equals
     * videoInfoId. setPlaytime puts the value into the wrapped object itself, so the cached
     * entries and any episode wrappers already returned for them show the new playtime. The
     * rebuilt array keeps only object entries and replaces the cache only when a match was found.
     */
    public void updatePlaytime(int videoInfoId, float playtime){
        if(m_jaEpisodeList == null || m_jaEpisodeList.length() == 0){
            return;
        }
        JSONArray jaModifyEpisodeList = new JSONArray();
        boolean isDataChanged = false;

        for(int i=0; i < m_jaEpisodeList.length(); i++){
            JSONObject jsonObject = m_jaEpisodeList.optJSONObject(i);
            ChannelDetailEpisodeInfo episodeItem = null;
            if(jsonObject!= null){
                episodeItem = new ChannelDetailEpisodeInfo(jsonObject);
            }

            if(episodeItem != null){
                if(episodeItem.getId() == videoInfoId){
                    episodeItem.setPlaytime(playtime);
                    isDataChanged = true;
                }
                jaModifyEpisodeList.put(episodeItem.getJsonData());
            }
        }

        if(isDataChanged){
            m_jaEpisodeList = jaModifyEpisodeList;
        }
    }
}
