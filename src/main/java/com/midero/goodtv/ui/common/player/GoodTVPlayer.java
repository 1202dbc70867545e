/*
 * Puts one of two local playback engines, an ExoPlayer or a CustomMediaPlayer, and an optional
 * CastPlayer behind one control surface, routing nearly every call through two fields: engineType
 * picks the local engine and activeTarget picks local or cast. Callers pick an engine with
 * switchEngine, register a listener with setListener, then pass a playlist to setPlaylist, which
 * runs loadItems and the per-target loaders that also set currentIndex. Engine events come back
 * through playerListener or customPlayerListener, which update ready, hasError and currentIndex
 * and pass the events on to both the listener and the callback. When a cast session starts or
 * ends, the session listener moves the current item and position to the other target. A
 * main-looper Handler repeats progress ticks every second while the active player is neither idle
 * nor ended.
 */
package com.midero.goodtv.ui.common.player;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.framework.CastContext;
import com.google.common.collect.ImmutableList;
import com.midero.goodtv.ui.common.player.cast.CastPlayer;
import com.midero.goodtv.ui.common.player.cast.DefaultMediaItemConverter;
import com.midero.goodtv.ui.common.player.playerservice.MediaItemInfo;
import com.midero.goodtv.ui.common.player.playerservice.MediaItemInfoList;
import com.midero.goodtv.ui.home.home.playcontent.dataobj.MediaOtherInfo;
import com.midero.goodtv.util.InfoUtil;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.util.UrlUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Every overridden control method checks activeTarget first and engineType second, and falls back
 * to 0, false or no action when neither branch applies, for example while engineType is
 * ENGINE_NONE.
 */
public class GoodTVPlayer implements GoodTVMediaPlayerControl {

    /**
     * ENGINE_NONE makes every engine branch fall through, so getters return 0 or false and
     * commands do nothing until switchEngine picks a real engine.
     */
    public static final int ENGINE_NONE = 0;
    public static final int ENGINE_EXO = 1;
    public static final int ENGINE_CUSTOM = 2;

    /**
     * Also the value reset2 stores in playbackSpeed and the value both cast transfers fall back
     * to.
     */
    public static final float DEFAULT_PLAYBACK_SPEED = 1.0f;       // 內建倍速

    /**
     * These four millisecond thresholds are passed, in this order, to the DefaultLoadControl
     * builder in initExoPlayer, and are read only when a new ExoPlayer is built.
     */
    public static final int MIN_BUFFER_MS = 15000;
    public static final int MAX_BUFFER_MS = 60000;
    public static final int BUFFER_FOR_PLAYBACK_MS = 2500;
    public static final int BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;

    // ================== 目前播放狀態(local, cast) ==================
    public static final int TARGET_NONE = 0;
    public static final int TARGET_LOCAL = 1;
    public static final int TARGET_CAST = 2;
    /**
     * Only TARGET_LOCAL and TARGET_CAST are ever assigned: switchEngine picks one from cast
     * session availability and the session listener flips it, so TARGET_NONE never reaches the
     * switch statements.
     */
    private int activeTarget = TARGET_LOCAL;

    // ================== 宣告 ==================
    private int engineType = ENGINE_NONE;
    private Context context = null;
    /**
     * Cleared by releaseAll, and so also by reset2 and by every switchEngine call.
     */
    private GoodTVPlayerListener listener = null;
    /**
     * Replaced only by switchEngine; unlike listener, releaseAll does not clear it.
     */
    private GoodTVPlayerCallback callback = null;

    private ExoPlayer exoPlayer = null;
    /**
     * Built once in the constructor and used only by getTrackInformation to filter audio tracks.
     */
    private ExoPlayerTrackManager trackManager = null;

    /**
     * Stays null on tablets and when construction throws, so every cast branch must null-check it.
     */
    private CastPlayer castPlayer = null;       // googleCast

    /**
     * Created lazily by initCustomPlayer and set back to null by releaseCustomPlayer during
     * reset2.
     */
    private CustomMediaPlayer customPlayer = null;
    private AudioManager audioManager = null;

    // ================== 狀態 ==================
    // 全域播放清單
    private List<MediaItem> mediaItems = Collections.emptyList();
    /**
     * Is -1 before any playlist and after reset2; the loaders set it to the start index and
     * notifyPositionChanged later overwrites it from player events, so it follows the engine
     * rather than only the caller.
     */
    private int currentIndex = -1;

    private int repeatMode = Player.REPEAT_MODE_OFF;
    /**
     * Becomes true on the first ready report after a load and false again on STATE_IDLE,
     * setPlaylist or reset2; it makes onReady fire once per readiness.
     */
    private boolean ready = false;
    /**
     * Once set by an error report, stays true until setPlaylist or reset2 clears it.
     */
    private boolean hasError = false;

    /**
     * Holds the last value given to loadItems; playItemAt reuses it for the next load.
     */
    private boolean playWhenReady = true;
    /**
     * Holds whatever setVolume last received, which getVolume returns.
     */
    private float playbackSpeed = 1.0f;

    private boolean muted = false;
    /**
     * A value of -1 means nothing is saved, so unmuting restores a volume only if an earlier mute
     * saved one.
     */
    private float savedVolume = -1f;
    /**
     * Index requested by playItemAt for the next loadItems call, or -1 when none is pending.
     */
    private int pendingStartIndex = -1;

    /**
     * 播放事件回呼
     */
    public interface GoodTVPlayerCallback {
        void onStateChanged();
        /**
         * Called after hasError is set, from an ExoPlayer or cast error or from the custom
         * engine's onError2.
         */
        void onError();
        /**
         * Fires at most once per readiness because of the ready guard in both internal listeners.
         */
        void onReady();
        void onEnded();
        /**
         * Fired by updateProgress, about once a second while the active player is neither idle nor
         * ended.
         */
        void onProgress();
        void onTracksChanged();
        /**
         * autoTransition is true only when the discontinuity reason is
         * DISCONTINUITY_REASON_AUTO_TRANSITION; currentIndex already holds index when this runs.
         */
        void onPositionChanged(int index, boolean autoTransition);

        /**
         * 播放結束時，以結束時所在的播放項目觸發
         *
         * @param item 結束時所在的 MediaItem
         */
        void onMediaItemChanged(MediaItem item);
    }

    /**
     * 播放器本體事件監聽
     */
    public interface GoodTVPlayerListener {

