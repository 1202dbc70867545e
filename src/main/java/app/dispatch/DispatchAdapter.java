package app.dispatch;

import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.SparseArray;

import app.goodtv.tv.R;

import app.api.ApiResponse;
import app.api.EpisodeInfo;
import app.api.MediaItem;
import app.api.MemberAccount;
import app.common.DialogClickListener;
import app.dispatch2.UserSettings;

import loader.TaskQueue;

import account.Notice;

import com.google.firebase.auth.AuthResult;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;
import com.midero.goodtv.ui.home.home.HomeFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;
import com.midero.goodtv.ui.home.home.subview.HomeCardListView;
import com.midero.goodtv.ui.home.member.watchedvideo.WatchedVideoFragment;
import com.midero.goodtv.ui.home.member.watchedvideo.WatchedVideoViewModel;
import com.midero.goodtv.ui.register.step1.RegisterStep1PhoneViewModel;
import com.midero.goodtv.ui.register.step2.RegisterStep2Fragment;

import java.io.File;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One adapter serves many callback interfaces; each method casts target and extra to the types its
 * own callback expects, so an instance must only be registered for the interface matching the
 * objects it was built with.
 */
public final class DispatchAdapter implements FileLoader.Callback, autolog.SettingsFetcher.Callback, tracking.QueryRunner.Query, TaskQueue.Task, player.ListenerList.Action, player.ListenerList.FlushAction, bus.EventSource.Handler, chatclient.ChatApiClient.RequestFactory, HomeCardListView.OnVideoItemClickListener, DialogClickListener.ClickCallback, BaseFragmentViewModel.ResultCallback, tasks.CompletionListener {
    public final Object target;
    public final Object extra;
    /**
     * Selects the branch in onAction: 4 and 5 pick specific listener calls, any other value falls
     * through to onReleased.
     */
    public final int kind;

