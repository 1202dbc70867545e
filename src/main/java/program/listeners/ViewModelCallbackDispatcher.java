package program.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.program.ProgramViewModel;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentViewModel;
import com.midero.goodtv.ui.login.LoginFragment;
import com.midero.goodtv.ui.login.LoginViewModel;
import com.midero.goodtv.ui.search.SearchFragment;
import com.midero.goodtv.ui.search.SearchViewModel;
import com.midero.goodtv.ui.search.scripture.ScriptureSearchViewModel;
import com.midero.goodtv.ui.search.scripture.result.GarraDexViewModel;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListFragment;
import com.midero.goodtv.ui.search.scripture.resultlist.GarraDexListViewModel;
import com.midero.goodtv.ui.search.speaker.SpeakerAdapter;
import com.midero.goodtv.ui.search.speaker.SpeakerTabFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultViewModel;
import com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeViewModel;
import com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListFragment;
import com.midero.goodtv.ui.search.topic.TopicSearchViewModel;
import com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment;
import com.midero.goodtv.ui.search.topic.resultlist.TopicResultListViewModel;

import analytics.AnalyticsLogger;

import app.api.ApiResponse;
import app.api.ChapterInfo;
import api.ContentList;
import app.api.EpisodeArray;
import api.NewArrivalList;
import app.api.PlaylistArray;
import app.api.PlaylistInfo;
import app.api.SelectableOption;
import app.api.Speaker;
import api.TagInfo;
import api.UserInfo;

import callbacks.ResultDispatcher;

import cards.MediumCollectionCardView;

import app.common.DialogClickListener;
import common.RandomUtils;

import app.data.SearchRecordManager;
import app.data.UserSession;

import java.util.ArrayList;

import network.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import sort.SortDialog;

/**
 * 統一回呼分發器
 * 依 caseId 將各種 Callback 介面的事件分派至對應的 ViewModel 或 Fragment。
 */
