package com.midero.goodtv.ui.home.program;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import api.ApiClient;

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

/**
 * Shared by the program screen and all of its pages. headerTitle, categories, newArrivals and
 * nodesByCategory are all reset to null on creation and on a refresh.
 */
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
    public final void f(LifecycleOwner owner) {
        super.f(owner);

        // On a lifecycle start during a refresh, all data is cleared and the categories are
        // requested again.
        if (isRefreshing()) {
            resetData();
        }
    }

    @Override
    public final void d(LifecycleOwner owner) {
        super.d(owner);
    }

    /**
     * uuid 取回之後執行
     */
    @Override
    public final void onUuidReady(int actionId, Object obj) {
        // Runs only after the uuid is known, because the new-arrivals request needs it; refreshAll
        // starts this with requestWithUuid.
        JSONObject params = ApiClient.uuidParams(uuid);
        String endpoint = "Home/newArrivalEpisodes";

        JSONObject json = ApiClient.buildRequest(
            application,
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
        try {
            // put fails only on a bad key or value; the request is still sent even if the
            // parameter is missing.
            params.put("programCategoryId", programCategoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject json = ApiClient.buildRequest(
            application,
            "Program/programNodes",
            params,
            false,
            programCategoryId
        );

        // Sent concurrently so that loading several categories at once does not queue them one
        // after another; the category id is passed along so each reply can be filed under its own
        // id.
        requestConcurrent(json, new ProgramCategoryVideosCallback(this, 22));
    }
    /**
     * 取得選項卡
     */
    public final void loadCategories() {

        // The old per-category nodes are cleared in place before new categories arrive, so no page
        // shows nodes from an earlier category list.
        HashMap<Integer, NodeList> categoryVideos = nodesByCategory.d();
        if (categoryVideos != null) {
            categoryVideos.clear();
        }

        JSONObject json = ApiClient.buildRequest(
            application,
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
        requestWithUuid(-1, null);

        // 重新取得各個分類中的所有節目
        CategoryList categories = this.categories.d();
        // Categories may still be null on the first refresh; then only new arrivals are requested.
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
        headerTitle.k(null);
        // 重新取得分類
        categories.k(null);
        newArrivals.k(null);
        nodesByCategory.k(null);
        // The categories are requested right after clearing, so observers see null first and then
        // the new list.
        loadCategories();
    }

} // End of ProgramViewModel
