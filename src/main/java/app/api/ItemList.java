/*
 * Wraps a JSON array of content items, either parsed from a string or taken as given, and returns
 * entries by index as Content objects built with the argument 3. A string that fails to parse
 * leaves the array null. size then reports 0, so getItem returns null for every index.
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemList {
    public JSONArray items = null;

    public ItemList(String str) {
        try {
            items = new JSONArray(str);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ItemList(JSONArray jsonArray) {
        this.items = jsonArray;
    }

    public final int size() {
        return this.items == null ? 0 : this.items.length();
    }

    public final Content getItem(int index) {
        int size = size();
        if (index >= 0 && index < size) {
            JSONObject instanceState = this.items.optJSONObject(index);
            if (instanceState != null) {
                return new Content(instanceState, 3);
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return items == null ? "" : items.toString();
    }
}
