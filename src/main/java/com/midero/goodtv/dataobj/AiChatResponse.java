/*
 * Gson-mapped reply of the "AIChat" request: the suggested prompts of the AI helper's start page,
 * each with the text shown on its chip.
 */
package com.midero.goodtv.dataobj;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiChatResponse {

    @SerializedName("aiChatItemList")
    private List<AiChatItem> aiChatItemList;

    public List<AiChatItem> getAiChatItemList() {
        return aiChatItemList;
    }

    public static class AiChatItem {

        @SerializedName("description")
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
