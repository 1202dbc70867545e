/*
 * Wraps a named group JSON object holding a "speakers" array, either parsed from text or given
 * already parsed. A parse failure is logged and leaves json null, so the getters return null and
 * toString returns "".
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SpeakerGroup {
    public JSONObject json = null;

    public SpeakerGroup(String speakerGroupString){
        try {
            json = new JSONObject(speakerGroupString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SpeakerGroup(JSONObject json){
        this.json = json;
    }

    public final String getName(){
        String returnV = null;
        if(json != null && !json.isNull("name")){
            returnV = json.optString("name");
        }
        return returnV;
    }

    /**
     * Builds fresh Speaker wrappers on each call and skips non-object entries. It returns null
     * rather than an empty list when the key is missing, null or an empty array.
     */
    public final ArrayList<Speaker> getSpeakers(){
        ArrayList<Speaker> returnV = null;
        if(json != null && !json.isNull("speakers")){
            JSONArray jsonArray = json.optJSONArray("speakers");
            if(jsonArray != null && jsonArray.length() != 0) {
                returnV = new ArrayList<>();
                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject speakerObj = jsonArray.optJSONObject(i);
                    if(speakerObj != null) returnV.add(new Speaker(speakerObj));
                }
            }
        }
        return returnV;
    }

    public final String toString(){
        String returnV = "";
        if(json != null){
            returnV = json.toString();
        }
        return returnV;
    }
}
