/*
 * Turns a category object's "tagList" array into a list of Tag wrappers, building fresh objects on
 * every call.
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TagCategory {
    public JSONObject json = null;

    public TagCategory(JSONObject json) {
        this.json = json;
    }

    public final ArrayList<Tag> getTags() {
        if(this.json != null && !this.json.isNull("tagList")) {
            JSONArray tags = this.json.optJSONArray("tagList");
            ArrayList<Tag> array = null;
            // An empty array returns null rather than an empty list. Entries that are not objects
            // are skipped, so the list may be shorter than the array.
            if (tags != null && tags.length() != 0){
                array = new ArrayList<>();
                for (int i = 0; i < tags.length(); i++) {
                    JSONObject json = tags.optJSONObject(i);
                    if (json != null) {
                        array.add(new Tag(json));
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
