/*
 * Collects the advanced-search form state in LiveData fields and turns it into a "Search/episode"
 * request plus an analytics event. A caller starts with search(int, String), which hands the
 * keyword to requestWithUuid under request id 1. onUuidReady then passes that keyword on to the
 * private search, but only when a uuid is present. The private search reads every filter, maps
 * "all" selections to absent parameters, sends the request and logs the same selections.
 * resetFilters runs from the constructor and gives every filter and checkbox a non-null starting
 * value, which search later relies on.
 */
package com.midero.goodtv.ui.search.advancedfilter;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.util.FAUtil;
import com.midero.goodtv.util.UrlUtil;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.CNConverter;

import app.api.EpisodeArray;
import app.api.SelectableOption;

import observers.ResultObserver;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvancedFilterViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> searchText = new MutableLiveData<>();
    public MutableLiveData<Boolean> searchEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> includeSubtitle = new MutableLiveData<>();
    public MutableLiveData<Boolean> searchTitleOnly = new MutableLiveData<>();
    public MutableLiveData<String> keyword = new MutableLiveData<String>();
    public MutableLiveData<EpisodeArray> programInfo = new MutableLiveData<EpisodeArray>();
    public MutableLiveData<SelectableOption> programFilter = new MutableLiveData<SelectableOption>();
    public MutableLiveData<SelectableOption> nodeFilter = new MutableLiveData<>();
    public MutableLiveData<SelectableOption> attributeFilter = new MutableLiveData<>();
    public MutableLiveData<SelectableOption> yearFilter = new MutableLiveData<>();
    public MutableLiveData<SelectableOption> languageFilter = new MutableLiveData<>();
    public MutableLiveData<Integer> sortOption = new MutableLiveData<>();
    /**
     * Both fields point at the same Application; it must be assigned before resetFilters runs,
     * because resetFilters reads string resources through app.
     */
    public Application app, appContext;


    @Override
    public final void onUuidReady(int requestId, Object data) {
        // An empty uuid drops the call entirely, so neither the request nor the keyword update
        // happens.
        if (TextUtils.isEmpty(uuid))
            return;

        // Id 1 is the one search(int, String) passes to requestWithUuid, so data is then its
        // keyword string.
        if (requestId == 1) {
            search((String) data);
        }
    }

    private void search(String input) {
        String rawKeyword = input;
        String localUuid = uuid;
        // The keyword is published before the empty check below, so an empty keyword still reaches
        // observers even though nothing is sent. setValue is a main-thread LiveData call.
        keyword.setValue(rawKeyword);

        SelectableOption selectedProgram = programFilter.getValue();
        SelectableOption selectedNode = nodeFilter.getValue();
        SelectableOption selectedAttribute = attributeFilter.getValue();
        SelectableOption selectedYear = yearFilter.getValue();
        SelectableOption selectedLanguage = languageFilter.getValue();

        // The request carries this converted keyword, while the analytics bundle logs rawKeyword
        // unchanged.
        String convertedKeyword = TextUtils.isEmpty(rawKeyword)
                ? ""
                : CNConverter.toTraditional(rawKeyword, app);

        // 8888 is the id of the "all" option
        String programName = null;
        // A null option or the "all" option leaves programName null. Android's org.json drops a
        // key that is put with a null value, so "programName" is then absent from the request.
        if (selectedProgram != null
                && selectedProgram.getId() != 8888) {
            programName = selectedProgram.getName();
        }

        // The value -1 means "no filter", and each optional key below is sent only when its value
        // is >= 0. For example, a node option with id 12 yields "nodeId": 12, while the "all"
        // option keeps -1 and the key is omitted.
        int nodeId = -1;
        if (selectedNode != null
                && selectedNode.getId() != 8888) {
            nodeId = selectedNode.getId();
        }

        int attributeId = -1;
        if (selectedAttribute != null
                && selectedAttribute.getId() != 8888) {
            attributeId = selectedAttribute.getId();
        }

        int premiereYear = -1;
        if (selectedYear != null
                && selectedYear.getId() != 8888) {
            premiereYear = selectedYear.getId();
        }

        int language = -1;
        if (selectedLanguage != null
                && selectedLanguage.getId() != 8888) {
            language = selectedLanguage.getId();
        }

        // With a null or empty keyword all of the request and logging is skipped, so filters alone
        // never start a search.
        if (!TextUtils.isEmpty(rawKeyword)) {
            final Application application = app;
            // Unboxing these Booleans and the Integer sort depends on resetFilters having set
            // them; a null value here throws NullPointerException.
            boolean includeSubtitle = AdvancedFilterViewModel.this.includeSubtitle.getValue();
            boolean searchTitleOnly = AdvancedFilterViewModel.this.searchTitleOnly.getValue();
            int sort = sortOption.getValue();

            JSONObject params = new JSONObject();

            try {
                String validUuid = TextUtils.isEmpty(localUuid) ? "" : localUuid;
                params.put("uuid", validUuid);
                params.put("condition", 4);
                params.put("keyword", convertedKeyword);
                params.put("includeSubtitle", includeSubtitle);
                params.put("includeEpisodeNameVod", searchTitleOnly);
                params.put("sort", sort);
                params.put("programName", programName);

                if (nodeId >= 0) {
                    params.put("nodeId", nodeId);
                }

                if (attributeId >= 0) {
                    // The attribute is sent as a one-element array, e.g. id 5 becomes
                    // "attributeIds": [5].
                    JSONArray array = new JSONArray();
                    array.put(attributeId);
                    params.put("attributeIds", array);
                }

                if (premiereYear >= 0) {
                    params.put("premiereYear", premiereYear);
                }

                if (language >= 0) {
                    params.put("language", language);
                }

            } catch (Exception e) {
                // A failed put is only printed; the request below still goes out with whatever
                // keys were added before the failure.
                e.printStackTrace();
            }

            request(UrlUtil.createRequestType1(
                    application,
                    "Search/episode",
                    params,
                    true
            ), new ResultObserver(this, 29));

            // app 端搜尋埋點
            String pName = (selectedProgram == null) ? null : selectedProgram.getName();
            // Unlike the request, these names are read without the "all" check, so an "all"
            // selection logs its display label instead of an empty string.
            String nName = (selectedNode == null) ? null : selectedNode.getName();
            String aName = (selectedAttribute == null) ? null : selectedAttribute.getName();
            String yName = (selectedYear == null) ? null : selectedYear.getName();
            String lName = (selectedLanguage == null) ? null : selectedLanguage.getName();

            // 從 LiveData 取出使用者當下選的 checkbox 狀態
            boolean onlyTitle = AdvancedFilterViewModel.this.searchTitleOnly.getValue();
            boolean hasSub = AdvancedFilterViewModel.this.includeSubtitle.getValue();

            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("節目", !TextUtils.isEmpty(pName) ? pName : "");
            bundle.putString("節目子分類", !TextUtils.isEmpty(nName) ? nName : "");
            bundle.putString("屬性", !TextUtils.isEmpty(aName) ? aName : "");
            bundle.putString("首播日年份", !TextUtils.isEmpty(yName) ? yName : "");
            bundle.putString("語言", !TextUtils.isEmpty(lName) ? lName : "");
            bundle.putString("關鍵字", !TextUtils.isEmpty(rawKeyword) ? rawKeyword : "");

            bundle.putString("只搜標題", onlyTitle ? "只搜標題" : "不只搜標題");
            bundle.putString("字幕", hasSub ? "含字幕" : "不含字幕");
            bundle.putString("會員ID", FAUtil.getMemberId());

            FAUtil.logEvent("搜尋與進階篩選", bundle);
        }
    }


    /**
     * Restores the defaults: no search text or keyword, search enabled, both checkboxes off, sort
     * 4, and program info cleared. Every dropdown gets a fresh option with id "8888" and the
     * localized "all" label, which search treats as no filter.
     */
    public final void resetFilters() {
        searchText.setValue(null);
        searchEnabled.setValue(true);
        includeSubtitle.setValue(false);
        searchTitleOnly.setValue(false);

        programInfo.setValue(null);
        keyword.setValue(null);
        sortOption.setValue(4);

        programFilter.setValue(new SelectableOption("8888", app.getString(R.string.search_advanced_filter_item_all), true));
        resetNodeFilter();
        attributeFilter.setValue(new SelectableOption("8888", app.getString(R.string.search_advanced_filter_item_all), true));
        yearFilter.setValue(new SelectableOption("8888", app.getString(R.string.search_advanced_filter_item_all), true));
        languageFilter.setValue(new SelectableOption("8888", app.getString(R.string.search_advanced_filter_item_all), true));
    }

    public final void search(int page, String keyword) {
        requestWithUuid(1, keyword);
    }

    public final void reset() {
        resetFilters();
    }

    public final void resetNodeFilter() {
        nodeFilter.setValue(new SelectableOption("8888", app.getString(R.string.search_advanced_filter_item_all), true));
    }

    public AdvancedFilterViewModel(Application application) {
        super(application);
        app = appContext = application;

        resetFilters();
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }
}
