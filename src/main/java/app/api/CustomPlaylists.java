/*
 * Holds a JSON array of playlists, taken from an API response or a JSON string or created empty,
 * and wraps a chosen entry on demand as either a ChannelGroup or a ProgramInfo. Index access is
 * checked against count, which is 0 while the array is null.
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CustomPlaylists {
    // Variant selector passed in by the creator; 3 for lists built locally or parsed from a string
    public final int kind;
    public JSONArray playlists;

    public CustomPlaylists(JSONArray arr, int i) {
        kind = i;
        playlists = arr;
    }

    public static CustomPlaylists parse(JSONObject res) {
        // A response without a customPlaylists array yields null playlists, so count is 0. res
        // itself must not be null.
        return new CustomPlaylists(res.optJSONArray("customPlaylists"), 1);
    }

    public CustomPlaylists(String jsonStr) {
        kind = 3;
        playlists = null;
        try {
            playlists = new JSONArray(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CustomPlaylists() {
        kind = 3;
        playlists = null;
        playlists = new JSONArray();
    }

    public final int count() {
        return playlists != null? playlists.length(): 0;
    }

    public final ChannelGroup getPlaylistAt(int pos) {
        int i = count();
        if (pos < 0 || pos >= i)
            return null;
        JSONObject json = this.playlists.optJSONObject(pos);
        return json != null? new ChannelGroup(json): null;
    }

    public final ProgramInfo getNodeAt(int pos) {
        int i = count();
        if (pos < 0 || pos >= i)
            return null;
        JSONObject json = this.playlists.optJSONObject(pos);
        // Reads the same entry as getPlaylistAt but wraps it in a different type. An out-of-range
        // index or an entry that is not an object gives null.
        return json != null? new ProgramInfo(json): null;
    }

    @Override
    public final String toString() {
        return playlists != null? playlists.toString(): "";
    }
}
