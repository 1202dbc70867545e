/*
 * Wraps one program group JSON object and pulls out its parentList, nodeList and episodeList
 * arrays in the constructor. Parents are returned as Episode objects, episodes as Episode2 and
 * child nodes as Node. The arrays are captured once, so later replacing the json field does not
 * update them. Episodes can be returned in source order or sorted by date or view count, and node
 * lists drop nodes whose id is -1 and that have no episodes.
 */
package app.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProgramGroup {
    public JSONObject json = null;
    public JSONArray parentList = null;
    public JSONArray nodeList = null;
    public JSONArray episodeList = null;
    public String nodeName = null;
    public int position = -1;

    /**
     * Also records a node name supplied by the caller. The json argument is dereferenced at once,
     * so it must not be null.
     */
    public ProgramGroup(JSONObject instanceState, String str) {
        this.json = instanceState;
        this.parentList = this.json.optJSONArray("parentList");
        this.nodeList = this.json.optJSONArray("nodeList");
        this.episodeList = this.json.optJSONArray("episodeList");
        this.nodeName = str;
    }

    public ProgramGroup(JSONObject instanceState) {
        this.json = instanceState;
        this.parentList = this.json.optJSONArray("parentList");
        this.nodeList = this.json.optJSONArray("nodeList");
        this.episodeList = this.json.optJSONArray("episodeList");
    }

    public final int parentCount() {
        return parentList == null ? 0 : parentList.length();
    }

    public final Episode getParent(int req) {
        int size = parentCount();
        if (req >= 0 && req < size) {
            JSONObject instanceState = parentList.optJSONObject(req);
            if (instanceState != null) {
                return new Episode(instanceState, 3);
            }
        }
        return null;
    }

    public final int episodeCount() {
        return episodeList == null ? 0 : episodeList.length();
    }

    public final Episode2 getEpisode(int req) {
        int size = episodeCount();
        if (req >= 0 && req < size) {
            JSONObject instanceState = episodeList.optJSONObject(req);
            if (instanceState != null) {
                return new Episode2(instanceState);
            }
        }
        return null;
    }

    public final String getName() {
        return json != null && !json.isNull("name") ? json.optString("name", "") : "";
    }

    public final int getNodeId() {
        return json != null && !json.isNull("nodeId") ? json.optInt("nodeId", -1) : -1;
    }

    /**
     * Copies the episodes in source order. Type 2 then sorts them by fromDate descending and type
     * 4 by views descending; any other type keeps source order.
     */
    public final ArrayList<Episode2> getEpisodesSorted(int sortType) {
        ArrayList<Episode2> arrayList = new ArrayList<Episode2>();

        int size = episodeCount();
        for (int i = 0; i < size; ++i) {
            Episode2 programNode = getEpisode(i);
            arrayList.add(programNode);
        }

        Comparator comparator = null;
        switch (sortType) {
            case 2:
                comparator = new TitleComparator();
                break;
            case 4:
                comparator = new ViewsComparator();
                break;
            default:
                break;
        }

        if (comparator != null) {
            Collections.sort(arrayList, comparator);
        }

        return arrayList;
    }

    /**
     * Keeps a node unless its nodeId is -1 and its episode count is 0 or less. A node with no
     * nodeId key reads as 0 and is therefore kept.
     */
    public final ArrayList<Node> getNodes() {
        ArrayList<Node> list = new ArrayList<Node>();
        int size = nodeList == null ? 0 : nodeList.length();
        for (int i = 0; i < size; ++i) {
            int size2 = nodeList == null ? 0 : nodeList.length();
            Node node = null;
            if (i >= 0 && i < size2) {
                JSONObject instanceState = nodeList.optJSONObject(i);
                if (instanceState != null) {
                    node = new Node(instanceState);
                }
            }
            // A node with nodeId -1 and episodeCount 3 is kept. The same node with episodeCount 0
            // is dropped.
            boolean b = node.getNodeId() == -1;
            if (!b || node.getEpisodeCount() > 0) {
                list.add(node);
            }
        }
        return list;
    }

    // Sorting algorithms
    public final class TitleComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            Episode2 a = (Episode2) o1;
            Episode2 b = (Episode2) o2;
            // Compares fromDate strings in reverse lexicographic order, so the larger string comes
            // first. No title field is consulted.
            return b.getFromDate().compareTo(a.getFromDate());
        }
    }

    /**
     * For views 10 and 3, the 10 comes first. Equal counts compare as 0, so the stable sort keeps
     * their source order.
     */
    public final class ViewsComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            Episode2 a = (Episode2) o1;
            Episode2 b = (Episode2) o2;
            // Descending order (bigger -> smaller)
            return a.getViews() < b.getViews() ? 1 : (a.getViews() == b.getViews() ? 0 : -1);
        }
    }
}