public final class ViewModelCallbackDispatcher implements BaseFragmentViewModel.ResultCallback,
        DialogClickListener.ClickCallback, SortDialog.SortSelectionListener,
        SpeakerAdapter.OnSpeakerClickListener, MediumCollectionCardView.OnCollectionClickListener {

    /**
     * What target is cast to depends on caseId, so each id must be paired with the matching object
     * type. A mismatched pair throws ClassCastException when the callback fires.
     */
    public final Object target;
    public final int caseId;

    public ViewModelCallbackDispatcher(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    /**
     * Result case ids are 0, 1, 3, 5, 6, 8, 10 and 11. Any other id falls to the default branch
     * and is treated as the topic-search view model.
     */
    @Override
    public void onResultLoaded(ApiResponse result) {
        switch (caseId) {
            // The new-arrival list is posted only on success with a JSON body. Failures are not
            // reported through an error field here.
            case 0: {
                ProgramViewModel viewModel = (ProgramViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getJson();
                    if (json != null) {
                        viewModel.newArrivalData.l(new NewArrivalList(json.optJSONArray("newArrivalEpisodes")));
                    }
                }
                return;
            }
            case 1: {
                ProgramContentViewModel viewModel = (ProgramContentViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getJson();
                    if (json != null) {
                        // The request tag must have been set to an Integer page number when the
                        // request was built; otherwise this unboxing fails.
                        int page = (Integer) result.request.tag;
                        ContentList content = ContentList.fromJson(json);
                        viewModel.contentData.l(new ProgramContentViewModel.ContentResult(page, content));
                    }
                } else {
                    viewModel.errorMessage.l(result.error);
                }
                return;
            }
            case 3: {
                LoginViewModel viewModel = (LoginViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getJson();
                    // A successful login with no JSON body neither stores a user nor signals
                    // success.
                    if (json == null) {
                        return;
                    }
                    // The session user is stored before loginSuccess is posted, so observers of
                    // the flag can read the new user.
                    UserSession.getInstance().setUser(new UserInfo(json));
                    viewModel.loginSuccess.l(Boolean.TRUE);
                } else {
                    viewModel.errorMessage.l(result.error);
                }
                return;
            }
            case 5: {
                ScriptureSearchViewModel viewModel = (ScriptureSearchViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getJson();
                    if (json != null) {
                        JSONArray array;
                        ArrayList<ChapterInfo> chapters;
                        // A missing, null or empty scriptureList posts null, not an empty list, so
                        // observers must handle null.
                        if (!json.isNull("scriptureList")
                                && (array = json.optJSONArray("scriptureList")) != null && array.length() != 0) {
                            chapters = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                chapters.add(new ChapterInfo(array.optJSONObject(i)));
                            }
                        } else {
                            chapters = null;
                        }
                        ArrayList<ScriptureSearchViewModel.ChapterItem> items = null;
                        if (chapters != null && chapters.size() > 0) {
                            items = new ArrayList<>();
                            for (ChapterInfo chapter : chapters) {
                                items.add(new ScriptureSearchViewModel.ChapterItem(viewModel.context, chapter));
                            }
                        }
                        viewModel.chapterItems.l(items);
                    }
                } else {
                    viewModel.errorMessage.l(result.error);
                }
                return;
            }
            case 6: {
                GarraDexViewModel viewModel = (GarraDexViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getJson();
                    if (json != null) {
                        // All playlists are kept in allPlaylists. Only a recommendation set of at
                        // most four is posted.
                        PlaylistArray playlistArray = PlaylistArray.fromJson(json);
                        PlaylistArray recommend = new PlaylistArray();
                        ArrayList<PlaylistInfo> playlists = playlistArray.getPlaylists();
                        int count = 0;
                        if (playlists != null) {
                            count = playlists.size();
                        }
                        // 推薦 4 個清單：超過時隨機挑選，不足時以相關清單隨機補足
                        if (count > 4) {
                            count--;
                            for (Integer index : (ArrayList<Integer>) RandomUtils.randomIndices(count, 4)) {
                                recommend.add(playlists.get(index));
                            }
                        } else if (count < 4) {
                            if (playlists != null) {
                                for (PlaylistInfo playlist : playlists) {
                                    recommend.add(playlist);
                                }
                            }
                            ArrayList<PlaylistInfo> related = playlistArray.getRelatedPlaylists();
                            int needed = 4 - count;
                            if (related != null) {
                                int maxIndex;
                                if (related.size() >= needed) {
                                    maxIndex = related.size() - 1;
                                } else {
                                    maxIndex = related.size() - 1;
                                    needed = related.size();
                                }
                                for (Integer index : (ArrayList<Integer>) RandomUtils.randomIndices(maxIndex, needed)) {
                                    recommend.add(related.get(index));
                                }
                            }
                        } else if (playlists != null) {
                            for (PlaylistInfo playlist : playlists) {
                                recommend.add(playlist);
                            }
                        }
                        // allPlaylists is assigned before the recommendation is posted, so
                        // observers can read the full set.
                        viewModel.allPlaylists = playlistArray;
                        viewModel.recommendPlaylists.l(recommend);
                    }
                } else {
                    viewModel.errorMessage.l(result.error);
                }
                return;
            }
            case 8: {
                GarraDexListViewModel viewModel = (GarraDexListViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getJson();
                    if (json == null) {
                        return;
                    }
                    viewModel.resultList.l(PlaylistArray.fromJson(json));
                } else {
                    viewModel.errorMessage.l(result.error);
                }
                return;
            }
            case 10: {
                SpeakerResultViewModel viewModel = (SpeakerResultViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getJson();
                    if (json != null) {
                        // allEpisodes keeps the full list. The preview keeps the first five in
                        // order; for example, 12 episodes give a preview of 5 and 3 give 3.
                        EpisodeArray episodes = EpisodeArray.fromJson(json);
                        EpisodeArray preview = new EpisodeArray();
                        // 預覽最多顯示 5 筆
                        int min = Math.min(episodes.size(), 5);
                        for (int i = 0; i < min; i++) {
                            preview.add(episodes.get(i));
                        }
                        viewModel.allEpisodes = episodes;
                        viewModel.previewEpisodes.l(preview);
                    }
                } else {
                    viewModel.errorMessage.l(result.error);
                }
                return;
            }
            case 11: {
                SpeakerResultEpisodeViewModel viewModel = (SpeakerResultEpisodeViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getJson();
                    if (json == null) {
                        return;
                    }
                    viewModel.episodeList.l(EpisodeArray.fromJson(json));
                } else {
                    viewModel.errorMessage.l(result.error);
                }
                return;
            }
            default: {
                TopicSearchViewModel viewModel = (TopicSearchViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getJson();
                    ArrayList<SelectableOption> tags = null;
                    if (json != null) {
                        JSONArray array = json.optJSONArray("popularTags");
                        // If popularTags is missing or empty, null is posted, not an empty list.
                        if ((array == null ? 0 : array.length()) > 0) {
                            tags = new ArrayList<>();
                            for (int i = 0; i < (array == null ? 0 : array.length()); i++) {
                                int length = array == null ? 0 : array.length();
                                JSONObject item;
                                TagInfo tag;
                                if (i >= 0 && i < length && (item = array.optJSONObject(i)) != null) {
                                    // The tag id is converted to a String for SelectableOption.
                                    // Every option starts unselected.
                                    tag = new TagInfo(item, 1);
                                } else {
                                    tag = null;
                                }
                                tags.add(new SelectableOption("" + tag.getId(), tag.getName(), false));
                            }
                        }
                    }
                    viewModel.popularTags.l(tags);
                } else {
                    viewModel.errorMessage.l(result.error);
                }
                return;
            }
        }
    }

    /**
     * Button case ids: 2 is the login dialog; any other id is taken as the search-record clear
     * dialog.
     */
    @Override
    public void onButtonClick(DialogInterface dialog, Object result) {
        switch (caseId) {
            case 2: {
                LoginFragment loginFragment = (LoginFragment) target;
                // The dialog is dismissed before the login result is passed on.
                dialog.dismiss();
                Intent intent = new Intent();
                // Marks login as completed and carries the fragment's returnData back with the
                // result.
                intent.putExtra("INTENT_RESULT_LOGIN_COMPLETED", true);
                intent.putExtra("INTENT_RETURN_DATA", loginFragment.returnData);
                loginFragment.A0(intent);
                return;
            }
            default: {
                SearchFragment searchFragment = (SearchFragment) target;
                dialog.dismiss();
                SearchViewModel viewModel = searchFragment.viewModel;
                // 清除搜尋紀錄後重新載入
                SearchRecordManager recordManager = SearchRecordManager.getInstance();
                // The record list is replaced, then persisted, and only then is the view reloaded,
                // so the reload reads the emptied records.
                recordManager.records = new ContentList();
                recordManager.save();
                viewModel.reload();
                return;
            }
        }
    }

    /**
     * Sort case 7 is the scripture result list; any other id is the topic result list.
     */
    @Override
    public void onItemSelected(int position, SortDialog.SortOption selectedItem) {
        switch (caseId) {
            case 7: {
                GarraDexListViewModel garraDexListViewModel = ((GarraDexListFragment) target).viewModel;
                SelectableOption selectableOption = new SelectableOption(
                        selectedItem.id + "",
                        selectedItem.title,
                        selectedItem.selected
                );
                // Only a changed sort value is stored and triggers a reload, so picking the
                // current option again sends no request.
                if (selectableOption.getId() != garraDexListViewModel.sortType.d().intValue()) {
                    garraDexListViewModel.sortType.k(selectableOption.getId());
                    garraDexListViewModel.reload();
                }
                return;
            }
            default: {
                TopicResultListViewModel topicResultListViewModel = ((TopicResultListFragment) target).viewModel;
                SelectableOption selectableOption2 = new SelectableOption(
                        selectedItem.id + "",
                        selectedItem.title,
                        selectedItem.selected
                );
                // After the sort changes, a new playlist search is sent for the current tag. If no
                // tag is selected, only the sort value is stored.
                if (selectableOption2.getId() != topicResultListViewModel.sortType.d().intValue()) {
                    topicResultListViewModel.sortType.k(selectableOption2.getId());
                    SelectableOption currentTag = topicResultListViewModel.currentTag.d();
                    if (currentTag != null) {
                        int tagId = currentTag.getId();
                        int sortId = selectableOption2.getId();
                        // The result is routed through ResultDispatcher with case 1 on the topic
                        // result-list view model.
                        topicResultListViewModel.sendRequest(
                                ApiClient.buildRequest(topicResultListViewModel.context, "Search/playlist",
                                        ApiClient.buildSortParams(tagId, sortId), true, null),
                                new ResultDispatcher(topicResultListViewModel, 1));
                    }
                }
                return;
            }
        }
    }

    /**
     * The target must be a SpeakerClickHandler; navigation goes through its enclosing fragment.
     */
    @Override
    public void onSpeakerClick(Speaker item) {
        SpeakerTabFragment.SpeakerClickHandler handler = (SpeakerTabFragment.SpeakerClickHandler) target;
        BaseFragment fragment = handler.this$0;
        SpeakerResultFragment resultFragment = SpeakerResultFragment.newInstance(item);
        fragment.navigateTo(resultFragment);
        SpeakerTabFragment.SourceProvider sourceProvider = handler.this$0.sourceProvider;
        String source;
        // A source label is attached only when the fragment has a source provider; otherwise the
        // event is logged with a null source.
        if (sourceProvider != null) {
            source = "\u8b1b\u54e1\u6aa2\u7d22";
        } else {
            source = null;
        }
        // The event is logged after navigation has been requested.
        AnalyticsLogger.logEvent("\u8b1b\u54e1\u5361\u7247", AnalyticsLogger.buildSpeakerParams(source, item.getName()));
    }

    /**
     * The target must be the result adapter. The position must be a valid index into its playlists
     * list.
     */
    @Override
    public void onItemClick(int position) {
        SpeakerResultListFragment.SpeakerResultAdapter adapter = (SpeakerResultListFragment.SpeakerResultAdapter) target;
        PlaylistInfo playlist = adapter.playlists.get(position);
        BaseFragment fragment = adapter.this$0;
        // Playback opens at the playlist's own play id and episode id.
        PlayContentFragment playContentFragment = PlayContentFragment.newInstance(playlist.getPlayId(), playlist.getEpisodeId());
        fragment.openFragment(playContentFragment);
        AnalyticsLogger.logEvent("\u6e05\u55ae\u5361\u7247",
                AnalyticsLogger.buildCardParams(adapter.this$0.B0(), playlist.getProgramName(), playlist.getEpisodeName()));
    }
}
