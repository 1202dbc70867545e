/*
 * Gson target for the recognizer's JSON output; only its text field is kept, and other fields are
 * ignored.
 */
package com.midero.goodtv.ui.home.home.ai_helper.microphone;

import com.google.gson.annotations.SerializedName;

public class VoskResult {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
