/*
 * Wraps one message JSON object with getters that return a default when the JSON is null or a key
 * is missing or JSON null. The defaults are an empty string for text fields, 0 for the message id
 * and false for fromAdmin. A string that fails to parse leaves json null, so every getter returns
 * its default.
 */
package app.api;

import org.json.JSONObject;

public final class Message2 {
    public JSONObject json = null;

    public Message2(JSONObject instanceState) {
        this.json = instanceState;
    }

    public Message2(String str) {
        try {
            json = new JSONObject(str);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final String getAction() {
        return json != null && !json.isNull("action") ? json.optString("action", "") : "";
    }

    public final boolean isFromAdmin() {
        return json != null && !json.isNull("fromAdmin") && json.optBoolean("fromAdmin", false);
    }

    public final String getHeadshot() {
        return json != null && !json.isNull("headshot") ? json.optString("headshot", "") : "";
    }

    public final String getMemberId() {
        return json != null && !json.isNull("memberId") ? json.optString("memberId", "") : "";
    }

    public final String getMessage() {
        return json != null && !json.isNull("message") ? json.optString("message", "") : "";
    }

    public final long getMessageId() {
        return json != null && !json.isNull("messageId") ? json.optLong("messageId", 0L) : 0L;
    }

    public final String getName() {
        return json != null && !json.isNull("name") ? json.optString("name", "") : "";
    }
}
