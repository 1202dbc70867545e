/*
 * Wraps a JSON array, treating a null array as size 0 and printing it as an empty string.
 */
package app.api;

import org.json.JSONArray;

public final class JsonArrayHolder {
    public JSONArray json = null;

    public JsonArrayHolder(JSONArray json) {
        this.json = json;
    }

    public final int size() {
        if (json == null) {
            return 0;
        }
        return json.length();
    }

    @Override
    public final String toString() {
        if (json == null) {
            return "";
        }
        return json.toString();
    }
}
