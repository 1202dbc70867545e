/*
 * Wraps one episode's JSON, built either from a server object or field by field, and reads it back
 * with getters that default to "" for strings, -1 for the episode id and 0 for playtime and
 * opening length. getDisplayTitle combines three of those getters into one label, and toString
 * returns the JSON text.
 */
package app.api;

import android.text.TextUtils;


import org.json.JSONObject;

public final class EpisodeDetail {
    public JSONObject json = null;

    public EpisodeDetail(JSONObject json) {
        this.json = json;
    }

    public EpisodeDetail(int episodeId, String episodeIdPms, String displayName, String imgUrlHorizontal, String speaker, String guest, String programName, String episodeLength, double playtime, int openingEpisodeLength) {
        // The field constructor starts from an empty object and fills it through put, which only
        // logs its exceptions.
        this.json = new JSONObject();
        // In org.json a null value removes the key, so a null string argument leaves the key
        // absent and its getter returns "".
        this.put("episodeId", episodeId);
        this.put("episodeIdPms", episodeIdPms);
        this.put("displayName", displayName);
        this.put("imgUrlHorizontal", imgUrlHorizontal);
        this.put("speaker", speaker);
        this.put("guest", guest);
        this.put("programName", programName);
        this.put("episodeLength", episodeLength);
        // A non-finite playtime such as NaN makes JSONObject.put throw. put logs it and the key
        // stays absent, so it reads back as 0.0.
        this.put("playtime", playtime);
        this.put("openingEpisodeLength", openingEpisodeLength);
    }

    public final String getEpisodeIdPms() {
        return this.json != null && !this.json.isNull("episodeIdPms") ? this.json.optString("episodeIdPms", "") : "";
    }

    public final String getImageUrl() {
        return this.json != null && !this.json.isNull("imgUrlHorizontal") ? this.json.optString("imgUrlHorizontal", "") : "";
    }

    public final String getDisplayName() {
        return this.json != null && !this.json.isNull("displayName") ? this.json.optString("displayName", "") : "";
    }

    public final String getProgramName() {
        return this.json != null && !this.json.isNull("programName") ? this.json.optString("programName", "") : "";
    }

    public final String getSpeaker() {
        return this.json != null && !this.json.isNull("speaker") ? this.json.optString("speaker", "") : "";
    }

    public final String getGuest() {
        return this.json != null && !this.json.isNull("guest") ? this.json.optString("guest", "") : "";
    }

    public final int getEpisodeId() {
        return this.json != null && !this.json.isNull("episodeId") ? this.json.optInt("episodeId", -1) : -1;
    }

    public final double getPlaytime() {
        return this.json != null && !this.json.isNull("playtime") ? this.json.optDouble("playtime", 0.0D) : 0.0D;
    }

    public final int getOpeningEpisodeLength() {
        return this.json != null && !this.json.isNull("openingEpisodeLength") ? this.json.optInt("openingEpisodeLength", 0) : 0;
    }

    // Joins program name, speaker and guest with "/" skipping empty parts
    public final String getDisplayTitle() {
        String t = this.getProgramName();
        String s = this.getSpeaker();
        String g = this.getGuest();

        // Example: programName "News", speaker "" and guest "Ann" give "News/Ann", and three empty
        // parts give "".
        String str = "";
        if (!TextUtils.isEmpty(t)) {
            str = str + t;
        }

        if (!TextUtils.isEmpty(s)) {
            // The separator is added only when something comes before it, so no leading or doubled
            // "/" appears.
            if (!TextUtils.isEmpty(str)) {
                str = str + "/";
            }

            str = str + s;
        }

        if (!TextUtils.isEmpty(g)) {
            if (!TextUtils.isEmpty(str)) {
                str = str + "/";
            }

            str = str + g;
        }

        return str;
    }

    public final void put(String key, Object val) {
        try {
            // Any exception is printed and swallowed, so callers get no sign that a key was not
            // stored.
            this.json.put(key, val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String toString() {
        return this.json == null ? "" : this.json.toString();
    }

}
