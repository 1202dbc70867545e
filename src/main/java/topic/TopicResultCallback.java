/*
 * Handles API responses for two topic view models, chosen by kind. Kind 0 casts the model to
 * TopicResultViewModel and turns episode results into a full list plus a preview. Any other kind
 * casts it to TopicResultListViewModel and publishes the parsed playlists. In both cases a failure
 * posts the API message to the model's keyword LiveData, and a success with no body posts nothing.
 */
package topic;

import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.dataobj.ResponseData;
import app.api.EpisodeArray;
import app.api.PlaylistArray;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.search.topic.result.TopicResultViewModel;
import com.midero.goodtv.ui.search.topic.resultlist.TopicResultListViewModel;

import java.util.Objects;

import org.json.JSONObject;

public final class TopicResultCallback implements BaseFragmentViewModel.ResultCallback {
    public final int kind;

    public final BaseFragmentViewModel model;

    public TopicResultCallback(BaseFragmentViewModel baseFragmentViewModel, int kind) {
        this.kind = kind;
        this.model = baseFragmentViewModel;
    }

    @Override
    public final void onResult(ResponseData apiResponse) {
        switch (this.kind) {
            case 0: {
                BaseFragmentViewModel baseFragmentViewModel = this.model;
                // kind must match the model's type; a mismatch fails here with a
                // ClassCastException.
                TopicResultViewModel topicResultViewModel = (TopicResultViewModel) baseFragmentViewModel;
                Objects.requireNonNull(topicResultViewModel);
                if (apiResponse.isSuccess()) {
                    JSONObject json = apiResponse.getRespBody();
                    if (json == null) {
                        return;
                    }
                    EpisodeArray fromEpisodes = EpisodeArray.fromEpisodes(json);
                    EpisodeArray episodeArray = new EpisodeArray();
                    // The preview holds at most five episodes. If 8 are parsed, 5 are shown and
                    // selectedTag keeps all 8, and TopicVideoObserver compares that full size with
                    // 5 to decide on the show-more action.
                    int min = Math.min(fromEpisodes.size(), 5);
                    for (int index = 0; index < min; index++) {
                        episodeArray.add(fromEpisodes.get(index));
                    }
                    // Assigned before postValue, whose delivery runs later on the main thread, so
                    // observers reading selectedTag see the full list that matches this preview.
                    topicResultViewModel.selectedTag = fromEpisodes;
                    topicResultViewModel.selectedTagLiveData.postValue(episodeArray);
                    return;
                }
                topicResultViewModel.keywordLiveData.postValue(apiResponse.getApiMsg());
                return;
            }
            default: {
                BaseFragmentViewModel baseFragmentViewModel = this.model;
                TopicResultListViewModel topicResultListViewModel = (TopicResultListViewModel) baseFragmentViewModel;
                Objects.requireNonNull(topicResultListViewModel);
                Object value;
                MutableLiveData liveData;
                // Both branches only choose a LiveData and a value; the single postValue below
                // lets this run off the main thread.
                if (apiResponse.isSuccess()) {
                    JSONObject json = apiResponse.getRespBody();
                    if (json == null) {
                        return;
                    }
                    value = PlaylistArray.fromPlaylists(json);
                    liveData = topicResultListViewModel.fullList;
                } else {
                    liveData = topicResultListViewModel.keyword;
                    value = apiResponse.getApiMsg();
                }
                liveData.postValue(value);
                return;
            }
        }
    }
}
