/*
 * Wraps a JSON object that can start empty, be parsed from text or be supplied directly, then be
 * filled through put and read back by name. A parse failure is logged and leaves json null. After
 * that, put logs the resulting exception instead of storing anything, getName returns null and
 * toString returns "".
 */
package app.api;

import org.json.JSONObject;

public final class NamedPayload {
    public JSONObject json = null;

    public NamedPayload(){
        try {
            json = new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NamedPayload(String payloadString){
        try {
            json = new JSONObject(payloadString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public NamedPayload(JSONObject json){
        this.json = json;
    }

    public final String getName(){
        String returnV = null;
        if(json != null && !json.isNull("name")){
            returnV = json.optString("name");
        }
        return returnV;
    }

    public final void put(String key, Object value){
        try {
            json.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String toString(){
        String returnV = "";
        if(json != null){
            returnV = json.toString();
        }
        return returnV;
    }
}
