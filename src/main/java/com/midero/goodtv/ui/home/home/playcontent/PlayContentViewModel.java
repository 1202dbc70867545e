/*
 * Drives playback for the player UI: it turns a request for an episode, a channel, a playlist, the
 * TV schedule or a given episode list into a queue of media items, hands that queue to the player
 * service through the PlaybackBridge singleton, and publishes what the UI shows through LiveData
 * fields. startPlay resets all state, stores a NetworkContentResult in playRequest, and then
 * either calls loadPlayList at once or parks the request on the bridge until the service is
 * connected; loadPlayList then issues numbered requests that onUuidReady turns into HTTP posts.
 * The service calls back through playerCallback, which routes item changes to playIndex, readiness
 * to updatePlayPosition and progress ticks to updatePlayTime. playIndex, reportPlayback and
 * sendPlayRequest log and report viewing, and progressRunnable re-checks the live schedule every
 * 500 ms on the main thread. Because startPlay calls resetState first, the outgoing item is
 * reported and the player released before anything new is queued.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.midero.goodtv.util.FAUtil;

import app.api.ChannelCollection;
import app.api.ChannelSchedule;
import app.api.CustomPlaylists;
import app.api.Episode;
import app.api.EpisodeDetail;
import app.api.EpisodeList;
import app.api.EpisodePlaylist;
import app.api.EpisodeSummary;
import app.api.MessageList2;
import app.api.NamedPayload;
import app.api.Playlist;
import app.api.ProgramGroup;
import app.api.ProgramNodeList;
import app.api.ScheduleEntry;
import app.api.MediaItem;
import app.api.SignalSourceList;
import app.api.TvSchedule;
import app.api.VodItem;

import android.util.Pair;

import app.playcontent.callbacks.PlayContentCallback;
import app.playcontent.callbacks.PlayContentResponseHandler;
import app.playcontent.callbacks.PlaylistResponseHandler;
import app.playcontent.callbacks.ProgramResponseHandler;

import cast.CastController;
import cast.EpisodeTimeListener;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.player.PlayerController;
import com.midero.goodtv.ui.common.player.PlayerResources;
import com.midero.goodtv.ui.common.player.playerservice.PlaybackBridge;
import com.midero.goodtv.ui.common.player.playerservice.PlayerService;
import com.midero.goodtv.ui.home.HomeActivity;

import app.common.ChatSocketListener;
import app.common.FormatUtils;

import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.dataobj.LoginRespInfo;
import com.midero.goodtv.dataobj.RequestData;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.ui.common.SingleLiveEvent;
import com.midero.goodtv.ui.common.player.PlaybackControl;
import com.midero.goodtv.util.CalendarUtil;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Tracks;
import com.google.common.collect.ImmutableList;





import player.model.CodeMessage;
import model.EpgProgramReport;
import player.model.FlaggedValue;
import player.model.InfoItem;
import player.model.JsonPayload;
import player.model.NetworkContentResult;
import player.model.PlayItem;
import model.PlaylistRequest;
import player.model.ScheduleItem;
import player.model.TimeRange;
import model.TvProgramReport;
import player.model.TvLiveRequest;
import app.dispatch2.ViewReportReplies;
import player.model.ValueRatio;


import org.json.JSONArray;
import org.json.JSONObject;


import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;



import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PlayContentViewModel extends BaseFragmentViewModel {

    public PlaybackRate playbackRate;
    /**
     * Chat socket for the current item; resetState closes it and drops the reference.
     */
    public ChatSocketListener connection = null;
    public SingleLiveEvent<String> mediaIdLiveData = new SingleLiveEvent<>();
    /**
     * Describes what startPlay was asked to play. loadPlayList switches on its contentType, and
     * playProgram and reportPlayback read its epgChannelId. Its startSeconds is a one-shot start
     * offset: loadEpisodes turns it into milliseconds, and updatePlayPosition sets it back to -1
     * once it has been used.
     */
    public MutableLiveData<NetworkContentResult> playRequest = new MutableLiveData<>();
    /**
     * Source type chosen through setPlayState. Several methods unbox it with intValue() without a
     * null check. That holds because the constructor's init call, through resetState, sets it to 0
     * before any other method runs.
     */
    public MutableLiveData<Integer> playType = new MutableLiveData<>();
    public MutableLiveData<InfoItem> infoLiveData = new MutableLiveData<>();
    /**
     * Item now playing. playIndex reads its title as the previous media id and its startIndex as
     * the previous queue index, and reportPlayback uses its timestamp as the moment viewing began.
     */
    public MutableLiveData<PlayItem> playItemLiveData = new MutableLiveData<>();
    public SingleLiveEvent<BaseFragment> fragmentEvent = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    public MutableLiveData<TimeRange> timeRangeLiveData = new MutableLiveData<>();
    public MutableLiveData<ScheduleItem> scheduleItemLiveData = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> refreshEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> indexEvent = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> playingFlag = new MutableLiveData<>();
    /**
     * Audio tracks from getAudioTracks, recomputed on every onTrackInfoChanged.
     */
    public MutableLiveData<ImmutableList<PlayerResources.QueuedItem>> trackInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<EpisodePlaylist> episodePlaylistLiveData = new MutableLiveData<>();
    public MutableLiveData<VodItem> vodItemLiveData = new MutableLiveData<>();
    public MutableLiveData<EpisodeList> episodeListLiveData = new MutableLiveData<>();
    public SingleLiveEvent<ProgramGroup> programGroupEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<PendingPlay> pendingPlayEvent = new SingleLiveEvent<>();
    public MutableLiveData<Playlist> playlistLiveData = new MutableLiveData<>();
    public MutableLiveData<MessageList2> messageListLiveData = new MutableLiveData<>();
    public MutableLiveData<TvSchedule> tvScheduleLiveData = new MutableLiveData<>();
    public MutableLiveData<ProgramNodeList> programNodeListLiveData = new MutableLiveData<>();
    public MutableLiveData<ProgramGroup> programGroupLiveData = new MutableLiveData<>();
    /**
     * Main-looper handler on which progressRunnable re-posts itself.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int retryCount = 0;
    /**
     * Stream type restored when HomeActivity starts again. refreshPlaylist overwrites it only with
     * a nonzero argument, and init puts it back to 2.
     */
    public int defaultPlayType = 2;
    /**
     * Stream type passed as the second argument of the UrlUtil stream builders in this class.
     * refreshPlaylist sets it to its argument, so it becomes 0 when onActivityStopped calls
     * refreshPlaylist(0).
     */
    public int channelType = 2;
    // 上一個毫秒時間
    public long lastPlayTime = -1L;
    // 每集播放進度
    public HashMap<Integer, Float> playProgressMap = new HashMap<>();
    /**
     * Length in ms of the current item as last reported by onUpdateTimeline. resetState and
     * playIndex put this initial value back. updatePlayPosition multiplies stored progress
     * fractions by it to get a seek target.
     */
    public long duration = -9223372036854775807L;
    public PlayerState playerStatus = null;
    public String currentMediaId = null;
    public boolean isPlaying = false;
    public boolean isLookback = false;
    /** Set while the TV live schedule sheet is open (tvMore opens it, its close button clears it). */
    public boolean scheduleOpened = false;
    /**
     * Process-wide bridge to the bound player service, taken from PlaybackBridge.getInstance() in
     * the constructor. Its binder is null until the service connects, and the methods below that
     * reach the PlayerController check for that first.
     */
    public PlaybackBridge playerConnection = null;
    /**
     * Kept so onCleared can unregister the same instance from the Application.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Receives events from the player service. The constructor hands it to the bridge only when
     * PlaybackBridge.instance is still null.
     */
    public PlaybackBridge.PlaybackListener playerCallback = new PlaybackBridge.PlaybackListener() {
        @Override
        public void onMediaItemChanged(int index, boolean toEnd) {
            playIndex(index, true);
        }

        @Override
        public void onPauseState(boolean isPlaying) {
            // Mirrors the player's play/pause state both in a field and in playingFlag for
            // observers.
            PlayContentViewModel.this.isPlaying = isPlaying;
            playingFlag.setValue(isPlaying);
        }

        @Override
        public void onLoadPlaylist(EpisodePlaylist playlist, Object playIndex) {
            // The index arrives as Object and is unboxed here, so a null or non-Integer value
            // throws.
            loadPlayList(playlist, (Integer) playIndex);
        }

        @Override
        public void onUpdateProgress(long progress, long bufPos, long duration) {
            // Each progress tick updates the time bar and feeds updatePlayTime, which throttles
            // how often progress is saved.
            timeRangeLiveData.setValue(new TimeRange(progress, duration));
            updatePlayTime(progress, duration);
        }

        @Override
        public void onEpisodeReady(JsonPayload info) {
            // Runs the start-of-viewing report and the resume or skip-intro seek for the item that
            // just became ready.
            updatePlayPosition(PlayContentViewModel.this, info);
        }

        @Override
        public void onUpdateTimeline(JsonPayload info, long duration) {
            // Only the duration is kept; updatePlayPosition turns stored progress fractions into
            // positions with it.
            PlayContentViewModel.this.duration = duration;
        }

        @Override
        public void onPlayEnded(JsonPayload info) {
        }

        @Override
        public void onPlayError() {
            // Surfaces a fixed localized message through the base class's errorMessage.
            errorMessage.setValue(getApplication().getString(app.goodtv.tv.R.string.play_content_play_error));
        }

        @Override
        public PlayItem getCurPlayItem() {
            // Lets the service read the current PlayItem.
            return playItemLiveData.getValue();
        }

        @Override
        public void onTrackInfoChanged() {
            trackInfoLiveData.setValue(getAudioTracks());
        }
    };

    // Follows the live schedule and switches to the program that is on air now
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public final void run() {
            // Start time of the entry now shown. It is empty when there is no schedule item, so
            // any program found on air counts as a change.
            ScheduleItem scheduleItem = scheduleItemLiveData.getValue();
            ScheduleEntry liveEntry;
            String currentStart;
            if (scheduleItem != null && (liveEntry = scheduleItem.item) != null) {
                currentStart = liveEntry.getFullStart();
            } else {
                currentStart = "";
            }
            TvSchedule tvSchedule = tvScheduleLiveData.getValue();
            // The channel schedule is looked up by the current time formatted with CalendarUtil
            // pattern 14.
            String now = CalendarUtil.format2(Calendar.getInstance(), 14);
            ChannelSchedule channelSchedule = tvSchedule.getChannelByName(now);
            if (channelSchedule != null && now != null) {
                ScheduleEntry scheduleItemPlaying = channelSchedule.getCurrentProgram();
                // A switch happens only when a program is on air, its full start differs from the
                // one already shown (compared ignoring case), and a schedule item exists.
                if (scheduleItemPlaying != null && currentStart.compareToIgnoreCase(scheduleItemPlaying.getFullStart()) != 0
                        && scheduleItem != null) {
                    String previousStart = scheduleItem.item.getFullStart();
                    // When following the live feed, a fresh ScheduleItem is built from the on-air
                    // entry alone, the schedule is reloaded and re-posted, and the live viewing
                    // report is sent. Otherwise only the item field moves to the on-air entry,
                    // which gets status 2. In that case otherItem, which playProgram plays, is
                    // left as it was.
                    if (scheduleItem.isSameEpisode()) {
                        scheduleItem = new ScheduleItem(scheduleItemPlaying, scheduleItemPlaying);
                        previousStart = null;
                        PlayContentViewModel model = PlayContentViewModel.this;
                        TvSchedule newSchedule = model.tvScheduleLiveData.getValue();
                        if (newSchedule != null) {
                            newSchedule.load();
                            model.tvScheduleLiveData.postValue(newSchedule);
                        }
                        PlayContentViewModel.this.sendPlayRequest(scheduleItem);
                    } else {
                        scheduleItem.item = scheduleItemPlaying;
                        scheduleItemPlaying.status = 2;
                    }
                    // The label carries the previous start, or null in the live branch.
                    scheduleItem.label = previousStart;
                    // changeProgram is false, so playProgram rebuilds the stream only if the
                    // player's source type must change; otherwise it retitles the live item or
                    // just re-posts the schedule item.
                    PlayContentViewModel.this.playProgram(scheduleItem, false);
                }
            }
            // Re-posts itself every 500 ms whether or not anything changed; only removeCallbacks
            // in resetState stops the loop.
            PlayContentViewModel.this.mainHandler.postDelayed(this, 500L);
        }
    };

    public PlayContentViewModel(Application application) {
        super(application);
        // init runs before playerConnection is assigned, so its resetState skips releasing the
        // player. With no play item yet, its report step returns early.
        init();
        Context context = getApplication();
        new ComponentName(getApplication(), PlayerService.class);
        PlaybackBridge.PlaybackListener listener = playerCallback;
        // Only when no bridge exists yet does this set the bridge's context and listener, clear
        // connected and pendingPlayback, and bind PlayerService with BIND_AUTO_CREATE. While
        // connected stays false, startPlay stores its work as pendingPlayback instead of running
        // it.
        if (PlaybackBridge.instance == null) {
            PlaybackBridge bridge = PlaybackBridge.getInstance();
            bridge.context = context;
            bridge.viewModelListener = listener;
            bridge.connected = false;
            bridge.pendingPlayback = null;
            context.bindService(new Intent(context, PlayerService.class), bridge.serviceConnection, Context.BIND_AUTO_CREATE);
        }
        playerConnection = PlaybackBridge.getInstance();
        // Registered on the Application, so starts and stops of HomeActivity reach this view
        // model. The handlers switch the stream type when the app goes to the background and when
        // it comes back.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public final void onActivityStarted(Activity activity) {
                // When HomeActivity starts while the engine is 1 (set by setPlayerMode when no
                // cast session is open) and channelType is 0, the queue is rebuilt with
                // defaultPlayType. Example: with defaultPlayType 2 and channelType set to 0 by
                // backgrounding, this calls refreshPlaylist(2), and channelType is 2 again.
                if (activity instanceof HomeActivity) {
                    PlayContentViewModel model = PlayContentViewModel.this;
                    PlaybackBridge bridge = model.playerConnection;
                    if (bridge != null) {
                        PlayerService.LocalBinder binder = bridge.binder;
                        boolean usingExoPlayer = false;
                        if (binder != null) {
                            PlayerController controller = binder.getService().playerController;
                            if (controller != null && controller.engineType == 1) {
                                usingExoPlayer = true;
                            }
                        }
                        if (usingExoPlayer && model.channelType == 0) {
                            model.refreshPlaylist(model.defaultPlayType);
                        }
                    }
                }
            }

            @Override
            public final void onActivityStopped(Activity activity) {
                if (activity instanceof HomeActivity) {
                    // The app counts as backgrounded only if no running process with this package
                    // name has IMPORTANCE_FOREGROUND; a null process list also counts as
                    // backgrounded.
                    ActivityManager activityManager = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
                    String packageName = getApplication().getPackageName();
                    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                    boolean isForeground = false;
                    if (appProcesses != null) {
                        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                            if (appProcess.processName.equals(packageName)
                                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                isForeground = true;
                                break;
                            }
                        }
                    }
                    // The app went to the background
                    if (!isForeground) {
                        PlayItem playItem = playItemLiveData.getValue();
                        int signalType = -1;
                        if (playItem != null) {
                            JsonPayload payload = playItem.payload;
                            if (payload != null) {
                                signalType = payload.getSignalType();
                            }
                        }
                        // Signal type 3 always continues, and type 1 continues only with at most
                        // one audio track. Any other type, including -1 when nothing is playing,
                        // leaves playback as it is.
                        if (signalType != 3) {
                            if (signalType != 1) {
                                return;
                            }
                            ImmutableList<PlayerResources.QueuedItem> playlists = getAudioTracks();
                            if ((playlists != null ? playlists.size() : 0) > 1) {
                                return;
                            }
                        }
                        PlayContentViewModel model = PlayContentViewModel.this;
                        PlaybackBridge bridge = model.playerConnection;
                        if (bridge != null) {
                            PlayerService.LocalBinder binder = bridge.binder;
                            boolean usingExoPlayer = true;
                            PlayerController controller;
                            if (binder == null || (controller = binder.getService().playerController) == null
                                    || controller.engineType != 1) {
                                usingExoPlayer = false;
                            }
                            // With engine 1 and a nonzero channelType, the queue is rebuilt with
                            // stream type 0. defaultPlayType is left intact for onActivityStarted
                            // to restore.
                            if (usingExoPlayer && model.channelType != 0) {
                                model.refreshPlaylist(0);
                            }
                        }
                    }
                }
            }

            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
            }

            @Override
            public final void onActivityPaused(Activity activity) {
            }

            @Override
            public final void onActivityResumed(Activity activity) {
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Static helper called when an item becomes ready. It first files the start-of-viewing report
     * that fits playType: 1 sends event 10 with the playing media id, and 2 sends event 13 with
     * the playlist id and media id. 4 sends event 13 with the playlist's getYoutubeUrl value when
     * there is one, 5 sends the schedule report when following live or when no date was chosen,
     * and 3 sends nothing. It then picks a seek position.
     */
    public static void updatePlayPosition(PlayContentViewModel model, JsonPayload payload) {
        Objects.requireNonNull(model);
        if (payload != null) {
            int sourceType = model.playType.getValue().intValue();
            int episodeId = payload.getEpisodeId();
            int openingLength = payload.getOpeningLengthMs();
            if (sourceType == 1) {
                model.request(10, model.getPlayingUrl());
            } else {
                CodeMessage codeMessage;
                if (sourceType == 2) {
                    codeMessage = new CodeMessage(model.getChannelId(), model.getPlayingUrl());
                    model.request(13, codeMessage);
                } else if (sourceType != 4) {
                    if (sourceType == 5) {
                        ScheduleItem scheduleItem = model.scheduleItemLiveData.getValue();
                        if (scheduleItem != null && (scheduleItem.isSameEpisode() || scheduleItem.calendar == null)) {
                            model.sendPlayRequest(scheduleItem);
                        }
                    }
                } else {
                    Playlist playlist = model.playlistLiveData.getValue();
                    String playUrl = null;
                    if (playlist != null) {
                        playUrl = playlist.getYoutubeUrl();
                    }
                    if (!TextUtils.isEmpty(playUrl)) {
                        codeMessage = new CodeMessage(model.getChannelId(), playUrl);
                        model.request(13, codeMessage);
                    }
                }
            }
            boolean skipSeek = false;
            long position;
            // Schedule items seek to the offset stored in their payload, which playProgram sets to
            // the program's distance into the recorded hour.
            if (sourceType == 5) {
                position = payload.getStartPositionMs();
            } else {
                // Other items resume from the fraction saved by updatePlayTime, or else from the
                // payload's playtime fraction, multiplied by the duration. Example: 0.25 of
                // 1,200,000 ms gives 300,000 ms.
                if (model.playProgressMap.containsKey(episodeId)) {
                    position = (long) (model.playProgressMap.get(episodeId).floatValue() * model.duration);
                } else {
                    JSONObject json = payload.json;
                    position = (long) ((json != null && !json.isNull("playtime") ? payload.json.optDouble("playtime", 0.0) : 0.0)
                            * (float) model.duration);
                }
                // Within the last 5 s the item restarts instead. Example: duration 600,000 ms and
                // position 597,000 ms is at least 595,000, so the position becomes 0.
                if (position >= model.duration - 5000L) {
                    position = 0L;
                }
                LoginRespInfo settings = LoginManager.getInstance().getLoginRespInfo();
                JSONObject settingsJson;
                boolean allowSkipOpening;
                if (settings != null) {
                    allowSkipOpening = settings.isSkipIntro();
                } else {
                    allowSkipOpening = false;
                }
                // With the login setting for skipping intros on, the position is raised to at
                // least the opening length. Example: an opening of 90,000 ms and a resume point of
                // 30,000 ms give 90,000, while a resume point of 200,000 stays.
                if (allowSkipOpening && openingLength > 0) {
                    long openingLengthMs = openingLength;
                    if (position < openingLengthMs) {
                        position = openingLengthMs;
                    }
                }
            }
            // A requested start position is used once; without one no seek happens
            NetworkContentResult playContent = model.playRequest.getValue();
            // Clearing startSeconds to -1 means only the first item ready after startPlay takes
            // this branch. The payload's own start position, set per item by loadEpisodes, then
            // wins over the resume and intro rules.
            if (playContent != null && playContent.startSeconds != -1) {
                boolean noStartPosition = true;
                if (payload.getStartPositionMs() > 0L) {
                    position = payload.getStartPositionMs();
                    noStartPosition = false;
                }
                playContent.startSeconds = -1;
                skipSeek = noStartPosition;
            }
            // Zero or negative positions never seek, and nothing happens while the service is
            // unbound.
            if (position > 0L && !skipSeek) {
                PlayerService.LocalBinder binder = model.playerConnection.binder;
                if (binder != null) {
                    binder.getService().playerController.seekTo(position);
                }
            }
        }
    }

    /**
     * Reconfigures the service's PlayerController for a source type. It resets the controller,
     * records the type, picks engine 2 when a cast session is open and 1 otherwise, and lazily
     * creates the backend the type needs. It does nothing while the service is unbound.
     */
    public final void setPlayerMode(int sourceType) {
        PlayerService.LocalBinder binder = playerConnection.binder;
        if (binder != null) {
            PlayerService service = binder.getService();
            PlayerController controller = service.playerController;
            PlayerController.ServiceCallback listener = service.playerListener;
            controller.reset();
            controller.sourceType = sourceType;
            CastController castController = controller.castController;
            if (castController != null && castController.castSession != null) {
                controller.engineType = 2;
            } else {
                controller.engineType = 1;
            }
            controller.serviceCallback = listener;
            // Type 1 gets an ExoPlayer and type 2 a PlaybackControl. Each is created only if the
            // controller lacks one, and other types create nothing.
            if (sourceType != 1) {
                if (sourceType == 2 && controller.mediaPlayerWrapper == null) {
                    controller.mediaPlayerWrapper = new PlaybackControl(controller.context);
                }
            } else if (controller.exoPlayer == null) {
                // Buffers at least 15 s and at most 60 s, starts playing after 2.5 s is buffered,
                // and resumes at 5 s after a rebuffer.
                DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                        .setBufferDurationsMs(15000, 60000, 2500, 5000).build();
                ExoPlayer.Builder builder = new ExoPlayer.Builder(controller.context);
                builder.setLoadControl(loadControl);
                builder.setVideoScalingMode(1);
                controller.exoPlayer = builder.build();
            }
            // Speed returns to normal and prepare runs after every switch, even when the backend
            // already existed.
            controller.setPlaybackSpeed(1.0F);
            controller.prepare();
        }
    }

    /**
     * Builds and starts a queue from a Playlist. A node list becomes one item whose media id and
     * URI are both the playlist's getYoutubeUrl value, started with type 0. Otherwise each episode
     * becomes an item with a stream URL built from channelType and its episode id, started with
     * type 2. An empty or null episode list starts an empty queue.
     */
    public final void loadVideoUrl(Playlist playlist) {
        SignalSourceList playQueue = new SignalSourceList(new JSONArray(), 2);
        int sourceType;
        if (playlist.isNodeList()) {
            String nodeId = playlist.getYoutubeUrl();
            LogUtil.logVerbose("影片URL:" + nodeId);
            JsonPayload otherItem = new JsonPayload();
            MediaItem item = new MediaItem(8);
            item.put("mediaOther", otherItem.json);
            item.setMediaId(nodeId);
            item.setMediaUri(nodeId);
            item.setTitle(playlist.getName());
            item.setArtist("");
            JSONObject json = playlist.json;
            item.setArtworkUri(UrlUtil.toAbsoluteUrl(json != null && !json.isNull("img") ? playlist.json.optString("img", "") : ""));
            playQueue.add(item);
            sourceType = 0;
        } else {
            ArrayList<EpisodeSummary> episodeList = playlist.getEpisodes();
            if (episodeList != null) {
                for (EpisodeSummary episode : episodeList) {
                    String url = UrlUtil.buildStreamUrl(1, channelType, episode.getEpisodeId());
                    LogUtil.logVerbose("影片URL:" + url);

                    // Any exception while reading the opening length leaves it 0 rather than
                    // skipping the episode.
                    int openingEpisodeLength = 0;
                    try {
                        JSONObject json = episode.json;
                        openingEpisodeLength = json != null && !json.isNull("openingEpisodeLength")
                                ? episode.json.optInt("openingEpisodeLength", 0) : 0;
                    } catch (Exception e) {
                    }

                    JSONObject json = episode.json;
                    // vodDisabled counts as true only when the JSON holds exactly 1.
                    JsonPayload otherItem = new JsonPayload(episode.getNumericId(), openingEpisodeLength, episode.getPlaytime(),
                            (json != null && !json.isNull("vodDisabled") ? episode.json.optInt("vodDisabled", 0) : 0) == 1,
                            episode.getName(), episode.getGuest(), episode.getSpeaker());
                    MediaItem item = new MediaItem(8);
                    item.put("mediaOther", otherItem.json);

                    item.setMediaId(episode.getEpisodeId());
                    item.setMediaUri(url);
                    item.setTitle(episode.getName());
                    item.setArtist(episode.getDisplayTitle());
                    item.setArtworkUri(UrlUtil.toAbsoluteUrl(episode.getImage()));
                    playQueue.add(item);
                }
            }
            sourceType = 2;
        }

        // Playback always starts at the first item. playIndex(0, false) then publishes its info
        // and reports the previous item if it differs.
        playerConnection.startPlayback(playQueue, 0, true, sourceType);
        playIndex(0, false);
    }

    /**
     * Queues every episode of an EpisodePlaylist. Here index is an episode id, not a position: the
     * first episode whose id equals it becomes the start item, and only it gets the requested
     * start offset. Example: startSeconds 90 and index 42 matching the third episode give
     * startIndex 2 with a 90,000 ms start, and all others start at 0. With no match, or with index
     * -1, playback starts at position 0 with no offset.
     */
    public final void loadEpisodes(EpisodePlaylist eplaylist, int index) {
        SignalSourceList playQueue = new SignalSourceList(new JSONArray(), 2);
        int n = eplaylist.getEpisodeCount();
        NetworkContentResult playItem = playRequest.getValue();
        int startSeconds;
        long positionMs;
        // A startSeconds of -1 means no requested offset.
        if (playItem != null && (startSeconds = playItem.startSeconds) != -1) {
            positionMs = startSeconds * 1000;
        } else {
            positionMs = 0L;
        }
        int startIndex = -1;
        for (int i = 0; i < n; i++) {
            EpisodeDetail episode = eplaylist.getEpisode(i);

            String url = UrlUtil.buildStreamUrl(1, channelType, episode.getEpisodeIdPms());
            LogUtil.logVerbose("影片URL:" + url);

            long startTimeMs;
            if (startIndex == -1 && index != -1 && index == episode.getEpisodeId()) {
                startTimeMs = positionMs;
                startIndex = i;
            } else {
                startTimeMs = 0L;
            }

            JsonPayload otherItem = new JsonPayload(episode.getEpisodeId(), startTimeMs, episode.getOpeningEpisodeLength(), episode.getPlaytime(), episode.getDisplayName(), episode.getGuest(), episode.getSpeaker());
            MediaItem item = new MediaItem(8);
            item.put("mediaOther", otherItem.json);

            item.setMediaId(episode.getEpisodeIdPms());
            item.setMediaUri(url);
            item.setTitle(episode.getDisplayName());
            item.setArtist(episode.getDisplayTitle());
            item.setArtworkUri(UrlUtil.toAbsoluteUrl(episode.getImageUrl()));
            playQueue.add(item);
        }
        if (startIndex < 0) {
            startIndex = 0;
        }

        playerConnection.startPlayback(playQueue, startIndex, true, 2);
        playIndex(startIndex, false);
    }

    /**
     * Reports viewing of whatever is current, taking the live flag and entry from the schedule
     * item. Without one it reports as not live with no entry, which only matters for type 5.
     */
    public final void reportPlayEnd() {
        ScheduleItem scheduleItem = scheduleItemLiveData.getValue();
        boolean fromSchedule;
        ScheduleEntry scheduleEntry;
        if (scheduleItem != null) {
            fromSchedule = scheduleItem.isSameEpisode();
            scheduleEntry = scheduleItem.item;
        } else {
            fromSchedule = false;
            scheduleEntry = null;
        }
        reportPlayback(fromSchedule, scheduleEntry);
    }

    /**
     * Logs an event through FAUtil for the item being left, using the seconds elapsed since its
     * PlayItem was stamped. Example: stamped at 10:00:00 and called at 10:05:30 gives 330. It
     * returns quietly when there is no play item or timestamp, or when the index is -1 for any
     * type other than 3.
     */
    public final void reportPlayback(boolean fromSchedule, ScheduleEntry scheduleEntry) {
        PlayItem playItem = playItemLiveData.getValue();
        if (playItem == null) {
            return;
        }
        int index = playItem.startIndex;
        int sourceType = playType.getValue().intValue();
        if (sourceType != 3 && index == -1) {
            return;
        }
        Calendar end = Calendar.getInstance();
        Calendar startDate = playItem.timestamp;
        if (startDate == null) {
            return;
        }
        // Each time is cut to whole seconds before subtracting, so sub-second parts are dropped.
        long duration = end.getTimeInMillis() / 1000L - startDate.getTimeInMillis() / 1000L;
        switch (sourceType) {
            // Type 1 prefers the episode list and falls back to the single VOD item. The
            // percentage is the stored progress fraction or, failing that, the item's own
            // playtime.
            case 1: {
                EpisodePlaylist episodePlaylist = episodePlaylistLiveData.getValue();
                float percentage;
                String title;
                String mediaId;
                String programName;
                if (episodePlaylist != null && episodePlaylist.getEpisodeCount() > 0) {
                    EpisodeDetail episode = episodePlaylist.getEpisode(index);
                    if (episode == null) {
                        return;
                    }
                    percentage = playProgressMap.containsKey(Integer.valueOf(episode.getEpisodeId()))
                            ? playProgressMap.get(Integer.valueOf(episode.getEpisodeId())).floatValue()
                            : (float) episode.getPlaytime();
                    title = episode.getDisplayName();
                    mediaId = episode.getEpisodeIdPms();
                    programName = episode.getProgramName();
                } else {
                    VodItem video = vodItemLiveData.getValue();
                    if (video == null) {
                        return;
                    }
                    percentage = playProgressMap.containsKey(Integer.valueOf(video.getId()))
                            ? playProgressMap.get(Integer.valueOf(video.getId())).floatValue()
                            : (float) video.getPlaytime();
                    title = video.getEpisodeNameVod();
                    mediaId = video.getEpisodeIdPms();
                    programName = video.getProgramName();
                }
                FAUtil.logEvent("播放影片", FAUtil.buildFilmPlayBundle(title, mediaId, programName,
                        duration, FormatUtils.formatDecimal(percentage)));
            }
            break;
            // Type 2 reports the episode at the current index of the playlist's episode list.
            case 2: {
                Playlist playlist = playlistLiveData.getValue();
                if (playlist != null) {
                    ArrayList<EpisodeSummary> episodeList = playlist.getEpisodes();
                    EpisodeSummary episode = null;
                    if (episodeList != null) {
                        episode = episodeList.get(index);
                    }
                    if (episode != null) {
                        float percentage = playProgressMap.containsKey(Integer.valueOf(episode.getNumericId()))
                                ? playProgressMap.get(Integer.valueOf(episode.getNumericId())).floatValue()
                                : (float) episode.getPlaytime();
                        FAUtil.logEvent("播放頻道影片",
                                FAUtil.buildWatchBundle(playlist.getName(), playlist.getId(), episode.getName(),
                                        episode.getEpisodeId(), duration, FormatUtils.formatDecimal(percentage)));
                    }
                }
            }
            break;
            // Types 3 and 4 report the playlist only, with empty episode fields.
            case 3:
            case 4: {
                Playlist playlist = playlistLiveData.getValue();
                if (playlist != null) {
                    FAUtil.logEvent("播放頻道影片",
                            FAUtil.buildWatchBundle(playlist.getName(), playlist.getId(), "", "", duration, ""));
                }
            }
            break;
            // Type 5 needs the channel from reference data. A live view logs the channel and
            // duration. A scheduled program also logs the date, the ratio of the controller's
            // position to its duration (0 without a controller), the member id and the names, both
            // as one semicolon-joined string and as separate keys.
            case 5: {
                NetworkContentResult playContent = playRequest.getValue();
                if (playContent != null) {
                    ChannelCollection channels = RefDataManager.getInstance().refData.getTvChannels();
                    if (channels != null) {
                        Episode channel = channels.findChannel(playContent.epgChannelId);
                        if (channel != null) {
                            if (fromSchedule) {
                                String channelName = channel.getTitle();
                                Bundle bundle = new Bundle();
                                bundle.putString("頻道名_播放時長",
                                        new StringBuilder(channelName).append(";")
                                                .append("" + duration)
                                                .toString());
                                bundle.putString("頻道", channelName);
                                bundle.putString("會員ID", FAUtil.getMemberId());
                                bundle.putString("播放時長", "" + duration);
                                FAUtil.logEvent("播放直播頻道", bundle);
                            } else if (scheduleEntry != null) {
                                // 觀看比例
                                PlayerController controller = playerConnection.getPlayerController();
                                float ratio = controller != null
                                        ? (float) controller.getPosition() / controller.getDuration() : 0.0F;

                                String channelName = channel.getTitle();
                                String programName = scheduleEntry.getProgramName();
                                String episodeName = scheduleEntry.getEpisodeName();
                                String episodeId = scheduleEntry.getEpisodeId();
                                String date = CalendarUtil.convertDateFormat(scheduleEntry.getFullStart(), 11, 9);
                                String ratioStr = FormatUtils.formatDecimal(ratio);
                                Bundle bundle = new Bundle();
                                bundle.putString("頻道名_日期時間_播放時長_觀看比例_會員ID_節目_影片名",
                                        new StringBuilder(channelName).append(";")
                                                .append(date).append(";")
                                                .append("" + duration).append(";")
                                                .append("" + ratioStr).append(";")
                                                .append(FAUtil.getMemberId()).append(";")
                                                .append(programName).append(";")
                                                .append(episodeName)
                                                .toString());
                                bundle.putString("頻道", channelName);
                                bundle.putString("節目", programName);
                                bundle.putString("影片", episodeName);
                                bundle.putString("影片ID", TextUtils.isEmpty(episodeId) ? "" : episodeId);
                                bundle.putString("日期時間", date);
                                bundle.putString("播放時長", "" + duration);
                                bundle.putString("觀看比例", ratioStr);
                                bundle.putString("會員ID", FAUtil.getMemberId());
                                FAUtil.logEvent("播放節目表影片", bundle);
                            }
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Jumps to a queue position chosen by the user. The controller reloads its own media list from
     * that item, keeping play-when-ready and repeat mode; an out-of-range index skips the reload.
     * playIndex then publishes and reports the change.
     */
    public final void selectEpisode(int index) {
        lastPlayTime = -1L;
        PlaybackBridge bridge = playerConnection;
        if (bridge != null) {
            PlayerService.LocalBinder binder = bridge.binder;
            if (binder != null) {
                PlayerController controller = binder.getService().playerController;
                Objects.requireNonNull(controller);
                if (index >= 0 && index < controller.mediaItems.size()) {
                    List<com.google.android.exoplayer2.MediaItem> mediaItems = controller.mediaItems;
                    controller.loadPlaylistFromStart(mediaItems, mediaItems.get(index), controller.playWhenReady, controller.repeatMode);
                }
            }
        }
        playIndex(index, false);
    }

    /**
     * Moves schedule playback to another entry. An entry reported as played or as upcoming returns
     * false at once, as does a missing schedule item. Otherwise the current ScheduleItem is
     * changed in place (chosen date, new entry, and the old entry's start as label, or null when
     * the old entry is live), and playProgram restarts the stream. Returns true when the result is
     * not the live feed.
     */
    public final boolean switchProgram(Calendar calendar, ScheduleEntry entry, boolean userHandle) {
        boolean changed = false;
        if (entry == null) {
            return false;
        }
        if (!entry.isPlayed() && !entry.isUpcoming()) {
            ScheduleItem status = scheduleItemLiveData.getValue();
            if (status != null) {
                ScheduleEntry oldEntry = status.otherItem;
                String previousStart = oldEntry != null ? oldEntry.getFullStart() : null;
                if (oldEntry != null && oldEntry.isLive()) {
                    previousStart = null;
                }

                // A user switch reports the old recorded program first; a live old entry is not
                // reported here.
                if (userHandle && oldEntry != null && !oldEntry.isLive()) {
                    reportPlayback(false, oldEntry);
                }

                status.calendar = calendar;
                status.otherItem = entry;
                status.label = previousStart;
                playProgram(status, true);
                if (!status.isSameEpisode()) {
                    changed = true;
                }
            }
        }
        return changed;
    }

    /**
     * Plays a ScheduleItem. isSameEpisode selects the live feed, which needs source type 2;
     * anything else needs type 1. If the controller's type differs, the previous program is
     * reported, and the player is released and reconfigured. The stream is then rebuilt as if
     * changeProgram were true. The item is always posted at the end, with selected set to whether
     * a rebuild was attempted.
     */
    public final void playProgram(ScheduleItem uncached, boolean changeProgram) {
        if (playerConnection == null) {
            return;
        }

        // 尋找之前的schedule節目
        ScheduleItem status = scheduleItemLiveData.getValue();
        ScheduleEntry beforeEntry;
        if (status != null) {
            beforeEntry = status.otherItem;
        } else {
            beforeEntry = null;
        }

        PlayerService.LocalBinder binder = playerConnection.binder;
        PlayerController player;
        int sourceTypePlaying;
        // An unbound service counts as type 0, which never equals the target type.
        if (binder != null && (player = binder.getService().playerController) != null) {
            sourceTypePlaying = player.sourceType;
        } else {
            sourceTypePlaying = 0;
        }

        boolean toProgram;
        int sourceTypeCached;
        if (uncached.isSameEpisode()) {
            // Update the title shown for the live stream that is already playing
            String episodeName = uncached.item.getEpisodeName();
            String programName = uncached.item.getProgramName();
            PlayerService.LocalBinder liveBinder = playerConnection.binder;
            if (liveBinder != null) {
                PlayerController controller = liveBinder.getService().playerController;
                com.google.android.exoplayer2.MediaItem current = controller.getCurrentItem();
                // Rebuilds the current item with the same tag, id and URI but the live entry's
                // titles, as an HLS item, and swaps it into the controller's list. The
                // notification is then detached and re-attached whenever the service is bound.
                if (current != null && controller.currentIndex != -1) {
                    com.google.android.exoplayer2.MediaItem.Builder builder = new com.google.android.exoplayer2.MediaItem.Builder();
                    builder.setTag(current.localConfiguration.tag);
                    String mediaId = current.mediaId;
                    Objects.requireNonNull(mediaId);
                    builder.setMediaId(mediaId);
                    Uri uri = current.localConfiguration.uri;
                    builder.setUri(uri);
                    MediaMetadata.Builder metadata = new MediaMetadata.Builder();
                    metadata.setTitle(episodeName);
                    metadata.setArtist(programName);
                    metadata.setArtworkUri(current.mediaMetadata.artworkUri);
                    builder.setMediaMetadata(metadata.build());
                    builder.setMimeType("application/x-mpegURL");
                    com.google.android.exoplayer2.MediaItem updated = builder.build();
                    controller.mediaItems.set(controller.currentIndex, updated);
                }
                PlayerService service = liveBinder.getService();
                service.mediaSessionHelper.notification.detach(service.playerController);
                PlayerService service1 = liveBinder.getService();
                service1.mediaSessionHelper.notification.attach(service1.playerController);
            }
            toProgram = false;
            sourceTypeCached = 2;
        } else {
            sourceTypeCached = 1;
            toProgram = true;
        }
        // Reporting happens before release, while playItemLiveData still describes the outgoing
        // program. Switching to the live feed from an unbound controller (type 0) reports nothing.
        if (sourceTypeCached != sourceTypePlaying) {
            if (toProgram) {
                // 播放節目
                reportPlayback(true, beforeEntry);
            } else if (sourceTypePlaying != 0) {
                // 播放實況
                reportPlayback(false, beforeEntry);
            }
            playerConnection.release();
            setPlayerMode(sourceTypeCached);
            changeProgram = true;
        }

        // 需要重新載入進度跟時間軸
        if (changeProgram) {
            NetworkContentResult playContent = playRequest.getValue();
            if (playContent != null) {
                ChannelCollection channels = RefDataManager.getInstance().refData.getTvChannels();
                String url = "";
                Episode channel;
                String imageUrl;
                // Artwork comes from the channel in reference data, or is empty if the channel is
                // not found.
                if (channels != null && (channel = channels.findChannel(playContent.epgChannelId)) != null) {
                    imageUrl = UrlUtil.toAbsoluteUrl(channel.getImage());
                } else {
                    imageUrl = "";
                }
                ScheduleEntry scheduleEntry = uncached.otherItem;

                if (scheduleEntry != null) {
                    long openingEpisodeLength = 0L;
                    String date;
                    String start;
                    String startLabel;
                    int signalType;

                    // Live: only channels 1 and 2 get a URL, so any other channel leaves it empty
                    // and nothing is queued. The payload has no date or start, and signal type 3.
                    if (uncached.isSameEpisode()) {
                        int channelNumber;
                        if (playContent.isChannelOne()) {
                            channelNumber = 1;
                        } else if (playContent.isChannelTwo()) {
                            channelNumber = 2;
                        } else {
                            channelNumber = 0;
                        }
                        if (channelNumber != 0) {
                            url = UrlUtil.buildNumberedStreamUrl(3, channelType, channelNumber);
                        }
                        date = null;
                        start = null;
                        startLabel = null;
                        signalType = 3;
                    } else {
                        // Recording: the date and start come from the chosen calendar (formats 14
                        // and 6) or, without one, from the item's time text and the entry's month
                        // start.
                        Calendar temp = uncached.calendar;
                        if (temp == null) {
                            date = uncached.getTimeText();
                            start = scheduleEntry.getStartMonth();
                        } else {
                            date = CalendarUtil.format2(temp, 14);
                            start = CalendarUtil.format2(temp, 6);
                        }

                        String programIdType = null;
                        if (playContent.isChannelOne()) {
                            programIdType = "ch1";
                        } else if (playContent.isChannelTwo()) {
                            programIdType = "ch2";
                        }
                        // Without a ch1/ch2 tag or a start string the URL is empty, and the block
                        // below is skipped.
                        url = !TextUtils.isEmpty(programIdType) && !TextUtils.isEmpty(start)
                                ? UrlUtil.buildSuffixedStreamUrl(2, channelType, programIdType, date, start) : "";

                        // Without a chosen date the hour's recording (HH00) starts at the program's
                        // offset into that hour. Example: start 10:12 gives 720000 ms.
                        if (temp == null) {
                            Calendar calendar1 = CalendarUtil.parseCalendar(scheduleEntry.getStart(), 5);
                            Calendar calendar2 = CalendarUtil.parseCalendar(scheduleEntry.getStartMonth(), 16);
                            if (calendar1.compareTo(calendar2) >= 0) {
                                openingEpisodeLength = calendar1.getTimeInMillis() - calendar2.getTimeInMillis();
                            } else {
                                openingEpisodeLength = 0L;
                            }
                        } else {
                            openingEpisodeLength = 0L;
                        }
                        // The label is the entry's full start only when no date was chosen and the
                        // offset is nonzero; otherwise it is empty.
                        startLabel = temp == null && openingEpisodeLength != 0L ? scheduleEntry.getFullStart() : "";
                        signalType = 2;
                    }

                    if (!TextUtils.isEmpty(url)) {
                        LogUtil.logVerbose("影片URL:" + url + "[startPositionMs]" + openingEpisodeLength);

                        // One-item queue. The PlayItem is stamped now so reportPlayback can time
                        // this program; then the service starts it and the info header is
                        // published.
                        SignalSourceList playQueue = new SignalSourceList(new JSONArray(), 2);
                        JsonPayload otherItem = new JsonPayload(signalType, date, start, openingEpisodeLength, startLabel);
                        MediaItem item = new MediaItem(8);
                        item.put("mediaOther", otherItem.json);

                        item.setMediaId(scheduleEntry.getEpisodeId());
                        item.setMediaUri(url);
                        item.setTitle(scheduleEntry.getEpisodeName());
                        item.setArtist(scheduleEntry.getProgramName());
                        item.setArtworkUri(imageUrl);
                        playQueue.add(item);

                        PlayItem playItem = new PlayItem(scheduleEntry.getEpisodeId(), otherItem, -1, 0, playQueue.size());
                        playItem.stampNow();
                        playItemLiveData.setValue(playItem);

                        playerConnection.startPlayback(playQueue, 0, true, 0);

                        InfoItem infoItem = new InfoItem(date, start, scheduleEntry.getEpisodeName(), scheduleEntry.getProgramName());
                        infoLiveData.setValue(infoItem);
                        playerConnection.attachPlayer();
                    }
                }
            }
        }
        // postValue delivers on the main thread later, so observers see the item after this call
        // returns.
        uncached.selected = changeProgram;
        scheduleItemLiveData.postValue(uncached);
    }

    /**
     * Starts the work for playRequest's contentType, so playRequest must already be set, as
     * startPlay does. 1 switches to type 1 and asks for the episode's playlist (event 4). 2 files
     * the channel count and fetches channel detail (events 9 and 1) without touching the player
     * mode. 3 fetches a playlist (event 3), 4 loads the TV schedule, and 5 queues the given list
     * directly.
     */
    public final void loadPlayList(EpisodePlaylist eplaylist, int index) {
        // 判斷上個頁面的請求透過 NetworkContentResult 物件,把資料準備好
        NetworkContentResult playItem = playRequest.getValue();
        switch (playItem.contentType) {
            case 1:
                setPlayState(1);
                request(4, playItem.episodeId);
                break;
            case 2:
                request(9, playItem.channelId);
                request(1, playItem.channelId);
                break;
            case 3:
                setPlayState(1);
                request(3, new PlaylistRequest(playItem.playlistType, playItem.playlistId, playItem.episodeId));
                break;
            case 4: {
                // setPlayState configures no engine for 5, so the engine is chosen later by
                // playProgram.
                setPlayState(5);
                int channelId = playItem.epgChannelId;
                Calendar today = Calendar.getInstance();
                // Dates from a week ago to a week ahead
                ArrayList<String> calendars = new ArrayList<>();
                // Eight dates from seven days ago through today, then seven ahead, give fifteen in
                // all. On the 10th of a month that is the 3rd through the 17th.
                for (int i = 7; i >= 0; i--) {
                    Calendar now = (Calendar) today.clone();
                    now.add(Calendar.DATE, 0 - i);
                    calendars.add(CalendarUtil.format2(now, 8));
                }
                for (int i = 1; i <= 7; i++) {
                    Calendar now = (Calendar) today.clone();
                    now.add(Calendar.DATE, i);
                    calendars.add(CalendarUtil.format2(now, 8));
                }
                Application baseApplication = getApplication();
                JSONObject postparams = new JSONObject();
                JSONArray array1 = new JSONArray();
                try {
                    for (String s : calendars) {
                        array1.put(s);
                    }
                    postparams.put("channel", channelId);
                    postparams.put("specifiedDate", array1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The schedule reply goes to ProgramResponseHandler mode 0; event 2 then fetches
                // recommended episodes, whose reply goes to mode 1.
                addProgressRequest(UrlUtil.createRequestType1Full(baseApplication, "Channel/tvProgramSchedule", postparams, false, channelId),
                        new ProgramResponseHandler(this, 0));
                request(2, null);
            }
            break;
            case 5: {
                setPlayState(1);
                // Unlike loadEpisodes, index here is a queue position, and every episode starts at
                // 0. A null list gives an empty queue.
                episodePlaylistLiveData.postValue(eplaylist);
                SignalSourceList playQueue = new SignalSourceList(new JSONArray(), 2);
                int n = eplaylist != null ? eplaylist.getEpisodeCount() : 0;
                for (int j = 0; j < n; j++) {
                    EpisodeDetail episode = eplaylist.getEpisode(j);
                    String url = UrlUtil.buildStreamUrl(1, channelType, episode.getEpisodeIdPms());
                    LogUtil.logVerbose("影片URL:" + url);
                    JsonPayload otherItem = new JsonPayload(episode.getEpisodeId(), 0L, episode.getOpeningEpisodeLength(), episode.getPlaytime(), episode.getDisplayName(), episode.getGuest(), episode.getSpeaker());
                    MediaItem item = new MediaItem(8);
                    item.put("mediaOther", otherItem.json);

                    item.setMediaId(episode.getEpisodeIdPms());
                    item.setMediaUri(url);
                    item.setTitle(episode.getDisplayName());
                    item.setArtist(episode.getDisplayTitle());
                    item.setArtworkUri(UrlUtil.toAbsoluteUrl(episode.getImageUrl()));
                    playQueue.add(item);
                }
                playerConnection.startPlayback(playQueue, index, true, 2);
                playIndex(index, false);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Fetches the member's custom playlists. sourceType is handed through as the request's extra
     * argument, and the reply goes to PlayContentCallback mode 0.
     */
    public final void loadCustomPlaylists(int sourceType) {
        addRequest(UrlUtil.createRequestType0Full(getApplication(),
                        "Member/customPlaylists", UrlUtil.buildTypeParams(getApplication(), 1), true, sourceType),
                new PlayContentCallback(this, 0));
    }

    /**
     * Starts viewing an episode: it posts the episode count and publishes the info header. It then
     * asks for related episodes (event 6) and for the episode detail with the VOD flag (event 5).
     */
    public final void reportEpisodeCount(InfoItem infoItem, boolean vod) {
        int episodeId = infoItem.episodeId;
        Application baseApplication = getApplication();
        JSONObject postparams = new JSONObject();
        try {
            postparams.put("episodeId", episodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        addRequest(UrlUtil.createRequestType1Full(baseApplication, "Record/episode-count", postparams, false, null), p2.WatchReportReplies.episodeCount);

        infoLiveData.setValue(infoItem);
        request(6, infoItem.episodeId);
        FlaggedValue flaggedValue = new FlaggedValue(infoItem.episodeId, vod);
        request(5, flaggedValue);
    }

    /**
     * Throttles progress saving. Nothing happens for a negative position, a non-positive duration
     * or no current episode. The first tick after lastPlayTime is reset to -1 only arms it at 0,
     * so the first save comes once the position is 5 s from 0.
     */
    public final void updatePlayTime(long position, long duration) {
        InfoItem item = infoLiveData.getValue();
        int episodeId = (item != null) ? item.episodeId : 0;
        if ((position < 0L) || (duration <= 0L) || (episodeId == 0) || (item == null)) {
            return;
        }

        long lastTime = lastPlayTime;
        // Example: after a save at 10,000 ms, a tick at 14,000 is skipped and one at 15,000 saves.
        // A seek back to 2,000 (interval -8,000) also saves.
        long interval = position - lastTime;
        if (lastTime == -1L) {
            lastPlayTime = 0L;
            return;
        }
        // Progress is reported at most every 5 seconds, or when playback reaches the end
        if ((interval < 5000L) && (interval > -5000L) && (position != duration)) {
            return;
        }

        if ((position >= 0L) && (duration > 0L)) {
            // The fraction goes to the server (event 8, Record/episode-time) and to
            // playProgressMap, which updatePlayPosition and reportPlayback read. Example: 300,000
            // of 1,200,000 ms is 0.25.
            float percentage = ((float) position) / duration;
            request(8, new ValueRatio(episodeId, percentage));
            playProgressMap.put(episodeId, percentage);

            // The same fraction is written into the matching entry's "playtime" in the cached
            // episode playlist. The rebuilt array replaces the old one only when a match was
            // found.
            EpisodePlaylist episodePlaylist = episodePlaylistLiveData.getValue();
            if (episodePlaylist != null) {
                int episodeCount = episodePlaylist.getEpisodeCount();
                JSONArray jsonArray = new JSONArray();
                boolean update = false;
                for (int i = 0; i < episodeCount; i++) {
                    EpisodeDetail episodeDetail = episodePlaylist.getEpisode(i);
                    if (episodeDetail.getEpisodeId() == episodeId) {
                        episodeDetail.put("playtime", (double) percentage);
                        update = true;
                    }
                    jsonArray.put(episodeDetail.json);
                }
                if (update) {
                    episodePlaylist.episodes = jsonArray;
                }
            }

            Playlist playlist = playlistLiveData.getValue();
            if (playlist != null) {
                JSONArray episodeList = playlist.episodeList;
                // For the channel playlist, entries are re-wrapped from JSON, and entries that are
                // not objects are left out of the rebuilt array. That array replaces the old one
                // only when the episode was found.
                if (episodeList != null && episodeList.length() != 0) {
                    JSONArray jsonArray = new JSONArray();
                    boolean update = false;
                    for (int i = 0; i < playlist.episodeList.length(); i++) {
                        EpisodeSummary episodeDetail = null;
                        JSONObject json = playlist.episodeList.optJSONObject(i);
                        if (json != null) {
                            episodeDetail = new EpisodeSummary(json);
                        }
                        if (episodeDetail != null) {
                            if (episodeDetail.getNumericId() == episodeId) {
                                Double playtime = (double) percentage;
                                try {
                                    episodeDetail.json.put("playtime", playtime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                update = true;
                            }
                            jsonArray.put(episodeDetail.json);
                        }
                    }
                    if (update) {
                        playlist.episodeList = jsonArray;
                    }
                }
            }
        }
        // Only a save moves lastPlayTime, so skipped ticks keep measuring from the last save.
        lastPlayTime = position;
    }

    /**
     * Entry point for new playback. Everything is reset first, so the outgoing item is reported
     * and the player released; then the request is stored. If the service is not connected yet,
     * the playlist and index are parked on the bridge as pendingPlayback, in the shape
     * onLoadPlaylist accepts, instead of loading now.
     */
    public final void startPlay(int contentType, int episodeId, int playlistType, int playlistId, int channelId,
                                int epgChannelId, EpisodePlaylist episodePlaylist, int index, int startSeconds) {
        resetState();
        playRequest.setValue(new NetworkContentResult(contentType, episodeId, playlistType, playlistId, channelId, epgChannelId, startSeconds));
        // 檢查連線服務
        PlaybackBridge bridge = playerConnection;
        Pair connection = new Pair(episodePlaylist, index);
        boolean deferred;
        if (bridge.connected) {
            deferred = false;
        } else {
            bridge.pendingPlayback = connection;
            deferred = true;
        }
        if (!deferred) {
            loadPlayList(episodePlaylist, index);
        }
    }

    /**
     * Files the schedule viewing report: the live feed uses event 11 (Record/report/tvProgram) and
     * a recorded program uses event 12 (Record/report/epgProgram). Both carry the EPG channel,
     * episode id, full start and end. It does nothing without a schedule item or play request.
     */
    public final void sendPlayRequest(ScheduleItem scheduleItem) {
        NetworkContentResult playItem = playRequest.getValue();
        if ((scheduleItem == null) || (playItem == null)) {
            return;
        }
        boolean isLive = scheduleItem.isSameEpisode();
        ScheduleEntry item = scheduleItem.item;

        Object report;
        int contentType;
        if (isLive) {
            contentType = 11;
            report = new TvProgramReport(playItem.epgChannelId, item.getEpisodeId(),
                    item.getFullStart(), item.getEnd());
        } else {
            contentType = 12;
            report = new EpgProgramReport(playItem.epgChannelId, item.getEpisodeId(),
                    item.getFullStart(), item.getEnd());
        }
        request(contentType, report);
    }

    /**
     * Clears all per-item state. reportPlayEnd runs first, while the play item and schedule are
     * still set; after the clearing below it would find nothing to report. playItemLiveData gets
     * an empty PlayItem and the message list an empty MessageList2, so readers get those objects
     * rather than null.
     */
    public final void resetState() {
        reportPlayEnd();
        currentMediaId = null;
        playProgressMap.clear();
        duration = -9223372036854775807L;
        playerStatus = PlayerState.UNKNOWN;
        playType.setValue(0);
        playRequest.setValue(null);
        infoLiveData.setValue(null);
        Boolean falseValue = Boolean.FALSE;
        flagLiveData.setValue(falseValue);
        timeRangeLiveData.setValue(new TimeRange(0L, 0L));
        scheduleItemLiveData.setValue(null);
        playingFlag.setValue(falseValue);
        mediaIdLiveData.setValue(null);
        episodePlaylistLiveData.setValue(null);
        vodItemLiveData.setValue(null);
        episodeListLiveData.setValue(null);
        programGroupEvent.setValue(null);
        pendingPlayEvent.setValue(null);
        playlistLiveData.setValue(null);
        messageListLiveData.setValue(new MessageList2());
        tvScheduleLiveData.setValue(null);
        programNodeListLiveData.setValue(null);
        programGroupLiveData.setValue(null);
        playItemLiveData.setValue(new PlayItem());
        playbackRate = PlaybackRate.RATE_1;
        lastPlayTime = -1L;
        // Releasing the player, closing the chat socket with the normal-closure code 1000 and
        // removing progressRunnable end all activity tied to the old item. The first two steps are
        // skipped when their object is absent.
        if (playerConnection != null) {
            playerConnection.release();
        }
        ChatSocketListener connection = this.connection;
        if (connection != null) {
            okhttp3.WebSocket socket = connection.socket;
            if (socket != null) {
                socket.close(1000, "主動斷開連線");
            }
        }
        this.connection = null;
        mainHandler.removeCallbacks(progressRunnable);
    }

    /**
     * Tears down the shared player. The cast listener is removed and the session ended without
     * stopping the receiver, the static media session is released, state is reset through init,
     * and the service is unbound. Clearing PlaybackBridge.instance lets the next view model bind
     * afresh in its constructor.
     */
    @Override
    public final void onCleared() {
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        PlaybackBridge bridge = playerConnection;
        if (bridge != null) {
            PlayerService.LocalBinder binder = bridge.binder;
            if (binder != null) {
                PlayerController controller = binder.getService().playerController;
                if (controller != null) {
                    CastController castController = controller.castController;
                    if (castController != null) {
                        castController.listener = null;
                        com.google.android.gms.cast.framework.SessionManager sessionManager = castController.castContext.getSessionManager();
                        sessionManager.removeSessionManagerListener(castController.sessionListener, com.google.android.gms.cast.framework.CastSession.class);
                        sessionManager.endCurrentSession(false);
                        controller.castController = null;
                    }
                }
            }
            if (playerConnection.binder != null) {
                MediaSessionCompat mediaSession = PlayerService.mediaSession;
                if (mediaSession != null) {
                    mediaSession.release();
                }
            }
        }

        // init runs resetState, which reports the last item and releases the player while the
        // binder is still set, before the unbind below.
        init();

        Context context = getApplication();
        if (PlaybackBridge.instance != null) {
            context.unbindService(PlaybackBridge.getInstance().serviceConnection);
            PlaybackBridge.instance = null;
        }
    }

    /**
     * Turns a numbered request into an HTTP call when a device uuid exists; with an empty uuid the
     * event is dropped. Integer and String arguments are cast directly and throw on other types.
     * The cases that take request objects ignore arguments of the wrong class.
     */
    @Override
    public final void onUuidReady(int event, Object arg) {
        if (TextUtils.isEmpty(this.uuid)) {
            return;
        }
        switch (event) {
            case 1: {
                // Event 1: channel detail for the given channel id.
                int channelId = (Integer) arg;
                String param = this.uuid;
                Application baseApplication = getApplication();
                JSONObject postparams = new JSONObject();
                try {
                    postparams.put("uuid", !TextUtils.isEmpty(param) ? param : "");
                    postparams.put("channelId", channelId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addProgressRequest(UrlUtil.createRequestType0Full(baseApplication, "Channel/channelDetail", postparams, false, null),
                        new PlayContentResponseHandler(this, channelId, 0));
                break;
            }
            case 2: {
                // Event 2: recommended episodes; the request carries only the uuid.
                String param2 = this.uuid;
                addRequest(UrlUtil.createRequestType0Full(getApplication(), "Home/recommendMoreEpisodes", UrlUtil.buildUuidOnlyParams1(getApplication(), param2), false, null),
                        new ProgramResponseHandler(this, 1));
                break;
            }
            case 3:
                // Event 3: playlist detail by type and id; the whole PlaylistRequest goes to the
                // reply handler.
                if (arg instanceof PlaylistRequest) {
                    PlaylistRequest playlistRequest = (PlaylistRequest) arg;
                    String param8 = this.uuid;
                    Application baseApplication = getApplication();
                    int type = playlistRequest.type;
                    int playlistId = playlistRequest.playlistId;
                    JSONObject postparams = new JSONObject();
                    try {
                        postparams.put("uuid", !TextUtils.isEmpty(param8) ? param8 : "");
                        postparams.put("type", type);
                        postparams.put("playlistId", playlistId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addProgressRequest(UrlUtil.createRequestType0Full(baseApplication, "PlayEpisode/playlistDetail", postparams, false, null),
                            new f4.o_2(this, playlistRequest, 7));
                }
                break;
            case 4: {
                // Event 4: the playlist that contains the given episode.
                int episodeId = (Integer) arg;
                String param3 = this.uuid;
                Application baseApplication = getApplication();
                JSONObject postparams = new JSONObject();
                try {
                    postparams.put("uuid", !TextUtils.isEmpty(param3) ? param3 : "");
                    postparams.put("episodeId", episodeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addProgressRequest(UrlUtil.createRequestType0Full(baseApplication, "PlayEpisode/episodePlaylist", postparams, false, null),
                        new PlayContentResponseHandler(this, episodeId, 1));
                break;
            }
            case 5:
                // Event 5: episode detail; the flag is passed as the request's extra argument.
                if (arg instanceof FlaggedValue) {
                    FlaggedValue flaggedValue = (FlaggedValue) arg;
                    String param4 = this.uuid;
                    Application baseApplication = getApplication();
                    int episodeId = flaggedValue.value;
                    JSONObject postparams = new JSONObject();
                    try {
                        postparams.put("uuid", !TextUtils.isEmpty(param4) ? param4 : "");
                        postparams.put("id", episodeId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addProgressRequest(UrlUtil.createRequestType0Full(baseApplication, "PlayEpisode/playEpisodeDetail", postparams, false, flaggedValue.enabled),
                            new PlayContentCallback(this, 1));
                }
                break;
            case 6: {
                // Event 6: related episodes, with the episode id as the extra argument.
                int episodeId = (Integer) arg;
                String param5 = this.uuid;
                Application baseApplication = getApplication();
                JSONObject postparams = new JSONObject();
                try {
                    postparams.put("uuid", !TextUtils.isEmpty(param5) ? param5 : "");
                    postparams.put("id", episodeId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addProgressRequest(UrlUtil.createRequestType0Full(baseApplication, "PlayEpisode/relatedlist", postparams, false, episodeId),
                        new PlaylistResponseHandler(this, 2));
                break;
            }
            case 7:
                // Event 7: program content. programGroupLiveData is cleared first, and the
                // request's progress flag and id come from the TvLiveRequest.
                if (arg instanceof TvLiveRequest) {
                    TvLiveRequest req = (TvLiveRequest) arg;
                    String param6 = this.uuid;
                    LogUtil.logVerbose("取得隨選節目內容(延伸觀看)" + req.programId);
                    programGroupLiveData.setValue(null);
                    addProgressRequest(UrlUtil.createRequestType0Full(getApplication(), "Program/programContent",
                                    UrlUtil.buildNodeParams(getApplication(), req.programId, -1, param6), req.showProgress, req.requestId),
                            new PlaylistResponseHandler(this, 3));
                }
                break;
            case 8:
                // Event 8: saves a progress fraction, with the reply going to a shared listener.
                if (arg instanceof ValueRatio) {
                    ValueRatio valueRatio = (ValueRatio) arg;
                    String param7 = this.uuid;
                    Application baseApplication = getApplication();
                    int episodeId = valueRatio.value;
                    float ratio = valueRatio.ratio;
                    JSONObject postparams = new JSONObject();
                    try {
                        postparams.put("uuid", !TextUtils.isEmpty(param7) ? param7 : "");
                        postparams.put("episodeId", episodeId);
                        postparams.put("playtime", ratio);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addRequest(UrlUtil.createRequestType1Full(baseApplication, "Record/episode-time", postparams, false, null),
                            EpisodeTimeListener.INSTANCE);
                }
                break;
            case 9: {
                // Event 9: channel view count.
                int channelId = (Integer) arg;
                String param15 = this.uuid;
                Application baseApplication = getApplication();
                JSONObject postparams = new JSONObject();
                try {
                    postparams.put("uuid", !TextUtils.isEmpty(param15) ? param15 : "");
                    postparams.put("channelId", channelId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addRequest(UrlUtil.createRequestType1Full(baseApplication, "Record/channel-count", postparams, false, null), ViewReportReplies.channelCount);
                break;
            }
            case 10: {
                // Event 10: episode viewing report. The argument must be a String, as
                // getPlayingUrl returns.
                String episodeId = (String) arg;
                String param16 = this.uuid;
                Application baseApplication = getApplication();
                JSONObject postparams = new JSONObject();
                try {
                    postparams.put("episodeId", episodeId);
                    postparams.put("deviceType", 3);
                    postparams.put("uuid", !TextUtils.isEmpty(param16) ? param16 : "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addRequest(UrlUtil.createRequestType1Full(baseApplication, "Record/report/episode", postparams, false, null), ViewReportReplies.episodeReport);
                break;
            }
            case 11:
                // Events 11 and 12 post the same fields to different paths, one for live-feed
                // reports and one for recorded-program reports.
                if (arg instanceof TvProgramReport) {
                    TvProgramReport tvProgramReport = (TvProgramReport) arg;
                    String param11 = this.uuid;
                    Application baseApplication = getApplication();
                    int channelId = tvProgramReport.channelId;
                    String episodeId = tvProgramReport.episodeId;
                    String start = tvProgramReport.start;
                    String end = tvProgramReport.end;
                    JSONObject postparams = new JSONObject();
                    try {
                        postparams.put("channelId", channelId);
                        postparams.put("episodeId", episodeId);
                        postparams.put("deviceType", 3);
                        postparams.put("start", start);
                        postparams.put("end", end);
                        postparams.put("uuid", !TextUtils.isEmpty(param11) ? param11 : "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addRequest(UrlUtil.createRequestType1Full(baseApplication, "Record/report/tvProgram", postparams, false, null), p2.WatchReportReplies.tvProgramReport);
                }
                break;
            case 12:
                if (arg instanceof EpgProgramReport) {
                    EpgProgramReport epgProgramReport = (EpgProgramReport) arg;
                    String param12 = this.uuid;
                    Application baseApplication = getApplication();
                    int channelId = epgProgramReport.channelId;
                    String episodeId = epgProgramReport.episodeId;
                    String start = epgProgramReport.start;
                    String end = epgProgramReport.end;
                    JSONObject postparams = new JSONObject();
                    try {
                        postparams.put("channelId", channelId);
                        postparams.put("episodeId", episodeId);
                        postparams.put("deviceType", 3);
                        postparams.put("start", start);
                        postparams.put("end", end);
                        postparams.put("uuid", !TextUtils.isEmpty(param12) ? param12 : "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addRequest(UrlUtil.createRequestType1Full(baseApplication, "Record/report/epgProgram", postparams, false, null), p2.WatchReportReplies.epgProgramReport);
                }
                break;
            case 13:
                // Event 13: channel viewing report. The CodeMessage code is the channel id and its
                // message the episode id.
                if (arg instanceof CodeMessage) {
                    CodeMessage codeMessage = (CodeMessage) arg;
                    String param13 = this.uuid;
                    Application baseApplication = getApplication();
                    int channelId = codeMessage.code;
                    String episodeId = codeMessage.message;
                    JSONObject postparams = new JSONObject();
                    try {
                        postparams.put("channelId", channelId);
                        postparams.put("episodeId", episodeId);
                        postparams.put("deviceType", 3);
                        postparams.put("uuid", !TextUtils.isEmpty(param13) ? param13 : "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addRequest(UrlUtil.createRequestType1Full(baseApplication, "Record/report/channel", postparams, false, null), p2.WatchReportReplies.channelReport);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Publishes the item at a queue position. With callback true the previous item is always
     * reported; otherwise only when the media id (ignoring case) or the index changed. On a change
     * whose tag is a JsonPayload, it stamps a new PlayItem and builds the info header. For content
     * types 1, 3 and 5 it also files the episode count and detail requests, while type 2 only
     * shows the info.
     */
    public final void playIndex(int index, boolean callback) {
        // Resetting lastPlayTime makes updatePlayTime arm afresh on the new item instead of
        // measuring from the old one.
        lastPlayTime = -1L;
        PlayItem playItem = playItemLiveData.getValue();
        if (playItem == null) {
            return;
        }
        String mediaIdPrevious = playItem.title;
        int indexPrevious = playItem.startIndex;

        PlayerService.LocalBinder binder = playerConnection.binder;
        com.google.android.exoplayer2.MediaItem mediaItem = null;
        if (binder != null) {
            PlayerController controller = binder.getService().playerController;
            if (controller != null) {
                mediaItem = controller.getItemAt(index);
            }
        }
        // A null item, as when the service is unbound, leaves everything except lastPlayTime
        // unchanged.
        if (mediaItem != null) {
            String mediaIdNow = mediaItem.mediaId;
            boolean reported;
            if (callback) {
                reportPlayEnd();
                reported = true;
            } else {
                reported = false;
            }
            if (((mediaIdPrevious.compareToIgnoreCase(mediaIdNow)) != 0 || indexPrevious != index)
                    && mediaItem.localConfiguration.tag instanceof JsonPayload) {
                if (!reported) {
                    reportPlayEnd();
                }
                // The duration goes back to its initial value until the new item's timeline
                // reports.
                duration = -9223372036854775807L;
                JsonPayload payload = (JsonPayload) mediaItem.localConfiguration.tag;

                MediaMetadata info = mediaItem.mediaMetadata;
                String name = String.valueOf(info.title);
                String album = String.valueOf(info.artist);
                String artist = mediaItem.mediaId;

                PlayerService.LocalBinder currentBinder = playerConnection.binder;
                int count;
                if (currentBinder == null) {
                    count = 0;
                } else {
                    PlayerController controller = currentBinder.getService().playerController;
                    count = controller == null ? 0 : controller.mediaItems.size();
                }

                PlayItem newPlay = new PlayItem(artist, payload, indexPrevious, index, count);
                newPlay.stampNow();
                playItemLiveData.setValue(newPlay);

                NetworkContentResult playRequest = this.playRequest.getValue();
                if (playRequest != null) {
                    int episodeId = payload.getEpisodeId();
                    JSONObject json = payload.json;
                    // Optional fields fall back to false or empty strings when absent or JSON
                    // null.
                    boolean vodDisabled = json != null && !json.isNull("vodDisabled") ? payload.json.optBoolean("vodDisabled", false) : false;
                    String episodeName = json != null && !json.isNull("episodeName") ? payload.json.optString("episodeName", "") : "";
                    String guest = json != null && !json.isNull("guest") ? payload.json.optString("guest", "") : "";
                    String speaker = json != null && !json.isNull("Speaker") ? payload.json.optString("Speaker", "") : "";

                    InfoItem infoItem = new InfoItem(episodeId, name, album, vodDisabled, episodeName, guest, speaker, mediaIdNow);

                    switch (playRequest.contentType) {
                        case 1:
                        case 3:
                        case 5:
                            reportEpisodeCount(infoItem, false);
                            break;
                        case 2:
                            infoLiveData.setValue(infoItem);
                            break;
                        default:
                            break;
                    }
                }
                playerConnection.attachPlayer();
            }
        }
    }

    /**
     * Rebuilds the whole queue with stream type fromWhere and restarts it at the same index,
     * keeping play-when-ready and repeat mode. 0 changes channelType only, while a nonzero value
     * also becomes defaultPlayType. It does nothing without a controller.
     */
    public final void refreshPlaylist(int fromWhere) {
        PlaybackBridge bridge = playerConnection;
        if (bridge == null) {
            return;
        }
        PlayerController controller = bridge.getPlayerController();
        if (controller == null) {
            return;
        }

        if (fromWhere != 0) {
            defaultPlayType = fromWhere;
        }
        channelType = fromWhere;

        // Channel 1 or 2 selects the ch1/ch2 tag; other channels leave channelId 0 and no tag.
        NetworkContentResult playRequest = this.playRequest.getValue();
        String programId = null;
        int channelId;
        if (playRequest != null) {
            if (playRequest.isChannelOne()) {
                channelId = 1;
                programId = "ch1";
            } else if (playRequest.isChannelTwo()) {
                programId = "ch2";
                channelId = 2;
            } else {
                channelId = 0;
            }
        } else {
            channelId = 0;
        }

        int backup = defaultPlayType;
        SignalSourceList playQueue = new SignalSourceList(new JSONArray(), 2);
        for (int i = 0; i < controller.mediaItems.size(); i++) {
            com.google.android.exoplayer2.MediaItem mediaItem = controller.mediaItems.get(i);
            JsonPayload itemPayload = (JsonPayload) mediaItem.localConfiguration.tag;
            int scheduleType = itemPayload.getSignalType();
            String url;
            // Live items get a numbered channel URL and recordings a date and time URL.
            // defaultPlayType was just set to any nonzero fromWhere, so both recording branches
            // pass fromWhere. Other items rebuild their stream URL from the media id.
            if (scheduleType == 3) {
                url = UrlUtil.buildNumberedStreamUrl(scheduleType, fromWhere, channelId);
            } else if (scheduleType == 2) {
                String date = itemPayload.getPlayingDate();
                String time = itemPayload.getHhmm();
                url = fromWhere == 0
                        ? UrlUtil.buildSuffixedStreamUrl(scheduleType, fromWhere, programId, date, time)
                        : UrlUtil.buildSuffixedStreamUrl(scheduleType, backup, programId, date, time);
            } else {
                url = UrlUtil.buildStreamUrl(itemPayload.getSignalType(), fromWhere, mediaItem.mediaId);
            }

            // The current item keeps its position when it is ready and error-free, so the new
            // stream resumes where the old one was.
            if (i == controller.currentIndex && !controller.hasError && controller.episodeReady) {
                itemPayload.setStartPositionMs(controller.getPosition());
            }

            MediaItem item = new MediaItem(8);
            item.put("mediaOther", itemPayload.json);
            item.setMediaId(mediaItem.mediaId);
            item.setMediaUri(url);
            item.setTitle(mediaItem.mediaMetadata.title.toString());
            item.setArtist(mediaItem.mediaMetadata.artist.toString());
            item.setArtworkUri(mediaItem.mediaMetadata.artworkUri.toString());
            playQueue.add(item);
        }
        // The same PlayItem is set again to re-notify observers; requireNonNull throws if there is
        // none.
        PlayItem playItem = playItemLiveData.getValue();
        controller.getVideoSize();
        Objects.requireNonNull(playItem);
        playItemLiveData.setValue(playItem);

        playerConnection.startPlayback(playQueue, controller.currentIndex,
                controller.playWhenReady, controller.repeatMode);
    }

    /**
     * Lists selectable audio tracks from ExoPlayer (engine 1) or the cast session (engine 2).
     * Returns null when no controller or track info is available, and an empty list when no track
     * qualifies.
     */
    public final ImmutableList<PlayerResources.QueuedItem> getAudioTracks() {
        PlaybackBridge bridge = playerConnection;
        ImmutableList<PlayerResources.QueuedItem> queue = null;
        if (bridge != null) {
            PlayerService.LocalBinder binder = bridge.binder;
            if (binder != null) {
                PlayerController controller = binder.getService().playerController;
                if (controller != null) {
                    int engineType = controller.engineType;
                    Tracks info;
                    if (engineType == 1) {
                        if (controller.usesExoPlayer()) {
                            info = controller.exoPlayer.getCurrentTracks();
                        } else {
                            info = null;
                        }
                    } else if (engineType == 2) {
                        CastController castController = controller.castController;
                        if (castController != null) {
                            info = castController.currentTracks;
                        } else {
                            info = null;
                        }
                    } else {
                        info = null;
                    }
                    if (info != null) {
                        // Collect the audio tracks the player can handle
                        PlayerResources resources = controller.trackHolder;
                        Objects.requireNonNull(resources);
                        // The array starts at 4 slots, doubles as needed, and is trimmed to count
                        // at the end. Example: five qualifying tracks grow it to 8, then 5 are
                        // copied into the list.
                        Object[] items = new Object[4];
                        List groups = info.getGroups();
                        int count = 0;
                        for (int i = 0; i < groups.size(); i++) {
                            Tracks.Group group = (Tracks.Group) groups.get(i);
                            if (group.getType() == 1) {
                                com.google.android.exoplayer2.source.TrackGroup trackGroup = group.getMediaTrackGroup();
                                for (int j = 0; j < trackGroup.length; j++) {
                                    if (group.getTrackSupport(j) == 4) {
                                        String trackName = resources.resourceHelper.getTrackName(trackGroup.getFormat(j));
                                        PlayerResources.QueuedItem item = new PlayerResources.QueuedItem(info, i, j, trackName);
                                        int next = count + 1;
                                        if (items.length < next) {
                                            items = Arrays.copyOf(items, Math.max(items.length * 2, next));
                                        }
                                        items[count] = item;
                                        count = next;
                                    }
                                }
                            }
                        }
                        queue = (ImmutableList) ImmutableList.copyOf(Arrays.copyOf(items, count));
                    }
                }
            }
        }
        return queue;
    }

    /**
     * Types 1 and 2 use player mode 1 and type 4 uses mode 2; any other type, such as 5 for
     * schedules, leaves the mode unchanged. playType is updated in every case.
     */
    public final void setPlayState(int playState) {
        if (playState != 1 && playState != 2) {
            if (playState == 4) {
                setPlayerMode(2);
            }
        } else {
            setPlayerMode(1);
        }

        playType.setValue(playState);
    }

    /**
     * resetState plus both stream types back to 2; used by the constructor and by onCleared.
     */
    public final void init() {
        resetState();
        channelType = 2;
        defaultPlayType = 2;
    }

    /**
     * Plays a channel: content type 2 with no start offset (-1).
     */
    public final void playChannel(int channelId) {
        startPlay(2, 0, 0, 0, channelId, 0, null, 0, -1);
    }

    /**
     * Plays the playlist that holds an episode: content type 1 with no start offset.
     */
    public final void playProgramById(int episodeId) {
        startPlay(1, episodeId, 0, 0, 0, 0, null, 0, -1);
    }

    public final void setFragment(BaseFragment fragment) {
        // Delivered once as a single live event.
        fragmentEvent.setValue(fragment);
    }

    @Override
    public final void onPause(androidx.lifecycle.LifecycleOwner owner) {
        super.onPause(owner);
    }

    @Override
    public final void onResume(androidx.lifecycle.LifecycleOwner owner) {
        super.onResume(owner);
    }

    /**
     * Playlist id for types 2, 3 and 4; otherwise -1, which is also returned when there is no play
     * item.
     */
    public final int getChannelId() {
        PlayItem item = playItemLiveData.getValue();
        int channelIndex = -1;
        if (item == null) {
            return -1;
        }
        int i = playType.getValue().intValue();
        if (i == 2 || i == 3 || i == 4) {
            Playlist playlist = playlistLiveData.getValue();
            if (playlist != null) {
                channelIndex = playlist.getId();
            }
        }
        return channelIndex;
    }

    /**
     * Returns the play item's title field for types 1 and 2, else an empty string.
     */
    public final String getPlayingUrl() {
        PlayItem item = playItemLiveData.getValue();
        if (item == null) {
            return "";
        }
        int i = playType.getValue().intValue();
        return i == 1 || i == 2 ? item.title : "";
    }

    /**
     * Pairs a play type with custom playlists for pendingPlayEvent, which resetState clears.
     */
    public final class PendingPlay {
        public int playType;
        public CustomPlaylists channelInfo;

        public PendingPlay(int playType, CustomPlaylists channelInfo) {
            this.playType = playType;
            this.channelInfo = channelInfo;
        }
    }

    /** Sends a request; the reply goes to callback. */
    public final void addRequest(RequestData request, ResultCallback callback) {
        // Forwards to the request overload for RequestData, the same call addProgressRequest
        // makes.
        request(request, callback);
    }

    /** Sends a request that shows the loading view while it runs. */
    public final void addProgressRequest(RequestData request, ResultCallback callback) {
        // Forwards exactly as addRequest does.
        request(request, callback);
    }

    /** Runs request number event (see onUuidReady) once the device UUID is known. */
    public final void request(int event, Object arg) {
        // onUuidReady maps each event number to one endpoint; unknown numbers do nothing there.
        requestWithUuid(event, arg);
    }
}
