package app.api;

import org.json.JSONArray;

/**
 * A JSON array of MediaItem objects: the play queue handed to PlaybackBridge, or the ref data's
 * signal sources. items and array are the same array; type is the MediaItem type of its entries.
 */
public final class SignalSourceList {
    public JSONArray items;
    public JSONArray array;
    public final int type;

    public SignalSourceList(JSONArray jsonArray, int type) {
        this.items = jsonArray;
        this.array = jsonArray;
        this.type = type;
    }

    public final int size() {
        return items == null ? 0 : items.length();
    }

    /** Appends the item's JSON object. */
    public final void add(MediaItem item) {
        items.put(item.json);
    }
}
