/*
 * Wraps an image JSON object that pairs an image string with a "second" value. getImage returns
 * null and getSecond returns 0 when the object or key is missing or null.
 */
package app.api;

import org.json.JSONObject;

public final class ImageInfo {
    public JSONObject json = null;

    public ImageInfo(JSONObject jsonI){
        json = jsonI;
    }

    public final String getImage(){
        String returnV = null;
        if(json != null && !json.isNull("image")){
            returnV = json.optString("image");
        }
        return returnV;
    }

    public final int getSecond(){
        int returnV = 0;
        if(json != null && !json.isNull("second")){
            returnV = json.optInt("second");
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
