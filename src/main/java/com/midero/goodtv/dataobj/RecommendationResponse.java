/*
 * Carries the result of a recommendation request as Gson-mapped fields: an execution id, a status
 * string and the Recommendation. Each is* method compares status with one fixed value, so at most
 * one of them is true. All of them are false when status is null or holds an unlisted value.
 */
package com.midero.goodtv.dataobj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecommendationResponse implements Serializable {

    /**
     * The JSON key is spelled excution_Id; if the annotation changes, Gson stops filling this
     * field from that key.
     */
    @SerializedName("excution_Id")
    private String         executionId;

    @SerializedName("recommendation")
    private Recommendation recommendation;

    @SerializedName("status")
    private String         status;

    public RecommendationResponse(String strExecutionId, String strStatus, Recommendation recommendationObj) {
        executionId = strExecutionId;
        status = strStatus;
        recommendation = recommendationObj;
    }

    public String getExecutionId() {
        return executionId;
    }
    public Recommendation getRecommendation() {
        return recommendation;
    }
    public String getStatus() {
        return status;
    }

    /**
     * Comparisons are case-sensitive, so a status of failed in lower case matches none of these
     * checks.
     */
    public boolean isFailed() {
        return (status != null && status.equals("FAILED"));
    }
    public boolean isRecommendDisabled() {
        return (status != null && status.equals("RECOMMEND_DISABLED"));
    }
    public boolean isRecommendLimitReached() {
        return (status != null && status.equals("RECOMMEND_LIMIT_REACHED"));
    }
    public boolean isRunning() {
        return (status != null && status.equals("RUNNING"));
    }
    /**
     * A true result says nothing about recommendation itself, so callers of getRecommendation must
     * still test it for null.
     */
    public boolean isSuccess() {
        return (status != null && status.equals("SUCCEEDED"));
    }
    public boolean isTimeout() {
        return (status != null && status.equals("TIMED_OUT"));
    }

    public void setExecutionId(String executionId) {
        this.executionId = executionId;
    }
    public void setRecommendation(Recommendation recommendation) {
        this.recommendation = recommendation;
    }
    public void setStatus(String status) {
        this.status = status;
    }
}
