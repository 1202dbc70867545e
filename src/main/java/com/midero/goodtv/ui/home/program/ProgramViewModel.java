/*
 * Holds the program section's data as LiveData and issues its network requests for the category
 * list, the new-arrival episodes and each category's program nodes. Construction and every reset
 * null all four values and immediately request the categories again. The new-arrivals request
 * needs a uuid and is sent from onUuidReady, while refreshAll asks for the uuid and reloads the
 * nodes of every known category. Each response returns through a callback object that is given
 * this view model.
 */
package com.midero.goodtv.ui.home.program;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.dataobj.RequestData;
import com.midero.goodtv.util.UrlUtil;

import callbacks.ProgramCategoriesCallback;
import callbacks.ProgramCategoryVideosCallback;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import java.util.HashMap;

import app.api.CategoryList;
import app.api.MediaItem;
import app.api.NodeList;
import app.api.ProgramNodeList;

import org.json.JSONObject;

import program.listeners.ViewModelCallbackDispatcher;

public class ProgramViewModel extends BaseFragmentViewModel {
    public MutableLiveData<String> headerTitle = new MutableLiveData<>();
    // 分類
    public MutableLiveData<CategoryList> categories = new MutableLiveData<>();
    // 新片速報
    public MutableLiveData<ProgramNodeList> newArrivals = new MutableLiveData<>();
    // 每個分類底下的節目
    public MutableLiveData<HashMap<Integer, NodeList>> nodesByCategory = new MutableLiveData<>();

    // **********************************************************
    // [생명주기] Life Cycle
    // **********************************************************
    public ProgramViewModel(Application application) {
        super(application);

        // Reset data
        resetData();
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);

        // Fragments add this object to their view lifecycles, so onResume can run once for each
        // observing view; data is reset only when isRefreshing reports true.
        if (isRefreshing()) {
            resetData();
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    /**
     * uuid 取回之後執行
     */
    @Override
    public final void onUuidReady(int actionId, Object obj) {
        // The new-arrivals request carries only the uuid, so it has to wait until the uuid is
        // available.
        JSONObject params = UrlUtil.buildUuidOnlyParams1(getApplication(), uuid);
        String endpoint = "Home/newArrivalEpisodes";

        RequestData json = UrlUtil.createRequestType1Full(
            getApplication(),
            endpoint,
            params,
            false,
            null
        );

        request(
            json,
            new ViewModelCallbackDispatcher(this, 0)
        );
    }

    /* ---------------------------------------------------- */
    // Operations
    /* ---------------------------------------------------- */
    /**
     * 取得節目
     *
     * @param programCategoryId  分類 ID
     */
    public final void loadProgramNodes(int programCategoryId) {
        // [Params]
        JSONObject params = new JSONObject();
        // A failure here is only printed, and the request below is sent regardless.
        try {
            params.put("programCategoryId", programCategoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The category id is also passed as the last argument here, where the other requests pass
        // null.
        RequestData json = UrlUtil.createRequestType1Full(
            getApplication(),
            "Program/programNodes",
            params,
            false,
            programCategoryId
        );

        request(json, new ProgramCategoryVideosCallback(this, 22));
    }
    /**
     * 取得選項卡
     */
    public final void loadCategories() {

        // The existing map is emptied in place, so any holder of it sees it cleared; after
        // resetData the value is null and this step does nothing.
        HashMap<Integer, NodeList> categoryVideos = nodesByCategory.getValue();
        if (categoryVideos != null) {
            categoryVideos.clear();
        }

        RequestData json = UrlUtil.createRequestType1Full(
            getApplication(),
            "Program/programCategories",
            new JSONObject(),
            false,
            null
        );

        request(
            json,
            new ProgramCategoriesCallback(this, 28)
        );
    }
    /* ---------------------------------------------------- */
    // Data methods
    /* ---------------------------------------------------- */
    /**
     * 請求所有資料
     */
    public final void refreshAll() {
        // Starts the uuid step with -1 and no payload; the node reloads below are issued at once
        // and do not wait for it.
        requestWithUuid(-1, null);

        // 重新取得各個分類中的所有節目
        CategoryList categories = this.categories.getValue();
        // Only categories already loaded are refreshed; with none loaded, only the uuid request is
        // made.
        if (categories != null) {
            int count = categories.count();
            for (int i = 0; i < count; i++) {
                MediaItem category = categories.getCategory(i);
                loadProgramNodes(category.getId());
            }
        }
    }
    /**
     * 一般重置資料
     */
    public final void resetData() {
        // LiveData's setValue must run on the main thread; all four values are cleared before the
        // category request starts.
        headerTitle.setValue(null);
        // 重新取得分類
        categories.setValue(null);
        newArrivals.setValue(null);
        nodesByCategory.setValue(null);
        loadCategories();
    }
    /**
     * 下拉更新 (ResponseCallback 22 and the default case)
     */
    public final void reload() {
        resetData();
    }

} // End of ProgramViewModel
