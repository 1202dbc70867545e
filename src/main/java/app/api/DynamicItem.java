/*
 * Exposes the fields of one dynamicList entry that DynamicList matches on. A missing or null
 * number falls back to -1 and a missing name to null.
 */
package app.api;

import org.json.JSONObject;

public final class DynamicItem {
    public JSONObject json = null;

    public DynamicItem(JSONObject json) {
        this.json = json;
    }

    /**
     * A value that is present but not numeric yields 0 through optInt, not -1.
     */
    public final int getBlockableType() {
        if (json != null && !json.isNull("blockableType")) {
            return json.optInt("blockableType");
        }
        return -1;
    }

    public final int getLayoutId() {
        if (json != null && !json.isNull("layoutId")) {
            return json.optInt("layoutId");
        }
        return -1;
    }

    public final int getMediaType() {
        if (json != null && !json.isNull("mediaType")) {
            return json.optInt("mediaType");
        }
        return -1;
    }

    public final String getName() {
        if (json != null && !json.isNull("name")) {
            return json.optString("name");
        }
        return null;
    }
}
