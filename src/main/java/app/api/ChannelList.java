/*
 * Wraps an "items" JSON array and returns entries by index as Episode objects built with the
 * argument 6, with no lookup by id. A null array counts as empty, and the no-argument constructor
 * starts with an empty array.
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelList {
    public JSONArray items = null;

    public ChannelList() {
        items = new JSONArray();
    }

    public ChannelList(JSONArray channels) {
        this.items = channels;
    }

    public final int size() {
        return (items == null) ? 0 : items.length();
    }

    public final Episode getChannel(int index) {
        int channelsSize = size();
        if (index >= 0 && index < channelsSize) {
            JSONObject instanceState = items.optJSONObject(index);
            if (instanceState != null) {
                return new Episode(instanceState, 6);
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return items == null ? "" : items.toString();
    }
}
