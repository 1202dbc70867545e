/*
 * Holds a JSON array of channel objects and returns them as Episode objects built with the
 * argument 1, either by position or by searching for an episode id. A null array counts as empty.
 * The no-argument constructor starts with an empty array that callers fill through the public
 * channels field.
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelCollection {
    public JSONArray channels = null;

    public ChannelCollection() {
        channels = new JSONArray();
    }

    public ChannelCollection(JSONArray channels) {
        this.channels = channels;
    }

    public final int size() {
        return (channels == null) ? 0 : channels.length();
    }

    public final Episode getChannel(int index) {
        int channelsSize = size();
        if (index >= 0 && index < channelsSize) {
            JSONObject instanceState = channels.optJSONObject(index);
            if (instanceState != null) {
                return new Episode(instanceState, 1);
            }
        }
        return null;
    }

    /**
     * Linear scan that returns the first element whose getEpisodeId equals channelId, or null when
     * nothing matches or the collection is empty.
     */
    public final Episode findChannel(int channelId) {
        int n = size();
        if (n <= 0) {
            return null;
        }

        for (int i = 0; i < n; ++i) {
            Episode channel = getChannel(i);
            if (channel.getEpisodeId() == channelId) {
                return channel;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return channels == null ? "" : channels.toString();
    }
}
