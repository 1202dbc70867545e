/*
 * Looks up display names in a dynamicList array, either by blockableType or by a key built from
 * mediaType and layoutId. Both lookups rebuild the item list from JSON on every call. Each returns
 * the first match in array order, or an empty string when nothing matches or the list is missing.
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DynamicList {
    public JSONObject json = null;

    public DynamicList(JSONObject json) {
        this.json = json;
    }

    public final String getNameById(int id) {
        ArrayList<DynamicItem> items = this.getDynamicItems();
        if (items == null) {
            return "";
        }
        for (DynamicItem item : items) {
            if (item.getBlockableType() == id) {
                return item.getName();
            }
        }
        return "";
    }

    // The key has the form "<mediaType>_<layoutId>".
    public final String getNameByKey(String key) {
        ArrayList<DynamicItem> items = this.getDynamicItems();
        if (items == null) {
            return "";
        }
        for (DynamicItem item : items) {
            // Only items whose blockableType is 0 can match. For example, mediaType 3 and layoutId
            // 12 build "3_12", which is compared to the key ignoring case. A missing field renders
            // as -1, as in "-1_12".
            String key2 = String.format("%d_%d", item.getMediaType(), item.getLayoutId());
            if (item.getBlockableType() == 0 && key2.compareToIgnoreCase(key) == 0) {
                return item.getName();
            }
        }
        return "";
    }

    /**
     * An entry that is not an object becomes a DynamicItem wrapping null, whose getters all return
     * their fallbacks.
     */
    public final ArrayList<DynamicItem> getDynamicItems() {
        if (json != null && !json.isNull("dynamicList")) {
            JSONArray items = json.optJSONArray("dynamicList");
            if (items == null || items.length() == 0) {
                return null;
            }
            ArrayList<DynamicItem> results = new ArrayList<>();
            for (int i = 0; i < items.length(); ++i) {
                JSONObject obj = items.optJSONObject(i);
                results.add(new DynamicItem(obj));
            }
            return results;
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
