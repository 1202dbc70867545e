/*
 * Routes one response callback to a HomeViewModel update chosen by the mode fixed at construction.
 * Every branch acts only on a successful response with a non-null JSON body, parses one named
 * array from it and posts the result to a LiveData on the view model. Mode 1 is the exception: it
 * updates and stores the login session, and on failure posts the API message. HomeLoadHandler
 * creates instances of this class with mode 2 for recommend tags, mode 3 for dynamic episode
 * blocks and mode 4 for recommended channels.
 */
package home.callbacks;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.HomeViewModel;

import com.midero.goodtv.dataobj.ResponseData;
import app.api.Episode;
import app.api.ProgramNodeList;
import com.midero.goodtv.dataobj.IDName;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首頁「加載」完成回调处理器
 * 通过 mode + viewModel 字段，在运行时区分不同的处理逻辑。
 */
public final class HomeDataHandler implements BaseFragmentViewModel.ResultCallback {

    /**
     * Selects the branch in onResult; any value outside 0 to 3 is handled by the default branch.
     */
    public final int mode;
    public final HomeViewModel viewModel;

    public HomeDataHandler(HomeViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(ResponseData response) {
        switch (mode) {
            // ==================== mode 2: 推薦標籤 ====================
            case 2: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getRespBody();
                    if (json != null) {
                        JSONArray data = json.optJSONArray("recommendTags");
                        // A missing or empty "recommendTags" array gives size 0, so nothing is
                        // posted and observers keep the previous tag list.
                        int size = data == null ? 0 : data.length();
                        if (size > 0) {
                            java.util.ArrayList<IDName> episodes = new java.util.ArrayList<>();
                            for (int i = 0; i < size; i = i + 1) {
                                // The count is read again on each pass and equals size, so the
                                // bounds check always holds for i below size.
                                int count = data == null ? 0 : data.length();
                                Episode episode = null;
                                if (i >= 0 && i < count) {
                                    JSONObject item = data.optJSONObject(i);
                                    if (item != null) {
                                        episode = new Episode(item, 4);
                                    }
                                }
                                // Only the first tag gets true for the flag, so three tags give
                                // true, false, false; the episode id becomes a String by
                                // concatenation with "".
                                episodes.add(new IDName(
                                        episode.getEpisodeId() + "",
                                        episode.getTitle(),
                                        i == 0
                                ));
                            }
                            // The same list is passed to the view model's loader first and then
                            // posted to tagEpisodesLiveData.
                            vm.loadRecommendTagEpisodes(episodes);
                            vm.tagEpisodesLiveData.postValue(episodes);
                        }
                    }
                }
                break;
            }
            // ==================== mode 1: 使用者標籤設定結果 ====================
            case 1: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    com.midero.goodtv.dataobj.LoginRespInfo session = com.midero.goodtv.manager.LoginManager.getInstance().getLoginRespInfo();
                    if (session != null) {
                        // The session is marked as having a user tag list and then written back as
                        // its string form under "SP_KEY_LOGIN_INFO", so the stored login info
                        // carries the change.
                        session.setUserTagList(true);
                        com.midero.goodtv.manager.CommonDataManager.getInstance().setData("SP_KEY_LOGIN_INFO",
                                session != null ? session.toString() : "");
                    }
                } else {
                    // On failure the API message goes to searchTitleLiveData, the same stream
                    // HomeLoadHandler uses for its error text.
                    vm.searchTitleLiveData.postValue(response.getApiMsg());
                }
                break;
            }
            // ==================== mode 0: 熱門趨勢 ====================
            case 0: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getRespBody();
                    if (json != null) {
                        vm.layoutSettingLiveData.postValue(new app.api.JsonArrayHolder(json.optJSONArray("trendings")));
                    }
                }
                break;
            }
            // ==================== mode 3: 動態單集區塊 ====================
            case 3: {
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getRespBody();
                    // The key comes back from the response object; HomeLoadHandler sends
                    // dynamicEpisode requests with a "mediaType_layoutId" string such as "1_12".
                    String tag = (String) response.getObject();
                    if (json != null) {
                        // The current map is changed in place and posted again, so each dynamic
                        // block keeps its own entry. A later response with the same tag replaces
                        // that entry.
                        HashMap<String, ProgramNodeList> map = vm.channelMapLiveData.getValue();
                        map.put(tag, new ProgramNodeList(json.optJSONArray("dynamicEpisodes")));
                        vm.channelMapLiveData.postValue(map);
                    }
                }
                break;
            }
            // ==================== mode 4: 推薦頻道 ====================
            default: {
                // Reached for mode 4 and for every other mode outside 0 to 3.
                HomeViewModel vm = viewModel;
                if (response.isSuccess()) {
                    JSONObject json = response.getRespBody();
                    if (json != null) {
                        vm.movieLiveData.postValue(new app.api.ChannelCollection(json.optJSONArray("channels")));
                    }
                }
                break;
            }
        }
    }
}
