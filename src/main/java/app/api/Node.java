/*
 * Wraps one program node JSON object and exposes its node id, episode count and name. They default
 * to 0, 0 and an empty string when the JSON is null or the key is absent or JSON null.
 */
package app.api;

import org.json.JSONObject;

public final class Node {
    public JSONObject json = null;

    public Node(JSONObject instanceState) {
        this.json = instanceState;
    }

    public final int getNodeId() {
        return json != null && !json.isNull("nodeId") ? json.optInt("nodeId", 0) : 0;
    }

    public final int getEpisodeCount() {
        return json != null && !json.isNull("episodeCount") ? json.optInt("episodeCount", 0) : 0;
    }

    public final String getName() {
        return json != null && !json.isNull("name") ? json.optString("name") : "";
    }
}
