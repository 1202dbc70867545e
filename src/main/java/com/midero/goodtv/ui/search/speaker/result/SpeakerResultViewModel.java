/*
 * Holds the speaker result screen's state at activity scope. This covers the selected speaker, a
 * title, and the episode and playlist results, each as LiveData, plus plain list fields. reset
 * clears all of them and also runs at construction. For API_SEARCH_EPISODE, onUuidReady wraps the
 * speaker name in a JSON array and sends a Search/episode request whose response goes to a
 * ViewModelCallbackDispatcher; nothing is sent while uuid is empty.
 */
package com.midero.goodtv.ui.search.speaker.result;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.api.EpisodeArray;
import app.api.PlaylistArray;
import app.api.Speaker;

import org.json.JSONArray;
import org.json.JSONObject;

import program.listeners.ViewModelCallbackDispatcher;

import com.midero.goodtv.util.UrlUtil;

public class SpeakerResultViewModel extends BaseFragmentViewModel {
    /**
     * Must equal the apiId 1 that SpeakerResultFragment passes to requestWithUuid, or the episode
     * search is never sent.
     */
    private static final int API_SEARCH_EPISODE = 1;

    public MutableLiveData<String> titleLiveData = null;
    public MutableLiveData<Speaker> speakerLiveData = null;
    /**
     * videoListLiveData carries an EpisodeArray, while episodeListLiveData carries a
     * PlaylistArray.
     */
    public MutableLiveData<EpisodeArray> videoListLiveData = null;
    public MutableLiveData<PlaylistArray> episodeListLiveData = null;

    public EpisodeArray videoList = null;
    public PlaylistArray episodeList = null;
    public Application context;

    public SpeakerResultViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
        this.titleLiveData = new MutableLiveData<>();
        this.speakerLiveData = new MutableLiveData<>();
        this.videoListLiveData = new MutableLiveData<>();
        this.episodeListLiveData = new MutableLiveData<>();

        // The LiveData fields must be created above before this call, since reset sets their
        // values.
        reset();
    }

    @Override
    public void onUuidReady(int apiId, Object data) {
        // A missing or empty uuid drops the request with no error.
        if (TextUtils.isEmpty(this.uuid)) return;
        switch (apiId) {
            case API_SEARCH_EPISODE: {
                String speaker = (String) data;
                JSONArray speakers = new JSONArray();
                // A null name gives an empty speaker array rather than a null entry.
                if (speaker != null) speakers.put(speaker);
                JSONObject params = UrlUtil.buildSpeakerSearchParams(this.context, this.uuid, 1, speakers, null, null);
                request(UrlUtil.createRequestType1(this.context, "Search/episode", params, true), new ViewModelCallbackDispatcher(this, 10));
                break;
            }
        }
    }

    // ===========================================
    // Overrides
    // ===========================================
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        super.onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        super.onStop(owner);
    }

    // =================================================
    // Public Functions
    // =================================================
    public void reset() {
        this.episodeList = null;
        this.videoList = null;
        // setValue must run on the main thread, so reset must be called from there; observers
        // receive null for every field.
        this.titleLiveData.setValue(null);
        this.speakerLiveData.setValue(null);
        this.videoListLiveData.setValue(null);
        this.episodeListLiveData.setValue(null);
    }
}
