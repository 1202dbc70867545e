/*
 * Holds the search state for the topic result screen as LiveData for the keyword, the selected
 * tag, and the episode and playlist result arrays, plus the attribute filter used in searches.
 * resetState clears all of it and is also run by the constructor. When the uuid becomes available,
 * onUuidReady builds and sends the episode search for the tag id passed as the extra.
 */
package com.midero.goodtv.ui.search.topic.result;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.util.UrlUtil;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.api.EpisodeArray;
import app.api.PlaylistArray;
import app.api.SelectableOption;

import org.json.JSONArray;

import topic.TopicResultCallback;

public class TopicResultViewModel extends BaseFragmentViewModel {

    /**
     * Assigned by the fragment before the search starts and sent as the attribute filter in the
     * episode search; null means none.
     */
    public JSONArray attributeJson = null;
    public EpisodeArray selectedTag = null;
    public PlaylistArray selectedTopic = null;

    public MutableLiveData<String> keywordLiveData = new MutableLiveData<>();
    public MutableLiveData<SelectableOption> tagLiveData = new MutableLiveData<>();
    public MutableLiveData<EpisodeArray> selectedTagLiveData = new MutableLiveData<>();
    public MutableLiveData<PlaylistArray> selectedTopicLiveData = new MutableLiveData<>();
    public Application context;

    public TopicResultViewModel(Application application) {
        super(application);
        context = application;

        resetState();
    }

    /**
     * Posts null instead of leaving the LiveData unset, so observers that attach later still
     * receive a null value and must handle it; setValue requires the main thread.
     */
    public final void resetState() {
        selectedTopic = null;
        selectedTag = null;

        keywordLiveData.setValue(null);
        tagLiveData.setValue(null);
        selectedTagLiveData.setValue(null);
        selectedTopicLiveData.setValue(null);
    }

    @Override
    public final void onPause(LifecycleOwner source) {
        super.onPause(source);
    }

    @Override
    public final void onResume(LifecycleOwner source) {
        super.onResume(source);
    }

    @Override
    public final void onUuidReady(int requestCode, Object extra) {
        // uuid comes from the base class; when it is empty, no search is sent.
        if (TextUtils.isEmpty(uuid))
            return;

        //取得uuid後查詢該tag的影片
        if (requestCode == 1) {
            // The extra must be the boxed Integer tag id; for tag 42 the request carries the
            // one-element array [42].
            int tagId = (int) extra;
            final String u = uuid;
            JSONArray tagArray = new JSONArray();
            tagArray.put(tagId);
            request(UrlUtil.createRequestType1(context, "Search/episode",
                    UrlUtil.buildRecommendTagSearchParams(context, u, 1, tagArray, attributeJson,
                            null), true), new TopicResultCallback(this, 0));
        }
    }
}
