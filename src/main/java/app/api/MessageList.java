/*
 * Holds the "messages" array of a response object, and the constructor needs that object to be
 * non-null. A missing or non-array value leaves messages null, so size returns 0 and toString
 * returns "".
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessageList {
    public JSONArray messages = null;

    public MessageList(JSONObject jsonObject) {
        messages = jsonObject.optJSONArray("messages");
    }

    public final int size(){
        return messages == null ? 0 : messages.length();
    }

    public final String toString(){
        String returnV = "";
        if(messages != null){
            returnV = messages.toString();
        }
        return returnV;
    }
}