    public DispatchAdapter(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onFileDownloaded(File file) {
        files.FileSync.Worker worker = (files.FileSync.Worker) this.target;
        files.FileEntry entry = (files.FileEntry) this.extra;
        // Entry and file are stored on the worker before onReady runs, so the ready callback can
        // read both.
        worker.entry = entry;
        worker.file = file;
        Runnable onReady = worker.onReady;
        if (onReady != null) {
            onReady.run();
        }
    }

    /**
     * Runs auto logging for appId only when neither guard has disabled the classes involved and
     * both settings allow it.
     */
    public final void initialize() {
        settings.AppSettings appSettings = (settings.AppSettings) this.target;
        String appId = (String) this.extra;
        if (!safety.CrashGuard.isDisabled(autolog.AutoLogger.class)) {
            try {
                // A null appSettings counts as disabled.
                int settingEnabled = 1;
                boolean userEnabled = false;
                if (appSettings == null || !appSettings.autoLogEnabled) {
                    settingEnabled = 0;
                }
                UserSettings userSettings = UserSettings.INSTANCE;
                if (!safety.CrashGuard.isDisabled(UserSettings.class)) {
                    // A failure while loading user settings is handed to the crash guard and
                    // leaves userEnabled false, so auto logging is skipped rather than aborted.
                    try {
                        userSettings.ensureLoaded();
                        userEnabled = UserSettings.autoLogFlag.isEnabled();
                    } catch (Throwable e) {
                        safety.CrashGuard.handle(e, UserSettings.class);
                    }
                }
                // Both the fetched app settings and the user's own setting must allow auto logging.
                if (settingEnabled != 0 && userEnabled) {
                    autolog.AutoLogger.INSTANCE.execute(appId);
                }
            } catch (Throwable e) {
                safety.CrashGuard.handle(e, autolog.AutoLogger.class);
            }
        }
    }

    @Override
    public final void onAction(Object obj) {
        switch (this.kind) {
            case 4:
                ((analytics.PlaybackEventListener) obj).onKeysLoaded();
                return;
            case 5:
                {
                    analytics.PlaybackEventListener listener = (analytics.PlaybackEventListener) obj;
                    listener.onSessionAcquired();
                    // Session acquired is reported before the state change, so listeners see the
                    // new session when the state changes.
                    listener.onSessionStateChanged();
                    return;
                }
            default:
                ((analytics.PlaybackEventListener) obj).onReleased();
                return;
        }
    }

    @Override
    public final void onPhoneCheckResult(ApiResponse apiResponse) {
        RegisterStep1PhoneViewModel model = (RegisterStep1PhoneViewModel) this.target;
        String phone = (String) this.extra;
        androidx.lifecycle.r_2<String> messageData;
        String message;
        if (apiResponse.isSuccess()) {
            JSONObject object = apiResponse.getData();
            // A successful response without data produces neither the next step nor an error
            // message.
            if (object == null) {
                return;
            }
            // Only a phone number that is not yet a member may continue registering.
            if (object.isNull("isMember") ? true : !object.optBoolean("isMember")) {
                MemberAccount memberAccount = new MemberAccount();
                memberAccount.put("account", phone);
                memberAccount.put("memberRespInfo", object);
                model.nextStep.l(memberAccount);
                return;
            }
            messageData = model.errorMessage;
            message = model.application.getString(R.string.register_step1_phone_account_exist);
        } else {
            messageData = model.errorMessage;
            // On failure the server's own message is shown as is.
            message = apiResponse.message;
        }
        messageData.l(message);
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface, Object obj) {
        WatchedVideoFragment.EpisodeAdapter.DeleteClickListener listener = (WatchedVideoFragment.EpisodeAdapter.DeleteClickListener) this.target;
        WatchedVideoFragment.EpisodeHolder holder = (WatchedVideoFragment.EpisodeHolder) this.extra;
        // The dialog is dismissed and the row closed before the request, so the UI settles
        // whatever the request does.
        dialogInterface.dismiss();
        ((SwipeRevealLayout) holder.binding.swipeLayout).close(true);
        // The click payload is the adapter position of the row to delete.
        int position = (Integer) obj;
        WatchedVideoViewModel viewModel = listener.this$1.this$0.viewModel;
        MediaItem item = viewModel.episodes.d().getItem(position);
        // A position with no item sends no request.
        if (item != null) {
            Application application = viewModel.application;
            int episodeId = item.getEpisodeId();
            JSONObject object = new JSONObject();
            try {
                object.put("episodeId", episodeId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The position is passed to the callback so it can remove that row once the server
            // confirms.
            viewModel.sendRequest(network.ApiRequests.create(application, "Member/recentEpisode", object), new analytics.EpisodeRemovalCallback(viewModel, position));
        }
    }

    @Override
    public final void onItemsLoaded(Object obj, player.EventFlags flags) {
        analytics.EventDispatcher dispatcher = (analytics.EventDispatcher) this.target;
        analytics.PlaybackEventListener listener = (analytics.PlaybackEventListener) obj;
        // Every flag must have a registered EventInfo; a missing one throws NullPointerException.
        SparseArray<analytics.PlaybackEventListener.EventInfo> eventInfos = dispatcher.eventInfos;
        SparseArray eventsByFlag = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int flag = flags.get(i);
            analytics.PlaybackEventListener.EventInfo info = eventInfos.get(flag);
            Objects.requireNonNull(info);
            eventsByFlag.append(flag, info);
        }
        // eventsByFlag is built but not passed; the listener only receives onEvents.
        listener.onEvents();
    }

    @Override
    public final chatresult.ApiResult buildCreateRequest(chatauth.AccessToken accessToken) {
        chatclient.ChatApiClient client = (chatclient.ChatApiClient) this.target;
        Notice parameters = (Notice) this.extra;
        chatapi.OpenChatService service = client.service;
        Uri uri = chatutil.UriBuilder.build(service.baseUri, "openchat/v1", "openchats");
        chathttp.HttpClient httpClient = service.httpClient;
        Map<String, String> headers = chatapi.OpenChatService.buildHeaders(accessToken);
        String body;
        try {
            JSONObject object = new JSONObject();
            object.put("name", parameters.name);
            object.put("description", parameters.description);
            object.put("creatorDisplayName", parameters.creatorDisplayName);
            object.put("category", parameters.category.code);
            object.put("allowSearch", parameters.allowSearch);
            body = object.toString();
        } catch (JSONException e) {
            body = "{}";
        }
        return httpClient.post(uri, headers, body, chatapi.OpenChatService.roomParser);
    }

    @Override
    public final void onVideoItemClick(EpisodeInfo episodeInfo) {
        HomeFragment fragment = (HomeFragment) this.target;
        String source = (String) this.extra;
        fragment.showFragment(PlayContentFragment.newInstance(episodeInfo.getContentId()));
        // Playback opens before the click is logged, so logging never delays navigation.
        tracking.EventLog.logEvent("\u5f71\u7247\u5361\u7247", tracking.EventLog.buildVideoParams(fragment.B0(), episodeInfo.getTitle(), episodeInfo.getCategory(), false, episodeInfo.getChannelName(), source));
    }

    @Override
    public final Object executeQuery() {
        uploads.Uploader uploader = (uploads.Uploader) this.target;
        transport.Destination destination = (transport.Destination) this.extra;
        return uploader.store.loadEvents(destination);
    }

    @Override
    public final void onEvent(bus.BusEvent event) {
        bus.EventSource.Handler first = (bus.EventSource.Handler) this.target;
        bus.EventSource.Handler second = (bus.EventSource.Handler) this.extra;
        // Forwards the event to both handlers in turn.
        first.onEvent(event);
        second.onEvent(event);
    }

    @Override
    public final void onVerifyComplete(tasks.PendingTask task) {
        BaseFragment fragment = (RegisterStep2Fragment) this.target;
        MemberAccount memberAccount = (MemberAccount) this.extra;
        if (task.isSuccessful()) {
            // Verification failure only skips the follow-up call; x0 still runs on the fragment
            // either way.
            logging.AppLog.debug("verify successful");
            ((AuthResult) task.getResult()).p0().a1().b(new com.facebook.login.h_2(fragment, memberAccount, 13));
        }
        fragment.x0();
    }
}
