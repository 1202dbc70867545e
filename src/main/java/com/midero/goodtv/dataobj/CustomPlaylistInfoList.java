/*
 * Wraps a JSON array of playlist objects and hands out a CustomPlaylistInfo wrapper for a given
 * position. The array is either parsed from text or taken from the "customPlaylists" key of a
 * response. getItemCount guards all indexing, so a null array behaves as an empty list.
 */
package com.midero.goodtv.dataobj;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomPlaylistInfoList {

    private static final String JO_KEY_CUSTOM_PLAYLIST = "customPlaylists";

    private JSONArray m_jaData = null;

    public CustomPlaylistInfoList(String jsonResponse) {
        try {
            m_jaData = new JSONArray(jsonResponse);
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public CustomPlaylistInfoList(JSONArray ja) {
        m_jaData = ja;
    }


    public static CustomPlaylistInfoList parseCustomPlaylist(JSONObject data){

        // optJSONArray gives null when the key is missing or not an array, and the resulting list
        // then reports 0 items. data itself must not be null.
        JSONArray data1=data.optJSONArray(JO_KEY_CUSTOM_PLAYLIST);

        return new CustomPlaylistInfoList(data1);
    }

    public CustomPlaylistInfo getCustomPlaylistInfoByIndex(int index) {
        CustomPlaylistInfo rst = null;

        int itemCount = getItemCount();
        // getItemCount returns 0 for a null array, so this check also keeps m_jaData from being
        // read when it is null.
        if (index < 0 || index >= itemCount)
            return rst;

        JSONObject jo = m_jaData.optJSONObject(index);

        if (jo==null)
            return rst;

        rst = new CustomPlaylistInfo(jo);

        return rst;
    }

    public int getItemCount() {
        int rst = 0;

        if (m_jaData==null)
            return rst;

        rst = m_jaData.length();
        return rst;
    }

    public String toString(){
        if(m_jaData == null)
            return "";

        else
            return m_jaData.toString();
    }

}
