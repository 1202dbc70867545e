/*
 * Holds a playlist as a JSON object plus a direct reference to its episodeList array, either
 * parsed from a string, wrapped from an object, or assembled from a name and EpisodeDetail items.
 * Getters return episodes by index as EpisodeDetail, and return "" for a missing name or
 * description.
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EpisodePlaylist {
    public JSONObject json = null;
    public JSONArray episodes = null;

    public EpisodePlaylist(String jsonString) {
        this.json = null;
        this.episodes = null;

        try {
            this.json = new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If parsing failed, both fields stay null, so getEpisodeCount is 0 and the string getters
        // return "".
        if (this.json != null) {
            this.episodes = this.json.optJSONArray("episodeList");
            this.json.optJSONArray("tagList");
        }
    }

    public EpisodePlaylist(JSONObject json) {
        this.json = null;
        this.episodes = null;
        this.json = json;
        // json must not be null here, because optJSONArray is called on it directly.
        this.episodes = this.json.optJSONArray("episodeList");
        this.json.optJSONArray("tagList");
    }

    public EpisodePlaylist(String name, ArrayList<EpisodeDetail> episodeDetails) {
        this.json = null;
        this.episodes = null;
        this.json = new JSONObject();

        try {
            this.json.put("playlistName", name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.episodes = new JSONArray();

        for (EpisodeDetail episodeDetail : episodeDetails) {
            // Each detail's own JSONObject is added rather than a copy, so later put calls on a
            // detail also change this playlist.
            this.episodes.put(episodeDetail.json);
        }

        JSONArray episodeArray = this.episodes;

        try {
            // episodes and the "episodeList" value are the same array, so toString reflects
            // entries added later through either one.
            this.json.put("episodeList", episodeArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final EpisodeDetail getEpisode(int index) {
        if (this.episodes != null && index >= 0 && index < this.episodes.length()) {
            JSONObject episodeJson = this.episodes.optJSONObject(index);

            if (episodeJson == null) {
                return null;
            }

            return new EpisodeDetail(episodeJson);
        }

        return null;
    }

    public final int getEpisodeCount() {
        return this.episodes == null ? 0 : this.episodes.length();
    }

    public final String getDescription() {
        return this.json != null && !this.json.isNull("playlistDescription") ? this.json.optString("playlistDescription", "") : "";
    }

    public final String getName() {
        return this.json != null && !this.json.isNull("playlistName") ? this.json.optString("playlistName", "") : "";
    }

    @Override
    public final String toString() {
        return this.json == null ? "" : this.json.toString();
    }
}
