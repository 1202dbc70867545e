package com.midero.goodtv.ui.search.scripture.resultepisode;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import app.api.ChapterInfo;
import app.api.EpisodeArray;
import app.api.SelectableOption;

import callbacks.CallbackDispatcher;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import network.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Holds the episode search state for one scripture chapter: the chapter, the chapter id, the page
 * and the program, speaker and tag filters.
 */
public class GarraDexEpisodeViewModel extends BaseFragmentViewModel
{
    public r_2<String> scriptureInfo;
    public r_2<ChapterInfo> chapterInfo;
    public r_2<Integer> chapterId;
    public r_2<EpisodeArray> episodeList;
    public r_2<Integer> pageNumber;
    public ArrayList<SelectableOption> programOptions;
    public ArrayList<SelectableOption> speakerOptions;
    public ArrayList<SelectableOption> tagOptions;

    @Override
    public final void onUuidReady(final int n, final Object o) {
        // No request is sent until a uuid is set, so a call with an empty uuid does nothing.
        if (TextUtils.isEmpty(this.uuid)) {
            return;
        }
        // Only event 1 starts a search; every other code is ignored.
        if (n == 1) {
            final String uuid = this.uuid;
            final ArrayList<SelectableOption> programOptions = this.programOptions;
            JSONArray allSelectedOptionIds;
            // Each filter array stays null, not empty, when its list is null or nothing in it is
            // selected, so an unfiltered search passes null for that filter.
            if (programOptions != null) {
                allSelectedOptionIds = null;
                for (final SelectableOption selectableOption : programOptions) {
                    if (selectableOption.isSelected()) {
                        if (allSelectedOptionIds == null) {
                            allSelectedOptionIds = new JSONArray();
                        }
                        allSelectedOptionIds.put(selectableOption.getId());
                    }
                }
            }
            else {
                allSelectedOptionIds = null;
            }
            final ArrayList<SelectableOption> speakerOptions = this.speakerOptions;
            JSONArray allSelectedOptionIds2;
            if (speakerOptions != null) {
                allSelectedOptionIds2 = null;
                for (final SelectableOption selectableOption2 : speakerOptions) {
                    if (selectableOption2.isSelected()) {
                        if (allSelectedOptionIds2 == null) {
                            allSelectedOptionIds2 = new JSONArray();
                        }
                        allSelectedOptionIds2.put(selectableOption2.getId());
                    }
                }
            }
            else {
                allSelectedOptionIds2 = null;
            }
            final ArrayList<SelectableOption> tagOptions = this.tagOptions;
            JSONArray allSelectedOptionNames;
            if (tagOptions != null) {
                allSelectedOptionNames = null;
                // Tags are sent by name, while programs and speakers are sent by id.
                for (final SelectableOption selectableOption3 : tagOptions) {
                    if (selectableOption3.isSelected()) {
                        if (allSelectedOptionNames == null) {
                            allSelectedOptionNames = new JSONArray();
                        }
                        allSelectedOptionNames.put(selectableOption3.getName());
                    }
                }
            }
            else {
                allSelectedOptionNames = null;
            }
            // Reads pageNumber, chapterInfo and chapterId as they are now; chapterInfo must have
            // been set, because reset leaves it null and getId would then throw.
            this.sendRequest(ApiClient.buildRequest(this.application, "Search/episode", ApiClient.buildEpisodeSearchParams(uuid, this.pageNumber.d(), this.chapterInfo.d().getId(), this.chapterId.d(), allSelectedOptionIds, allSelectedOptionIds2, allSelectedOptionNames), true, null), new CallbackDispatcher(this, 4));
        }
    }
    
    public GarraDexEpisodeViewModel(final Application application) {
        super(application);
        this.scriptureInfo = new r_2<String>();
        this.chapterInfo = new r_2<ChapterInfo>();
        this.chapterId = new r_2<Integer>();
        this.episodeList = new r_2<EpisodeArray>();
        this.pageNumber = new r_2<Integer>();
        this.programOptions = null;
        this.speakerOptions = null;
        this.tagOptions = null;
        // The filters start as null and the page starts at 1 before any search runs.
        this.reset();
    }
    
    @Override
    public final void d(final l_2 owner) {
        super.d(owner);
    }
    
    @Override
    public final void f(final l_2 owner) {
        super.f(owner);
    }
    
    /**
     * chapterId -1 means no chapter has been picked yet, and page numbers count from 1.
     */
    public final void reset() {
        this.scriptureInfo.k(null);
        this.chapterInfo.k(null);
        this.chapterId.k(-1);
        this.episodeList.k(null);
        this.pageNumber.k(1);
        this.programOptions = null;
        this.speakerOptions = null;
        this.tagOptions = null;
    }
}
