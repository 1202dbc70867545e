/*
 * Wraps one tag's JSON and exposes its id (-1 when absent) and name (null when absent). Two tags
 * are equal exactly when their ids match.
 */
package app.api;

import org.json.JSONObject;

public final class Tag {
    public JSONObject json = null;

    public Tag(JSONObject json) {
        this.json = json;
    }

    public final int getId() {
        if(this.json != null && !this.json.isNull("id")) {
            return this.json.optInt("id");
        } else {
            return -1;
        }
    }

    public final String getName() {
        if(this.json != null && !this.json.isNull("name")) {
            return this.json.optString("name");
        } else {
            return null;
        }
    }

    /**
     * hashCode is also by id, so equal tags hash alike in hash-based collections.
     */
    @Override
    public final boolean equals(Object obj) {
        // Two tags that both lack an id are equal, since each reports -1. Names play no part.
        return obj != null && (obj instanceof Tag)?((Tag)obj).getId() == this.getId():false;
    }

    @Override
    public final int hashCode() {
        // Every tag without an id shares the hash -1.
        return this.getId();
    }

    @Override
    public final String toString() {
        return this.json == null ? "" : this.json.toString();
    }
}
