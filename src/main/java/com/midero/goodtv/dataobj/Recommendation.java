/*
 * Holds a recommendation's text and episode list, filled by Gson from the episodes and text
 * fields. It is Serializable, so Java serialization also needs the Episode objects it holds to be
 * serializable.
 */
package com.midero.goodtv.dataobj;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Recommendation implements Serializable {

    @SerializedName("episodes")
    private List<Episode> episodes;

    @SerializedName("text")
    private String        text;

    /**
     * Stores the given list itself, so later edits to it show through getEpisodes.
     */
    public Recommendation(String strText, List<Episode> listEpisodes) {
        text = strText;
        episodes = listEpisodes;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }
    public String getText() {
        return text;
    }

    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }
    public void setText(String text) {
        this.text = text;
    }
}
