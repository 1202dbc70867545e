/*
 * Wraps a chapter JSON object and returns its chapterList, id and name, giving fallback values
 * instead of throwing exceptions. The String constructor leaves json null when parsing fails, and
 * each getter then takes its fallback path.
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chapter data. getId falls back to -1 when the id is missing.
 */
public final class ChapterInfo {
    public JSONObject json = null;

    public ChapterInfo(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ChapterInfo(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns null both when the key is absent or null and when the array is empty, so callers get
     * either null or a non-empty list. An entry that is not a number becomes 0 through optInt.
     */
    public final ArrayList<Integer> getChapterList() {
        if (json != null && !json.isNull("chapterList")) {
            JSONArray chapters = json.optJSONArray("chapterList");
            if (chapters == null || chapters.length() == 0) {
                return null;
            }
            ArrayList<Integer> results = new ArrayList<>();
            for (int i = 0; i < chapters.length(); ++i) {
                results.add(chapters.optInt(i));
            }
            return results;
        }
        return null;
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
