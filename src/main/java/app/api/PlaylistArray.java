/*
 * Holds a JSON array of playlists and returns its entries as PlaylistInfo objects, either one by
 * index or split by the recommend flag. add appends the given playlist's own JSONObject, so later
 * edits to that object show in this array. The String constructor leaves json null on bad input,
 * and size then reports 0.
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlaylistArray {
    public JSONArray json = null;

    public PlaylistArray() {
        json = new JSONArray();
    }

    public PlaylistArray(String json) {
        try {
            this.json = new JSONArray(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PlaylistArray(JSONArray json) {
        this.json = json;
    }

    /**
     * A missing playlists key yields null json, so size is 0 and both split methods return null.
     */
    public static PlaylistArray fromPlaylists(JSONObject obj) {
        return new PlaylistArray(obj.optJSONArray("playlists"));
    }

    public final void add(PlaylistInfo playlistInfo) {
        json.put(playlistInfo.json);
    }

    public final int size() {
        if (json == null) {
            return 0;
        }
        return json.length();
    }

    public final PlaylistInfo get(int index) {
        int size = size();
        if (index >= 0 && index < size) {
            JSONObject obj = json.optJSONObject(index);
            if (obj != null) {
                return new PlaylistInfo(obj);
            }
        }
        return null;
    }

    /**
     * Returns null for an empty array, but an empty list when all playlists are recommended. Each
     * call builds new PlaylistInfo wrappers around the same underlying objects.
     */
    public final ArrayList<PlaylistInfo> getNotRecommended() {
        int size = size();
        if (size == 0) {
            return null;
        }
        ArrayList<PlaylistInfo> results = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            PlaylistInfo obj = this.get(i);
            if (!obj.isRecommend()) {
                results.add(obj);
            }
        }
        return results;
    }

    /**
     * For example, recommend flags true, false, true give two items here and one from
     * getNotRecommended.
     */
    public final ArrayList<PlaylistInfo> getRecommended() {
        int size = size();
        if (size == 0) {
            return null;
        }
        ArrayList<PlaylistInfo> results = new ArrayList<>();
        for (int i = 0; i < size; ++i) {
            PlaylistInfo obj = this.get(i);
            if (obj.isRecommend()) {
                results.add(obj);
            }
        }
        return results;
    }

    @Override
    public final String toString() {
        if (json == null) {
            return "";
        }
        return json.toString();
    }
}
