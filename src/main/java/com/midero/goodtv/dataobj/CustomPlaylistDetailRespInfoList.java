/*
 * Wraps a parsed playlist-detail JSON object and exposes its "episodeList" array and
 * "playlistName" as typed views. The list can also be edited. Every method reads the array fresh
 * from m_joData. Removals therefore change the stored array directly, while the sorts and
 * switchItem build a new array and put it back under the same key. CustomPlaylistDetailRespInfo
 * wrappers are built on each call around the array's entries. toString serializes the current
 * state, so it reflects every edit made before it.
 */
package com.midero.goodtv.dataobj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomPlaylistDetailRespInfoList {

    private static final String JO_KEY_EPISODE_LIST = "episodeList";
    private static final String JO_KEY_PLAYLIST_NAME = "playlistName";

    /**
     * Stays null when the string constructor fails to parse; every accessor checks this first and
     * returns its empty value (null, 0 or false).
     */
    private JSONObject m_joData = null;

    /**
     * A parse error is printed and swallowed, so a bad response gives an object whose getters all
     * report "nothing" instead of throwing.
     */
    public CustomPlaylistDetailRespInfoList(String jsonResponse) {
        try {
            m_joData = new JSONObject(jsonResponse);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the caller's object itself, not a copy, so removals and sorts here also show up in
     * that object.
     */
    public  CustomPlaylistDetailRespInfoList(JSONObject jO) {
        m_joData = jO;
    }


    /**
     * Returns null for a missing or empty list, an index outside 0..length-1, or a non-object
     * entry; with 3 episodes, index 3 gives null.
     */
    public CustomPlaylistDetailRespInfo getDetailInfoByIndex(int index) {
        CustomPlaylistDetailRespInfo rst = null;
        if (m_joData==null || m_joData.isNull(JO_KEY_EPISODE_LIST))
            return rst;

        JSONArray jaEpisodeList = m_joData.optJSONArray(JO_KEY_EPISODE_LIST);
        if (jaEpisodeList==null || jaEpisodeList.length()==0 || index>=jaEpisodeList.length() || index<0)
            return rst;

        JSONObject jo = jaEpisodeList.optJSONObject(index);
        if (jo==null)
            return rst;

        rst = new CustomPlaylistDetailRespInfo(jo);

        return rst;
    }

    /**
     * Returns null rather than an empty list when there are no episodes. Non-object entries are
     * not skipped here: optJSONObject yields null and that is still wrapped and added, so the list
     * size always equals the array length.
     */
    public ArrayList<CustomPlaylistDetailRespInfo> getDetailInfoList() {
        ArrayList<CustomPlaylistDetailRespInfo> arList = null;

        if (m_joData==null || m_joData.isNull(JO_KEY_EPISODE_LIST))
            return arList;

        JSONArray jaEpisodeList = m_joData.optJSONArray(JO_KEY_EPISODE_LIST);
        if (jaEpisodeList == null || jaEpisodeList.length()==0)
            return arList;

        int listSize = jaEpisodeList.length();
        arList = new ArrayList<>();
        for (int ii=0; ii<listSize; ii++) {
            JSONObject jo = jaEpisodeList.optJSONObject( ii );
            CustomPlaylistDetailRespInfo info = new CustomPlaylistDetailRespInfo( jo );
            arList.add( info );
        }

        return arList;
    }

    /**
     * Counts raw array entries, including any that are not objects; 0 when the key is missing,
     * JSON null or not an array.
     */
    public int getDetailInfoListCount() {
        int rst = 0;
        if (m_joData==null || m_joData.isNull(JO_KEY_EPISODE_LIST))
            return rst;

        JSONArray jaEpisodeList = m_joData.optJSONArray(JO_KEY_EPISODE_LIST);
        if (jaEpisodeList==null)
            return rst;

        rst = jaEpisodeList.length();
        return rst;
    }

    /**
     * isNull is true for both a missing key and a JSON null, so either case returns null rather
     * than the text "null".
     */
    public String getPlaylistName() {
        String rst = null;
        if (m_joData==null || m_joData.isNull(JO_KEY_PLAYLIST_NAME))
            return rst;

        rst = m_joData.optString(JO_KEY_PLAYLIST_NAME);
        return rst;
    }

    /**
     * Scans in order and removes only the first entry whose ID equals contentId. Breaking right
     * away avoids reading indices that shifted after the removal. Non-object entries are skipped,
     * and false means nothing matched.
     */
    public boolean removeDetailInfoByID(int contentId) {
        boolean rst = false;
        if (m_joData==null || m_joData.isNull(JO_KEY_EPISODE_LIST))
            return rst;

        JSONArray jaEpisodeList = m_joData.optJSONArray(JO_KEY_EPISODE_LIST);
        if (jaEpisodeList==null || jaEpisodeList.length()==0)
            return rst;

        int listSize = jaEpisodeList.length();
        for (int ii=0; ii<listSize; ii++) {
            JSONObject jo = jaEpisodeList.optJSONObject( ii );
            if (jo==null)
                continue;

            CustomPlaylistDetailRespInfo info = new CustomPlaylistDetailRespInfo(jo);
            if (info.getID()!=contentId)
                continue;

            jaEpisodeList.remove(ii);
            rst = true;
            break;
        }

        return rst;
    }

    /**
     * Removes from the live array, shifting later entries down; removing index 1 of [a,b,c] leaves
     * [a,c].
     */
    public boolean removeDetailInfoByIndex(int index) {
        boolean rst = false;
        if (m_joData==null || m_joData.isNull(JO_KEY_EPISODE_LIST))
            return rst;

        JSONArray jaEpisodeList = m_joData.optJSONArray(JO_KEY_EPISODE_LIST);
        if (jaEpisodeList==null || jaEpisodeList.length()==0 || index>=jaEpisodeList.length() || index<0)
            return rst;

        if (jaEpisodeList.remove(index)==null)
            return rst;

        rst = true;

        return rst;
    }

    /**
     * Sorts ascending by each entry's sort value. Collections.sort is stable, so entries with
     * equal values keep their current order. Does nothing when there are no episodes.
     */
    public void sortDefault() {

        ArrayList<CustomPlaylistDetailRespInfo> listEpisode = getDetailInfoList();
        if (listEpisode != null && listEpisode.size() > 0) {
            Collections.sort(listEpisode, new SortDefault());

            // Rebuilt from each wrapper's getJsonObj in sorted order, then stored under
            // "episodeList" in place of the old array.
            JSONArray jaEpisodeList = new JSONArray();
            for (int i = 0; i < listEpisode.size(); i++)
                jaEpisodeList.put(listEpisode.get(i).getJsonObj());

            try {
                m_joData.put(JO_KEY_EPISODE_LIST, jaEpisodeList);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same rebuild as sortDefault, ordered by from value descending through SortNewestAtTop.
     */
    public void sortNewestAtTop() {

        ArrayList<CustomPlaylistDetailRespInfo> listEpisode = getDetailInfoList();
        if (listEpisode != null && listEpisode.size() > 0) {
            Collections.sort(listEpisode, new SortNewestAtTop());

            JSONArray jaEpisodeList = new JSONArray();
            for (int i = 0; i < listEpisode.size(); i++)
                jaEpisodeList.put(listEpisode.get(i).getJsonObj());

            try {
                m_joData.put(JO_KEY_EPISODE_LIST, jaEpisodeList);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same rebuild as sortDefault, ordered by from value ascending through SortOldestAtTop.
     */
    public void sortOldestTop() {

        ArrayList<CustomPlaylistDetailRespInfo> listEpisode = getDetailInfoList();
        if (listEpisode != null && listEpisode.size() > 0) {
            Collections.sort(listEpisode, new SortOldestAtTop());

            JSONArray jaEpisodeList = new JSONArray();
            for (int i = 0; i < listEpisode.size(); i++)
                jaEpisodeList.put(listEpisode.get(i).getJsonObj());

            try {
                m_joData.put(JO_KEY_EPISODE_LIST, jaEpisodeList);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Moves the item at fromIndex so that it ends up at asIndex
    public boolean switchItem(int fromIndex, int asIndex) {
        boolean rst = false;
        if (m_joData==null || m_joData.isNull(JO_KEY_EPISODE_LIST))
            return rst;

        JSONArray jaEpisodeList = m_joData.optJSONArray(JO_KEY_EPISODE_LIST);
        if (jaEpisodeList==null || jaEpisodeList.length()==0)
            return rst;

        // The item is taken out first, so asIndex counts positions in the shortened list:
        // [a,b,c,d] with fromIndex 0 and asIndex 2 gives [b,c,a,d]. An out-of-range fromIndex
        // makes remove return null, and the method returns false.
        JSONObject joTemp = (JSONObject) jaEpisodeList.remove(fromIndex);
        if (joTemp == null)
            return rst;

        // Copied into a Java list because JSONArray's put(index, value) replaces an entry instead
        // of inserting one.
        ArrayList<JSONObject> onContent = new ArrayList<>();
        int oContentSize = jaEpisodeList.length();

        for (int i = 0; i < oContentSize; i++)
            onContent.add(jaEpisodeList.optJSONObject(i));

        // asIndex must lie in 0..size of the shortened list, since ArrayList.add throws
        // IndexOutOfBoundsException otherwise.
        onContent.add(asIndex, joTemp);
        JSONArray newArrayJsonObj = new JSONArray();

        for (int i = 0; i < onContent.size(); i++)
            newArrayJsonObj.put(onContent.get(i));

        try {
            m_joData.put(JO_KEY_EPISODE_LIST, newArrayJsonObj);
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        rst = true;

        return rst;
    }

    /**
     * Returns "" when parsing failed, otherwise the compact JSON with all edits applied.
     */
    public String toString(){
        if(m_joData == null)
            return "";

        else
            return m_joData.toString();
    }

    /**
     * Compares the sort values with < and ==, returning -1, 0 or 1 for ascending order.
     */
    public class SortDefault implements Comparator<CustomPlaylistDetailRespInfo> {
        public int compare(CustomPlaylistDetailRespInfo s1, CustomPlaylistDetailRespInfo s2) {
            if(s1.getSort() < s2.getSort())
                return -1;
            else if(s1.getSort() == s2.getSort())
                return 0;
            else
                return 1;
        }
    }

    /**
     * Ascending by from value using its compareTo.
     */
    public class SortOldestAtTop implements Comparator<CustomPlaylistDetailRespInfo> {
        public int compare(CustomPlaylistDetailRespInfo s1, CustomPlaylistDetailRespInfo s2) {
            return s1.getFrom().compareTo(s2.getFrom());
        }
    }

    /**
     * Arguments are swapped relative to SortOldestAtTop, giving descending order.
     */
    public class SortNewestAtTop implements Comparator<CustomPlaylistDetailRespInfo> {
        public int compare(CustomPlaylistDetailRespInfo s1, CustomPlaylistDetailRespInfo s2) {
            return s2.getFrom().compareTo(s1.getFrom());
        }
    }
}
