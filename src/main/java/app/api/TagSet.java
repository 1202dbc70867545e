/*
 * Wraps a tag-set object, giving raw access to its "attributeList" array and converting its
 * "tagCategoryList" entries into TagCategory objects, which in turn expose their Tag lists.
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TagSet {
    public JSONObject json = null;

    public TagSet(JSONObject json) {
        this.json = json;
    }

    public final JSONArray getAttributes() {
        // Returns the stored array itself rather than a copy, or null when the key is absent or
        // its value is not an array.
        return this.json != null && !this.json.isNull("attributeList") ? this.json.optJSONArray("attributeList") : null;
    }

    public final ArrayList<TagCategory> getTagCategories() {
        if(this.json != null && !this.json.isNull("tagCategoryList")) {
            JSONArray arr = this.json.optJSONArray("tagCategoryList");
            ArrayList<TagCategory> array = null;
            // Same rule as TagCategory.getTags: an empty array gives null and entries that are not
            // objects are dropped.
            if(arr != null && arr.length() != 0) {
                array = new ArrayList();

                for(int i = 0; i < arr.length(); ++i) {
                    JSONObject json = arr.optJSONObject(i);
                    if(json != null) {
                        array.add(new TagCategory(json));
                    }
                }
            }

            return array;
        } else {
            return null;
        }
    }

    @Override
    public final String toString() {
        return this.json == null ? "" : this.json.toString();
    }
}
