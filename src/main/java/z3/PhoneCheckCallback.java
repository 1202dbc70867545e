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

import d5.ItemSelector;

import e4.MediaEntry;
import e4.PlayerControl;

import app.api.ApiResponse;
import app.api.Content;
import app.api.ContentList;
import app.api.CustomPlaylists;
import app.api.Episode2;
import app.api.EpisodeInfo;
import app.api.MemberAccount;
import app.api.NamedPayload;
import app.api.NodeList;
import app.api.SelectableOption;

import app.data.AppDataHolder;
import app.data.PreferenceStore;
import app.data.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import cards.SmallVideoCard;

import org.json.JSONObject;

import app.common.DialogClickListener;

import t3.UploadRequest;

import ud.SortDialog;

import y2.AnalyticsLogger;

import a3.Logger2;

// Shared callback; mode selects which target and which behaviour is used.
public final class PhoneCheckCallback implements b4.SyncGuard.CriticalSection, v5.ListenerSet.Event, ItemSelector.Listener, ea.BreadcrumbSource, va.Deferred.DeferredHandler, jc.LoginApiClient.TokenCall, DialogClickListener.ClickCallback, AppDataHolder.Listener, SmallVideoCard.ClickListener, oe.ItemAdapter.OnItemClickListener, BaseFragmentViewModel.ResultCallback, HomeCardListView.OnVideoItemClickListener, SortDialog.SortSelectionListener, CustomTagView.OnTagClickListener {
    /**
     * Picks which case each callback runs and what target is cast to; a mismatched mode and target
     * pair fails with ClassCastException only when the callback fires.
     */
    public final int mode;
    public final Object target;

