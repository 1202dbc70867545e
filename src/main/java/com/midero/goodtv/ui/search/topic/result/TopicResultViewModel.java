package com.midero.goodtv.ui.search.topic.result;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.l_2;
import androidx.lifecycle.r_2;

import api.ApiClient;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.api.EpisodeArray;
import app.api.PlaylistArray;
import app.api.SelectableOption;

import org.json.JSONArray;

import topicresult.EpisodeResultCallback;

/**
 * Holds the tag state and results for TopicResultFragment; it is shared across fragment recreation
 * and cleared by resetState.
 */
public class TopicResultViewModel extends BaseFragmentViewModel {

    public JSONArray attributeJson = null;
    public EpisodeArray selectedTag = null;
    public PlaylistArray selectedTopic = null;

    public r_2<String> keywordLiveData = new r_2<>();
    public r_2<SelectableOption> tagLiveData = new r_2<>();
    public r_2<EpisodeArray> selectedTagLiveData = new r_2<>();
    public r_2<PlaylistArray> selectedTopicLiveData = new r_2<>();

    public TopicResultViewModel(Application application) {
        super(application);

        // Starts from the same cleared state that the fragment restores on a fresh launch.
        resetState();
    }

    /**
     * Clears both cached arrays and posts null to every LiveData, so observers must accept null
     * values.
     */
    public final void resetState() {
        selectedTopic = null;
        selectedTag = null;

        keywordLiveData.k(null);
        tagLiveData.k(null);
        selectedTagLiveData.k(null);
        selectedTopicLiveData.k(null);
    }

    @Override
    public final void d(l_2 source) {
        super.d(source);
    }

    @Override
    public final void f(l_2 source) {
        super.f(source);
    }

    @Override
    public final void onUuidReady(int requestCode, Object extra) {
        // No request is made without a uuid.
        if (TextUtils.isEmpty(uuid))
            return;

        //取得uuid後查詢該tag的影片
        if (requestCode == 1) {
            // For request code 1 the extra is the tag id passed to requestUuid, and it is unboxed
            // here as an int.
            int tagId = (int) extra;
            final String u = uuid;
            JSONArray tagArray = new JSONArray();
            tagArray.put(tagId);
            sendRequest(ApiClient.createCall(context, "Search/episode",
                    ApiClient.buildEpisodeParams(u, 1, tagArray, attributeJson,
                            null), true, null), new EpisodeResultCallback(this, 0));
        }
    }
}
