package home.callbacks;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.HomeViewModel;

import app.api.ApiResponse;
import app.api.Episode;
import app.api.ProgramNodeList;
import app.api.SelectableOption;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首頁「加載」完成回调处理器
 * 通过 mode + viewModel 字段，在运行时区分不同的处理逻辑。
 */
public final class HomeDataHandler implements BaseFragmentViewModel.ResultCallback {

    public final int mode;
    public final HomeViewModel viewModel;

    public HomeDataHandler(HomeViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(ApiResponse response) {
        // The mode picks how the response is parsed: 2 for recommended tags, 1 for the user tag
        // result, 0 for trendings and 3 for dynamic episode blocks. Mode 4 and any other value
        // fall through to recommended channels.
        switch (mode) {
            // ==================== mode 2: 推薦標籤 ====================
            case 2: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getJson();
                    if (json != null) {
                        JSONArray data = json.optJSONArray("recommendTags");
                        // When the array is missing or empty, nothing is pushed and the previous
                        // tag list stays as it is.
                        int size = data == null ? 0 : data.length();
                        if (size > 0) {
                            java.util.ArrayList<SelectableOption> episodes = new java.util.ArrayList<>();
                            for (int i = 0; i < size; i = i + 1) {
                                int count = data == null ? 0 : data.length();
                                Episode episode = null;
                                if (i >= 0 && i < count) {
                                    JSONObject item = data.optJSONObject(i);
                                    if (item != null) {
                                        episode = new Episode(item, 4);
                                    }
                                }
                                // Only the first option (i == 0) starts out selected.
                                episodes.add(new SelectableOption(
                                        episode.getEpisodeId() + "",
                                        episode.getTitle(),
                                        i == 0
                                ));
                            }
                            vm.loadRecommendTagEpisodes(episodes);
                            vm.tagEpisodesLiveData.l(episodes);
                        }
                    }
                }
                break;
            }
            // ==================== mode 1: 使用者標籤設定結果 ====================
            case 1: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    app.data.UserSession session = app.data.UserSession.getInstance();
                    // The flag is written only when session data exists. The whole payload is then
                    // saved again so the stored login info matches the session.
                    if (session.payload != null) {
                        session.payload.put("isSetUserTag", true);
                        app.data.PreferenceStore.getInstance().putString("SP_KEY_LOGIN_INFO",
                                session.payload != null ? session.payload.toString() : "");
                    }
                } else {
                    // A failed tag update reports its error through the search title data.
                    vm.searchTitleLiveData.l(response.error);
                }
                break;
            }
            // ==================== mode 0: 熱門趨勢 ====================
            case 0: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getJson();
                    if (json != null) {
                        vm.layoutSettingLiveData.l(new app.api.JsonArrayHolder(json.optJSONArray("trendings")));
                    }
                }
                break;
            }
            // ==================== mode 3: 動態單集區塊 ====================
            case 3: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getJson();
                    // The tag was set when the request was sent, as "mediaType_layoutId" (for
                    // example mediaType 1 and layout 42 give "1_42"). It keys the map so each
                    // dynamic block keeps its own list, and a later response for the same layout
                    // replaces the earlier entry.
                    String tag = (String) response.request.tag;
                    if (json != null) {
                        // The same map instance is changed in place and then handed back, so every
                        // block loaded earlier stays in it.
                        HashMap<String, ProgramNodeList> map = vm.channelMapLiveData.d();
                        map.put(tag, new ProgramNodeList(json.optJSONArray("dynamicEpisodes")));
                        vm.channelMapLiveData.l(map);
                    }
                }
                break;
            }
            // ==================== mode 4: 推薦頻道 ====================
            default: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getJson();
                    if (json != null) {
                        vm.movieLiveData.l(new app.api.ChannelCollection(json.optJSONArray("channels")));
                    }
                }
                break;
            }
        }
    }
}
