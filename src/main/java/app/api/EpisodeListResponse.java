/*
 * Parses an episode list reply and returns its episodeList array as EpisodeInfo2 objects, one by
 * index, as a count, or as a full list. Each accessor re-reads the array from json, so changes to
 * json show up at the next call. The nested comparators order EpisodeInfo2 values by sort or by
 * the from field. They are inner classes, so creating one needs an enclosing EpisodeListResponse
 * instance.
 */
package app.api;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EpisodeListResponse {
    public JSONObject json = null;

    public EpisodeListResponse(String json) {
        try {
            this.json = new JSONObject(json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null for a negative or too-large index, an empty array, or an entry that is not an
     * object. For a 3-item list, index 3 returns null.
     */
    public final EpisodeInfo2 getEpisode(int index) {
        if (json != null && !json.isNull("episodeList")) {
            JSONArray episodes = json.optJSONArray("episodeList");
            if (episodes == null || episodes.length() == 0 || index >= episodes.length() || index < 0) {
                return null;
            }
            JSONObject obj = episodes.optJSONObject(index);
            if (obj != null) {
                return new EpisodeInfo2(obj);
            }
        }
        return null;
    }

    public final int getEpisodeCount() {
        if (json != null && !json.isNull("episodeList")) {
            JSONArray episodes = json.optJSONArray("episodeList");
            if (episodes != null) {
                return episodes.length();
            }
        }
        return 0;
    }

    /**
     * Unlike getEpisode, this does not skip an entry that is not an object: it becomes an
     * EpisodeInfo2 wrapping null.
     */
    public final ArrayList<EpisodeInfo2> getEpisodes() {
        if (json != null && !json.isNull("episodeList")) {
            JSONArray episodes = json.optJSONArray("episodeList");
            if (episodes == null || episodes.length() == 0) {
                return null;
            }
            ArrayList<EpisodeInfo2> results = new ArrayList<>();
            for (int i = 0; i < episodes.length(); ++i) {
                JSONObject obj = episodes.optJSONObject(i);
                results.add(new EpisodeInfo2(obj));
            }
            return results;
        }
        return null;
    }

    @Override
    public final String toString() {
        if (json == null) {
            return "";
        }
        return json.toString();
    }

    /**
     * Compares only getSort. For example, sorts 2, -1 and 5 are ordered as -1, 2, 5, and a missing
     * sort counts as -1.
     */
    public final class BySortComparator implements Comparator {
        @Override
        public final int compare(Object p1, Object p2) {
            EpisodeInfo2 obj1 = (EpisodeInfo2) p1;
            EpisodeInfo2 obj2 = (EpisodeInfo2) p2;
            if (obj1.getSort() < obj2.getSort()) {
                return -1;
            } else if (obj1.getSort() == obj2.getSort()) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Orders entries ascending by the from text, compared lexicographically by UTF-16 code units.
     */
    public final class ByNameComparator implements Comparator {
        @Override
        public final int compare(Object p1, Object p2) {
            EpisodeInfo2 obj1 = (EpisodeInfo2) p1;
            EpisodeInfo2 obj2 = (EpisodeInfo2) p2;
            return obj1.getFrom().compareTo(obj2.getFrom());
        }
    }

    /**
     * Reverses the ByNameComparator order by swapping the operands.
     */
    public final class ByNameDescComparator implements Comparator {
        @Override
        public final int compare(Object p1, Object p2) {
            EpisodeInfo2 obj1 = (EpisodeInfo2) p1;
            EpisodeInfo2 obj2 = (EpisodeInfo2) p2;
            return obj2.getFrom().compareTo(obj1.getFrom());
        }
    }
}
