/*
 * Wraps one playlist JSON object with getters that fall back to -1, null or false when json is
 * null or a key is missing or null. getTypeName maps the numeric playlistType to a fixed label,
 * and PlaylistArray filters these objects with isRecommend.
 */
package app.api;

import org.json.JSONObject;

public final class PlaylistInfo {
    public JSONObject json = null;

    public PlaylistInfo() {
        try {
            this.json = new JSONObject();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PlaylistInfo(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public PlaylistInfo(JSONObject json) {
        this.json = json;
    }

    public final String getDisplayName() {
        if (json != null && !json.isNull("diplayName")) {
            return json.optString("diplayName");
        }
        return null;
    }

    /**
     * A missing episodeCount gives -1 here, whereas ProgramInfo gives 0 for the same key.
     */
    public final int getEpisodeCount() {
        if (json != null && !json.isNull("episodeCount")) {
            return json.optInt("episodeCount");
        }
        return -1;
    }

    public final int getPlaylistId() {
        if (json != null && !json.isNull("playlistId")) {
            return json.optInt("playlistId");
        }
        return -1;
    }

    public final String getImg() {
        if (json != null && !json.isNull("img")) {
            return json.optString("img");
        }
        return null;
    }

    public final int getPlaylistType() {
        if (json != null && !json.isNull("playlistType")) {
            return json.optInt("playlistType");
        }
        return -1;
    }

    /**
     * Types 1 and 2 each map to a fixed text label. Any other value, including -1 for a missing
     * type, returns null.
     */
    public final String getTypeName() {
        int type = this.getPlaylistType();
        if (type == 1) {
            return "系列";
        } else if (type == 2) {
            return "主題";
        }
        return null;
    }

    /**
     * A missing or null recommend counts as false, so PlaylistArray.getNotRecommended includes
     * such playlists.
     */
    public final boolean isRecommend() {
        if (json != null && !json.isNull("recommend")) {
            return json.optBoolean("recommend");
        }
        return false;
    }

    @Override
    public final String toString() {
        if (json == null) {
            return "";
        }
        return json.toString();
    }
}
