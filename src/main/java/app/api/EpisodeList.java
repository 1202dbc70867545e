/*
 * Reads the "episodes" array from a response object and hands out its entries by index as Episode
 * objects. It returns null for a missing array, an out-of-range index or an entry that is not an
 * object.
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EpisodeList {
    public JSONArray episodes;

    public EpisodeList(JSONObject json) {
        episodes = null;
        episodes = json.optJSONArray("episodes");
    }

    public final int size() {
        return this.episodes == null? 0 : this.episodes.length();
    }

    public final Episode getEpisode(int index) {
        if(this.episodes == null || index < 0 || index >= this.episodes.length()) {
            return null;
        }

        JSONObject json = this.episodes.optJSONObject(index);
        return json == null? null : new Episode(json, 2);
    }
}
