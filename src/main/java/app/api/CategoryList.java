/*
 * Wraps the "programCategories" array of a JSON object and returns its entries by index as
 * MediaItem objects built with the argument 3. count and getCategory both treat a missing array as
 * empty.
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryList {
    public JSONArray programCategories = null;

    public CategoryList(JSONObject instanceState) {
        programCategories = instanceState.optJSONArray("programCategories");
    }

    public final int count() {
        return (programCategories == null) ? 0 : programCategories.length();
    }

    public final MediaItem getCategory(int index) {
        // An out-of-range index or an entry that is not a JSON object yields null, not an
        // exception.
        if (programCategories != null && (index >= 0 && index < programCategories.length())) {
            JSONObject instanceState = programCategories.optJSONObject(index);
            if (instanceState == null) {
                return null;
            }

            return new MediaItem(instanceState, 3);
        }
        else {
            return null;
        }
    }
}
