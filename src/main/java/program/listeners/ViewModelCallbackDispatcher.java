/*
 * Routes network results, dialog button clicks, sort choices and card selections to view models or
 * fragments, choosing the branch by the caseId fixed at construction. Each callback method
 * switches on caseId and casts target to the type its branch expects, so caseId and target must be
 * paired to match. Result branches parse the JSON response body into app data types and publish
 * them through the view model's LiveData with postValue, which may be called off the main thread.
 * Failed results post the API message to errorMessage, or to accountError for login.
 */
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
import com.midero.goodtv.ui.search.speaker.SpeakerTabFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultFragment;
import com.midero.goodtv.ui.search.speaker.result.SpeakerResultViewModel;
import com.midero.goodtv.ui.search.speaker.resultepisode.SpeakerResultEpisodeViewModel;
import com.midero.goodtv.ui.search.speaker.resultlist.SpeakerResultListFragment;
import com.midero.goodtv.ui.search.topic.TopicSearchViewModel;
import com.midero.goodtv.ui.search.topic.resultlist.TopicResultListFragment;
import com.midero.goodtv.ui.search.topic.resultlist.TopicResultListViewModel;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.dataobj.ResponseData;
import app.api.ChapterInfo;
import app.api.ProgramGroup;
import app.api.EpisodeArray;
import app.api.ProgramNodeList;
import app.api.PlaylistArray;
import app.api.PlaylistInfo;
import app.api.SelectableOption;
import app.api.Speaker;
import app.api.Tag;
import com.midero.goodtv.dataobj.LoginRespInfo;


import com.midero.goodtv.ui.common.cardview.MediumCollectionCardView;

import app.common.DialogClickListener;
import common.RandomUtils;

import app.data.SearchRecordManager;
import com.midero.goodtv.manager.LoginManager;

import java.util.ArrayList;

import com.midero.goodtv.util.UrlUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import com.midero.goodtv.ui.common.dialog.SortDialog;

/**
 * 統一回呼分發器
 * 依 caseId 將各種 Callback 介面的事件分派至對應的 ViewModel 或 Fragment。
 */
