/*
 * Wraps an episode JSON object together with an int type that, in some getters, chooses which key
 * is read or what is returned when a value is missing. The string constructor always sets type 1;
 * the other constructor takes the type from the caller. Most getters read the same key whatever
 * the type. getImage reads a different key for type 1, getTitle returns "" instead of null only
 * for type 3, and toString renders JSON only for types 0, 1, 4 and 6.
 */
package app.api;

import org.json.JSONObject;

public final class Episode {
    public JSONObject json = null;
    /**
     * Fixed at construction and used only to pick branches. It is separate from any "type" key
     * stored inside the JSON.
     */
    public final int type;

    public Episode(String episodeJson){
        // A failed parse below is logged and leaves json null, while the type stays 1, so the
        // getters fall back to their defaults.
        type = 1;
        try {
            json = new JSONObject(episodeJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Episode(JSONObject jsonObject, int typeP){
        type = typeP;
        json = jsonObject;
    }



    public final String getDescription(){
        switch (type) {
            case 1:
                String returnV = null;
                if(json != null && !json.isNull("description")) {
                    returnV = json.optString("description");
                }
                return returnV;
            default:
                String desp = null;
                if(json != null && !json.isNull("description")) {
                    desp = json.optString("description");
                }
                return desp;
        }
    }

    public final String getEpisodeNameVod(){
        switch (type) {
            case 1:
                String episodeNameVod = null;
                if(json != null && !json.isNull("episodeNameVod")){
                    episodeNameVod = json.optString("episodeNameVod");
                }
                return episodeNameVod;
            default:
                String episodeNameVod2 = null;
                if(json != null && !json.isNull("episodeNameVod")) {
                    episodeNameVod2 = json.optString("episodeNameVod");
                }
                return episodeNameVod2;
        }
    }

    /**
     * Unlike getEpisodeNameVod, this yields "" when the object or key is missing, so callers can
     * concatenate the result without a null check.
     */
    public final String getEpisodeNameVodOrEmpty(){
        String episodeNameVod = "";
        if(json != null && !json.isNull("episodeNameVod")) {
            episodeNameVod = json.optString("episodeNameVod", "");
        }
        return episodeNameVod;
    }

    public final int getEpisodeId(){
        switch (type) {
            case 1:
                int id = -1;
                if(json != null && !json.isNull("id")) {
                    id = json.optInt("id");
                }
                return id;
            default:
                int id2 = -1;
                if(json != null && !json.isNull("id")) {
                    id2 = json.optInt("id");
                }
                return id2;
        }
    }

    /**
     * Type 1 reads "img" and every other type reads "imgVertical", so an object holding only "img"
     * gives null for, say, type 4.
     */
    public final String getImage(){
        switch (type) {
            case 1:
                String returnV = null;
                if(json != null && !json.isNull("img")){
                    returnV = json.optString("img");
                }
                return returnV;
            default:
                String imgV = null;
                if(json != null && !json.isNull("imgVertical")){
                    imgV = json.optString("imgVertical");
                }
                return imgV;
        }
    }

    /**
     * Passes -1 as the optInt fallback, so a present but non-numeric id such as "abc" gives -1
     * here. getEpisodeId, which calls optInt with no fallback, gives 0 for the same object.
     */
    public final int getId(){
        int episodeId = -1;
        if(json != null && !json.isNull("id")) {
            episodeId = json.optInt("id", -1);
        }
        return episodeId;
    }

    public final String getImgHorizontal(){
        String returnV = null;
        if(json != null && !json.isNull("imgHorizontal")){
            returnV = json.optString("imgHorizontal");
        }
        return returnV;
    }

    public final String getProgramNameOrEmpty(){
        String programName = "";
        if(json != null && !json.isNull("programName")) {
            programName = json.optString("programName", "");
        }
        return programName;
    }

    /**
     * Every branch reads "name". Only type 3 substitutes "" for a missing or null value; all other
     * types return null.
     */
    public final String getTitle(){
        switch (type) {
            case 1:
                String epriusodeVodtile = null;
                if(json != null && !json.isNull("name")) {
                    epriusodeVodtile = json.optString("name");
                }
                return epriusodeVodtile;
            case 3:
                String titleVod="";
                if(json != null && !json.isNull("name")) {
                    titleVod = json.optString("name", "");
                }
                return titleVod;
            case 4:
                String diffrentTitle = null;
                 if(json != null && ! json.isNull("name")) {
                     diffrentTitle = json.optString("name");
                 }
                 return diffrentTitle;
            default:
                String title = null;
                if(json != null && !json.isNull("name")) {
                    title = json.optString("name");
                }
                return title;
        }
    }

    public final boolean isForceUpdate(){
        boolean returnV = false;
        if(json != null && !json.isNull("isForceUpdate")){
            returnV = json.optBoolean("isForceUpdate");
        }
        return returnV;
    }

    /**
     * Type 0 dereferences json with no null check, so it needs a non-null object. Types 1, 4 and 6
     * return "" for a null json. Any other type, such as 2, 3 or 5, falls back to Object.toString,
     * which gives the class name and hash rather than the JSON text.
     */
    public final String toString(){
        switch (type) {
            case 0:
                return json.toString();
            case 1:
                String returnV = "";
                if(json != null) {
                    returnV = json.toString();
                }
                return returnV;
            case 4:
                String streamingReturnV = "";
                if(json != null) {
                    streamingReturnV = json.toString();
                }
                return streamingReturnV;
            case 6:
                String channelJson= "";
                if(json != null) {
                    channelJson = json.toString();
                }
                return channelJson;
            default:
                return super.toString();
        }
    }
}
