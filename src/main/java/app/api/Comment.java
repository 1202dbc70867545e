/*
 * Wraps a comment JSON object, either parsed from text or already parsed, and reads its fields
 * with typed defaults. A string that fails to parse is logged and leaves json null. After that,
 * each getter returns its default (-1 or null), and toString returns "", instead of throwing.
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Comment {
    public JSONObject json = null;

    public Comment(String commentJson){
        try {
            json = new JSONObject(commentJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Comment(JSONObject comment){
        json = comment;
    }

    public final String getCreatedAt(){
        String returnV = null;
        if(json != null && !json.isNull("createdAt")){
            returnV = json.optString("createdAt");
        }
        return returnV;
    }

    public final int getId(){
        int returnV = -1;
        if(json != null && !json.isNull("id")){
            returnV = json.optInt("id");
        }
        return returnV;
    }

    public final String getMessage(){
        String returnV = null;
        if(json != null && !json.isNull("message")){
            returnV = json.optString("message");
        }
        return returnV;
    }

    /**
     * Wraps each object entry of "replyList" in an ObjectHolder and skips entries that are not
     * objects. It returns null, not an empty list, when the key is absent, null or an empty array.
     */
    public final ArrayList<ObjectHolder> getReplyList() {
        ArrayList<ObjectHolder> returnV = null;
        if(json != null && !json.isNull("replyList")){
            JSONArray jsonArray = json.optJSONArray("replyList");
            if(jsonArray != null && jsonArray.length() != 0) {
                returnV = new ArrayList<>();
                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject replyObj = jsonArray.optJSONObject(i);
                    if(replyObj != null) returnV.add(new ObjectHolder(replyObj));
                }
            }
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

    public final String toString(){
        String returnV = "";
        if(json != null){
            returnV = json.toString();
        }
        return returnV;
    }
}
