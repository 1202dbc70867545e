/*
 * Plain serializable episode record whose fields Gson fills from the JSON keys named in
 * SerializedName, such as "episode_Id".
 */
package com.midero.goodtv.dataobj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Episode implements Serializable {

    @SerializedName("episode_Id")
    private String episodeId;

    @SerializedName("episode_Name")
    private String episodeName;

    @SerializedName("attribute")
    private String attribute;

    @SerializedName("image")
    private String image;

    /**
     * Defaults to 0; the constructor never sets it and there is no setter, so only Gson
     * deserialization can change it.
     */
    @SerializedName("episode_Length")
    private int episodLength=0;


    public Episode(String episodeId, String episodeName, String attribute, String image){
        this.episodeId=episodeId;
        this.episodeName=episodeName;
        this.attribute=attribute;
        this.image=image;
    }

    public String getAttribute() {
        return attribute;
    }

    public int getEpisodLength() {
        return episodLength;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public String getImage() {
        return image;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
