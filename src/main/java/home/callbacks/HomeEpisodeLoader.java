/*
 * Result callback that moves lists from a finished home API response into the HomeViewModel. The
 * type given at construction picks the JSON key and the target LiveData: type 0 posts
 * "continuedEpisodes" to continuedChannelsLiveData, 1 posts the same key to seriesLiveData, both
 * as ProgramNodeLists, and any other type posts "ranking" as a ChannelList to tagLiveData. Nothing
 * is posted when the response failed or has no body.
 */
package home.callbacks;

import com.midero.goodtv.dataobj.ResponseData;
import app.api.ChannelList;
import app.api.ProgramNodeList;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.HomeViewModel;

import java.util.Objects;

import org.json.JSONObject;

public final class HomeEpisodeLoader
implements BaseFragmentViewModel.ResultCallback {
    /**
     * Response selector; values other than 0 and 1 take the ranking branch.
     */
    public final int type;
    public final HomeViewModel model;

    @Override
    public final void onResult(ResponseData apiResponse) {
        switch (this.type) {
            case 0: {
                HomeViewModel homeViewModel = this.model;
                Objects.requireNonNull(homeViewModel);
                if (apiResponse.isSuccess()) {
                    JSONObject data = apiResponse.getRespBody();
                    if (data != null) {
                        // optJSONArray gives null when the key is absent, and that null goes to
                        // the wrapper; postValue hands the value to the main thread for observers.
                        homeViewModel.continuedChannelsLiveData.postValue(new ProgramNodeList(data.optJSONArray("continuedEpisodes")));
                    }
                }
                break;
            }
            case 1: {
                HomeViewModel homeViewModel = this.model;
                Objects.requireNonNull(homeViewModel);
                if (apiResponse.isSuccess()) {
                    JSONObject data = apiResponse.getRespBody();
                    if (data != null) {
                        // Same key as type 0 but a different LiveData, so one response shape feeds
                        // two sections.
                        homeViewModel.seriesLiveData.postValue(new ProgramNodeList(data.optJSONArray("continuedEpisodes")));
                    }
                }
                break;
            }
            default: {
                HomeViewModel homeViewModel = this.model;
                Objects.requireNonNull(homeViewModel);
                if (apiResponse.isSuccess()) {
                    JSONObject data = apiResponse.getRespBody();
                    if (data != null) {
                        homeViewModel.tagLiveData.postValue(new ChannelList(data.optJSONArray("ranking")));
                    }
                }
                break;
            }
        }
    }

    public HomeEpisodeLoader(HomeViewModel homeViewModel, int n) {
        this.type = n;
        this.model = homeViewModel;
    }
}
