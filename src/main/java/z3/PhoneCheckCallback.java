/*
 * One callback object serves many UI listener interfaces, and the int mode fixed at construction
 * picks the branch inside each method that switches on it. The untyped target is cast per branch,
 * so it must be the type that branch expects. API results arrive in onResult and become LiveData
 * posts on view models: a success posts data or a state flag, and a failure usually posts the
 * response's API message. Clicks either replace or add fragments, or forward to a listener held by
 * the target. onVideoItemClick, onTagClick and onItemClicked ignore mode entirely.
 */
package z3;

import android.content.DialogInterface;
import android.util.Log;

import app.goodtv.tv.R;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.flexbox.FlexboxLayout;
import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;
import com.midero.goodtv.ui.common.tagview.CustomTagView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController;
import com.midero.goodtv.ui.home.home.playcontent.tvlivecontent.TVLiveContentFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;
import com.midero.goodtv.ui.home.member.favoritevideo.FavoriteVideoViewModel;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistContentViewModel;
import com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistViewModel;
import com.midero.goodtv.ui.home.member.myplaylist.SortVideoViewModel;
import com.midero.goodtv.ui.home.member.setting.SettingViewModel;
import com.midero.goodtv.ui.home.member.setting.setphone.SetPhoneStep1ViewModel;
import com.midero.goodtv.ui.home.program.ProgramAllFragment;
import com.midero.goodtv.ui.home.program.ProgramViewModel;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentFragment;
import com.midero.goodtv.ui.home.program.programcontent.ProgramContentViewModel;
import com.midero.goodtv.ui.login.LoginViewModel;
import com.midero.goodtv.ui.register.step2.RegisterStep2ViewModel;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterFragment;
import com.midero.goodtv.ui.search.advancedfilter.AdvancedFilterViewModel;
import com.midero.goodtv.ui.search.subview.SearchResultCardListView;
import com.midero.goodtv.ui.search.topic.TopicTabItemView;




import com.midero.goodtv.dataobj.ResponseData;
import app.api.Content;
import app.api.ContentList;
import app.api.CustomPlaylists;
import app.api.Episode2;
import app.api.EpisodeInfo;
import com.midero.goodtv.dataobj.RegisterInfo;
import com.midero.goodtv.dataobj.OTPRespInfo;
import com.midero.goodtv.dataobj.LoginRespInfo;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.manager.CommonDataManager;
import app.api.NamedPayload;
import app.api.NodeList;
import app.api.SelectableOption;



import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import com.midero.goodtv.ui.common.cardview.SmallVideoCardView;

import org.json.JSONObject;

import app.common.DialogClickListener;



import com.midero.goodtv.ui.common.dialog.SortDialog;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.util.LogUtil;

