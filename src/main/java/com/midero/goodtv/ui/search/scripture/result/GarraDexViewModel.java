/*
 * Holds the scripture result state as LiveData that the fragment observes. initData stores the
 * chapter and scripture and starts two searches: an episode search that waits for a UUID through
 * requestWithUuid and continues in onUuidReady with the EpisodeQuery, and a playlist search that
 * is sent right away. Each response is sent to a callback object that wraps this instance. The
 * constructor calls resetState, so a new instance starts with every value null and chapter -1.
 */
package com.midero.goodtv.ui.search.scripture.result;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.util.UrlUtil;

import program.listeners.ViewModelCallbackDispatcher;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;

import app.api.ChapterInfo;
import app.api.EpisodeArray;
import app.api.PlaylistArray;

import query.EpisodeQuery;

import response.ResponseCallback;

public class GarraDexViewModel extends BaseFragmentViewModel {

    public EpisodeArray selectedSource = null;
    public PlaylistArray selectedItem = null;

    public MutableLiveData<String> titleData = new MutableLiveData<>();
    public MutableLiveData<ChapterInfo> scriptureData = new MutableLiveData<>();
    public MutableLiveData<Integer> chapterIdData = new MutableLiveData<>();

    public MutableLiveData<EpisodeArray> selectedBookData = new MutableLiveData<>();
    public MutableLiveData<PlaylistArray> selectedDetailData = new MutableLiveData<>();
    public Application context;

    /**
     * Creates a new instance of GarraDexViewModel.
     *
     * @param application an Application level object
     */
    public GarraDexViewModel(Application application) {
        super(application);
        context = application;
        resetState();
    }

    /**
     * 設定經文及章節，並取得其內容資訊
     *
     * @param scripture 經文
     * @param chapterId 指定 chapterId 要搜尋的內容(0:全部、1~n:指定章節)
     */
    void initData(ChapterInfo scripture, int chapterId) {
        // Chapter goes in before scripture, so an observer fired by scriptureData already reads
        // the matching chapter id.
        chapterIdData.setValue(chapterId);
        scriptureData.setValue(scripture);

        // 分別發出 episode API & playlist API 取得經文的內容資訊
        requestWithUuid(1,
                new EpisodeQuery(scripture.getId(), chapterId));
        fetchPlaylistData(scripture.getId());
    }

    private void fetchPlaylistData(int scriptureId) {
        com.midero.goodtv.dataobj.RequestData urlString = UrlUtil.createRequestType1(context, "Search/playlist",
                UrlUtil.buildScriptureProgramParams(context, scriptureId, 1, -1, null),
                true);
        request(urlString, new ViewModelCallbackDispatcher(this, 6));
    }

    @Override
    public final void onUuidReady(int requestType, Object obj) {
        // If the UUID is still empty when this runs, the pending episode search is dropped, and
        // nothing here retries it.
        if (TextUtils.isEmpty(uuid)) { // UUID is NOT ready!
            return;
        }

        // Only request type 1 carrying an EpisodeQuery is handled; the query supplies the
        // scripture and chapter for the episode search parameters.
        if (requestType == 1 && obj instanceof EpisodeQuery) {
            EpisodeQuery episodeQuery = (EpisodeQuery) obj;

            com.midero.goodtv.dataobj.RequestData urlString = UrlUtil.createRequestType1(context, "Search/episode",
                    UrlUtil.buildScriptureSearchParams(context, uuid, 1,
                            episodeQuery.scriptureId, episodeQuery.chapterId,
                            null, null, null),
                    true);
            request(urlString, new ResponseCallback(this, 3));
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        super.onResume(owner);
    }

    /**
     * 將內部狀態初始化
     */
    public final void resetState() {
        selectedItem = null;
        selectedSource = null;

        titleData.setValue(null);
        // -1 stands for no chapter chosen; initData stores 0 for all chapters or 1..n for a single
        // chapter.
        chapterIdData.setValue(-1);
        scriptureData.setValue(null);

        selectedBookData.setValue(null);
        selectedDetailData.setValue(null);
    }
}
