/*
 * Wraps a playlist response and extracts three arrays from it up front: episodeList, nodeList and
 * extendList. The "type" field decides whether it is an episode list (1) or a node list (2), and
 * getEpisodes works only for type 1. Within that, a separate "playlistType" field decides whether
 * episodes come straight from episodeList or are flattened from each node's own list. Extend
 * entries are handed out as Content objects of kind 0.
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Playlist {
    public JSONObject json = null;
    public JSONArray episodeList = null;
    public JSONArray nodeList = null;
    public JSONArray extendList = null;

    public final ArrayList<EpisodeSummary> getEpisodes() {
        if (!this.isEpisodeList()) {
            return null;
        } else {
            // "type" and "playlistType" are different keys. A missing or JSON-null playlistType
            // stays -1, and any value other than 1 or 2 returns null.
            int playlistType = -1;
            ArrayList array = null;
            if(this.json != null && !this.json.isNull("playlistType")) {
                playlistType = this.json.optInt("playlistType", -1);
            }

            if (playlistType == 1) {
                // An empty or missing episodeList returns null rather than an empty list.
                if (this.episodeList != null && this.episodeList.length() != 0){
                    array = new ArrayList();

                    for (int i = 0; i < this.episodeList.length(); ++i) {
                        JSONObject json = this.episodeList.optJSONObject(i);
                        if (json != null) {
                            array.add(new EpisodeSummary(json));
                        }
                    }
                }
            } else if (playlistType == 2 && this.nodeList != null && this.nodeList.length() != 0){
                array = new ArrayList();

                // Each node carries its own episode list; flatten them in order
                for (int i = 0; i < this.nodeList.length(); ++i) {
                    JSONObject json = this.nodeList.optJSONObject(i);
                    if (json != null) {
                        JSONArray nodeEpisodes = json.optJSONArray("episodeList");
                        ArrayList<EpisodeSummary> summaries = null;
                        if (nodeEpisodes != null && nodeEpisodes.length() != 0){
                            summaries = new ArrayList();

                            for (int j = 0; j < nodeEpisodes.length(); ++j) {
                                JSONObject eJson = nodeEpisodes.optJSONObject(j);
                                if(eJson != null) {
                                    summaries.add(new EpisodeSummary(eJson));
                                }
                            }
                        }

                        if(summaries != null && !summaries.isEmpty()) {
                            // Example: nodes whose lists are [a, b], none and [c] yield a, b, c in
                            // that order.
                            array.addAll(summaries);
                        }
                    }
                }
            }

            return array;
        }
    }

    public Playlist(JSONObject json) {
        this.episodeList = null;
        this.nodeList = null;
        this.extendList = null;
        this.json = json;
        // json must be non-null. Each array is null when its key is absent or its value is not an
        // array.
        this.episodeList = this.json.optJSONArray("episodeList");
        this.nodeList = this.json.optJSONArray("nodeList");
        this.extendList = this.json.optJSONArray("extendList");
    }

    public final int getExtendCount() {
        // Count is 0 when extendList is absent, so getExtend then returns null for every index.
        return this.extendList == null ? 0 : this.extendList.length();
    }

    public final Content getExtend(int index) {
        int extendCount = this.getExtendCount();
        if (index >= 0 && index < extendCount) {
            JSONObject json = this.extendList.optJSONObject(index);
            // Kind 0 makes Content.getDisplayName fall back to "" and makes its toString use the
            // default Object form.
            return json != null ? new Content(json, 0) : null;
        } else {
            return null;
        }
    }

    public final int getId() {
        return this.json != null && !this.json.isNull("id") ? this.json.optInt("id", -1) : -1;
    }

    public final String getName() {
        return this.json != null && !this.json.isNull("name") ? this.json.optString("name", "") : "";
    }

    public final int getType() {
        return this.json != null && !this.json.isNull("type") ? this.json.optInt("type", -1) : -1;
    }

    public final String getYoutubeUrl() {
        return this.json != null && !this.json.isNull("youtubeUrl") ? this.json.optString("youtubeUrl", "") : "";
    }

    public final boolean isNodeList() {
        // Compares "type", not "playlistType".
        return this.getType() == 2;
    }

    public final boolean isEpisodeList() {
        return this.getType() == 1;
    }
}
