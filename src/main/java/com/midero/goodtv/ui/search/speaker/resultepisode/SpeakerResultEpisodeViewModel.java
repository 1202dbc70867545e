/*
 * Keeps the state of a speaker's episode search and turns it into a request. LiveData fields hold
 * the keyword, the speaker, the episode results and the page number. Two plain lists hold the
 * genre and sort options along with their selection flags. search hands token 1 to the base class.
 * When onUuidReady receives that token and a non-empty uuid, it packs the speaker name and the
 * selected option ids into JSON arrays and posts them with the current page to "Search/episode".
 */
package com.midero.goodtv.ui.search.speaker.resultepisode;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.util.UrlUtil;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import program.listeners.ViewModelCallbackDispatcher;

import app.api.EpisodeArray;
import app.api.SelectableOption;
import app.api.Speaker;

import java.util.ArrayList;

import org.json.JSONArray;

public class SpeakerResultEpisodeViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> keywordData = new MutableLiveData<>();
    public MutableLiveData<Speaker> speakerData = new MutableLiveData<>();
    public MutableLiveData<EpisodeArray> filterData = new MutableLiveData<>();
    public MutableLiveData<Integer> pageNumber = new MutableLiveData<>();

    public ArrayList<SelectableOption> genreFilters = null;
    public ArrayList<SelectableOption> sortFilters = null;
    public Application context;

    /**
     * Passes token 1, the token onUuidReady acts on, to requestWithUuid, with the keyword as its
     * data.
     */
    public final void search(int page, String keyword) {
        requestWithUuid(1, keyword);
    }

    public SpeakerResultEpisodeViewModel(Application application) {
        super(application);
        this.context = application;

        resetData();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        super.onStart(owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        super.onStop(owner);
    }

    public final void resetData() {
        keywordData.setValue(null);
        speakerData.setValue(null);
        filterData.setValue(null);
        // Page numbering starts at 1. The filter lists go back to null, which onUuidReady treats
        // as no genre or sort filter.
        pageNumber.setValue(1);
        genreFilters = null;
        sortFilters = null;
    }

    @Override
    public final void onUuidReady(int fragmentToken, Object data) {
        if (TextUtils.isEmpty(this.uuid)) {
            return;
        }

        if (fragmentToken == 1) {
            JSONArray speakers = new JSONArray();
            // speakerData must hold a Speaker by this point. A null name only leaves the speakers
            // array empty.
            String name = this.speakerData.getValue().getName();
            if (null != name) {
                speakers.put(name);
            }

            // Stays null unless some option is selected, so sending no selection sends null rather
            // than an empty array. For example, with A selected, B unselected and C selected, it
            // becomes [A id, C id].
            JSONArray genres = null;
            if (null != this.genreFilters) {
                for (final SelectableOption filter : this.genreFilters) {
                    if (filter.isSelected()) {
                        if (null == genres) {
                            genres = new JSONArray();
                        }
                        genres.put(filter.getId());
                    }
                }
            }

            JSONArray orders = null;
            if (null != this.sortFilters) {
                for (final SelectableOption op : this.sortFilters) {
                    if (op.isSelected()) {
                        if (null == orders) {
                            orders = new JSONArray();
                        }
                        orders.put(op.getId());
                    }
                }
            }

            // request the speaker's episodes with the selected filters
            final com.midero.goodtv.dataobj.RequestData url = UrlUtil.createRequestType1(context, "Search/episode",
                    UrlUtil.buildSpeakerSearchParams(context, this.uuid, this.pageNumber.getValue(), speakers, genres, orders), true);
            // The response is routed through a dispatcher tagged 11, with this view model as its
            // target.
            request(url, new ViewModelCallbackDispatcher(this, 11));
        }
    }
}
