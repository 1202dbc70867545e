/*
 * Takes the "programNodes" array from a JSON object and returns its entries by index as
 * EpisodeInfo objects built with the argument 2. A missing array, a bad index or an entry that is
 * not an object gives null.
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NodeList {
    public JSONArray programNodes = null;

    public NodeList(JSONObject instanceState) {
        this.programNodes = instanceState.optJSONArray("programNodes");
    }

    public final EpisodeInfo getProgramNode(int index) {
        if (programNodes != null && index >= 0 && index < programNodes.length()) {
            JSONObject instanceState = programNodes.optJSONObject(index);
            if (instanceState == null) {
                return null;
            }
            return new EpisodeInfo(instanceState, 2);
        }
        return null;
    }
}