        /**
         * 播放狀態有變
         */
        void onStateChanged();

        /**
         * 投放 Session 結束
         */
        void onError();

        /**
         * 投放 Session 可用
         */
        void onReady();

        /**
         * 時間軸或播放位置不連續變動
         */
        void onEnded();

        /**
         * 更新進度
         */
        void onProgress();

        /**
         * 上一首/下一首等導覽相關狀態變動
         */
        void onTracksChanged();

        /**
         * 影片大小改變
         */
        void onVideoSizeChanged();

        /**
         * 影片第一幀渲染完成
         */
        void onRenderedFirstFrame();
    }

    /**
     * Builds the track manager, sets up casting only when InfoUtil.isTablet() is false, and asks
     * for AUDIOFOCUS_GAIN; the focus listener calls pause() on every focus change of any kind. No
     * engine exists yet, so a pause before switchEngine reaches only a cast player.
     */
    public GoodTVPlayer(Context context) {
        super();

        this.context = context;
        this.trackManager = new ExoPlayerTrackManager(context);

        if (!InfoUtil.isTablet()) {
            initCastPlayer();
        }

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioFocusRequest.Builder builder = new AudioFocusRequest
                .Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(new AudioManager.OnAudioFocusChangeListener() {
                    @Override
                    public void onAudioFocusChange(int focus) {
                        pause();
                    }
                });
        audioManager.requestAudioFocus(builder.build());
    }

    // ================== Public 公開方法 ==================
    /**
     * 指定播放引擎切換(ex. ExoPlay, Custom)
     */
    public void switchEngine(int engine, @Nullable GoodTVPlayerCallback callback) {
        // reset2 runs first, which releases both local engines, clears the playlist and sets
        // listener to null, so callers must call setListener again after each switch.
        reset2();
        engineType = engine;
        // The target is fixed here from session availability at switch time; later session changes
        // go through the session availability listener instead.
        if (castPlayer != null && castPlayer.isCastSessionAvailable()) {
            activeTarget = TARGET_CAST;
        } else {
            activeTarget = TARGET_LOCAL;
        }
        this.callback = callback;
        switch (engineType) {
            case ENGINE_EXO:
                initExoPlayer();
                break;
            case ENGINE_CUSTOM:
                initCustomPlayer();
                break;
            default:
                break;
        }
        // Stores 1.0 in playbackSpeed and pushes it to the active player; under ENGINE_NONE on a
        // local target no player is touched.
        setVolume(1.0f);
        // Binds playerListener or customPlayerListener to the newly built engine, or to the cast
        // player; listener is still null here after reset2, but callback is already set.
        attachListeners();
    }

    /**
     * 設定播放事件監聽
     */
    public void setListener(@Nullable GoodTVPlayerListener listener) {
        this.listener = listener;
        attachListeners();
    }

    /**
     * 依目前播放目標綁定事件監聽
     */
    private void attachListeners() {
        // Binds only the active target's player; the side being left is unbound separately by
        // releaseLocalPlayers or detachCastListener in the session callbacks. Under ENGINE_NONE
        // with a local target nothing is bound.
        switch (activeTarget) {
            case TARGET_LOCAL:
                if (isExoEngine()) {
                    exoPlayer.K1(playerListener);
                } else if (isCustomEngine()) {
                    customPlayer.setListener(customPlayerListener);
                }
                break;
            case TARGET_CAST:
                if (castPlayer != null) {
                    castPlayer.K1(playerListener);
                }
                break;
        }
    }

    /**
     * 設定播放清單並播放
     */
    public void setPlaylist(List<MediaItem> mediaItems, @Nullable MediaItem startItem,
                            boolean playWhenReady, long startPositionMs, int repeatMode) {
        // Clearing both flags lets the next ready report fire onReady again and lets
        // getMediaItemInfoList save the playing position even after an error in an earlier load.
        hasError = false;
        ready = false;

        loadItems( mediaItems, startItem,playWhenReady, startPositionMs, repeatMode);
    }

    /**
     * 指定跳播至某索引
     */
    public void playItemAt(int index) {
        // Out-of-range indexes are ignored. Otherwise the whole list is reloaded from that item at
        // position 0. The requested index is handed to loadItems directly, so duplicates start
        // at that index: in the list [A, B, A], playItemAt(2) starts at index 2.
        if (index < 0 || index >= mediaItems.size())
            return;
        pendingStartIndex = index;
        setPlaylist(mediaItems, mediaItems.get(index), playWhenReady, 0, repeatMode);
    }

    /**
     * 更新當前MediaItem metadata
     */
    public void updateCurrentMetadata(String title, String artist) {
        // Needs a valid currentIndex; without one nothing changes.
        MediaItem currentItem = getCurrentMediaItem();
        if (currentItem == null || currentIndex == -1)
            return;

        // 用 builder 建立新的 MediaItem
        MediaItem newItem = new MediaItem.Builder()
                .J(currentItem.b.i)
                .D(currentItem.a)
                .K(currentItem.b.a)
                .E(
                        new MediaMetadata.Builder()
                                .b0(currentItem.b.a)
                                .l0(title)
                                .N(artist)
                                .Q(currentItem.e.n)
                                .G()
                )
                .F("application/x-mpegURL")
                .a();

        // 更新播放清單中對應 index 的 item
        mediaItems.set(currentIndex, newItem);
    }

