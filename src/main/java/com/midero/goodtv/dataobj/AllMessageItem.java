/*
 * One message of an AI chat ("role" such as "user", and its "content"), sent in the allMessage list
 * of SubmitRecommendedEpisodesReq.
 */
package com.midero.goodtv.dataobj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AllMessageItem implements Serializable {
    @SerializedName("role")
    private String role;
    @SerializedName("content")
    private String content;

    public AllMessageItem(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public String getContent() {
        return content;
    }
}
