/*
 * Wraps an org.json JSONObject that carries playback signal data: the signal type, a live flag, a
 * start position, schedule date and time keys, and episode details. Each constructor fills the
 * object for one kind of signal, either schedule-timed or episode-based. The getters read keys
 * back with fixed fallbacks when the object or the key is absent. Every write goes through put,
 * which prints and swallows exceptions instead of throwing them. The json field stays null if the
 * string constructor cannot parse its input, so the getters and toString check for null before
 * reading.
 */
package player.model;

import org.json.JSONObject;

public final class JsonPayload {
    public JSONObject json = null;

    public JsonPayload() {
        this.json = new JSONObject();
        // A blank payload starts as signal type 0 and is marked live.
        this.setSignalType(0);
        this.setLive(true);
    }

    public JsonPayload(String string) {
        try {
            // On a parse failure json stays null, so every getter returns its fallback and
            // toString returns an empty string.
            this.json = new JSONObject(string);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public JsonPayload(JSONObject jSONObject) {
        // The given object is stored by reference, so later changes made through either holder are
        // seen by both.
        this.json = jSONObject;
    }

    public JsonPayload(int signalType, String playingDate, String hhmm, long startPositionMs, String fullStart) {
        this.json = new JSONObject();
        this.setSignalType(signalType);
        // The payload is marked live only for signal type 3; any other type stores isLive as
        // false.
        this.setLive(signalType == 3);
        this.put("playingDate", (Object)playingDate);
        this.put("hhmm", (Object)hhmm);
        this.setStartPositionMs(startPositionMs);
        this.put("fullStart", (Object)fullStart);
    }

    /**
     * Builds an episode signal that has a start position. The signal type is fixed at 1, and
     * isLive is not written.
     */
    public JsonPayload(int episodeId, long startPositionMs, int openingEpisodeLength, double playtime, String episodeName, String guest, String speaker) {
        this.json = new JSONObject();
        this.put("episodeId", episodeId);
        this.setSignalType(1);
        this.put("openingEpisodeLength", openingEpisodeLength);
        this.put("playtime", playtime);
        this.put("episodeName", episodeName);
        this.put("guest", guest);
        // The speaker is stored under the capitalised key "Speaker", so any reader must use that
        // exact key.
        this.put("Speaker", speaker);
        this.setStartPositionMs(startPositionMs);
    }

    /**
     * Unlike the constructor above, this one stores no startPositionMs, so getStartPositionMs
     * returns 0 for such payloads. It adds the vodDisabled flag instead.
     */
    public JsonPayload(int episodeId, int openingEpisodeLength, double playtime, boolean vodDisabled, String episodeName, String guest, String speaker) {
        this.json = new JSONObject();
        this.put("episodeId", episodeId);
        this.setSignalType(1);
        this.put("openingEpisodeLength", openingEpisodeLength);
        this.put("playtime", playtime);
        this.put("vodDisabled", vodDisabled);
        this.put("episodeName", episodeName);
        this.put("guest", guest);
        this.put("Speaker", speaker);
    }

    public final int getEpisodeId() {
        JSONObject jSONObject = this.json;
        // Returns -1 when the object is missing or the key is absent or JSON null, so callers can
        // tell this apart from a real id.
        if (jSONObject == null || jSONObject.isNull("episodeId")) return -1;
        return this.json.optInt("episodeId");
    }

    public final int getOpeningLengthMs() {
        JSONObject jSONObject = this.json;
        // The length is stored in seconds and returned in milliseconds. For example, 90 becomes
        // 90000, and a missing key gives 0.
        int seconds = jSONObject == null || jSONObject.isNull("openingEpisodeLength") ? 0 : this.json.optInt("openingEpisodeLength");
        return seconds * 1000;
    }

    public final String getPlayingDate() {
        JSONObject jSONObject = this.json;
        if (jSONObject == null || jSONObject.isNull("playingDate")) return "";
        return this.json.optString("playingDate", "");
    }

    public final String getHhmm() {
        JSONObject jSONObject = this.json;
        if (jSONObject == null || jSONObject.isNull("hhmm")) return "";
        return this.json.optString("hhmm", "");
    }

    public final int getSignalType() {
        JSONObject jSONObject = this.json;
        // Returns -1 rather than 0 for a missing key, because 0 is a valid type that the
        // no-argument constructor sets.
        if (jSONObject == null || jSONObject.isNull("signalType")) return -1;
        return this.json.optInt("signalType");
    }

    public final long getStartPositionMs() {
        JSONObject jSONObject = this.json;
        if (jSONObject == null || jSONObject.isNull("startPositionMs")) {
            return 0L;
        }
        // Reads the key as a long, so positions beyond the int range come back intact.
        return this.json.optLong("startPositionMs", 0L);
    }

    public final void setLive(boolean live) {
        this.put("isLive", live);
    }

    public final void setSignalType(int signalType) {
        this.put("signalType", signalType);
    }

    public final void setStartPositionMs(long startPositionMs) {
        this.put("startPositionMs", startPositionMs);
    }

    /**
     * Failures are printed and then ignored, so a put that fails leaves the key unset and the
     * caller is not told.
     */
    public final void put(String key, Object object) {
        try {
            this.json.put(key, object);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final String toString() {
        JSONObject jSONObject = this.json;
        // A missing object serialises as an empty string rather than as "null".
        return jSONObject == null ? "" : jSONObject.toString();
    }
}
