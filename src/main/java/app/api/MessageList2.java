/*
 * Holds a JSON array of messages, starting empty, and returns each entry as a Message2.
 * filterVisible prunes the array according to the login state reported by LoginManager.
 */
package app.api;

import com.midero.goodtv.manager.LoginManager;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessageList2 {
    public JSONArray messages = new JSONArray();

    /**
     * Keeps a message when its bMember flag is false or absent, when nobody is logged in, or when
     * the logged-in member id equals the message's memberId. Entries that are not JSON objects are
     * dropped. messages is replaced by a new array, so indexes shift afterwards.
     */
    public final void filterVisible() {
        int n = size();
        JSONArray items = new JSONArray();
        for (int i = 0; i < n; ++i) {
            Message2 notification = getNotification(i);
            if (notification == null) {
                continue;
            }

            boolean bMember = notification.json != null && !notification.json.isNull("bMember") && notification.json.optBoolean("bMember", false);
            if (!bMember || !LoginManager.isLoggedIn() || LoginManager.getInstance().getMemberId().equals(notification.getMemberId())) {
                items.put(messages.optJSONObject(i));
            }
        }
        messages = items;
    }

    public final int size() {
        return messages == null ? 0 : messages.length();
    }

    public final Message2 getNotification(int index) {
        if (messages == null || (index < 0 || index >= messages.length())) {
            return null;
        }

        JSONObject instanceState = messages.optJSONObject(index);
        return instanceState == null ? null : new Message2(instanceState);
    }

    @Override
    public final String toString() {
        return messages == null ? "" : messages.toString();
    }
}
