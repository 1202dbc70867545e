/*
 * Holds a JSON array of episodes and returns its entries as Content objects built with the fixed
 * value 5. The no-argument constructor starts with an empty array so that add can append to it.
 * The String constructor leaves json null on a parse error, after which size returns 0 and get
 * returns null.
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

final public class EpisodeArray {
    public JSONArray json = null;

    public EpisodeArray() {
        json = new JSONArray();
    }

    public EpisodeArray(String json) {
        try {
            this.json = new JSONArray(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public EpisodeArray(JSONArray json) {
        this.json = json;
    }

    /**
     * A missing episodes key passes null, giving an array whose size is 0.
     */
    public static EpisodeArray fromEpisodes(JSONObject obj) {
        return new EpisodeArray(obj.optJSONArray("episodes"));
    }

    public final void add(Content content) {
        json.put(content.getJson());
    }

    public final int size() {
        if (json == null) {
            return 0;
        }
        return json.length();
    }

    public final Content get(int index) {
        int size = size();
        if (index >= 0 && index < size) {
            JSONObject obj = json.optJSONObject(index);
            if (obj != null) {
                return new Content(obj, 5);
            }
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
