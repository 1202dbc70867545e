/*
 * Wraps a speaker JSON object with id, img and name getters, where id defaults to -1 when missing.
 * The wrappers created by SpeakerArray and SpeakerGroup compare and hash by that id, so a hash set
 * of Speaker keeps one entry per id.
 */
package app.api;

import org.json.JSONObject;

public final class Speaker {
    public JSONObject json = null;

    public Speaker(){
        try {
            json = new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Speaker(String speakerJson){
        try {
            json = new JSONObject(speakerJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Speaker(JSONObject speaker){
        json = speaker;
    }

    public final int getId(){
        int returnV = -1;
        if(json != null && !json.isNull("id")){
            returnV = json.optInt("id");
        }
        return returnV;
    }

    public final String getImg(){
        String returnV = null;
        if(json != null && !json.isNull("img")){
            returnV = json.optString("img");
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
     * Equality is by id, so two speakers with no id are equal (both -1). hashCode is also
     * by id, which hash-based collections depend on.
     */
    public final boolean equals(final Object object){
        boolean returnV = false;
        if (object != null && object instanceof Speaker) {
            // Only the ids are compared; names and images may differ. For example,
            // {"id":3,"name":"A"} equals {"id":3}.
            returnV = ((Speaker) object).getId() == getId();
        }
        return returnV;
    }

    /**
     * Returning the id itself keeps hashCode consistent with equals.
     */
    public final int hashCode(){
        return getId();
    }

    public final String toString(){
        String returnV = "";
        if(json != null){
            returnV = json.toString();
        }
        return returnV;
    }
}