// Shared callback; mode selects which target and which behaviour is used.
public final class PhoneCheckCallback implements DialogClickListener.ClickCallback, SmallVideoCardView.SmallMovieCardListener, BaseFragmentViewModel.ResultCallback, HomeCardListView.OnVideoItemClickListener, SortDialog.SortSelectionListener, CustomTagView.OnTagClickListener,
        com.midero.goodtv.ui.home.member.subview.MemberMenuItemView.MemberMenuItemListener {
    /**
     * Branch selector. Any value a switch doesn't list falls to that switch's default branch,
     * which casts target to the default type.
     */
    public final int mode;
    /**
     * Held as Object and cast in each branch, so a mismatched mode and target fails with
     * ClassCastException at callback time, not at construction.
     */
    public final Object target;

    public PhoneCheckCallback(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    public final void onItemClick(int position) {
        // Mode 13 plays the episode at the clicked pager position. Every other mode is treated as
        // a search result card click.
        switch (this.mode) {
            case 13:
                TVLiveContentFragment.TVLivePagerAdapter tVLivePagerAdapter = (TVLiveContentFragment.TVLivePagerAdapter) this.target;
                // The position indexes the adapter's program group, and only the episode's id is
                // handed on to the fragment's view model.
                Episode2 episode2 = tVLivePagerAdapter.programGroup.getEpisode(position);
                tVLivePagerAdapter.fragment.viewModel.playProgramById(episode2.getId());
                return;
            default:
                SearchResultCardListView searchResultCardListView = ((SearchResultCardListView.CardAdapter) this.target).listView;
                SearchResultCardListView.VideoSelectListener videoSelectListener = searchResultCardListView.videoListener;
                // With no listener registered, the click is dropped silently.
                if (videoSelectListener != null) {
                    // The position must lie within videoList, or get throws
                    // IndexOutOfBoundsException.
                    videoSelectListener.onItemSelected(searchResultCardListView.videoList.get(position));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onVideoItemClick(EpisodeInfo episodeInfo) {
        // The target must be a ProgramAllFragment whatever the mode.
        ProgramAllFragment programAllFragment = (ProgramAllFragment) this.target;
        // The play screen replaces the current fragment and is built from the episode id alone.
        programAllFragment.replaceFragment(PlayContentFragment.newEpisodeInstance(episodeInfo.getId()));
        // Logged after navigation with the VOD name, the PMS id and the program name; the trailing
        // null and false are passed as they stand.
        FAUtil.logEvent("影片卡片", FAUtil.buildRelatedFilmBundle("隨選節目", episodeInfo.getEpisodeNameVod(), episodeInfo.getEpisodeIdPms(), false, episodeInfo.getProgramName(), null));
    }

    @Override
    public final void onResult(ResponseData apiResponse) {
        // Shared by two branches: it is the loop counter in case 17 and the expiry fallback of 0
        // in the register branch when expiredTimeSpan is null or missing.
        int i = 0;
        // Cases 22, 24 and 25 sit after default but are still matched by value; only unlisted
        // modes and 21 and 23 reach the register branch.
        switch (this.mode) {
            case 15:
                FavoriteVideoViewModel favoriteVideoViewModel = (FavoriteVideoViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    JSONObject favoriteJson = apiResponse.getRespBody();
                    // A success with no body posts nothing, so observers keep their previous
                    // state; the other body-reading branches behave the same way.
                    if (favoriteJson != null) {
                        // optJSONArray gives null when episodeList is missing or not an array, and
                        // that value is passed to ContentList as is.
                        favoriteVideoViewModel.favoriteList.postValue(new ContentList(favoriteJson.optJSONArray("episodeList")));
                        return;
                    }
                    return;
                }
                favoriteVideoViewModel.errorMessage6.postValue(apiResponse.getApiMsg());
                return;
            case 16:
                MyPlaylistContentViewModel myPlaylistContentViewModel = (MyPlaylistContentViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    // On success, the cached items and both info and items LiveData are nulled
                    // before loading is set true.
                    myPlaylistContentViewModel.playlistItems = null;
                    myPlaylistContentViewModel.playlistInfoData.postValue(null);
                    myPlaylistContentViewModel.playlistItemsData.postValue(null);
                    myPlaylistContentViewModel.loadingData.postValue(Boolean.TRUE);
                    return;
                }
                // Failures of this request surface through titleData, not a dedicated error field.
                myPlaylistContentViewModel.titleData.postValue(apiResponse.getApiMsg());
                return;
            case 17:
                MyPlaylistViewModel myPlaylistViewModel = (MyPlaylistViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    JSONObject playlistJson = apiResponse.getRespBody();
                    if (playlistJson != null) {
                        CustomPlaylists parse = CustomPlaylists.parse(playlistJson);
                        ArrayList arrayList = new ArrayList();
                        // One PlaylistItem is built per node, as an inner instance bound to this
                        // view model; a count of 3 reads nodes 0, 1 and 2, and a count of 0 posts
                        // an empty list.
                        int count = parse.count();
                        while (i < count) {
                            arrayList.add(myPlaylistViewModel.new PlaylistItem(parse.getNodeAt(i)));
                            i++;
                        }
                        myPlaylistViewModel.playlistsLiveData.postValue(arrayList);
                        return;
                    }
                    return;
                }
                myPlaylistViewModel.messageLiveData.postValue(apiResponse.getApiMsg());
                return;
            case 18:
                SortVideoViewModel sortVideoViewModel = (SortVideoViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    // Success only flips loading, and the failure text goes to the title LiveData.
                    sortVideoViewModel.loadingLiveData.postValue(Boolean.TRUE);
                    return;
                } else {
                    sortVideoViewModel.titleLiveData.postValue(apiResponse.getApiMsg());
                    return;
                }
            case 19:
                SettingViewModel settingViewModel = (SettingViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    // Logout runs only if a LoginManager instance already exists, but needsRefresh
                    // is set and isEditing posted either way.
                    if (LoginManager.hasInstance()) {
                        LoginManager.getInstance().logout();
                    }
                    CommonDataManager.getInstance().needsRefresh = true;
                    settingViewModel.isEditing.postValue(Boolean.TRUE);
                    return;
                }
                settingViewModel.inputError.postValue(apiResponse.getApiMsg());
                return;
            case 20:
                SetPhoneStep1ViewModel setPhoneStep1ViewModel = (SetPhoneStep1ViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    JSONObject phoneJson = apiResponse.getRespBody();
                    if (phoneJson != null) {
                        // A null or missing isMember counts as false. A true value reports the
                        // account-taken string, and otherwise the next step is enabled.
                        if (!phoneJson.isNull("isMember") ? phoneJson.optBoolean("isMember") : false) {
                            setPhoneStep1ViewModel.generalError.postValue(setPhoneStep1ViewModel.getApplication().getString(R.string.set_phone_account_is_taken));
                            return;
                        } else {
                            setPhoneStep1ViewModel.nextEnabled.postValue(Boolean.TRUE);
                            return;
                        }
                    }
                    return;
                }
                setPhoneStep1ViewModel.generalError.postValue(apiResponse.getApiMsg());
                return;
            case 21:
            case 23:
            default:
                // Reached by modes 21 and 23 and by any mode not listed, including those used only
                // by other interfaces.
                RegisterStep2ViewModel registerStep2ViewModel = (RegisterStep2ViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    JSONObject registerJson = apiResponse.getRespBody();
                    if (registerJson != null) {
                        // The current registration info is changed in place and then re-posted
                        // below so that observers see the new OTP expiry.
                        RegisterInfo account = registerStep2ViewModel.regInfo.getValue();
                        // For example, {"expiredTimeSpan": 300} sets an expiry of 300, while a
                        // null or absent key leaves i at 0.
                        if (!registerJson.isNull("expiredTimeSpan")) {
                            i = registerJson.optInt("expiredTimeSpan");
                        }
                        OTPRespInfo httpCode = account.getOTPRespInfo();
                        // A failure in setExpiredTime is printed and ignored, so the info is still
                        // posted, the resend message shown and the countdown started.
                        try {
                            httpCode.setExpiredTime(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        registerStep2ViewModel.regInfo.postValue(account);
                        registerStep2ViewModel.message.postValue(registerStep2ViewModel.getApplication().getString(R.string.register_step2_email_resend_done));
                        registerStep2ViewModel.startCountdown();
                        return;
                    }
                    return;
                }
                registerStep2ViewModel.message.postValue(apiResponse.getApiMsg());
                return;
            case 22:
                ProgramViewModel programViewModel = (ProgramViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    JSONObject programJson = apiResponse.getRespBody();
                    if (programJson != null) {
                        // The request object must be the Integer category id, because it becomes
                        // the map key; it is unboxed before the node list is parsed.
                        int intValue = ((Integer) apiResponse.getObject()).intValue();
                        NodeList nodeList = new NodeList(programJson);
                        // The existing map is reused and changed in place, or created when absent.
                        // A repeated category id replaces its old node list, e.g. id 5 maps to the
                        // latest result for 5.
                        HashMap<Integer, NodeList> nodeMap = programViewModel.nodesByCategory.getValue();
                        if (nodeMap == null) {
                            nodeMap = new HashMap<>();
                        }
                        nodeMap.put(Integer.valueOf(intValue), nodeList);
                        programViewModel.nodesByCategory.postValue(nodeMap);
                        return;
                    }
                    return;
                }
                // A failed program request posts nothing at all.
                return;
            case 24:
                ProgramContentViewModel programContentViewModel = (ProgramContentViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    // Both outcomes post into keyword: success posts the add-to-playlist
                    // confirmation string, and failure posts the API message.
                    programContentViewModel.keyword.postValue(programContentViewModel.getApplication().getString(R.string.alert_dialog_add_to_playlist_ok));
                    return;
                }
                programContentViewModel.keyword.postValue(apiResponse.getApiMsg());
                return;
            case 25:
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    JSONObject loginJson = apiResponse.getRespBody();
                    // A success without a body changes neither the login state nor the view model.
                    if (loginJson == null) {
                        return;
                    }
                    // The login response is stored on the LoginManager singleton before
                    // passwordValid is posted, so observers reacting to it can read it.
                    LoginManager.getInstance().setLoginRespInfo(new LoginRespInfo(loginJson));
                    loginViewModel.passwordValid.postValue(Boolean.TRUE);
                    return;
                }
                loginViewModel.accountError.postValue(apiResponse.getApiMsg());
                return;
        }
    }

    @Override
    public final void onTagClick(int position, String text, boolean selected) {
        // The target must be a TopicTabItemView for every mode.
        TopicTabItemView topicTabItemView = (TopicTabItemView) this.target;
        // Only a selecting click acts; a deselecting click is ignored.
        if (selected) {
            // Tag models and container children are cleared by the same index, so child i must be
            // the view for tags.get(i). All of them, the clicked tag included, are unselected.
            for (int i = 0; i < topicTabItemView.tags.size(); i++) {
                topicTabItemView.tags.get(i).setSelected(false);
                ((FlexboxLayout) topicTabItemView.binding.tagContainer).getChildAt(i).setSelected(false);
            }
            TopicTabItemView.OnTagActionListener onTagActionListener = topicTabItemView.listener;
            if (onTagActionListener != null) {
                // The id comes from the tag model at the clicked position, and the text from the
                // callback argument.
                onTagActionListener.onOpenResult(topicTabItemView.tags.get(position).getId(), text);
            }
        }
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface, Object result) {
        // Mode 9 closes an activity dialog and passes its result on; every other mode closes a
        // chat row's dialog and swipe layout.
        switch (this.mode) {
            case 9:
                BaseActivity baseActivity = (BaseActivity) this.target;
                // The dialog is dismissed and the view model's dialog cleared before the result is
                // handled.
                dialogInterface.dismiss();
                baseActivity.viewModel.clearDialog();
                // The result must be a String, or this cast throws.
                baseActivity.handleDialogResult((String) result);
                return;
            default:
                ChatInputController.ChatRoomAdapter.ChatRoomViewHolder chatRoomViewHolder = (ChatInputController.ChatRoomAdapter.ChatRoomViewHolder) this.target;
                dialogInterface.dismiss();
                ((SwipeRevealLayout) chatRoomViewHolder.binding.swipeLayout).close(true);
                return;
        }
    }

    @Override
    public final void onItemSelected(int index, SortDialog.SortOption sortOption) {
        // Mode 23 changes the program episode sort; every other mode sets the advanced filter's
        // node option.
        switch (this.mode) {
            case 23:
                ProgramContentViewModel programContentViewModel = ((ProgramContentFragment) this.target).viewModel;
                int sortId = sortOption.id;
                // Picking the sort already in use does nothing, so the episode LiveData is only
                // set on a real change.
                if (programContentViewModel.sortOrder != sortId) {
                    programContentViewModel.sortOrder = sortId;
                    // setValue delivers at once, so this path must run on the main thread.
                    programContentViewModel.episodeLiveData.setValue(sortId);
                    int sortOrder = programContentViewModel.sortOrder;
                    // Only sort ids 4 and 2 write a fixed log message; other ids are applied
                    // silently.
                    if (sortOrder == 4) {
                        LogUtil.logInfo(
"依照觀看次數排序");
                        return;
                    } else {
                        if (sortOrder == 2) {
                            LogUtil.logInfo(
"上架時間由新至舊");
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                AdvancedFilterViewModel advancedFilterViewModel = ((AdvancedFilterFragment) this.target).viewModel;
                // The numeric id is turned into a string for the option, e.g. id 7 becomes "7",
                // and the label and checked flag are copied.
                advancedFilterViewModel.nodeFilter.setValue(new SelectableOption("" + sortOption.id, sortOption.label, sortOption.checked));
                return;
        }
    }

    @Override // MemberMenuItemView.MemberMenuItemListener
    public final void onItemClicked(int position, com.midero.goodtv.ui.home.member.MemberViewModel.MenuData data) {
        // Mode 14: a row of the member tab's menu, by its type (1 favourites, 2 custom playlists,
        // 3 scan to log in the TV app, 4 about us, 5 privacy).
        com.midero.goodtv.ui.home.member.MemberFragment fragment = (com.midero.goodtv.ui.home.member.MemberFragment) this.target;
        // Read once per click. When no reference data is loaded, the about and privacy pages get a
        // null URL.
        com.midero.goodtv.dataobj.RefRespData refData = com.midero.goodtv.manager.RefDataManager.getInstance().refData;
        // Menu types other than 1 to 5 do nothing.
        switch (data.type) {
            case 1:
                fragment.addFragmentToContainer(new com.midero.goodtv.ui.home.member.favoritevideo.FavoriteVideoFragment());
                return;
            case 2:
                fragment.addFragmentToContainer(new com.midero.goodtv.ui.home.member.myplaylist.MyPlaylistFragment());
                return;
            case 3:
                fragment.startActivity(new android.content.Intent(fragment.getActivity(), com.midero.goodtv.ui.home.member.scan.ScanActivity.class));
                return;
            case 4:
                fragment.openWebPage(refData != null ? refData.getAboutUsURL() : null, data.label);
                return;
            case 5:
                fragment.openWebPage(refData != null ? refData.getPrivacyURL() : null, data.label);
                return;
        }
    }

    /** The small video card's click callback: the same as onItemClick for its position. */
    @Override
    public final void onSelect(int position) {
        onItemClick(position);
    }
}
