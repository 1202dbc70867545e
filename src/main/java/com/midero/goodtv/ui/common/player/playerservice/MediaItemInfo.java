/*
 * Wraps one org.json object as a media item record, reading and writing its id, URI, artist,
 * artwork URI, title and a nested other-info object under fixed keys. Getters never throw: a
 * missing object, an absent key or a JSON null gives an empty string, or null for the other-info.
 * Setters write straight into the same object that getJson returns, so the wrapper and any holder
 * of that object see each change.
 */
package com.midero.goodtv.ui.common.player.playerservice;

import com.midero.goodtv.ui.home.home.playcontent.dataobj.MediaOtherInfo;

import org.json.JSONObject;

public class MediaItemInfo {
    public static final String KEY_MEDIA_ID = "mediaId";
    public static final String KEY_MEDIA_URI = "mediaURI";
    public static final String KEY_ARTIST = "artist";
    public static final String KEY_ARTWORK_URI = "artworkUri";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MEDIA_OTHER = "mediaOther";

    public JSONObject json = null;

    public JSONObject getJson() { return json; }

    public MediaItemInfo() {
        json = new JSONObject();
    }

    /**
     * Keeps the given object itself rather than a copy, so setters change it in place; a null
     * argument makes every getter fall back to its default.
     */
    public MediaItemInfo(JSONObject json) {
        this.json = json;
    }

    public String getMediaId() {
        String mediaId = "";
        if (json != null && !json.isNull(KEY_MEDIA_ID)) {
            // optString turns a non-string value into text, so {"mediaId": 42} reads as "42".
            mediaId = json.optString(KEY_MEDIA_ID, "");
        }
        return mediaId;
    }

    public MediaOtherInfo getMediaOtherInfo() {
        MediaOtherInfo mediaOtherInfo = null;
        if (json != null && !json.isNull(KEY_MEDIA_OTHER)) {
            JSONObject mediaOther = json.optJSONObject(KEY_MEDIA_OTHER);
            // A value that is present but not an object, such as a plain string, gives null
            // instead of an empty MediaOtherInfo.
            if (mediaOther == null)
                return null;
            mediaOtherInfo = new MediaOtherInfo(mediaOther);
        }
        return mediaOtherInfo;
    }

    public String getMediaUri() {
        String mediaUri = "";
        if (json != null && !json.isNull(KEY_MEDIA_URI)) {
            mediaUri = json.optString(KEY_MEDIA_URI, "");
        }
        return mediaUri;
    }

    public String getArtist() {
        String artist = "";
        if (json != null && !json.isNull(KEY_ARTIST)) {
            artist = json.optString(KEY_ARTIST, "");
        }
        return artist;
    }

    public String getArtworkUri() {
        String artworkUri = "";
        if (json != null && !json.isNull(KEY_ARTWORK_URI)) {
            artworkUri = json.optString(KEY_ARTWORK_URI, "");
        }
        return artworkUri;
    }

    public String getTitle() {
        String title = "";
        if (json != null && !json.isNull(KEY_TITLE)) {
            title = json.optString(KEY_TITLE, "");
        }
        return title;
    }

    /**
     * Any exception from put is printed and swallowed, leaving the key unchanged, so setters never
     * throw to the caller.
     */
    public final void putValue(String name, Object value) {
        try {
            json.put(name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMediaId(String mediaId) {
        putValue(KEY_MEDIA_ID, mediaId);
    }

    public void setMediaUri(String mediaUri) {
        putValue(KEY_MEDIA_URI, mediaUri);
    }

    public void setArtist(String artist) {
        putValue(KEY_ARTIST, artist);
    }

    public void setArtworkUri(String artworkUri) {
        putValue(KEY_ARTWORK_URI, artworkUri);
    }

    public void setTitle(String title) {
        putValue(KEY_TITLE, title);
    }

    public void setMediaOtherInfo(MediaOtherInfo mediaOtherInfo) {
        putValue(KEY_MEDIA_OTHER, mediaOtherInfo.getJson());
    }
}
