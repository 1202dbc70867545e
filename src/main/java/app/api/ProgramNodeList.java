/*
 * Wraps a JSON array of program nodes and returns entries by index as EpisodeInfo objects built
 * with the argument 3. A null array counts as empty, and the no-argument constructor starts empty.
 * A bad index or an entry that is not an object gives null.
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProgramNodeList {
    public JSONArray items = null;

    public ProgramNodeList() {
        this.items = new JSONArray();
    }

    public ProgramNodeList(JSONArray str) {
        this.items = str;
    }

    public final int size() {
        return this.items == null ? 0 : this.items.length();
    }

    public final EpisodeInfo getProgramNode(int index) {
        int size = size();
        if (index >= 0 && index < size) {
            JSONObject instanceState = this.items.optJSONObject(index);
            if (instanceState != null) {
                return new EpisodeInfo(instanceState, 3);
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return items == null ? "" : items.toString();
    }
}
