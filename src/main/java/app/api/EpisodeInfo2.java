/*
 * Reads one episode record from JSON, with each getter checking for a missing or null key before
 * reading. Numeric ids and sort fall back to -1, playtime falls back to 0, and text fields fall
 * back to null. A failed parse in the String constructor leaves json null, so every getter returns
 * its fallback. EpisodeListResponse sorts these objects by getSort or by getFrom.
 */
package app.api;

import org.json.JSONObject;

public final class EpisodeInfo2 {
    public JSONObject json = null;

    public EpisodeInfo2(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public EpisodeInfo2(JSONObject json) {
        this.json = json;
    }

    /**
     * optInt converts a numeric string such as "42" to 42. A value that is not numeric gives 0,
     * not -1.
     */
    public final int getEpisodeId() {
        if (json != null && !json.isNull("episodeId")) {
            return json.optInt("episodeId");
        }
        return -1;
    }

    public final String getEpisodeIdPms() {
        if (json != null && !json.isNull("episodeIdPms")) {
            return json.optString("episodeIdPms");
        }
        return null;
    }

    public final String getFrom() {
        if (json != null && !json.isNull("from")) {
            return json.optString("from");
        }
        return null;
    }

    public final int getId() {
        if (json != null && !json.isNull("id")) {
            return json.optInt("id");
        }
        return -1;
    }

    public final String getImg() {
        if (json != null && !json.isNull("img")) {
            return json.optString("img");
        }
        return null;
    }

    /**
     * length is returned as the stored text and is not converted to a number.
     */
    public final String getLength() {
        if (json != null && !json.isNull("length")) {
            return json.optString("length");
        }
        return null;
    }

    public final String getName() {
        if (json != null && !json.isNull("name")) {
            return json.optString("name");
        }
        return null;
    }

    /**
     * A playtime that is present but not numeric also yields 0, through the explicit default.
     */
    public final double getPlaytime() {
        if (json != null && !json.isNull("playtime")) {
            return json.optDouble("playtime", 0);
        }
        return 0;
    }

    public final String getProgramName() {
        if (json != null && !json.isNull("programName")) {
            return json.optString("programName");
        }
        return null;
    }

    /**
     * A missing sort gives -1, so under BySortComparator such episodes come before any episode
     * with a non-negative sort.
     */
    public final int getSort() {
        if (json != null && !json.isNull("sort")) {
            return json.optInt("sort");
        }
        return -1;
    }

    public final String getSpeaker() {
        if (json != null && !json.isNull("speaker")) {
            return json.optString("speaker");
        }
        return null;
    }

    @Override
    public final String toString() {
        if (json == null) {
            return "";
        }
        return json.toString();
    }
}
