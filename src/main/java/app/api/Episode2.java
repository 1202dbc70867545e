/*
 * Wraps one episode JSON object. Its getters fall back to a fixed default when the JSON is null or
 * the key is absent or JSON null: an empty string for text, -1 for id, 0 for views and 0.0 for
 * playtime. getSpeakerNames merges the speaker and guest fields into one display string.
 */
package app.api;

import android.text.TextUtils;


import org.json.JSONObject;

public final class Episode2 {
    public JSONObject json = null;

    public Episode2(JSONObject instanceState) {
        this.json = instanceState;
    }

    /**
     * On a parse failure json stays null, so every getter returns its default.
     */
    public Episode2(String str) {
        try {
            json = new JSONObject(str);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final String getDisplayName() {
        return json != null && !json.isNull("displayName") ? json.optString("displayName", "") : "";
    }

    public final String getEpisodeLength() {
        return json != null && !json.isNull("episodeLength") ? json.optString("episodeLength", "") : "";
    }

    public final String getFromDate() {
        return json != null && !json.isNull("fromDate") ? json.optString("fromDate", "") : "";
    }

    public final int getId() {
        return json != null && !json.isNull("id") ? json.optInt("id", -1) : -1;
    }

    /**
     * Reads the "imgHorizontal" key.
     */
    public final String getImageUrl() {
        return json != null && !json.isNull("imgHorizontal") ? json.optString("imgHorizontal", "") : "";
    }

    public final double getPlaytime() {
        return json != null && !json.isNull("playtime") ? json.optDouble("playtime", 0.0) : 0.0;
    }

    public final String getProgramName() {
        return json != null && !json.isNull("programName") ? json.optString("programName", "") : "";
    }

    public final int getViews() {
        return json != null && !json.isNull("views") ? json.optInt("views", 0) : 0;
    }

    /**
     * Joins a non-empty speaker and guest with a slash. Speaker A and guest B give "A/B", only
     * guest B gives "B", and neither gives an empty string.
     */
    public final String getSpeakerNames() {
        String speaker = "";
        if (json != null && !json.isNull("speaker")) {
            speaker = json.optString("speaker", "");
        }

        String guest = "";
        if (json != null && !json.isNull("guest")) {
            guest = json.optString("guest", "");
        }

        String names = "";
        if (!TextUtils.isEmpty(speaker)) {
            names = "" + speaker;
        }

        if (!TextUtils.isEmpty(guest)) {
            if (!TextUtils.isEmpty(names)) {
                names = names + "/";
            }
            names = names + guest;
        }

        return names;
    }

    @Override
    public final String toString() {
        return json == null ? "" : json.toString();
    }
}