public final class ViewModelCallbackDispatcher implements BaseFragmentViewModel.ResultCallback,
        DialogClickListener.ClickCallback, SortDialog.SortSelectionListener,
        MediumCollectionCardView.MediumCollectionCardListener {

    /**
     * The receiver's type depends on caseId; a mismatched pair makes the cast in the chosen branch
     * throw ClassCastException.
     */
    public final Object target;
    /**
     * Ids not named in a switch fall to that switch's default branch. So one id can reach
     * different receiver types depending on which callback method runs.
     */
    public final int caseId;

    public ViewModelCallbackDispatcher(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onResult(ResponseData result) {
        switch (caseId) {
            case 0: {
                ProgramViewModel viewModel = (ProgramViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getRespBody();
                    if (json != null) {
                        // Builds the node list from newArrivalEpisodes. A failed result or a
                        // missing body posts nothing, so the LiveData keeps its previous value.
                        viewModel.newArrivals.postValue(new ProgramNodeList(json.optJSONArray("newArrivalEpisodes")));
                    }
                }
                return;
            }
            case 1: {
                ProgramContentViewModel viewModel = (ProgramContentViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getRespBody();
                    if (json != null) {
                        // The page number travels with the request as m_object and must be an
                        // Integer, or the cast throws. It tags the group's position and keys
                        // programCache.
                        int page = (Integer) result.getRequestData().m_object;
                        ProgramGroup content = new ProgramGroup(json);
                        content.position = page;
                        // The group is cached before it is posted, so anything reacting to the
                        // posted group can already find it in programCache.
                        viewModel.programCache.put(page, content);
                        viewModel.programLiveData.postValue(content);
                    }
                } else {
                    viewModel.errorMessage.postValue(result.getApiMsg());
                }
                return;
            }
            case 3: {
                LoginViewModel viewModel = (LoginViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getRespBody();
                    if (json == null) {
                        return;
                    }
                    // The login info is stored in the LoginManager singleton before passwordValid
                    // turns true, so observers reacting to it see the new session.
                    LoginManager.getInstance().setLoginRespInfo(new LoginRespInfo(json));
                    viewModel.passwordValid.postValue(Boolean.TRUE);
                } else {
                    viewModel.accountError.postValue(result.getApiMsg());
                }
                return;
            }
            case 5: {
                ScriptureSearchViewModel viewModel = (ScriptureSearchViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getRespBody();
                    if (json != null) {
                        JSONArray array;
                        ArrayList<ChapterInfo> chapters;
                        // A missing, JSON-null or empty scriptureList leaves chapters null instead
                        // of an empty list.
                        if (!json.isNull("scriptureList")
                                && (array = json.optJSONArray("scriptureList")) != null && array.length() != 0) {
                            chapters = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                chapters.add(new ChapterInfo(array.optJSONObject(i)));
                            }
                        } else {
                            chapters = null;
                        }
                        ArrayList<ScriptureSearchViewModel.BookFilterItem> items = null;
                        if (chapters != null && chapters.size() > 0) {
                            items = new ArrayList<>();
                            for (ChapterInfo chapter : chapters) {
                                items.add(new ScriptureSearchViewModel.BookFilterItem(viewModel.app, chapter));
                            }
                        }
                        // Posts null rather than an empty list when no chapters came back. Each
                        // item wraps one chapter together with the view model's app.
                        viewModel.bookList.postValue(items);
                    }
                } else {
                    viewModel.errorMessage.postValue(result.getApiMsg());
                }
                return;
            }
            case 6: {
                GarraDexViewModel viewModel = (GarraDexViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getRespBody();
                    if (json != null) {
                        // Playlists are split into a recommended and a not-recommended group, and
                        // exactly four recommended picks are aimed for.
                        PlaylistArray playlistArray = PlaylistArray.fromPlaylists(json);
                        PlaylistArray recommend = new PlaylistArray();
                        ArrayList<PlaylistInfo> playlists = playlistArray.getRecommended();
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
                            ArrayList<PlaylistInfo> related = playlistArray.getNotRecommended();
                            // For example, 1 recommended and 6 related playlists give needed 3 and
                            // maxIndex 5, so three related playlists join the one recommended.
                            // With only 2 related, needed shrinks to 2, so randomIndices is asked
                            // for at most the list's size.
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
                        // The full parsed PlaylistArray is kept on the view model, while only the
                        // up-to-four picks are posted for display.
                        viewModel.selectedItem = playlistArray;
                        viewModel.selectedDetailData.postValue(recommend);
                    }
                } else {
                    viewModel.errorMessage.postValue(result.getApiMsg());
                }
                return;
            }
            case 8: {
                GarraDexListViewModel viewModel = (GarraDexListViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getRespBody();
                    if (json == null) {
                        return;
                    }
                    // Unlike case 6, the whole parsed playlist array is posted without trimming or
                    // random selection.
                    viewModel.fullList.postValue(PlaylistArray.fromPlaylists(json));
                } else {
                    viewModel.errorMessage.postValue(result.getApiMsg());
                }
                return;
            }
            case 10: {
                SpeakerResultViewModel viewModel = (SpeakerResultViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getRespBody();
                    if (json != null) {
                        EpisodeArray episodes = EpisodeArray.fromEpisodes(json);
                        EpisodeArray preview = new EpisodeArray();
                        // 預覽最多顯示 5 筆
                        int min = Math.min(episodes.size(), 5);
                        // For example, 12 episodes post the first 5 in order, while 3 episodes
                        // post all 3.
                        for (int i = 0; i < min; i++) {
                            preview.add(episodes.get(i));
                        }
                        // The complete list stays in videoList, so the full set is still reachable
                        // after only the preview was posted.
                        viewModel.videoList = episodes;
                        viewModel.videoListLiveData.postValue(preview);
                    }
                } else {
                    viewModel.errorMessage.postValue(result.getApiMsg());
                }
                return;
            }
            case 11: {
                SpeakerResultEpisodeViewModel viewModel = (SpeakerResultEpisodeViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getRespBody();
                    if (json == null) {
                        return;
                    }
                    // The whole parsed episode list is posted as filter data, with no preview cut.
                    viewModel.filterData.postValue(EpisodeArray.fromEpisodes(json));
                } else {
                    viewModel.errorMessage.postValue(result.getApiMsg());
                }
                return;
            }
            default: {
                // Any caseId not listed above lands here, so target must then be a
                // TopicSearchViewModel.
                TopicSearchViewModel viewModel = (TopicSearchViewModel) target;
                if (result.isSuccess()) {
                    JSONObject json = result.getRespBody();
                    // Unlike the other branches, a success with no body or no popularTags still
                    // posts, sending null tags.
                    ArrayList<SelectableOption> tags = null;
                    if (json != null) {
                        JSONArray array = json.optJSONArray("popularTags");
                        if ((array == null ? 0 : array.length()) > 0) {
                            tags = new ArrayList<>();
                            for (int i = 0; i < (array == null ? 0 : array.length()); i++) {
                                int length = array == null ? 0 : array.length();
                                JSONObject item;
                                Tag tag;
                                // The bounds check repeats the loop condition; an entry that is
                                // not a JSON object gives a null tag.
                                if (i >= 0 && i < length && (item = array.optJSONObject(i)) != null) {
                                    tag = new Tag(item);
                                } else {
                                    tag = null;
                                }
                                // Each tag's numeric id becomes the option's string id, and every
                                // option starts unselected.
                                tags.add(new SelectableOption("" + tag.getId(), tag.getName(), false));
                            }
                        }
                    }
                    viewModel.popularTags.postValue(tags);
                } else {
                    viewModel.errorMessage.postValue(result.getApiMsg());
                }
                return;
            }
        }
    }

    @Override
    public void onButtonClick(DialogInterface dialog, Object result) {
        switch (caseId) {
            case 2: {
                LoginFragment loginFragment = (LoginFragment) target;
                // The dialog is dismissed before the login result is handed back through
                // finishWithResult.
                dialog.dismiss();
                Intent intent = new Intent();
                // The result intent flags that login completed and carries the fragment's
                // returnData back with it.
                intent.putExtra("INTENT_RESULT_LOGIN_COMPLETED", true);
                intent.putExtra("INTENT_RETURN_DATA", loginFragment.returnData);
                loginFragment.finishWithResult(intent);
                return;
            }
            default: {
                // Every caseId other than 2 treats target as the SearchFragment whose records are
                // being cleared.
                SearchFragment searchFragment = (SearchFragment) target;
                dialog.dismiss();
                SearchViewModel viewModel = searchFragment.viewModel;
                // 清除搜尋紀錄後重新載入
                SearchRecordManager recordManager = SearchRecordManager.getInstance();
                // The empty collection is saved before loadRecords runs, so the reload reads the
                // cleared state.
                recordManager.records = new app.api.CustomPlaylists();
                recordManager.save();
                viewModel.loadRecords();
                return;
            }
        }
    }

    @Override
    public void onItemSelected(int position, SortDialog.SortOption selectedItem) {
        switch (caseId) {
            case 7: {
                // Case 7 takes the view model from the list fragment. The sort option is rebuilt
                // as a SelectableOption so that its id can be compared as an int.
                GarraDexListViewModel garraDexListViewModel = ((GarraDexListFragment) target).viewModel;
                SelectableOption selectableOption = new SelectableOption(
                        selectedItem.id + "",
                        selectedItem.title,
                        selectedItem.checked
                );
                // Picking the option that is already active triggers no reload.
                if (selectableOption.getId() != garraDexListViewModel.pageNumber.getValue().intValue()) {
                    // The chosen option's id is stored in pageNumber with setValue, which updates
                    // immediately, so loadPlaylists sees the new value.
                    garraDexListViewModel.pageNumber.setValue(selectableOption.getId());
                    garraDexListViewModel.loadPlaylists();
                }
                return;
            }
            default: {
                // Every caseId other than 7 expects a TopicResultListFragment.
                TopicResultListViewModel topicResultListViewModel = ((TopicResultListFragment) target).viewModel;
                SelectableOption selectableOption2 = new SelectableOption(
                        selectedItem.id + "",
                        selectedItem.title,
                        selectedItem.checked
                );
                // The new sort is stored on any change, but it is re-requested only when a tag
                // filter is selected.
                if (selectableOption2.getId() != topicResultListViewModel.sortType.getValue().intValue()) {
                    topicResultListViewModel.sortType.setValue(selectableOption2.getId());
                    SelectableOption currentTag = topicResultListViewModel.selectedFilter.getValue();
                    if (currentTag != null) {
                        int tagId = currentTag.getId();
                        int sortId = selectableOption2.getId();
                        // The result is routed through TopicResultCallback with case 1 on the topic
                        // result-list view model.
                        topicResultListViewModel.request(
                                UrlUtil.createRequestType1Full(topicResultListViewModel.getApplication(), "Search/playlist",
                                        UrlUtil.buildTagSortParams(topicResultListViewModel.getApplication(), tagId, sortId), true, null),
                                new topic.TopicResultCallback(topicResultListViewModel, 1));
                    }
                }
                return;
            }
        }
    }

    /**
     * Case 12: the target must be the speaker playlists' result adapter. The position must be a
     * valid index into its playlists.
     */
    @Override
    public void onSelect(int position) {
        // caseId is not consulted here; every selection goes through this adapter cast.
        SpeakerResultListFragment.SpeakerResultAdapter adapter = (SpeakerResultListFragment.SpeakerResultAdapter) target;
        PlaylistInfo playlist = adapter.resultList.get(position);
        BaseFragment fragment = adapter.fragment;
        // Opens the tapped playlist by its type and id, replacing the adapter's fragment with the
        // play content fragment.
        PlayContentFragment playContentFragment = PlayContentFragment.newPlaylistInstance(playlist.getPlaylistType(), playlist.getPlaylistId());
        fragment.replaceFragment(playContentFragment);
        // Logs an analytics event whose bundle carries the list fragment's title text, the
        // playlist's display name and its type name.
        FAUtil.logEvent("\u6e05\u55ae\u5361\u7247",
                FAUtil.buildListBundle(adapter.fragment.getTitleText(), playlist.getDisplayName(), playlist.getTypeName()));
    }
}