    /**
     * 轉換成可存儲的結構物件
     */
    public MediaItemInfoList getMediaItemInfoList(int bandwidth, int bandwidth2,
                                                  int catchupValue, String token) {
        // Builds a stream URL for each item from its signal type. Type 3 uses
        // buildIndexedStreamUrl with catchupValue. Type 2 uses buildProgramStreamUrl with
        // bandwidth when bandwidth is 0 and with bandwidth2 otherwise, so bandwidth 0 passes 0
        // while bandwidth 3 with bandwidth2 5 passes 5. Every other type uses
        // buildChannelStreamUrl with the media id.
        MediaItemInfoList mediaItemInfoList = new MediaItemInfoList(new JSONArray());
        for (int i = 0; i < mediaItems.size(); i++) {
            MediaItem mediaItem = mediaItems.get(i);
            // Every item's b.i must hold a MediaOtherInfo, or this cast throws ClassCastException.
            MediaOtherInfo mediaOtherInfo = (MediaOtherInfo) mediaItem.b.i;
            int signalType = mediaOtherInfo.getSignalType();

            String mediaUri;
            if (signalType == 3) {
                mediaUri = UrlUtil.buildIndexedStreamUrl(
                        signalType, bandwidth, catchupValue);
            } else if (signalType == 2) {
                if (bandwidth == 0) {
                    mediaUri = UrlUtil.buildProgramStreamUrl(
                            signalType, bandwidth, token,
                            mediaOtherInfo.getPlayingDate(), mediaOtherInfo.getHhmm());
                } else {
                    mediaUri = UrlUtil.buildProgramStreamUrl(
                            signalType, bandwidth2, token,
                            mediaOtherInfo.getPlayingDate(), mediaOtherInfo.getHhmm());
                }
            } else {
                mediaUri = UrlUtil.buildChannelStreamUrl(
                        mediaOtherInfo.getSignalType(), bandwidth, mediaItem.a);
            }

            // Only the current item gets a fresh start position, and only while ready and
            // error-free; the value is written into the MediaOtherInfo object the item itself
            // holds, so it stays on that item after this call.
            if (i == currentIndex && !hasError && isReady()) {
                mediaOtherInfo.setStartPositionMs(getCurrentPosition());
            }

            MediaItemInfo mediaItemInfo = new MediaItemInfo();
            mediaItemInfo.setMediaOtherInfo(mediaOtherInfo);
            mediaItemInfo.setMediaId(mediaItem.a);
            mediaItemInfo.setMediaUri(mediaUri);
            // toString is called on the title, artist and artwork fields, so each must be non-null
            // for every item.
            mediaItemInfo.setTitle(mediaItem.e.a.toString());
            mediaItemInfo.setArtist(mediaItem.e.b.toString());
            mediaItemInfo.setArtworkUri(mediaItem.e.n.toString());
            mediaItemInfoList.add(mediaItemInfo);
        }
        return mediaItemInfoList;
    }

