/*
 * Holds the search state for a topic's episode results and builds the episode search request from
 * it. Callers fill in the selected filter, the sort value in pageNumber and the optional type,
 * section and year filter lists, then call search. The request itself is built in onUuidReady once
 * a non-empty uuid exists, and its response goes to a SearchResultCallback.
 */
package com.midero.goodtv.ui.search.topic.resultepisode;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.api.EpisodeArray;
import app.api.SelectableOption;
import com.midero.goodtv.util.UrlUtil;
import app.search.SearchResultCallback;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import java.util.ArrayList;

import org.json.JSONArray;

public class TopicResultEpisodeViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> keyword = new MutableLiveData<String>();
    public MutableLiveData<SelectableOption> selectedFilter = new MutableLiveData<SelectableOption>();
    public MutableLiveData<EpisodeArray> episodeResults = new MutableLiveData<EpisodeArray>();
    public MutableLiveData<Integer> pageNumber = new MutableLiveData<Integer>();

    public ArrayList<SelectableOption> typeFilters = null;
    public ArrayList<SelectableOption> sectionFilters = null;
    public ArrayList<SelectableOption> yearFilters = null;
    public Application context;

    /**
     * Posts event type 1, the only type onUuidReady acts on; the keyword travels as the event
     * data.
     */
    public final void search(int page, String keyword) {
        requestWithUuid(1, keyword);
    }


    /**
     * Calling resetState here gives every LiveData a defined start value, so pageNumber begins at
     * 1 rather than null before onUuidReady unboxes it with intValue.
     */
    public TopicResultEpisodeViewModel(Application application) {
        super(application);
        context = application;
        resetState();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }


    /**
     * Nulling the three filter lists makes onUuidReady skip them, so after a reset only the
     * selected filter's id is sent as a section, and types and years are sent as null.
     */
    public final void resetState() {
        keyword.setValue(null);
        selectedFilter.setValue(null);
        episodeResults.setValue(null);
        pageNumber.setValue(1);
        typeFilters = null;
        sectionFilters = null;
        yearFilters = null;
    }


    @Override
    public final void onUuidReady(int eventType, Object data) {
        // With no uuid the event is dropped, not queued.
        if (TextUtils.isEmpty(uuid)) return;
        switch (eventType) {
            case 1:
                // the selected filters are sent as JSON arrays
                SelectableOption option = selectedFilter.getValue();
                // The section array is always created and starts with the selected filter's id,
                // then the ids of the selected section filters; e.g. selected id "7" with sections
                // "3" and "5" ticked gives ["7","3","5"].
                JSONArray sectionIds = new JSONArray();
                sectionIds.put(option.getId());
                if (sectionFilters != null) {
                    for (SelectableOption filter : sectionFilters) {
                        if (filter.isSelected()) {
                            sectionIds.put(filter.getId());
                        }
                    }
                }
                // Years go by name, not id, and the array is created only at the first selected
                // year, so with no list or no selection null is passed instead of an empty array.
                JSONArray yearNames = null;
                if (yearFilters != null) {
                    for (SelectableOption filter : yearFilters) {
                        if (filter.isSelected()) {
                            if (yearNames == null) {
                                yearNames = new JSONArray();
                            }
                            yearNames.put(filter.getName());
                        }
                    }
                }
                // Built like the years array but from ids; null when no type is selected.
                JSONArray typeIds = null;
                if (typeFilters != null) {
                    for (SelectableOption filter : typeFilters) {
                        if (filter.isSelected()) {
                            if (typeIds == null) {
                                typeIds = new JSONArray();
                            }
                            typeIds.put(filter.getId());
                        }
                    }
                }

                // pageNumber holds the sort choice sent as "sort"; resetState sets it to 1.
                request(UrlUtil.createRequestType1(context,
                        "Search/episode",
                        UrlUtil.buildRecommendTagSearchParams(context,
                                uuid,
                                pageNumber.getValue().intValue(),
                                sectionIds,
                                typeIds,
                                yearNames
                        ),
                        true),
                        new SearchResultCallback(this, 4));
                break;

            default:
                break;
        }
    }



}
