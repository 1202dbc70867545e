/*
 * Holds a JSON array of media item objects, built either from an existing array or by parsing
 * text, and hands out MediaItemInfo wrappers over its elements. If the text fails to parse, the
 * array stays null until an item is added, size reports 0 and toString gives an empty string.
 */
package com.midero.goodtv.ui.common.player.playerservice;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaItemInfoList {
    public JSONArray items = null;

    public MediaItemInfoList(JSONArray items) {
        this.items = items;
    }

    public MediaItemInfoList(String json) {
        items = null;
        try {
            items = new JSONArray(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void add(MediaItemInfo mediaItemInfo) {
        if (items == null)
            items = new JSONArray();
        items.put(mediaItemInfo.getJson());
    }

    public int size() {
        if (items == null)
            return 0;

        return items.length();
    }

    public JSONArray getJsonArray() {
        return items;
    }

    public MediaItemInfo get(int i) {
        if (i < 0 || i >= items.length())
            return null;

        JSONObject json = items.optJSONObject(i);
        if (json == null)
            return null;

        // The wrapper shares the array's element, so its setters change this list.
        return new MediaItemInfo(json);
    }

    @Override
    public String toString() {
        if (items == null)
            return "";

        return items.toString();
    }
}
