/*
 * Wraps one JSON object from the API and exposes typed, null-tolerant getters over its fields,
 * several of which turn nested arrays into ChannelCollection, SpeakerGroup and ProgramSummary
 * objects. Each getter first checks that json is set and that the key is neither absent nor JSON
 * null, and otherwise returns a fixed default: -1 for id and type, 0 for the expiry span, "" for
 * keyword and url, and null for most other strings. The kind field, fixed at construction, changes
 * only the image key, the display-name fallback and toString.
 */
package app.api;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Content {
    // Variant selector; display name, image key and toString depend on it
    public final int kind;
    /**
     * Public and mutable. It stays null when the string constructor fails to parse, and then every
     * getter returns its default.
     */
    public JSONObject json = null;

    public Content(String jsonString, int i) throws JSONException {
        kind = i;
        this.json = null;
        try {
            // A malformed string is caught below and only logged, so the object is still built,
            // with json null.
            this.json = new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Content(JSONObject json, int i) {
        kind = i;
        // No copy is made, so the caller's JSONObject is shared and later edits on either side are
        // seen by both.
        this.json = json;
    }

    public final int getId() {
        // optInt falls back to 0, so an id that is present but not numeric returns 0 rather than
        // -1.
        return this.json != null && !this.json.isNull("id") ? this.json.optInt("id") : -1;
    }

    public final String getToken() {
        return this.json != null && !this.json.isNull("token") ? this.json.optString("token") : null;
    }

    public final String getKeyword() {
        // Unlike most string getters here, a missing keyword gives "" instead of null.
        return this.json != null && !this.json.isNull("keyword") ? this.json.optString("keyword", "") : "";
    }

    public final String getName() {
        return this.json != null && !this.json.isNull("name") ? this.json.optString("name") : null;
    }

    public final int getExpiredTimeSpan() {
        return this.json != null && !this.json.isNull("expiredTimeSpan") ? this.json.optInt("expiredTimeSpan") : 0;
    }

    public final String getEpisodeIdPms() {
        return this.json != null && !this.json.isNull("episodeIdPms") ? this.json.optString("episodeIdPms") : null;
    }

    public final ChannelCollection getTvChannels() {
        JSONObject json = this.json;
        if (json != null && !json.isNull("tvChannels")) {
            // optJSONArray yields null when the value is not an array, such as a string, so that
            // case also returns null.
            JSONArray arr = json.optJSONArray("tvChannels");
            if (arr != null) return new ChannelCollection(arr);
        }

        return null;
    }

    public final int getType() {
        return this.json != null && !this.json.isNull("type") ? this.json.optInt("type") : -1;
    }

    // Kind 3 stores its image under "img", the others under "imgHorizontal"
    public final String getImageUrl() {
        if (kind == 3) {
            return this.json != null && !this.json.isNull("img") ? this.json.optString("img") : null;
        }
        return this.json != null && !this.json.isNull("imgHorizontal") ? this.json.optString("imgHorizontal") : null;
    }

    public final String getUrl() {
        return this.json != null && !this.json.isNull("url") ? this.json.optString("url", "") : "";
    }

    public final String getEpisodeLength() {
        return this.json != null && !this.json.isNull("episodeLength") ? this.json.optString("episodeLength") : null;
    }

    public final String getProgramName() {
        return this.json != null && !this.json.isNull("programName") ? this.json.optString("programName") : null;
    }

    public final String getSpeaker() {
        return this.json != null && !this.json.isNull("speaker") ? this.json.optString("speaker") : null;
    }

    public final ArrayList<SpeakerGroup> getSpeakerCategories() {
        if(this.json != null && !this.json.isNull("speakerCategorys")) {
            JSONArray arr = this.json.optJSONArray("speakerCategorys");
            ArrayList<SpeakerGroup> array = null;
            // An empty array gives null, not an empty list, so null and "no categories" mean the
            // same. Entries that are not objects are skipped.
            if(arr != null && arr.length() != 0) {
                array = new ArrayList();

                for(int i = 0; i < arr.length(); ++i) {
                    JSONObject json = arr.optJSONObject(i);
                    if(json != null) {
                        array.add(new SpeakerGroup(json));
                    }
                }
            }

            return array;
        } else {
            return null;
        }
    }

    // Collects the distinct speakers of all speaker categories
    public final ArrayList<Speaker> getTags() {
        // Null or empty categories produce an empty list, never null.
        ArrayList spekerCategories = this.getSpeakerCategories();
        ArrayList<Speaker> array = new ArrayList();
        if(spekerCategories != null && spekerCategories.size() > 0) {
            for(Iterator iterator = spekerCategories.iterator(); iterator.hasNext(); ) {
                SpeakerGroup spekerCategory = (SpeakerGroup)iterator.next();

                for (Speaker s: spekerCategory.getSpeakers()) {
                    // ArrayList.contains judges duplicates by Speaker.equals with a linear scan,
                    // so the first occurrence keeps its position.
                    if(!array.contains(s)) {
                        array.add(s);
                    }
                }
            }
        }

        return array;
    }

    public final ArrayList<ProgramSummary> getPrograms() {
        if(this.json != null && !this.json.isNull("programs")) {
            JSONArray arr = this.json.optJSONArray("programs");
            ArrayList<ProgramSummary> array = null;
            // Same shape as getSpeakerCategories: an empty array gives null and entries that are
            // not objects are dropped.
            if(arr != null && arr.length() != 0) {
                array = new ArrayList();

                for(int i = 0; i < arr.length(); ++i) {
                    JSONObject json = arr.optJSONObject(i);
                    if(json != null) {
                        array.add(new ProgramSummary(json));
                    }
                }
            }

            return array;
        } else {
            return null;
        }
    }

    public final String getPrivacyUrl() {
        return this.json != null && !this.json.isNull("privacyUrl") ? this.json.optString("privacyUrl") : null;
    }

    public final String getServiceTermUrl() {
        return this.json != null && !this.json.isNull("serviceTermUrl") ? this.json.optString("serviceTermUrl") : null;
    }

    public final String getDescription() {
        return this.json != null && !this.json.isNull("description") ? this.json.optString("description") : null;
    }

    public final String getLimitPlaybackMessage() {
        return this.json != null && !this.json.isNull("limitPlaybackMsg") ? this.json.optString("limitPlaybackMsg") : null;
    }

    public final String getLimitSharingMessage() {
        return this.json != null && !this.json.isNull("limitSharingMsg") ? this.json.optString("limitSharingMsg") : null;
    }

    // Kind 0 falls back to an empty string, the others to null
    public final String getDisplayName() {
        switch (kind) {
            case 0:
                // Playlist.getExtend builds its items with kind 0, so they take this branch.
                return this.json != null && !this.json.isNull("displayName") ? this.json.optString("displayName", "") : "";
            default:
                return this.json != null && !this.json.isNull("displayName") ? this.json.optString("displayName") : null;
        }
    }

    public final JSONObject getJson() {
        // Returns the live object, not a copy, so changes made through it show up in every getter.
        return this.json;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Kinds 1 to 7 serialize the wrapped JSON, or return "" when there is none.
                return this.json != null? this.json.toString(): "";
            default:
                // Kind 0 and any other value fall back to Object.toString, which gives the class
                // name and identity hash rather than the JSON.
                return super.toString();
        }
    }
}
