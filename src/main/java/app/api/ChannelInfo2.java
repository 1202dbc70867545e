/*
 * Wraps one channel entry of a category group and exposes its "channelId", returning -1 when the
 * JSON is null or the key is absent or null.
 */
package app.api;

import org.json.JSONObject;

public final class ChannelInfo2 {
    public JSONObject json = null;

    public ChannelInfo2(JSONObject instanceState) {
        this.json = instanceState;
    }

    public final int getChannelId() {
        return (json != null && !json.isNull("channelId")) ? json.optInt("channelId") : -1;
    }

    @Override
    public final String toString() {
        return json == null ? "" : json.toString();
    }
}