    /**
     * The target must match the type cast to by the chosen mode's case, for example an
     * a4.EventStore with mode 0 for execute().
     */
    public PhoneCheckCallback(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onItemClick(int position) {
        // Mode 13 serves the live TV episode pager; every other mode expects a
        // SearchResultCardListView.CardAdapter target.
        switch (this.mode) {
            case 13:
                TVLiveContentFragment.TVLivePagerAdapter tVLivePagerAdapter = (TVLiveContentFragment.TVLivePagerAdapter) this.target;
                Episode2 episode2 = tVLivePagerAdapter.episodeList.getItem(position);
                tVLivePagerAdapter.fragment.viewModel.selectEpisode(episode2.getId());
                return;
            default:
                SearchResultCardListView searchResultCardListView = ((SearchResultCardListView.CardAdapter) this.target).listView;
                SearchResultCardListView.VideoSelectListener videoSelectListener = searchResultCardListView.videoListener;
                // With no listener attached the click is dropped.
                if (videoSelectListener != null) {
                    videoSelectListener.onVideoClick(searchResultCardListView.videoList.getItem(position));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onEpisodeClick(EpisodeInfo episodeInfo) {
        // Not mode-dependent: any instance receiving this callback must wrap a ProgramAllFragment.
        ProgramAllFragment programAllFragment = (ProgramAllFragment) this.target;
        programAllFragment.replaceFragment(PlayContentFragment.newEpisodeInstance(episodeInfo.getId()));
        // Analytics is logged only after the fragment replacement has been requested.
        AnalyticsLogger.logEvent("影片卡片", AnalyticsLogger.buildVideoParams("隨選節目", episodeInfo.getEpisodeNameVod(), episodeInfo.getEpisodeIdPms(), false, episodeInfo.getProgramName(), null));
    }

    @Override
    public final void registerHandler(ea.BreadcrumbHandler handler) {
        ba.DeferredAnalyticsConnector connector = (ba.DeferredAnalyticsConnector) this.target;
        // Locking the connector keeps the placeholder check and the registration on the same
        // breadcrumbSource.
        synchronized (connector) {
            try {
                Object obj = connector.breadcrumbSource;
                // While the source is still a placeholder, the handler is also kept in
                // pendingHandlers; it is registered with the current source in both cases.
                if (obj instanceof ea.PlaceholderBreadcrumbSource) {
                    connector.pendingHandlers.add(handler);
                }
                connector.breadcrumbSource.registerHandler(handler);
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    @Override
    public final void invoke(Object event) {
        // The event is the listener and the target carries the payload; mode 4 passes no payload,
        // so its target goes unused.
        switch (this.mode) {
            case 3:
                ((PlayerControl.Listener) event).onMetadata((Metadata) this.target);
                return;
            case 4:
                ((f4.PlaybackAnalyticsListener) event).onPlayerReleased();
                return;
            default:
                MediaEntry mediaEntry = (MediaEntry) this.target;
                ((PlayerControl.Listener) event).onMediaItemTransition(mediaEntry, 2);
                return;
        }
    }

    @Override
    public final void onResult(ApiResponse apiResponse) {
        // Shared by two cases: the loop index for mode 17 and the expiredTimeSpan fallback of 0
        // for the registration case.
        int i = 0;
        switch (this.mode) {
            case 15:
                FavoriteVideoViewModel favoriteVideoViewModel = (FavoriteVideoViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    JSONObject favoriteJson = apiResponse.getJson();
                    // A successful response without JSON changes nothing.
                    if (favoriteJson != null) {
                        favoriteVideoViewModel.favoriteList.l(new ContentList(favoriteJson.optJSONArray("episodeList")));
                        return;
                    }
                    return;
                }
                favoriteVideoViewModel.errorMessage6.l(apiResponse.message);
                return;
            case 16:
                MyPlaylistContentViewModel myPlaylistContentViewModel = (MyPlaylistContentViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    // On success the cached items and both data holders are cleared before loading
                    // is flagged, so no stale playlist is left behind.
                    myPlaylistContentViewModel.playlistItems = null;
                    myPlaylistContentViewModel.playlistInfoData.l(null);
                    myPlaylistContentViewModel.playlistItemsData.l(null);
                    myPlaylistContentViewModel.loadingData.l(Boolean.TRUE);
                    return;
                }
                myPlaylistContentViewModel.titleData.l(apiResponse.message);
                return;
            case 17:
                MyPlaylistViewModel myPlaylistViewModel = (MyPlaylistViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    JSONObject playlistJson = apiResponse.getJson();
                    if (playlistJson != null) {
                        CustomPlaylists parse = CustomPlaylists.parse(playlistJson);
                        ArrayList arrayList = new ArrayList();
                        int count = parse.count();
                        // Nodes are wrapped in order; a count of 0 still publishes an empty list.
                        while (i < count) {
                            arrayList.add(myPlaylistViewModel.new PlaylistItem(parse.getNodeAt(i)));
                            i++;
                        }
                        myPlaylistViewModel.playlistsLiveData.l(arrayList);
                        return;
                    }
                    return;
                }
                myPlaylistViewModel.messageLiveData.l(apiResponse.message);
                return;
            case 18:
                SortVideoViewModel sortVideoViewModel = (SortVideoViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    sortVideoViewModel.loadingLiveData.l(Boolean.TRUE);
                    return;
                } else {
                    sortVideoViewModel.titleLiveData.l(apiResponse.message);
                    return;
                }
            case 19:
                SettingViewModel settingViewModel = (SettingViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    // Guarded so clear() runs only when a session instance exists; needsRefresh is
                    // set either way.
                    if (UserSession.hasInstance()) {
                        UserSession.getInstance().clear();
                    }
                    PreferenceStore.getInstance().needsRefresh = true;
                    settingViewModel.isEditing.l(Boolean.TRUE);
                    return;
                }
                settingViewModel.inputError.l(apiResponse.message);
                return;
            case 20:
                SetPhoneStep1ViewModel setPhoneStep1ViewModel = (SetPhoneStep1ViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    JSONObject phoneJson = apiResponse.getJson();
                    if (phoneJson != null) {
                        // A missing or null isMember counts as not a member, which enables the
                        // next step.
                        if (!phoneJson.isNull("isMember") ? phoneJson.optBoolean("isMember") : false) {
                            setPhoneStep1ViewModel.generalError.l(setPhoneStep1ViewModel.appContext.getString(R.string.set_phone_account_is_taken));
                            return;
                        } else {
                            setPhoneStep1ViewModel.nextEnabled.l(Boolean.TRUE);
                            return;
                        }
                    }
                    return;
                }
                setPhoneStep1ViewModel.generalError.l(apiResponse.message);
                return;
            // Modes 21 and 23, and any mode without its own label, treat the target as
            // RegisterStep2ViewModel. Cases 22 and 24 below still match their own labels, because
            // switch matching does not depend on where default sits.
            case 21:
            case 23:
            default:
                RegisterStep2ViewModel registerStep2ViewModel = (RegisterStep2ViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    JSONObject registerJson = apiResponse.getJson();
                    if (registerJson != null) {
                        MemberAccount account = registerStep2ViewModel.regInfo.d();
                        // If expiredTimeSpan is absent or null, 0 is stored.
                        if (!registerJson.isNull("expiredTimeSpan")) {
                            i = registerJson.optInt("expiredTimeSpan");
                        }
                        Content httpCode = account.getOtpRespInfo();
                        // A failed put is only printed; the account is still republished and the
                        // countdown still starts.
                        try {
                            httpCode.json.put("expiredTimeSpan", Integer.valueOf(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        registerStep2ViewModel.regInfo.l(account);
                        registerStep2ViewModel.message.l(registerStep2ViewModel.appContext.getString(R.string.register_step2_email_resend_done));
                        registerStep2ViewModel.startCountdown();
                        return;
                    }
                    return;
                }
                registerStep2ViewModel.message.l(apiResponse.message);
                return;
            case 22:
                ProgramViewModel programViewModel = (ProgramViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    JSONObject programJson = apiResponse.getJson();
                    if (programJson != null) {
                        // The request tag must be the Integer category key; any other tag throws
                        // here.
                        int intValue = ((Integer) apiResponse.request.tag).intValue();
                        NodeList nodeList = new NodeList(programJson);
                        // The existing map is extended and republished, so results accumulate per
                        // category. For example, tags 3 then 5 leave keys 3 and 5. A null map
                        // starts a fresh one.
                        HashMap<Integer, NodeList> nodeMap = programViewModel.nodesByCategory.d();
                        if (nodeMap == null) {
                            nodeMap = new HashMap<>();
                        }
                        nodeMap.put(Integer.valueOf(intValue), nodeList);
                        programViewModel.nodesByCategory.l(nodeMap);
                        return;
                    }
                    return;
                }
                // Failures in mode 22 are silent.
                return;
            case 24:
                ProgramContentViewModel programContentViewModel = (ProgramContentViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    programContentViewModel.keyword.l(programContentViewModel.appContext.getString(R.string.alert_dialog_add_to_playlist_ok));
                    return;
                }
                programContentViewModel.keyword.l(apiResponse.message);
                return;
            case 25:
                LoginViewModel loginViewModel = (LoginViewModel) this.target;
                if (apiResponse.isSuccess()) {
                    JSONObject loginJson = apiResponse.getJson();
                    // Without JSON, neither the session nor passwordValid changes.
                    if (loginJson == null) {
                        return;
                    }
                    UserSession.getInstance().setMemberInfo(new NamedPayload(loginJson));
                    loginViewModel.passwordValid.l(Boolean.TRUE);
                    return;
                }
                loginViewModel.accountError.l(apiResponse.message);
                return;
        }
    }

    @Override
    public final Object execute() {
        // Mode 0 runs the store cleanup, which ConnectRunnable wraps in the guard. Other modes
        // expect RequestDeps and resubmit every pending request with attempt 1.
        switch (this.mode) {
            case 0:
                return ((a4.EventStore) this.target).cleanUp();
            default:
                RequestDeps requestDeps = (RequestDeps) this.target;
                for (UploadRequest request : requestDeps.store.loadPendingRequests()) {
                    requestDeps.listener.retry(request, 1);
                }
                return null;
        }
    }

    @Override
    public final void handle(va.DeferredProvider provider) {
        ca.NativeComponentProxy proxy = (ca.NativeComponentProxy) this.target;
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for that
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The result of provider.get() replaces whatever availableComponent held.
        proxy.availableComponent.set((ca.NativeComponent) provider.get());
    }

    @Override
    public final void onTagClick(int position, String text, boolean selected) {
        TopicTabItemView topicTabItemView = (TopicTabItemView) this.target;
        // Deselect events are ignored. On select, every tag and the view child at the same index
        // are cleared, including the clicked one, so tags and tagContainer children must stay
        // index-aligned.
        if (selected) {
            for (int i = 0; i < topicTabItemView.tags.size(); i++) {
                topicTabItemView.tags.get(i).setSelected(false);
                ((FlexboxLayout) topicTabItemView.binding.tagContainer).getChildAt(i).setSelected(false);
            }
            TopicTabItemView.OnTagActionListener onTagActionListener = topicTabItemView.listener;
            if (onTagActionListener != null) {
                // The position indexes tags; the listener receives that tag's id together with the
                // shown text.
                onTagActionListener.onOpenResult(topicTabItemView.tags.get(position).getId(), text);
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, Object result) {
        switch (this.mode) {
            case 9:
                BaseActivity baseActivity = (BaseActivity) this.target;
                // The dialog is dismissed before its state is cleared and the result handled; in
                // mode 9 the result must be a String.
                dialogInterface.dismiss();
                baseActivity.viewModel.clearDialog();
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
    public final void onSortSelected(int index, SortDialog.SortOption sortOption) {
        switch (this.mode) {
            case 23:
                ProgramContentViewModel programContentViewModel = ((ProgramContentFragment) this.target).viewModel;
                int sortId = sortOption.id;
                // Choosing the current sort id again does nothing: no update and no log.
                if (programContentViewModel.sortOrder != sortId) {
                    programContentViewModel.sortOrder = sortId;
                    programContentViewModel.episodeLiveData.k(sortId);
                    int sortOrder = programContentViewModel.sortOrder;
                    // Only sort ids 4 and 2 are logged; other ids update the order without a log
                    // entry.
                    if (sortOrder == 4) {
                        Logger2.logAction("依照觀看次數排序");
                        return;
                    } else {
                        if (sortOrder == 2) {
                            Logger2.logAction("上架時間由新至舊");
                            return;
                        }
                        return;
                    }
                }
                return;
            default:
                AdvancedFilterViewModel advancedFilterViewModel = ((AdvancedFilterFragment) this.target).viewModel;
                // The option's numeric id becomes a string key next to its label and value.
                advancedFilterViewModel.nodeFilter.k(new SelectableOption(android.support.v4.media.d_2.j("").append(sortOption.id).toString(), sortOption.label, sortOption.value));
                return;
        }
    }

    @Override
    public final hc.LineApiResponse call(lc.AccessToken accessToken) {
        jc.LoginApiClient client = (jc.LoginApiClient) this.target;
        // The token cache is loaded before the revoke request is built.
        client.accessTokenCache.ensureLoaded();
        mc.OAuthApiClient oauthApiClient = client.oauthApiClient;
        String channelId = client.channelId;
        // Posts refresh_token and client_id for this channel to oauth2/v2.1/revoke with an empty
        // map.
        return oauthApiClient.httpClient.post(rc.UriUtils.buildUri(oauthApiClient.baseUri, "oauth2/v2.1", "revoke"), Collections.emptyMap(), rc.UriUtils.buildParams("refresh_token", accessToken.refreshToken, "client_id", channelId), mc.OAuthApiClient.NO_RESULT_PARSER);
    }
}
