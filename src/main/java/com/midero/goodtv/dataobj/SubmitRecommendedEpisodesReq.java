/*
 * Request body for submitting messages and getting recommended episodes back, meant for Gson
 * serialization. The JSON keys are "allMessage", "recommended_Episode_Ids" and, with no
 * annotation, the field name "limit". Implements Serializable so it can be passed where Java
 * serialization is required.
 */
package com.midero.goodtv.dataobj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubmitRecommendedEpisodesReq implements Serializable {
    @SerializedName("allMessage")
    private List<AllMessageItem> allMessage;
    @SerializedName("recommended_Episode_Ids")
    private List<String> recommended_Episode_Ids;
    private int limit;

    public SubmitRecommendedEpisodesReq(){

    }

    public SubmitRecommendedEpisodesReq(List<AllMessageItem> allMessage, List<String> recommended_Episode_Ids, int limit){
        this.allMessage = allMessage;
        this.recommended_Episode_Ids = recommended_Episode_Ids;
        this.limit = limit;
    }

    /**
     * Leaves recommended_Episode_Ids null. Gson omits null fields by default, so that key is
     * absent from the serialized body unless setRecommendedEpisodeIds is called.
     */
    public SubmitRecommendedEpisodesReq(List<AllMessageItem> allMessage, int limit){
        this.allMessage = allMessage;
        this.limit = limit;
    }

    public List<AllMessageItem> getAllMessage() {
        return allMessage;
    }

    public int getLimit() {
        return limit;
    }

    public List<String> getRecommendedEpisodeIds() {
        return recommended_Episode_Ids;
    }

    public void setAllMessage(List<AllMessageItem> allMessage) {
        this.allMessage = allMessage;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setRecommendedEpisodeIds(List<String> recommended_Episode_Ids) {
        this.recommended_Episode_Ids = recommended_Episode_Ids;
    }
}
