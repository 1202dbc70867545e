/*
 * Wraps one JSON object shared by several kinds of media and action records, plus an int type,
 * fixed at construction, that picks which key or missing-value default some getters use. Items
 * come from parsed text, an existing JSONObject, an empty object, the id/name constructor (type 7)
 * or createAction (type 0). They are then filled through put and the set* methods, which all write
 * into the same json. Getters read it back with -1, 0, null or "" defaults. The isType* and
 * isAction* predicates build on getType and getActionId, and the tag methods walk tagGroups
 * through TagSet and TagCategory.
 */
package app.api;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaItem {
    public JSONObject json = null;
    /**
     * The kind chosen by the constructor. It is distinct from the "type" key that getType reads
     * from the JSON.
     */
    public final int type;

    /**
     * Every branch parses the same way and catches any failure, so malformed text yields an item
     * with a null json rather than an exception reaching the caller.
     */
    public MediaItem(String jsonStringOne, int type) throws JSONException {
        this.type = type;
        switch(type) {
            case 4:
                try {
                    json = new JSONObject(jsonStringOne);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    json = new JSONObject(jsonStringOne);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    json = new JSONObject(jsonStringOne);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Builds a type-0 item so that getActionId reads the "actionId" key written here. For example,
     * createAction(3, "x") makes isActionThree() true and getActionData() return "x".
     */
    public static MediaItem createAction(int actionId, String actionData){
        MediaItem item = new MediaItem(0);
        item.put("actionId", actionId);
        item.put("actionData", actionData);
        return item;
    }

    /**
     * Every type, including 8, starts from an empty JSONObject.
     */
    public MediaItem(int type) {
        this.type = type;
        switch(type) {
            case 8:
                json = new JSONObject();
                break;
            default:
                json = new JSONObject();
        }
    }

    /**
     * Uses type 7, so getActionId reads "id". For example, new MediaItem(2, "Live") reports
     * isActionTwo() true and getName() "Live".
     */
    public MediaItem(int id, String name) {
        this.type = 7;
        json = new JSONObject();
        put("id", id);
        put("name", name);
    }

    public MediaItem(JSONObject parsedJSON, int type){
        this.type = type;
        json = parsedJSON;
    }

    /**
     * All branches perform the same put. Any failure, including a null json left by a failed
     * parse, is printed and the write is dropped. In org.json, putting a null value removes the
     * key instead of storing it.
     */
    public final void put(String key, Object value) {
        switch (type) {
            case 0:
                try {
                    json.put(key, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    json.put(key, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    json.put(key, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    public final int getEpisodeId(){
        switch (type) {
            case 1:
                int id = -1;
                if(json != null && !json.isNull("episodeId")) {
                    id = json.optInt("episodeId");
                }
                return id;
            default:
                int id2 = -1;
                if(json != null && !json.isNull("episodeId")) {
                    id2 = json.optInt("episodeId");
                }
                return id2;
        }
    }

    /**
     * The key differs by case: type 1 reads "episodeIdPMS" and other types read "episodeIdPms". An
     * object using the other spelling yields null.
     */
    public final String getEpisodeIdPms(){
        switch (type) {
            case 1:
                String pms = null;
                if(json != null && !json.isNull("episodeIdPMS")) {
                    pms = json.optString("episodeIdPMS");
                }
                return pms;
            default:
                String pmsEpendc = null;
                if(json != null && !json.isNull("episodeIdPms")) {
                    pmsEpendc = json.optString("episodeIdPms");
                }
                return pmsEpendc;

        }
    }

    /**
     * Type 0 reads "actionId"; every other type reads "id" instead. So the isAction* checks on a
     * non-action item compare its id.
     */
    public final int getActionId(){
        switch (type) {
            case 0:
                int actionId = -1;
                if(json != null && !json.isNull("actionId")){
                    actionId = json.optInt("actionId");
                }
                return actionId;
            default:
                int id = -1;
                if(json != null && !json.isNull("id")) {
                    id = json.optInt("id");
                }
                return id;
        }
    }

    /**
     * Both branches are identical. An id that is present but not numeric gives -1 because of the
     * explicit fallback.
     */
    public final int getId(){
        switch (type) {
            case 2:
                int id = -1;
                if(json != null && !json.isNull("id")) {
                    id = json.optInt("id", -1);
                }
                return id;
            default:
                int id_ = -1;
                if(json != null && !json.isNull("id")) {
                    id_ = json.optInt("id", -1);
                }
                return id_;
        }
    }

    /**
     * Types 2 and 3 return "" for a missing or null name; every other type returns null.
     */
    public final String getName(){
        switch (type) {
            case 1:
                String returnV = null;
                if(json != null && !json.isNull("name")) {
                    returnV = json.optString("name");
                }
                return returnV;
            case 2:
                String name = "";
                if(json != null && !json.isNull("name")) {
                    name = json.optString("name", "");
                }
                return name;
            case 3:
                String p_name = "";
                if(json != null && !json.isNull("name")) {
                    p_name = json.optString("name", "");
                }
                return p_name;
            default:
                String name_ = null;
                if(json != null && !json.isNull("name")) {
                    name_ = json.optString("name");
                }
                return name_;
        }
    }

    /**
     * Reads the JSON "type" key, not the type field. When the key is missing, type 1 yields -1 and
     * every other type yields 0, so none of the isType* checks below hold.
     */
    public final int getType(){
        switch (type) {
            case 1:
                int type_ = -1;
                if(json != null && !json.isNull("type")) {
                    type_ = json.optInt("type");
                }
                return type_;
            default:
                int type = 0;
                if(json != null && !json.isNull("type")) {
                    type = json.optInt("type");
                }
                return type;
        }
    }

    /**
     * These predicates compare the JSON "type" value from getType. For example, {"type":2} makes
     * isTypeTwo true whatever the constructor type was.
     */
    public final boolean isTypeTwo(){
        return (getType() == 2);
    }

    public final boolean isTypeFive(){
        return (getType() == 5);
    }

    public final boolean isTypeFour(){
        return (getType() == 4);
    }

    public final boolean isTypeThree(){
        return (getType() == 3);
    }

    public final boolean isTypeOne(){
        return (getType() == 1);
    }

    public final void setMediaId(String mediaId){
        put("mediaId", mediaId);
    }

    /**
     * Stored under "mediaURI", the same key that getMediaUri reads.
     */
    public final void setMediaUri(String mediaUri){
        put("mediaURI", mediaUri);
    }

    public final void setArtist(String artist){
        put("artist", artist);
    }

    public final void setArtworkUri(String artWorkUri){
        put("artworkUri", artWorkUri);
    }

    public final void setTitle(String programName){
        put("title", programName);
    }

    /**
     * Returns a raw ArrayList of Tag holding each tag once, in order of first appearance across
     * sets and categories. Duplicates are found with contains, so Tag's equals decides what counts
     * as the same tag, and the scan is quadratic in the number of tags. An item with no tag groups
     * gives an empty list, not null.
     */
    public final ArrayList getTags(){
        ArrayList<TagSet> tagSets = getTagGroups();
        // Create Array List to hold all Unique Tags
        ArrayList<Tag> uniqueTags = new ArrayList<>();
        // Loop through all the set, category, tags and save unique one to uniqueTags
        if (tagSets != null && tagSets.size() > 0){
            for (TagSet tagSet: tagSets){
                ArrayList<TagCategory> tagCategories = tagSet.getTagCategories();
                for (TagCategory tagCategory: tagCategories){
                    ArrayList<Tag> tags = tagCategory.getTags();
                    for (Tag tag: tags) {
                        if (!uniqueTags.contains(tag)) {
                            uniqueTags.add(tag);
                        }
                    }
                }
            }
        }
        return uniqueTags;
    }

    public final int getChannelId(){
        int returnV = -1;
        if(json != null && !json.isNull("channelId")){
            returnV = json.optInt("channelId");
        }
        return returnV;
    }

    public final String getActionData(){
        String returnV = null;
        if(json != null && !json.isNull("actionData")){
            returnV = json.optString("actionData");
        }
        return returnV;
    }

    public final String getGuest(){
        String returnV = null;
        if(json != null && !json.isNull("guest")){
            returnV = json.optString("guest");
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

    public final String getKeyword(){
        String returnV = null;
        if(json != null && !json.isNull("keyword")){
            returnV = json.optString("keyword");
        }
        return returnV;
    }

    public final String getLength(){
        String returnV = null;
        if(json != null && !json.isNull("length")){
            returnV = json.optString("length");
        }
        return returnV;
    }

    /**
     * Defaults to "" rather than null, so callers always get a string even when no URI was set.
     */
    public final String getMediaUri(){
        String returnV = "";
        if(json != null && !json.isNull("mediaURI")){
            returnV = json.optString("mediaURI", "");
        }
        return returnV;
    }

    public final int getPlaylistId(){
        int returnV = -1;
        if(json != null && !json.isNull("playlistId")){
            returnV = json.optInt("playlistId");
        }
        return returnV;
    }

    /**
     * Returns 0 for a missing, null or non-numeric playtime.
     */
    public final double getPlaytime(){
        double returnV = 0;
        if(json != null && !json.isNull("playtime")){
            returnV = json.optDouble("playtime", 0);
        }
        return returnV;
    }

    public final String getProgramName() {
        String returnV = null;
        if (json != null && !json.isNull("programName")) {
            returnV = json.optString("programName");
        }
        return returnV;
    }

    public final String getSpeaker(){
        String returnV = null;
        if(json != null && !json.isNull("speaker")){
            returnV = json.optString("speaker");
        }
        return returnV;
    }

    /**
     * Builds a new TagSet for each object entry of "tagGroups" on every call and skips non-object
     * entries. It returns null when the key is absent, null or an empty array, which is why
     * getTags and findTagName check for null first.
     */
    public final ArrayList<TagSet> getTagGroups(){
        ArrayList<TagSet> returnV = null;
        if(json != null && !json.isNull("tagGroups")){
            JSONArray jsonArray = json.optJSONArray("tagGroups");
            if(jsonArray != null && jsonArray.length() != 0) {
                returnV = new ArrayList<>();
                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject eventObj = jsonArray.optJSONObject(i);
                    if(eventObj != null) returnV.add(new TagSet(eventObj));
                }
            }
        }
        return returnV;
    }

    /**
     * Returns null when there are no tag groups or if no tag matches.
     */
    public final String findTagName(int tagId){
        // Get tag groups
        ArrayList<TagSet> tagSets = getTagGroups();
        if (tagSets == null) return null;
        // Return the name of the first tag with the given id
        for (TagSet tagSet: tagSets){
            ArrayList<TagCategory> tagCategories = tagSet.getTagCategories();
            for (TagCategory tagCategory: tagCategories){
                ArrayList<Tag> tags = tagCategory.getTags();
                for (Tag tag: tags) {
                    if (tag.getId() == tagId) {
                        return tag.getName();
                    }
                }
            }
        }
        return null;
    }

    public final String getUrl(){
        String returnV = null;
        if(json != null && !json.isNull("url")){
            returnV = json.optString("url");
        }
        return returnV;
    }

    /**
     * The isAction* checks compare getActionId, which reads "actionId" for type 0 and "id"
     * otherwise. A missing key gives -1, which matches none of them.
     */
    public final boolean isActionSeven(){
        return (getActionId() == 7);
    }

    public final boolean isActionTwo(){
        return (getActionId() == 2);
    }

    public final boolean isActionThree(){
        return (getActionId() == 3);
    }

    public final boolean isActionOne(){
        return (getActionId() == 1);
    }

    /**
     * Types 0, 1, 4, 5, 6 and 7 yield the JSON text, or "" for a null json. Other types, such as
     * 2, 3 and 8, fall back to Object.toString, so an item built with type 8 prints its class name
     * and hash instead of its content.
     */
    public final String toString(){
        switch (type) {
            case 0:
                String actionReturn = "";
                if(json != null) {
                    actionReturn = json.toString();
                }
                return actionReturn;
            case 1:
                String returnV = "";
                if(json != null) {
                    returnV = json.toString();
                }
                return returnV;
            case 4:
                String vodChannelReturn = "";
                if(json != null) {
                    vodChannelReturn = json.toString();
                }
                return vodChannelReturn;
            case 5:
                String eventToReturn = "";
                if(json != null) {
                    eventToReturn = json.toString();
                }
                return eventToReturn;
            case 6:
                String streamChannelReturn = "";
                if(json != null) {
                    streamChannelReturn = json.toString();
                }
                return streamChannelReturn;
            case 7:
                String actionOtherReturn = "";
                if(json != null) {
                    actionOtherReturn = json.toString();
                }
                return actionOtherReturn;
            default:
                return super.toString();
        }
    }
}
