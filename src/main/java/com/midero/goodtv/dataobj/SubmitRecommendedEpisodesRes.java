/*
 * Gson-mapped response holding the single "excution_Id" string returned by the submit call.
 */
package com.midero.goodtv.dataobj;

import com.google.gson.annotations.SerializedName;

public class SubmitRecommendedEpisodesRes {

    @SerializedName("excution_Id")
    private String excutionId;

    public SubmitRecommendedEpisodesRes(String excutionId){
        this.excutionId = excutionId;
    }

    public String getExcutionId() {
        return excutionId;
    }

    public void setExcutionId(String excutionId) {
        this.excutionId = excutionId;
    }
}
