/*
 * Holds one playback entry: a title, its JsonPayload, the episode id, a start index and a
 * position. The defaults -1 and null mean unset, and stampNow records when the entry was touched.
 */
package player.model;

import java.util.Calendar;

public final class PlayItem {
    public String title = "";
    public JsonPayload payload = null;
    /**
     * Keeps -1 as the unset value, which matches the fallback JsonPayload.getEpisodeId returns.
     */
    public int episodeId = -1;
    public int startIndex = -1;
    public int position = 0;
    public Calendar timestamp = null;

    public PlayItem() {
    }

    public PlayItem(String title, JsonPayload payload, int episodeId, int startIndex, int position) {
        this.title = title;
        this.payload = payload;
        this.episodeId = episodeId;
        this.startIndex = startIndex;
        this.position = position;
    }

    public final void stampNow() {
        // Calendar.getInstance returns the current moment in the default time zone and locale.
        this.timestamp = Calendar.getInstance();
    }
}
