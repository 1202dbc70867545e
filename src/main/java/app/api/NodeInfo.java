/*
 * Wraps one node JSON object and returns its nodeId, or -1 when json is null or the key is missing
 * or null.
 */
package app.api;

import org.json.JSONObject;

public final class NodeInfo {
    public JSONObject json = null;

    public NodeInfo(JSONObject json) {
        this.json = json;
    }

    public final int getNodeId() {
        if (json != null && !json.isNull("nodeId")) {
            return json.optInt("nodeId");
        }
        return -1;
    }

    @Override
    public final String toString() {
        if (json == null) {
            return "";
        }
        return json.toString();
    }
}
