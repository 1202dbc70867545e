/*
 * Reads a channel guide JSON object that holds a "channelCategories" array of groups and a
 * "channels" array of channel records, and answers lookups across both. Category groups come
 * through CustomPlaylists as ChannelGroup objects, whose ChannelInfo2 members carry only channel
 * ids. Each id is resolved to a full record by getChannel, which wraps the channels array in a new
 * ChannelCollection and scans it. Results are new collections or lists, and each lookup returns
 * null when the guide or the array it needs is absent.
 */
package app.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelGuide {
    public JSONObject json = null;

    //region ctors

    public ChannelGuide(JSONObject instanceState) {
        this.json = instanceState;
    }

    /**
     * If the string fails to parse, json stays null after the stack trace is printed, so every
     * accessor then returns null or an empty result.
     */
    public ChannelGuide(String jsonString) {
        try {
            this.json = new JSONObject(jsonString);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //endregion

    public final CustomPlaylists getChannelCategories() {
        // Without json or categories there is nothing to return.
        if (json == null || json.isNull("channelCategories")) {
            return null;
        }

        JSONArray jsonArray = json.optJSONArray("channelCategories");
        return jsonArray != null ? new CustomPlaylists(jsonArray, 0) : null;
    }

    /**
     * Each call wraps the channels array again and scans it, so a loop over many ids costs one
     * linear scan per id.
     */
    public final Episode getChannel(int channelId) {
        if (json == null || json.isNull("channels")) {
            return null;
        }

        JSONArray jsonArray = json.optJSONArray("channels");
        if (jsonArray == null) {
            return null;
        }

        ChannelCollection channels = new ChannelCollection(jsonArray);
        return channels.findChannel(channelId);
    }

    /**
     * Collects every group, orders them with CategoryOrder, and turns each into an option. The
     * option's value is the group id as a string, its label is the group name, and it starts
     * unselected. With no categories the result is an empty list, not null.
     */
    public final ArrayList<SelectableOption> getAllChannels() {
        CustomPlaylists channelCategories;
        int count;
        int i;
        ArrayList<ChannelGroup> arrayList = new ArrayList<ChannelGroup>();
        channelCategories = getChannelCategories();
        count = channelCategories != null ? channelCategories.count() : 0;
        for (i = 0; i < count; ++i) {
            ChannelGroup playlistAt = channelCategories.getPlaylistAt(i);
            arrayList.add(playlistAt);
        }
        // Collections.sort is stable, so groups with equal sort values keep their source order.
        Collections.sort(arrayList, new CategoryOrder());

        ArrayList<SelectableOption> options = new ArrayList<SelectableOption>();
        for (ChannelGroup group : arrayList) {
            options.add(new SelectableOption("" + group.getId(), group.getName(), false));
        }
        return options;
    }

    /**
     * Gathers the full records of every channel listed in groups whose id equals groupId, skipping
     * the channel whose id is exceptChannel. Ids that getChannel cannot resolve are dropped. If
     * several groups share groupId, each one contributes, so a channel can appear more than once.
     */
    public final ChannelCollection getChannelsExcept(int groupId, int exceptChannel) {
        CustomPlaylists channelCategories = getChannelCategories();
        if (channelCategories == null) {
            return null;
        }

        int count = channelCategories.count();
        if (count == 0) {
            return null;
        }

        ChannelCollection collection = new ChannelCollection();
        for (int n = 0; n < count; ++n) {
            ChannelGroup channelGroup = channelCategories.getPlaylistAt(n);
            if (channelGroup.getId() == groupId && channelGroup.getChannels() != null) {
                for (ChannelInfo2 channel : channelGroup.getChannels()) {
                    if (exceptChannel == channel.getChannelId()) {
                        continue;
                    }

                    Episode episode = getChannel(channel.getChannelId());
                    if (episode != null) {
                        collection.channels.put(episode.json);
                    }
                }
            }
        }

        return collection;
    }

    /**
     * Same walk as getChannelsExcept but with no exclusion. Returns null when there are no
     * categories, and an empty collection when no group matches.
     */
    public final ChannelCollection getChannelsByCategory(int categoryId) {
        CustomPlaylists channelCategories = getChannelCategories();
        if (channelCategories == null) {
            return null;
        }

        int count = channelCategories.count();
        if (count == 0) {
            return null;
        }

        ChannelCollection collection = new ChannelCollection();
        for (int n = 0; n < count; ++n) {
            ChannelGroup channelGroup = channelCategories.getPlaylistAt(n);
            if (channelGroup.getId() == categoryId && channelGroup.getChannels() != null) {
                for (ChannelInfo2 channel : channelGroup.getChannels()) {
                    Episode episode = getChannel(channel.getChannelId());
                    if (episode != null) {
                        collection.channels.put(episode.json);
                    }
                }
            }
        }

        return collection;
    }

    /**
     * Gathers every group whose channel list contains channelId. Groups with no channel list are
     * skipped, and the method returns null when nothing matches.
     */
    public final ChannelGroup getCategoryForChannel(int channelId) {
        CustomPlaylists channelCategories = getChannelCategories();
        if (channelCategories == null) {
            return null;
        }

        int count = channelCategories.count();
        if (count == 0) {
            return null;
        }

        ArrayList<ChannelGroup> list = new ArrayList<ChannelGroup>();
        for (int n = 0; n < count; ++n) {
            ChannelGroup group = channelCategories.getPlaylistAt(n);
            if (group.getChannels() == null) {
                continue;
            }
            // The inner scan stops at the first match, so a group is added at most once.
            boolean included = false;
            for (ChannelInfo2 channelInfo2 : group.getChannels()) {
                if (channelInfo2.getChannelId() == channelId) {
                    included = true;
                    break;
                }
            }

            if (included) {
                list.add(group);
            }
        }

        // The first group in natural order is returned
        Collections.sort(list);

        return !list.isEmpty() ? list.get(0) : null;
    }

    @Override
    public final String toString() {
        return json == null ? "" : json.toString();
    }

    /**
     * Orders groups ascending by getSort. For groups with sorts 3 and 1, the one with 1 comes
     * first.
     */
    public final class CategoryOrder implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            ChannelGroup a = (ChannelGroup) o1;
            ChannelGroup b = (ChannelGroup) o2;
            return a.getSort() < b.getSort() ? -1 : (a.getSort() == b.getSort() ? 0 : 1);
        }
    }
}
