/*
 * Handles results of home screen requests, branching on the mode fixed at construction. Mode 1
 * reads the dynamic layout list and, for each block, either calls a view model loader or sends a
 * further request. Each of those requests carries a new handler (this class, HomeDataHandler,
 * HomeEpisodeLoader or HomeDataLoader) whose mode says how that block's response is parsed. The
 * other modes parse one section from a successful response and post it to a LiveData on
 * HomeViewModel. Banner rotation is scheduled after the banners arrive and after the layout list
 * is processed.
 */
package home.callbacks;

import android.app.Application;
import android.text.TextUtils;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.HomeViewModel;

import com.midero.goodtv.dataobj.ResponseData;
import app.api.ArrayHolder;
import app.api.ChannelCollection;
import app.api.ContinuedEpisodes;
import app.api.DynamicItem;
import app.api.DynamicList;
import app.api.ProgramNodeList;
import com.midero.goodtv.util.UrlUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 首頁「加載」完成回调处理器
 * 通过 mode + viewModel 字段，在运行时区分不同的处理逻辑。
 */
public final class HomeLoadHandler implements BaseFragmentViewModel.ResultCallback {

    /**
     * 0 banners, 1 layout list, 2 dynamic channel block, 3 new arrivals; any other value takes the
     * similar episodes branch.
     */
    public final int mode;
    public final HomeViewModel viewModel;