    /**
     * 清除影片畫面
     */
    public void setVideoTextureView(@Nullable TextureView tv) {
        // Dispatches on engineType, not activeTarget, so it reaches the local engine even while
        // casting; the custom branch releases its surface whatever tv is.
        switch (engineType) {
            case ENGINE_EXO: {
                if (exoPlayer != null) {
                    exoPlayer.M(tv);
                }
            }
            break;
            case ENGINE_CUSTOM: {
                if (customPlayer != null) {
                    customPlayer.releaseSurface();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 取得音軌資訊
     */
    @Nullable
    public ImmutableList<ExoPlayerTrackManager.TrackInformation> getTrackInformation() {
        // Only an ExoPlayer or a cast player supplies TracksInfo; the custom engine, ENGINE_NONE
        // and a missing cast player all lead to the null return.
        TracksInfo tracksInfo = null;

        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine()) {
                    tracksInfo = exoPlayer.P0();
                } else if (isCustomEngine()) {

                }
            }
            break;
            case TARGET_CAST: {
                if (castPlayer != null) {
                    tracksInfo = castPlayer.P0();
                }
            }
            break;
        }

        if (tracksInfo != null)
            return trackManager.getTracks(tracksInfo, C.TRACK_TYPE_AUDIO);
        else
            return null;
    }

    // ================== Public 方法 ==================
    /**
     * 取得目前播放項目在 mediaItems 中的索引
     *
     * @return 目前播放項目索引（若未初始化則為 -1）
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 取得目前播放的內容
     */
    @Nullable
    public MediaItem getCurrentMediaItem() {
        // Returns null while currentIndex is -1 or outside the list.
        return getMediaItemAt(currentIndex);
    }

    /**
     * 取得 VideoSize
     */
    private VideoSize getVideoSize() {
        return exoPlayer != null ? exoPlayer.N() : VideoSize.j;
    }

    /**
     * 取得目前使用的播放引擎（內部常數）
     */
    public int getEngineType() {
        return engineType;
    }

    /**
     * 取得指定索引的影片項目
     */
    @Nullable
    public MediaItem getMediaItemAt(int index) {
        if (index < 0 || index >= mediaItems.size())
            return null;
        return mediaItems.get(index);
    }

    /**
     * 取得播放清單中影片總數
     */
    public int getMediaItemCount() {
        return mediaItems.size();
    }

    /**
     * 回傳是否自動播放
     */
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * 取得目前影片高度
     */
    public int getVideoHeight() {
        // Reads the local engine even while casting, because it checks engineType rather than
        // activeTarget.
        if (isExoEngine())
            return getVideoSize().b;
        else if (isCustomEngine())
            return customPlayer.getVideoHeight();
        else
            return 0;
    }

    /**
     * 取得影片像素寬高比（PAR）
     */
    public float getPixelWidthHeightRatio() {
        // The custom engine always reports a ratio of 1, and having no engine reports 0.
        if (isExoEngine())
            return getVideoSize().d;
        else if (isCustomEngine())
            return 1f;
        else
            return 0f;
    }

    /**
     * 取得目前影片內容時長（毫秒）
     */
    @Override
    public long getContentDuration() {
        // Falls back to 0 when no player applies, the same fallback used by getCurrentPosition and
        // getDuration.
        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine()) {
                    return exoPlayer.R();
                } else if (isCustomEngine()) {
                    return customPlayer.getContentDuration();
                }
            }
            break;
            case TARGET_CAST: {
                if (castPlayer != null) {
                    return castPlayer.R();
                }
            }
            break;
        }
        return 0;
    }

    /**
     * 取得影片畫面旋轉角度（單位：度，順時針）
     */
    public int getVideoRotation() {
        if (isExoEngine())
            return getVideoSize().c;
        else
            return 0;
    }

    /**
     * 取得目前影片寬度
     */
    public int getVideoWidth() {
        if (isExoEngine())
            return getVideoSize().a;
        else if (isCustomEngine())
            return customPlayer.getVideoWidth();
        else
            return 0;
    }

    /**
     * 取得目前的重複播放模式
     */
    public int getRepeatMode() {
        return repeatMode;
    }

    /**
     * 開始播放（會自動 prepare）
     */
    @Override
    public void start2() {
        // From STATE_IDLE, j() is called before a(); from STATE_ENDED, seekTo(C.TIME_UNSET) runs
        // first. The cast branch follows the same order.
        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine()) {
                    int playerState = exoPlayer.d();
                    if (playerState == Player.STATE_IDLE) {
                        exoPlayer.j();
                    } else if (playerState == Player.STATE_ENDED) {
                        // Goes through this class's seekTo, which dispatches again on activeTarget
                        // and seeks within the player's current item index.
                        seekTo(C.TIME_UNSET);
                    }
                    exoPlayer.a();
                } else if (isCustomEngine()) {
                    customPlayer.start2();
                }
            }
            break;
            case TARGET_CAST: {
                if (castPlayer != null) {
                    int playerState = castPlayer.d();
                    if (playerState == Player.STATE_IDLE) {
                        castPlayer.j();
                    } else if (playerState == Player.STATE_ENDED) {
                        seekTo(C.TIME_UNSET);
                    }
                    castPlayer.a();
                }
            }
            break;
        }
    }

    /**
     * 判斷目前是否為投放裝置
     */
    public boolean isCastTarget() {
        return activeTarget == TARGET_CAST;
    }

    /**
     * 是否可跳至下一項（COMMAND_SEEK_TO_NEXT）
     */
    @Override
    public boolean canPause() {
        // For ExoPlayer and cast the answer comes from a command check on the player, and for the
        // custom engine from its own canPause.
        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine())
                    return exoPlayer.J0(Player.COMMAND_SEEK_TO_NEXT);
                else if (isCustomEngine())
                    return customPlayer.canPause();
            }
            break;
            case TARGET_CAST: {
                if (castPlayer != null)
                    return castPlayer.J0(Player.COMMAND_SEEK_TO_NEXT);
            }
            break;
        }
        return false;
    }

    /**
     * 是否已準備好可播放
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * 是否可跳至上一項（COMMAND_SEEK_TO_PREVIOUS）
     */
    @Override
    public boolean canSeekForward() {
        // Returns false under ENGINE_NONE or when no cast player exists.
        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine())
                    return exoPlayer.J0(Player.COMMAND_SEEK_TO_PREVIOUS);
                else if (isCustomEngine())
                    return customPlayer.canSeekForward();
            }
            break;
            case TARGET_CAST: {
                if (castPlayer != null)
                    return castPlayer.J0(Player.COMMAND_SEEK_TO_PREVIOUS);
            }
            break;
        }
        return false;
    }

    /**
     * 是否目前為本地播放
     */
    public boolean isLocalTarget() {
        return activeTarget == TARGET_LOCAL;
    }

    /**
     * 設定靜音或解除靜音
     */
    @Override
    public void setMuted(boolean muted) {
        // The flag is stored even when no engine acts on it, so transferToLocal can reapply it
        // later. Only ExoPlayer changes volume: muting stores a nonzero exoPlayer.O() in savedVolume and
        // passes 0 to k, and unmuting passes savedVolume back. For example, if O() returns 0.6,
        // unmuting passes 0.6.
        this.muted = muted;
        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine()) {
                    if (muted) {
                        if (exoPlayer.O() > 0f)
                            savedVolume = exoPlayer.O();
                        exoPlayer.k(0f);
                    } else {
                        if (savedVolume != -1f)
                            exoPlayer.k(savedVolume);
                    }
                } else if (isCustomEngine()) {

                }
            }
            break;
            case TARGET_CAST:
                break;
        }
    }

    /**
     * 依播放器狀態值判斷（7、0、1 時回傳 true）
     */
    @Override
    public boolean canSeekBackward() {
        // Any other state code, a null cast player or ENGINE_NONE gives false; the custom engine
        // answers for itself.
        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine()) {
                    int playerState = exoPlayer.d();
                    if (playerState == 7 ||
                        playerState == 0 || playerState == 1) {
                        return true;
                    }
                } else if (isCustomEngine()) {
                    return customPlayer.canSeekBackward();
                }
            }
            break;
            case TARGET_CAST: {
                if (castPlayer != null) {
                    int playerState = castPlayer.d();
                    if (playerState == 7 ||
                        playerState == 0 || playerState == 1) {
                        return true;
                    }
                }
            }
            break;
        }
        return false;
    }

    /**
     * 目前是否使用 ExoPlayer 類型
     */
    public boolean isExoEngine() {
        return engineType == ENGINE_EXO;
    }

    /**
     * 目前是否使用 Custom 類型
     */
    public boolean isCustomEngine() {
        return engineType == ENGINE_CUSTOM;
    }

    /**
     * 取得目前設定的播放速度
     */
    @Override
    public float getVolume() {
        // Returns the field setVolume writes, not a value read back from any player.
        return playbackSpeed;
    }

    /**
     * 是否正在播放中
     */
    @Override
    public boolean isPlaying() {
        // Needs all three conditions: a state that is neither ended nor idle, plus g1(). ExoPlayer
        // is null-checked here, unlike in most other methods.
        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine()) {
                    return (exoPlayer != null &&
                            exoPlayer.d() != Player.STATE_ENDED &&
                            exoPlayer.d() != Player.STATE_IDLE &&
                            exoPlayer.g1());
                } else if (isCustomEngine()) {
                    return customPlayer.isPlaying();
                }
            }
            break;
            case TARGET_CAST: {
                if (castPlayer != null) {
                    return (
                            castPlayer.d() != Player.STATE_ENDED &&
                            castPlayer.d() != Player.STATE_IDLE &&
                            castPlayer.g1());
                }
            }
            break;
        }
        return false;
    }

    /**
     * 取得目前播放進度（毫秒）
     */
    @Override
    public long getCurrentPosition() {
        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine()) {
                    return exoPlayer.getCurrentPosition();
                } else if (isCustomEngine()) {
                    return customPlayer.getCurrentPosition();
                }
            }
            break;
            case TARGET_CAST: {
                if (castPlayer != null) {
                    return castPlayer.getCurrentPosition();
                }
            }
            break;
        }
        return 0;
    }

    /**
     * 取得目前媒體總時長（毫秒）
     */
    @Override
    public long getDuration() {
        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine()) {
                    return exoPlayer.getDuration();
                } else if (isCustomEngine()) {
                    return customPlayer.getDuration();
                }
            }
            break;
            case TARGET_CAST: {
                if (castPlayer != null) {
                    return castPlayer.getDuration();
                }
            }
            break;
        }
        return 0;
    }

    /**
     * 只在播放中時執行暫停
     */
    @Override
    public void pauseIfPlaying() {
        // The ExoPlayer branch repeats the isPlaying test inline, while the cast branch calls
        // isPlaying; in both cases pause() routes again by activeTarget.
        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine()) {
                    int playerState = exoPlayer.d();
                    if (playerState != Player.STATE_IDLE &&
                        playerState != Player.STATE_ENDED && exoPlayer.g1()) {
                        pause();
                    }
                } else if (isCustomEngine()) {
                    customPlayer.pauseIfPlaying();
                }
            }
            break;
            case TARGET_CAST: {
                if (castPlayer != null) {
                    int playerState = castPlayer.d();
                    boolean playing = isPlaying();
                    if (playerState != Player.STATE_IDLE &&
                        playerState != Player.STATE_ENDED && playing) {
                        pause();
                    }
                }
            }
            break;
        }
    }

    /**
     * 切換播放目前暫停/播放狀態
     */
    @Override
    public void togglePlayPause() {
        // Idle, ended or not playing all lead to start2, so a finished item restarts from the
        // beginning; any other case pauses.
        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine()) {
                    int playerState = exoPlayer.d();
                    if (playerState == Player.STATE_IDLE ||
                        playerState == Player.STATE_ENDED || !exoPlayer.g1()) {
                        start2();
                    } else {
                        pause();
                    }
                } else if (isCustomEngine()) {
                    customPlayer.togglePlayPause();
                }
            }
            break;
            case TARGET_CAST: {
                if (castPlayer != null) {
                    int playerState = castPlayer.d();
                    boolean playing = isPlaying();
                    if (playerState == Player.STATE_IDLE ||
                        playerState == Player.STATE_ENDED || !playing) {
                        start2();
                    } else {
                        pause();
                    }
                }
            }
            break;
        }
    }

    /**
     * 以目前播放位置重新載入目前播放的項目
     */
    public void reloadCurrentItem() {
        // Does nothing while casting. Otherwise it reloads the whole list at the current item,
        // keeping the engine's current play-when-ready flag and position; unlike setPlaylist, it
        // leaves ready and hasError as they are.
        if (isCastTarget())
            return;

        if (isExoEngine()) {
            if (exoPlayer == null) return;

            if (currentIndex >= 0 && currentIndex < mediaItems.size()) {
                loadItems(mediaItems, mediaItems.get(currentIndex),
                        exoPlayer.g1(), exoPlayer.getCurrentPosition(), repeatMode);
            }
        } else if (isCustomEngine()) {
            if (customPlayer == null) return;

            if (currentIndex >= 0 && currentIndex < mediaItems.size()) {
                loadItems(mediaItems, mediaItems.get(currentIndex),
                        customPlayer.getPlayWhenReady(), customPlayer.getCurrentPosition(), repeatMode);
            }
        }
    }

    /**
     * 選擇字幕或音軌
     */
    public void selectTrack(@Nullable ExoPlayerTrackManager.TrackInformation trackInformation) {
        // A null selection is ignored.
        if (trackInformation == null)
            return;

        TrackGroup systemTrackGroup = trackInformation.groupInfo.c();

        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine()) {
                    TrackSelectionParameters trackSelectionParameters = exoPlayer.U0();

                    // Adds one TrackSelectionOverride that pins trackInformation.trackIndex within
                    // systemTrackGroup, layered on the overrides the player already has.
                    TrackSelectionOverrides trackSelectionOverrides = trackSelectionParameters.C
                            .c()
                            .e(new TrackSelectionOverrides.TrackSelectionOverride(
                                    systemTrackGroup,
                                    ImmutableList.of(trackInformation.trackIndex)
                            ))
                            .b();

                    // Works on a copy of the parameters' set and removes this group's type from it
                    // before the new parameters are built and applied.
                    Set<Integer> disabledTypes = new HashSet<>(trackSelectionParameters.E);
                    disabledTypes.remove(trackInformation.groupInfo.e());

                    Assertions.g(exoPlayer).O1(
                            trackSelectionParameters
                                    .c()
                                    .f0(trackSelectionOverrides)
                                    .F(disabledTypes)
                                    .z()
                    );
                } else if (isCustomEngine()) {

                }
            }
            break;
            case TARGET_CAST: {
                // 投放時以 Format 的 id 作為軌道編號
                String formatId = systemTrackGroup.c(trackInformation.trackIndex).a;

                long index = 0;
                try {
                    index = Long.parseLong(formatId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (castPlayer != null) {
                    castPlayer.D3(index);
                }
            }
            break;
        }
    }

    /**
     * 更新影片畫面用的 TextureView 綁定。
     *
     * @param textureView 新的 TextureView，可為 null
     */
    public void updateVideoView(@Nullable TextureView textureView) {
        // Uses engineType, so the view binds to the local engine even during cast; ExoPlayer is
        // updated only when it offers COMMAND_SET_VIDEO_SURFACE, and a null view is passed through
        // unchanged.
        switch (engineType) {
            case ENGINE_EXO: {
                if (exoPlayer != null && exoPlayer.J0(Player.COMMAND_SET_VIDEO_SURFACE)) {
                    exoPlayer.E(textureView);
                }
            }
            break;
            case ENGINE_CUSTOM: {
                if (customPlayer != null) {
                    customPlayer.setTextureView(textureView);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 依目前播放目標轉呼叫對應播放器
     */
    @Override
    public void attachView() {
        switch (activeTarget) {
            case TARGET_LOCAL:
                if (isExoEngine()) {
                    exoPlayer.j0();
                } else if (isCustomEngine()) {
                    customPlayer.attachView();
                }
                break;
            case TARGET_CAST:
                if (castPlayer != null) {
                    castPlayer.j0();
                }
                break;
        }
    }

    // ================== Private 私有方法 ==================
    /**
     * 播放位置不連續變動時：
     * - 更新 currentIndex
     * - 通知回調(callback)
     *
     * @param index 切換後的播放項目
     */
    private void notifyPositionChanged(int index, boolean autoTransition) {
        // Stores the player's index even if it lies outside mediaItems; the index getters
        // bound-check it before use.
        currentIndex = index;
        if (callback != null) {
            callback.onPositionChanged(index, autoTransition);
        }
    }

    private void notifyTracksChanged() {
        if (listener != null) {
            listener.onTracksChanged();
        }
    }

    /**
     * Called from player events for any position discontinuity or timeline change, not only when
     * media finishes.
     */
    private void notifyEnded() {
        if (listener != null) {
            listener.onEnded();
        }
        if (callback != null) {
            callback.onEnded();
        }
    }

    private void dispatchStateChanged() {
        if (listener != null) {
            listener.onStateChanged();
        }
        if (callback != null) {
            callback.onStateChanged();
        }
    }

    /**
     * 進度更新週期控制物件
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted only by updateProgress on the main looper; releaseAll and every updateProgress call
     * cancel the pending post.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Pending ticks are removed first, so a burst of events within one second leaves a single
     * scheduled tick. A local custom engine gives no Player here, so it never receives progress
     * ticks.
     */
    private void updateProgress() {
        handler.removeCallbacks(progressRunnable);

        Player player = null;
        switch (activeTarget) {
            case TARGET_LOCAL:
                if (isExoEngine()) {
                    player = exoPlayer;
                }
                break;
            case TARGET_CAST:
                player = castPlayer;
                break;
        }

        if (player != null) {
            if (listener != null) {
                listener.onProgress();
            }
            if (callback != null) {
                callback.onProgress();
            }

            int playbackState = player.d();
            // 非閒置且未結束時才繼續計時
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                handler.postDelayed(progressRunnable, 1000);
            }
        }
    }

    /**
     * Passes playerListener to castPlayer.i0; the cast player itself stays alive for later
     * sessions.
     */
    private void detachCastListener() {
        if (castPlayer != null) {
            castPlayer.i0(playerListener);
        }
    }

    /**
     * Only unbinds listeners; both engines stay built so playback can return to them when casting
     * ends.
     */
    private void releaseLocalPlayers() {
        if (exoPlayer != null) {
            exoPlayer.i0(playerListener);
        }
        if (customPlayer != null) {
            customPlayer.clearListener();
        }
    }

    /**
     * Runs after activeTarget is set to local, so setPlaylist and loadItems load into the local
     * engine. With an empty list the cast player is cleared and stopped. With active playback, the
     * cast position is written into the item's MediaOtherInfo while startPositionMs stays 0.
     */
    private void transferToLocal() {
        if (castPlayer == null)
            return;

        int playbackState = castPlayer.d();

        if (mediaItems.isEmpty()) {
            castPlayer.Z();
            castPlayer.stop();
        } else if (playbackState != Player.STATE_IDLE &&
                   playbackState != Player.STATE_ENDED) {
            if (currentIndex >= 0 &&
                currentIndex < mediaItems.size()) {
                MediaItem currentItem = mediaItems.get(currentIndex);

                ((MediaOtherInfo) currentItem.b.i)
                        .setStartPositionMs(castPlayer.getCurrentPosition());

                setPlaylist(mediaItems, currentItem,
                        castPlayer.g1(), 0, repeatMode);
            }
        }
        // Reapplies the stored mute flag, now to the local engine.
        setMuted(muted);

        if (isExoEngine())
            playbackSpeed = exoPlayer.h().a;
        else
            playbackSpeed = DEFAULT_PLAYBACK_SPEED;

        attachListeners();
        dispatchStateChanged();
        // Stopped only at the end, after its state, position and play flag have been read above.
        castPlayer.stop();
    }

    /**
     * Runs after activeTarget is set to cast, so loadItems loads into the cast player, using the
     * local position as startPositionMs and the local play flag. Custom state codes 0 and 5 skip
     * the load, as idle and ended do for ExoPlayer.
     */
    private void transferToCast() {
        if (isExoEngine()) {
            if (exoPlayer == null || castPlayer == null)
                return;

            int exoState = exoPlayer.d();
            if (mediaItems.isEmpty()) {
                castPlayer.Z();
                castPlayer.stop();
            } else if (exoState != Player.STATE_IDLE && exoState != Player.STATE_ENDED) {
                if (currentIndex >= 0 && currentIndex < mediaItems.size()) {
                    loadItems(mediaItems, mediaItems.get(currentIndex),
                            exoPlayer.g1(), exoPlayer.getCurrentPosition(), repeatMode);
                }
            }
        } else if (isCustomEngine()) {
            if (customPlayer == null || castPlayer == null)
                return;

            int customState = customPlayer.getPlaybackState();
            if (mediaItems.isEmpty()) {
                castPlayer.Z();
                castPlayer.stop();
            } else if (customState != 0 && customState != 5) {
                if (currentIndex >= 0 && currentIndex < mediaItems.size()) {
                    loadItems(mediaItems, mediaItems.get(currentIndex),
                            customPlayer.getPlayWhenReady(), customPlayer.getCurrentPosition(), repeatMode);
                }
            }
        }
        // Reset to the default speed; the value is not pushed to the cast player.
        playbackSpeed = DEFAULT_PLAYBACK_SPEED;

        attachListeners();
        dispatchStateChanged();

        // 停止本地播放器
        if (isExoEngine())
            exoPlayer.stop();
        else if (isCustomEngine())
            customPlayer.stop();
    }

    /**
     * Builds only when no player exists; since reset2 releases the old one, every switchEngine to
     * ENGINE_EXO gets a new instance.
     */
    private void initExoPlayer() {
        if (exoPlayer == null) {
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .e(
                    MIN_BUFFER_MS,
                    MAX_BUFFER_MS,
                    BUFFER_FOR_PLAYBACK_MS,
                    BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
            ).a();

            exoPlayer = new ExoPlayer.Builder(context)
                    .c0(loadControl)
                    .r0(1)
                    .w();
        }
    }

    private void initCustomPlayer() {
        if (customPlayer == null) {
            customPlayer = new CustomMediaPlayer(context);
        }
    }

    /**
     * Any exception while building leaves castPlayer null and skips installing the session
     * listener, so casting stays off for this instance.
     */
    private void initCastPlayer() {
        if (castPlayer == null) {
            try {
                castPlayer = new CastPlayer(
                        CastContext.k(context),
                        new DefaultMediaItemConverter()
                );
            } catch (Exception ex) {
                ex.printStackTrace();
                castPlayer = null;
            }
        }
        if (castPlayer==null)
            return;

        castPlayer.setSessionAvailabilityListener(new SessionAvailabilityListener() {
            // Order matters: local listeners are unbound and activeTarget switched before
            // transferToCast, so its loadItems and attachListeners act on the cast player.
            @Override
            public void c() {
                // 投放 Session 可用：由本地轉移至投放播放
                if (listener != null) {
                    listener.onReady();
                }
                releaseLocalPlayers();
                activeTarget = TARGET_CAST;
                transferToCast();
            }

            // Mirrors the start case: the cast listener is unbound and the target set back to
            // local before transferToLocal reloads the local engine.
            @Override
            public void d() {
                // 投放 Session 結束：由投放轉回本地播放
                if (listener != null) {
                    listener.onError();
                }
                detachCastListener();
                activeTarget = TARGET_LOCAL;
                transferToLocal();
            }
        });
    }

    private void releaseCustomPlayer() {
        if (customPlayer != null) {
            customPlayer.release();
            customPlayer = null;
        }
    }

    /**
     * Unbinds playerListener before release, so no events reach this class from a player being
     * torn down.
     */
    private void releaseExoPlayer() {
        if (exoPlayer != null) {
            exoPlayer.i0(playerListener);
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    // ================== 私有：真正裝載並開始播放 ==================
    private void loadItems(List<MediaItem> mediaItems, @Nullable MediaItem startItem,
                           boolean playWhenReady, long startPositionMs, int repeatMode) {
        // The list is kept by reference, not copied. The start index is 0 without a startItem, the
        // index pending from playItemAt if any, and indexOf's first match otherwise, which is -1
        // when startItem is not in the list. A cast
        // target with no cast player loads nothing and leaves currentIndex as it was.
        this.playWhenReady = playWhenReady;
        this.mediaItems = mediaItems;
        this.repeatMode = repeatMode;

        int startIndex = 0;
        if (startItem != null) {
            startIndex = pendingStartIndex >= 0 ? pendingStartIndex : this.mediaItems.indexOf(startItem);
        }
        pendingStartIndex = -1;
        switch (activeTarget) {
            case TARGET_LOCAL: {
                if (isExoEngine()) {
                    loadExoItems(this.mediaItems, startIndex, playWhenReady, startPositionMs, this.repeatMode);
                } else if (isCustomEngine()) {
                    loadCustomItems(this.mediaItems, startIndex, playWhenReady, startPositionMs, this.repeatMode);
                }
            }
            break;
            case TARGET_CAST:
                loadCastItems(this.mediaItems, startIndex, playWhenReady, startPositionMs, this.repeatMode);
                break;
        }
    }

    private void loadExoItems(List<MediaItem> mediaItems, int startIndex,
                              boolean playWhenReady, long startPositionMs, int repeatMode) {
        if (exoPlayer == null)
            return;

        // currentIndex is set before any engine call, so getters see the new start index
        // immediately.
        currentIndex = startIndex;
        exoPlayer.stop();
        exoPlayer.n(repeatMode);
        exoPlayer.D1(mediaItems, startIndex, startPositionMs);
        exoPlayer.x0(playWhenReady);
        exoPlayer.j();
    }

    private void loadCustomItems(List<MediaItem> mediaItems, int startIndex,
                              boolean playWhenReady, long startPositionMs, int repeatMode) {
        // Unlike the ExoPlayer and cast loaders, this one has no null check, so the custom engine
        // must already exist.
        currentIndex = startIndex;
        customPlayer.stop();
        customPlayer.setMediaItems(mediaItems, startIndex, startPositionMs);
        customPlayer.setPlayWhenReady(playWhenReady);
        customPlayer.prepare();
    }

    private void loadCastItems(List<MediaItem> mediaItems, int startIndex,
                              boolean playWhenReady, long startPositionMs, int repeatMode) {
        if (castPlayer == null)
            return;

        currentIndex = startIndex;
        castPlayer.stop();
        castPlayer.n(repeatMode);
        castPlayer.D1(mediaItems, startIndex, startPositionMs);
        castPlayer.x0(playWhenReady);
        castPlayer.j();
    }

    // ================== Public 繼承實作 ==================
    @Override
    public void setVolume(float volume) {
        // The value is stored before dispatch, so getVolume returns it even when no player accepts
        // it.
        playbackSpeed = volume;

        switch (activeTarget) {
            case TARGET_LOCAL:
                if (isExoEngine()) {
                    exoPlayer.p(exoPlayer.h().e(volume));
                } else if (isCustomEngine()) {
                    customPlayer.setVolume(volume);
                }
                break;
            case TARGET_CAST:
                if (castPlayer != null) {
                    castPlayer.p(castPlayer.h().e(volume));
                }
                break;
        }
    }

    @Override
    public void pause() {
        switch (activeTarget) {
            case TARGET_LOCAL:
                if (isExoEngine()) {
                    exoPlayer.pause();
                } else if (isCustomEngine()) {
                    customPlayer.pause();
                }
                break;
            case TARGET_CAST:
                if (castPlayer != null) {
                    castPlayer.pause();
                }
                break;
        }
    }

    @Override
    public void seekTo(long positionMs) {
        switch (activeTarget) {
            case TARGET_LOCAL:
                if (isExoEngine()) {
                    // Seeks within the player's current item index from T1(); start2 passes
                    // C.TIME_UNSET here.
                    exoPlayer.d1(exoPlayer.T1(), positionMs);
                } else if (isCustomEngine()) {
                    customPlayer.seekTo(positionMs);
                }
                break;
            case TARGET_CAST:
                if (castPlayer != null) {
                    castPlayer.d1(castPlayer.T1(), positionMs);
                }
                break;
        }
    }

    @Override
    public void reset() {
        // Forwards to the active player only; this class's playlist and flags are left as they
        // are, unlike reset2.
        switch (activeTarget) {
            case TARGET_LOCAL:
                if (isExoEngine()) {
                    exoPlayer.D();
                } else if (isCustomEngine()) {
                    customPlayer.reset();
                }
                break;
            case TARGET_CAST: {
                if (castPlayer != null) {
                    castPlayer.D();
                }
            }
            break;
        }
    }

    /**
     * 重設所有播放狀態並釋放本地播放引擎（ExoPlayer 或 CustomMediaPlayer）。
     */
    public void reset2() {
        // Empties the list object last handed to setPlaylist, which the caller may still hold,
        // because loadItems stores that reference.
        mediaItems.clear();

        currentIndex = -1;
        repeatMode = Player.REPEAT_MODE_OFF;
        ready = false;
        hasError = false;
        playWhenReady = true;
        muted = false;
        savedVolume = -1f;
        playbackSpeed = DEFAULT_PLAYBACK_SPEED;
        // Stays ENGINE_NONE until switchEngine assigns the new engine right after this call.
        engineType = ENGINE_NONE;

        releaseExoPlayer();
        releaseCustomPlayer();
        // The cast player is kept; only releaseCastPlayer destroys it.
        releaseAll();
    }

    /**
     * 解除所有播放器的事件監聽、停止進度更新並清除 listener。
     */
    public void releaseAll() {
        // Unbinds without releasing any player; listener becomes null while callback is kept.
        releaseLocalPlayers();
        detachCastListener();
        handler.removeCallbacks(progressRunnable);
        listener = null;
    }

    /**
     * 釋放投放播放器
     */
    public void releaseCastPlayer() {
        if (castPlayer != null) {
            // The session listener is removed before release, so no transfer can run on a cast
            // player being torn down.
            castPlayer.setSessionAvailabilityListener(null);
            castPlayer.release();
            castPlayer = null;
        }
    }

    // ================== 私有：Player.Listener 綁定與轉送 ==================
    private Player.Listener playerListener = new Player.Listener() {

        @Override
        public void A(Player.PositionInfo oldPosition,
                      Player.PositionInfo newPosition,
                      int reason) {
            // The new index is read from newPosition.c and stored as currentIndex before callers
            // are told.
            boolean autoTransition = (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION);
            int newIndex = newPosition.c;
            notifyPositionChanged(newIndex, autoTransition);
        }

        @Override
        public void a() {
            if (listener != null) {
                listener.onRenderedFirstFrame();
            }
        }

        @Override
        public void n(VideoSize videoSize) {
            if (listener != null) {
                listener.onVideoSizeChanged();
            }
        }

        @Override
        public void J(int playbackState) {
            // Only the first STATE_READY after idle or a new load triggers onReady; a later idle
            // state clears the flag so the next readiness reports again.
            if (playbackState == Player.STATE_READY && !ready) {
                if (callback != null) {
                    callback.onReady();
                }
                ready = true;
            }
            if (playbackState == Player.STATE_IDLE) {
                ready = false;
            }
        }

        @Override
        public void W(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            if (callback != null) {
                callback.onTracksChanged();
            }
        }

        // Several independent blocks may all run for one event batch, in this order: end report
        // and state change, progress restart, navigation update, then notifyEnded.
        @Override
        public void h0(Player player, Player.Events events) {
            // 播放狀態或自動播放設定變動
            if (events.b(Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED)) {

                int playerState = player.d();

                // On STATE_ENDED the item at the player's own index is reported, for example
                // mediaItems.get(2) when a three-item list ends on its last item; an index outside
                // mediaItems skips the report.
                if (playerState == Player.STATE_ENDED &&
                    mediaItems.size() > 0) {
                    // This local variable shadows the field, so the field is not updated here.
                    int currentIndex = player.T1();

                    MediaItem mediaItem = null;
                    if (currentIndex >= 0 &&
                        currentIndex < mediaItems.size()) {
                        mediaItem = mediaItems.get(currentIndex);
                    }
                    if (callback != null && mediaItem != null)
                        callback.onMediaItemChanged(mediaItem);
                }
                dispatchStateChanged();
            }

            // 狀態 / 播放相關 → 更新進度
            if (events.b(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED)) {

                // Restarts ticking whenever playback state or playing status changes, since ticks
                // stop in idle or ended states.
                updateProgress();
            }

            // 上一首/下一首等導覽狀態
            if (events.b(Player.EVENT_REPEAT_MODE_CHANGED,
                    Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED,
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_TIMELINE_CHANGED,
                    Player.EVENT_SEEK_BACK_INCREMENT_CHANGED,
                    Player.EVENT_SEEK_FORWARD_INCREMENT_CHANGED,
                    Player.EVENT_AVAILABLE_COMMANDS_CHANGED)) {

                notifyTracksChanged();
            }

            // 時間軸或播放位置不連續變動
            if (events.b(
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_TIMELINE_CHANGED)) {

                // Fires on any discontinuity or timeline change, so listeners see onEnded
                // mid-playback too.
                notifyEnded();
            }

            // 僅查詢事件，無其他動作
            if ((events.a(Player.EVENT_POSITION_DISCONTINUITY) ||
                 events.a(Player.EVENT_MEDIA_ITEM_TRANSITION) ||
                 events.a(Player.EVENT_PLAY_WHEN_READY_CHANGED)) &&
                events.a(Player.EVENT_MEDIA_ITEM_TRANSITION) &&
                events.a(Player.EVENT_TRACKS_CHANGED) &&
                events.a(Player.EVENT_POSITION_DISCONTINUITY)) {
                events.a(Player.EVENT_AVAILABLE_COMMANDS_CHANGED);
            }
        }

        // hasError is set before the callback, so anything the callback triggers already sees the
        // error state.
        @Override
        public void e0(@Nullable PlaybackException error) {
            hasError = true;
            if (callback != null) {
                callback.onError();
            }
        }
    };

    private final CustomMediaPlayer.CustomMediaPlayerListener customPlayerListener =
            new CustomMediaPlayer.CustomMediaPlayerListener() {
        @Override
        public void onPrepared2() {
            // Same once-only guard as the ExoPlayer path, but nothing in this listener sets ready
            // back to false; for the custom engine only setPlaylist and reset2 do.
            if (!ready) {
                if (callback != null) {
                    callback.onReady();
                }
                ready = true;
            }
        }

        @Override
        public void onError2() {
            hasError = true;
            if (callback != null) {
                callback.onError();
            }
        }

        @Override
        public void onStateChanged() {
            dispatchStateChanged();
        }

        @Override
        public void onVideoSizeChanged2(int iVideoWidth, int iVideoHeight) {
            // The sizes are only logged; listeners get onVideoSizeChanged without them and must
            // query getVideoWidth or getVideoHeight.
            LogUtil.logVerbose("onVideoSizeChanged [iVideoWidth]" + iVideoWidth +
                    "[iVideoHeight]" + iVideoHeight);
            if (listener != null) {
                listener.onVideoSizeChanged();
            }
        }

        @Override
        public void onFirstFrame() {
            if (listener != null) {
                listener.onRenderedFirstFrame();
            }
        }
    };
}
