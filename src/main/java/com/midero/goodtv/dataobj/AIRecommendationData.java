/*
 * Pairs an AI search string with its RecommendationResponse in one mutable, Serializable holder so
 * the two travel together.
 */
package com.midero.goodtv.dataobj;

import java.io.Serializable;

/**
 * Java serialization of an instance fails at runtime unless the held RecommendationResponse is
 * itself serializable. Either field may be null, since neither the constructor nor the setters
 * check.
 */
public class AIRecommendationData implements Serializable {
    private RecommendationResponse recommendationResponse;
    private String strAISearch;

    public AIRecommendationData(String strAISearch, RecommendationResponse recommendationResponse) {
        this.strAISearch = strAISearch;
        this.recommendationResponse = recommendationResponse;
    }

    public RecommendationResponse getRecommendationResponse() {
        return recommendationResponse;
    }

    public String getStrAISearch() {
        return strAISearch;
    }

    public void setRecommendationResponse(RecommendationResponse recommendationResponse) {
        this.recommendationResponse = recommendationResponse;
    }

    public void setStrAISearch(String strAISearch) {
        this.strAISearch = strAISearch;
    }
}
