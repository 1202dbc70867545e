/*
 * Pulls the continuedEpisodes array out of a response object and wraps it as a ProgramNodeList,
 * returning null when json, the key or an array value is absent.
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ContinuedEpisodes {
    public JSONObject json = null;

    public ContinuedEpisodes(JSONObject json) {
        this.json = json;
    }

    public final ProgramNodeList getContinuedEpisodes() {
        if (json != null && !json.isNull("continuedEpisodes")) {
            JSONArray nodes = json.optJSONArray("continuedEpisodes");
            if (nodes != null) {
                return new ProgramNodeList(nodes);
            }
        }
        return null;
    }
}
