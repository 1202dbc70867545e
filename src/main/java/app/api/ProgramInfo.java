/*
 * Wraps a program JSON object and returns its episode count, id and name. These fall back to 0, -1
 * and null respectively when json is null or a key is missing or null. The no-argument constructor
 * starts with an empty object, so each getter returns its fallback until fields are added.
 */
package app.api;

import org.json.JSONObject;

public final class ProgramInfo {
    public JSONObject json = null;

    public ProgramInfo() {
        json = new JSONObject();
    }

    public ProgramInfo(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ProgramInfo(JSONObject json) {
        this.json = json;
    }

    public final int getEpisodeCount() {
        if (json != null && !json.isNull("episodeCount")) {
            return json.optInt("episodeCount");
        }
        return 0;
    }

    public final int getId() {
        if (json != null && !json.isNull("id")) {
            return json.optInt("id");
        }
        return -1;
    }

    public final String getName() {
        if (json != null && !json.isNull("name")) {
            return json.optString("name");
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
