/*
 * Holds the state of an episode search within one scripture chapter and sends that search to the
 * "Search/episode" endpoint. A caller invokes search, which asks the base class for a uuid under
 * request code 1. When onUuidReady later runs with that code and a non-empty uuid, it combines the
 * current sort id, scripture id, chapter id and the selected attribute, topic and speaker filters
 * into one request, whose response goes to a CallbackDispatcher with code 4. Callers fill in the
 * LiveData fields and option lists before searching, and resetState returns them to their starting
 * values.
 */
package com.midero.goodtv.ui.search.scripture.resultepisode;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.ChapterInfo;
import app.api.EpisodeArray;
import app.api.SelectableOption;



import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import com.midero.goodtv.util.UrlUtil;

import java.util.ArrayList;

import org.json.JSONArray;

public class GarraDexEpisodeViewModel extends BaseFragmentViewModel
{
    public MutableLiveData<String> episodeListData;
    public MutableLiveData<ChapterInfo> scriptureData;
    public MutableLiveData<Integer> chapterIdData;
    public MutableLiveData<EpisodeArray> episodeData;
    public MutableLiveData<Integer> sortIdData;
    public ArrayList<SelectableOption> attributeOptions;
    public ArrayList<SelectableOption> topicOptions;
    public ArrayList<SelectableOption> speakerOptions;
    public Application context;

    /**
     * Only asks for a uuid under request code 1. The request itself is built later in onUuidReady,
     * so the filter and sort values in place when the uuid arrives are the ones sent.
     */
    public final void search(int page, String keyword) {
        requestWithUuid(1, keyword);
    }

    @Override
    public final void onUuidReady(final int n, final Object o) {
        // With no uuid, no request is built for this call.
        if (TextUtils.isEmpty(this.uuid)) {
            return;
        }
        // Only request code 1, the code search uses, builds the episode request.
        if (n == 1) {
            final String uuid = this.uuid;
            final ArrayList<SelectableOption> attributeOptions = this.attributeOptions;
            JSONArray allSelectedOptionIds;
            if (attributeOptions != null) {
                // The array is created on the first selected option, so it stays null rather than
                // empty when the list is null or nothing is selected; for example, selected ids 3
                // and 7 give [3,7].
                allSelectedOptionIds = null;
                for (final SelectableOption selectableOption : attributeOptions) {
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
            final ArrayList<SelectableOption> topicOptions = this.topicOptions;
            JSONArray allSelectedOptionIds2;
            if (topicOptions != null) {
                allSelectedOptionIds2 = null;
                for (final SelectableOption selectableOption2 : topicOptions) {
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
            final ArrayList<SelectableOption> speakerOptions = this.speakerOptions;
            // Speakers are sent by name, while attributes and topics are sent by id.
            JSONArray allSelectedOptionNames;
            if (speakerOptions != null) {
                allSelectedOptionNames = null;
                for (final SelectableOption selectableOption3 : speakerOptions) {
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
            // Reads sortIdData, scriptureData and chapterIdData as they are now; scriptureData must have
            // been set, because reset leaves it null and getId would then throw.
            this.request(UrlUtil.createRequestType1(this.context, "Search/episode", UrlUtil.buildScriptureSearchParams(this.context, uuid, this.sortIdData.getValue(), this.scriptureData.getValue().getId(), this.chapterIdData.getValue(), allSelectedOptionIds, allSelectedOptionIds2, allSelectedOptionNames), true), new callbacks.CallbackDispatcher(this, 4));
        }
    }
    
    public GarraDexEpisodeViewModel(final Application application) {
        super(application);
        // The LiveData objects must exist before resetState runs, because resetState calls
        // setValue on each of them.
        this.context = application;
        this.episodeListData = new MutableLiveData<String>();
        this.scriptureData = new MutableLiveData<ChapterInfo>();
        this.chapterIdData = new MutableLiveData<Integer>();
        this.episodeData = new MutableLiveData<EpisodeArray>();
        this.sortIdData = new MutableLiveData<Integer>();
        this.attributeOptions = null;
        this.topicOptions = null;
        this.speakerOptions = null;
        this.resetState();
    }
    
    @Override
    public final void onPause(final LifecycleOwner owner) {
        super.onPause(owner);
    }
    
    @Override
    public final void onResume(final LifecycleOwner owner) {
        super.onResume(owner);
    }
    
    /**
     * chapterIdData -1 means no chapter has been picked yet, and page numbers count from 1.
     */
    public final void resetState() {
        // setValue must be called on the main thread, so resetState, and the constructor that
        // calls it, must run there.
        this.episodeListData.setValue(null);
        this.scriptureData.setValue(null);
        this.chapterIdData.setValue(-1);
        this.episodeData.setValue(null);
        // sortIdData starts at 1, and clearing the three option lists means the next request
        // carries no attribute, topic or speaker filter.
        this.sortIdData.setValue(1);
        this.attributeOptions = null;
        this.topicOptions = null;
        this.speakerOptions = null;
    }
}
