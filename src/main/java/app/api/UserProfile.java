/*
 * Wraps a user profile JSON object with typed getters for contact details, a headshot, a type, a
 * seconds value and a skip flag. Missing or null keys give null for strings, -1 for type, false
 * for skip and 5 for second.
 */
package app.api;

import org.json.JSONObject;

public final class UserProfile {
    public JSONObject json = null;

    public UserProfile(){
        try {
            json = new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserProfile(JSONObject userProfileJSON){
        json = userProfileJSON;
    }

    public final String getEmail(){
        String returnV = null;
        if(json != null && !json.isNull("email")){
            returnV = json.optString("email");
        }
        return returnV;
    }

    public final String getHeadshot(){
        String returnV = null;
        if(json != null && !json.isNull("headshot")){
            returnV = json.optString("headshot");
        }
        return returnV;
    }

    public final int getType(){
        int returnV = -1;
        if(json != null && !json.isNull("type")){
            returnV = json.optInt("type");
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
     * The default of 5 applies only when the key is missing or null; a present value is used as
     * is. optInt gives 0 for a non-numeric value, so {"second":"x"} yields 0, not 5.
     */
    public final int getSecond(){
        int returnV = 5;
        if(json != null && !json.isNull("second")){
            returnV = json.optInt("second");
        }
        return returnV;
    }

    public final String getPhone(){
        String returnV = null;
        if(json != null && !json.isNull("phone")){
            returnV = json.optString("phone");
        }
        return returnV;
    }

    /**
     * optBoolean also accepts the strings "true" and "false", ignoring case; any other value gives
     * false.
     */
    public final boolean isSkip(){
        boolean returnV = false;
        if(json != null && !json.isNull("skip")){
            returnV = json.optBoolean("skip");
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
