/*
 * Wraps a channel JSON object and reads its id and name, giving -1 or null when the object is null
 * or the key is absent or explicitly null.
 */
package app.api;

import org.json.JSONObject;

public final class ChannelInfo {
    public JSONObject json = null;

    public ChannelInfo(JSONObject jsonS){
        json = jsonS;
    }

    public final int getId(){
        int returnV = -1;
        if(json != null && !json.isNull("id")){
            returnV = json.optInt("id");
        }
        return returnV;
    }

    public final String getName(){
        String returnV = null;
        if(json != null && !json.isNull("name")){
            returnV = json.optString("name");
        }
        return returnV;
    }

    /**
     * Calls json.toString() without the null check the getters use, so it expects the constructor
     * to have received a non-null object.
     */
    public final String toString(){
        return json.toString();
    }
}
