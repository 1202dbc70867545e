/*
 * Wraps a JSON array of content objects with bounds-checked access and removal. A parse failure in
 * the String constructor leaves json null, which size reports as 0, so getItem and removeItem then
 * refuse every index.
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps a JSON array and hands out items as MediaItem objects built with the fixed value 4.
 */
public final class ContentList {
    public JSONArray json = null;

    public ContentList(String json) {
        try {
            this.json = new JSONArray(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ContentList(JSONArray json) {
        this.json = json;
    }

    public final int size() {
        if (json == null) {
            return 0;
        }
        return json.length();
    }

    /**
     * Returns null for an out-of-range index and for a slot holding something other than a JSON
     * object.
     */
    public final MediaItem getItem(int index) {
        int size = size();
        if (index >= 0 && index < size) {
            JSONObject obj = json.optJSONObject(index);
            if (obj != null) {
                return new MediaItem(obj, 4);
            }
        }
        return null;
    }

    /**
     * Returns true when the removed element was non-null. Items after it shift down by one index.
     */
    public final boolean removeItem(int index) {
        int size = size();
        if (index >= 0 && index < size) {
            return (JSONObject) json.remove(index) != null;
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
