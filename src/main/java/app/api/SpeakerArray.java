/*
 * Wraps a JSON array of speakers. It reports the array's size, 0 when the array is null, and gives
 * indexed access that wraps each element in a new Speaker.
 */
package app.api;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SpeakerArray {
    public JSONArray array = null;

    public SpeakerArray(JSONArray speakerArray){
        array = speakerArray;
    }

    public final int size(){
        return array == null ? 0 : array.length();
    }

    /**
     * Returns null for an index outside 0..size()-1, or for an element that is not an object.
     */
    public final Speaker get(int index){
        Speaker returnV = null;
        if (index >= 0 && index < size()) {
            JSONObject jsonObject = array.optJSONObject(index);
            if (jsonObject != null)
                returnV = new Speaker(jsonObject);
        }
        return returnV;
    }

    public final String toString(){
        String returnV = "";
        if(array != null){
            returnV = array.toString();
        }
        return returnV;
    }
}
