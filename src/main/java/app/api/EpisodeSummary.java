/*
 * Wraps one episode entry of a playlist and reads its fields with defaults of "" for strings, -1
 * for the numeric id and 0 for playtime. Two ids are kept apart: getNumericId reads "id" as an int
 * and getEpisodeId reads "episodeId" as a string. getDisplayTitle builds a "/"-joined label and
 * toString returns the JSON text.
 */
package app.api;

import android.text.TextUtils;


import org.json.JSONObject;

public final class EpisodeSummary {
    public JSONObject json = null;

    public EpisodeSummary(JSONObject json) {
        this.json = json;
    }

    public final String getName() {
        return this.json != null && !this.json.isNull("name") ? this.json.optString("name", "") : "";
    }

    public final int getNumericId() {
        // An id that is present but not numeric returns -1 through optInt's fallback.
        return this.json != null && !this.json.isNull("id") ? this.json.optInt("id", -1) : -1;
    }

    public final String getEpisodeId() {
        return this.json != null && !this.json.isNull("episodeId") ? this.json.optString("episodeId", "") : "";
    }

    public final String getSpeaker() {
        return this.json != null && !this.json.isNull("speaker") ? this.json.optString("speaker", "") : "";
    }

    public final String getGuest() {
        return this.json != null && !this.json.isNull("guest") ? this.json.optString("guest", "") : "";
    }

    public final String getImage() {
        return this.json != null && !this.json.isNull("img") ? this.json.optString("img", "") : "";
    }

    // Joins program name, speaker and guest with "/" skipping empty parts
    public final String getDisplayTitle() {
        String name = this.json != null && !this.json.isNull("programName") ? this.json.optString("programName", "") : "";
        String speaker = this.getSpeaker();
        String guest = this.getGuest();
        String result = "";
        // Example: programName "", speaker "Bo" and guest "Cy" give "Bo/Cy", because a separator
        // is added only once something comes before it.
        if (!TextUtils.isEmpty(name)) {
            result = result + name;
        }

        if (!TextUtils.isEmpty(speaker)) {
            if (!TextUtils.isEmpty(result)) {
                result = result + "/";
            }

            result = result + speaker;
        }

        if (!TextUtils.isEmpty(guest)) {
            if (!TextUtils.isEmpty(result)) {
                result = result + "/";
            }

            result = result + guest;
        }

        return result;
    }

    public final double getPlaytime() {
        // optDouble also falls back to 0.0 when the value cannot be read as a number.
        return this.json != null && !this.json.isNull("playtime") ? this.json.optDouble("playtime", 0.0D) : 0.0D;
    }

    public final String getLength() {
        // Length is returned as the raw string from the JSON, with no conversion to a number.
        return this.json != null && !this.json.isNull("episodeLength") ? this.json.optString("episodeLength", "") : "";
    }

    @Override
    public final String toString() {
        return this.json == null ? "" : this.json.toString();
    }
}