    public HomeLoadHandler(HomeViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    // 組出只含 uuid 的請求參數，uuid 為空時送空字串
    private static JSONObject buildUuidParam(String uuid) {
        JSONObject params = new JSONObject();
        try {
            // TextUtils.isEmpty is true for both null and "", so the "uuid" key is always present
            // and never holds null.
            params.put("uuid", TextUtils.isEmpty(uuid) ? "" : uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    // 組出含 uuid 與區塊 id 的請求參數
    private static JSONObject buildLayoutParam(String uuid, int layoutId) {
        JSONObject params = new JSONObject();
        try {
            params.put("uuid", TextUtils.isEmpty(uuid) ? "" : uuid);
            // The layout id is stored as a number, while uuid follows the same empty string rule
            // as buildUuidParam.
            params.put("id", layoutId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onResult(ResponseData response) {
        switch (mode) {
            // ==================== mode 0: 幻燈片列表 ====================
            case 0: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getRespBody();
                    if (json != null) {
                        vm.layoutLiveData.postValue(new ArrayHolder(json.optJSONArray("banners")));
                        // Rotation starts with a 200 ms delay, only after a successful banner
                        // response with a body.
                        vm.scheduleBannerRotation(200L);
                    }
                }
                break;
            }
            // ==================== mode 1: 動態佈局列表 ====================
            case 1: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getRespBody();
                    if (json != null) {
                        // The whole body is handed to DynamicList, which supplies the item list
                        // used both for the requests below and for the posted sections.
                        DynamicList holder = new DynamicList(json);
                        java.util.ArrayList<DynamicItem> list = holder.getDynamicItems();
                        if (list != null) {
                            // Each item leads to at most one action. Types 1 and 2 call view model
                            // loaders directly, and types 3 to 10 each send one request. Type 0
                            // sends a request only for media type 1 or 2, and any other
                            // combination sends nothing.
                            for (DynamicItem item : list) {
                                int blockableType = item.getBlockableType();
                                int mediaType = item.getMediaType();
                                if (blockableType == 1) {
                                    vm.loadContinuedEpisodes();
                                } else if (blockableType == 2) {
                                    vm.loadContinuedChannels();
                                } else if (blockableType == 3) {
                                    Application app = vm.getApplication();
                                    // New arrivals builds its parameters with
                                    // UrlUtil.buildUuidOnlyParams1, not the local helper.
                                    vm.request(UrlUtil.createRequestType1Full(app, "Home/newArrivalEpisodes",
                                            UrlUtil.buildUuidOnlyParams1(app, vm.uuid), false, null),
                                            new HomeLoadHandler(vm, 3));
                                } else if (blockableType == 4) {
                                    Application app = vm.getApplication();
                                    vm.request(UrlUtil.createRequestType1Full(app, "Home/similarEpisodes",
                                            buildUuidParam(vm.uuid), false, null),
                                            new HomeLoadHandler(vm, 4));
                                } else if (blockableType == 5) {
                                    Application app = vm.getApplication();
                                    vm.request(UrlUtil.createRequestType1Full(app, "Home/recommendTags",
                                            buildUuidParam(vm.uuid), false, null),
                                            new HomeDataHandler(vm, 2));
                                } else if (blockableType == 6) {
                                    Application app = vm.getApplication();
                                    vm.request(UrlUtil.createRequestType1Full(app, "Home/choiceEpisodes",
                                            buildUuidParam(vm.uuid), false, null),
                                            new HomeEpisodeLoader(vm, 1));
                                } else if (blockableType == 7) {
                                    Application app = vm.getApplication();
                                    // Rankings is the only block requested with an empty parameter
                                    // object, so no uuid is sent.
                                    vm.request(UrlUtil.createRequestType1Full(app, "Home/rankings", new JSONObject(), false, null),
                                            new HomeEpisodeLoader(vm, 2));
                                } else if (blockableType == 8) {
                                    Application app = vm.getApplication();
                                    vm.request(UrlUtil.createRequestType1Full(app, "Home/recommendSpeakers",
                                            buildUuidParam(vm.uuid), false, null),
                                            new HomeDataLoader(vm, 3));
                                } else if (blockableType == 9) {
                                    Application app = vm.getApplication();
                                    vm.request(UrlUtil.createRequestType1Full(app, "Home/recommendChannels",
                                            buildUuidParam(vm.uuid), false, null),
                                            new HomeDataHandler(vm, 4));
                                } else if (blockableType == 10) {
                                    Application app = vm.getApplication();
                                    // "More episodes" uses the parameter builder from
                                    // UrlUtil.
                                    vm.request(UrlUtil.createRequestType1Full(app, "Home/recommendMoreEpisodes",
                                            UrlUtil.buildUuidOnlyParams1(app, vm.uuid), false, null),
                                            new HomeDataLoader(vm, 2));
                                } else if (blockableType == 0) {
                                    if (mediaType == 1) {
                                        int layoutId = item.getLayoutId();
                                        Application app = vm.getApplication();
                                        // The tag ties the response to its block: media type 1
                                        // with layout id 12 gives "1_12", and HomeDataHandler mode
                                        // 3 stores the result under that key.
                                        vm.request(UrlUtil.createRequestType1Full(app, "Home/dynamicEpisode",
                                                buildLayoutParam(vm.uuid, layoutId), false,
                                                String.format("%d_%d", mediaType, layoutId)),
                                                new HomeDataHandler(vm, 3));
                                    } else if (mediaType == 2) {
                                        int layoutId = item.getLayoutId();
                                        Application app = vm.getApplication();
                                        // Same tag scheme as the episode block, so layout 12 gives
                                        // "2_12"; the response comes back to this class in mode 2.
                                        vm.request(UrlUtil.createRequestType1Full(app, "Home/dynamicChannel",
                                                buildLayoutParam(vm.uuid, layoutId), false,
                                                String.format("%d_%d", mediaType, layoutId)),
                                                new HomeLoadHandler(vm, 2));
                                    }
                                }
                            }
                            // The full layout list is posted only after every block request has
                            // been sent.
                            vm.sectionConfig.postValue(holder);
                            java.util.ArrayList<DynamicItem> viewItems = holder.getDynamicItems();
                            if (viewItems == null) {
                                vm.pendingSections.postValue(null);
                            } else {
                                // A copy is filtered so the list held by holder, already posted to
                                // sectionConfig, keeps every item.
                                java.util.ArrayList<DynamicItem> filtered = new java.util.ArrayList<>(viewItems);
                                // Items matched by CardTypeFilter.TYPE_OVER_10 are left out of
                                // pendingSections only.
                                filtered.removeIf(CardTypeFilter.TYPE_OVER_10);
                                vm.pendingSections.postValue(filtered);
                            }
                        }
                    }
                } else {
                    // A failed layout request posts the API message for display, and no block
                    // requests are sent.
                    vm.searchTitleLiveData.postValue(response.getApiMsg());
                }
                // Runs after success and failure alike, so rotation is scheduled even when the
                // layout list could not be loaded.
                vm.scheduleBannerRotation(200L);
                break;
            }
            // ==================== mode 3: 最新上架單集 ====================
            case 3: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getRespBody();
                    if (json != null) {
                        // A missing "newArrivalEpisodes" array passes null to ProgramNodeList,
                        // because optJSONArray returns null for an absent key.
                        vm.recommendLiveData.postValue(new ProgramNodeList(json.optJSONArray("newArrivalEpisodes")));
                    }
                }
                break;
            }
            // ==================== mode 2: 動態頻道區塊 ====================
            case 2: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getRespBody();
                    String tag = (String) response.getObject();
                    if (json != null) {
                        // Works like HomeDataHandler mode 3, but for channel blocks: the
                        // collection is stored under its "2_layoutId" tag and the map is posted
                        // again.
                        HashMap<String, ChannelCollection> map = vm.episodeMapLiveData.getValue();
                        map.put(tag, new ChannelCollection(json.optJSONArray("dynamicChannels")));
                        vm.episodeMapLiveData.postValue(map);
                    }
                }
                break;
            }
            // ==================== mode 4: 相似單集 ====================
            default: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getRespBody();
                    if (json != null) {
                        // Unlike the other branches, the whole body is parsed here rather than one
                        // named array, and the result goes to ratingLiveData.
                        vm.ratingLiveData.postValue(new ContinuedEpisodes(json));
                    }
                }
                break;
            }
        }
    }
}
