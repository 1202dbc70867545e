/*
 * Result callback that turns a finished home API response into data for the HomeViewModel. The
 * type given at construction picks which JSON array is read from the response body and which
 * LiveData receives it. Type 0 sends "continuedChannels" as a ChannelCollection to
 * hotChannelsLiveData, 1 and 2 send "appRecommendTagEpisodeRs" and "more" as ProgramNodeLists to
 * newReleaseLiveData and liveChannelLiveData, and any other type sends "speakers" as a
 * SpeakerArray to promoLiveData.
 */
package home.callbacks;

import com.midero.goodtv.dataobj.ResponseData;
import app.api.ChannelCollection;
import app.api.ProgramNodeList;
import app.api.SpeakerArray;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.HomeViewModel;

import java.util.Objects;

import org.json.JSONObject;

public final class HomeDataLoader
implements BaseFragmentViewModel.ResultCallback {
    /**
     * Response selector; values outside 0 to 2 all take the speakers branch.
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
                        // optJSONArray yields null when the key is missing or not an array, and
                        // that null is passed straight to the wrapper; postValue lets this run off
                        // the main thread, with observers notified on it later.
                        homeViewModel.hotChannelsLiveData.postValue(new ChannelCollection(data.optJSONArray("continuedChannels")));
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
                        homeViewModel.newReleaseLiveData.postValue(new ProgramNodeList(data.optJSONArray("appRecommendTagEpisodeRs")));
                    }
                }
                break;
            }
            case 2: {
                HomeViewModel homeViewModel = this.model;
                Objects.requireNonNull(homeViewModel);
                if (apiResponse.isSuccess()) {
                    JSONObject data = apiResponse.getRespBody();
                    if (data != null) {
                        homeViewModel.liveChannelLiveData.postValue(new ProgramNodeList(data.optJSONArray("more")));
                    }
                }
                break;
            }
            // Any type other than 0, 1 or 2 lands here.
            default: {
                HomeViewModel homeViewModel = this.model;
                Objects.requireNonNull(homeViewModel);
                if (apiResponse.isSuccess()) {
                    JSONObject data = apiResponse.getRespBody();
                    if (data != null) {
                        homeViewModel.promoLiveData.postValue(new SpeakerArray(data.optJSONArray("speakers")));
                    }
                }
                break;
            }
        }
    }

    public HomeDataLoader(HomeViewModel homeViewModel, int n) {
        this.type = n;
        this.model = homeViewModel;
    }
}
