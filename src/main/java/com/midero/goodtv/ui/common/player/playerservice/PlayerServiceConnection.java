/*
 * Process-wide client for the bound player service: it binds to PlayerService, keeps the binder
 * and a media controller for the service's session, forwards playback commands to the binder, and
 * turns custom session events into calls on one PlayerServiceConnectionCallback. Every command
 * first copies the binder field into a local, and while no binder has arrived it does nothing or
 * returns a neutral default (false, 0, 1f or null). The expected order is bind, then
 * requestConnect before the service connects, then onConnectRequired hands that data back; unbind
 * drops the shared instance so a later bind starts afresh.
 */
package com.midero.goodtv.ui.common.player.playerservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.google.android.exoplayer2.MediaItem;
import com.google.common.collect.ImmutableList;
import com.midero.goodtv.ui.common.player.ExoPlayerTrackManager;
import com.midero.goodtv.ui.common.player.GoodTVPlayer;
import com.midero.goodtv.ui.home.home.playcontent.dataobj.MediaOtherInfo;
import com.midero.goodtv.util.LogUtil;

public class PlayerServiceConnection {
    /**
     * Single shared instance; created lazily by getInstance and cleared only by unbind.
     */
    public static PlayerServiceConnection instance = null;
    public static PlayerServiceConnection getInstance() {
        if (instance == null) {
            instance = new PlayerServiceConnection();
        }
        return instance;
    }

    /**
     * False before binding, so callers cannot tell "not playing" from "not connected".
     */
    public boolean isPlaying() {
        // Reading the field once means the null check and the call use the same binder even if
        // onServiceConnected replaces it meanwhile.
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return false;

        return binder.isPlaying();
    }

    public boolean isPaused() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return false;
        return binder.isPaused();
    }

    public void setRepeatMode(int repeatMode) {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;
        binder.setRepeatMode(repeatMode);
    }

    public void play() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;
        binder.play();
    }

    public void pause() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;
        binder.pause();
    }

    public void stop() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;
        binder.stop();
    }

    public void seekTo(long position) {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;
        binder.seekTo(position);
    }

    public void setMuted(boolean mute) {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;
        binder.setMuted(mute);
    }

    public void setSpeed(float speed) {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;
        binder.setSpeed(speed);
    }

    /**
     * State shared by the connection callbacks: callback and context come from bindToService,
     * connectRequiredData from requestConnect, bound and binder from onServiceConnected.
     */
    public PlayerServiceConnectionCallback callback = null;
    public MediaControllerCompat controller = null;
    public ConnectRequiredData connectRequiredData = null;
    public Context context = null;
    /**
     * True only between a successful onServiceConnected and the next disconnect; requestConnect
     * refuses new data while it is set.
     */
    public boolean bound = false;

    public PlayerService.VideoServiceBinder binder = null;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a VideoServiceBinder is accepted; any other IBinder leaves the connection
            // unbound and the callback uncalled.
            if (service instanceof PlayerService.VideoServiceBinder) {
                binder = ((PlayerService.VideoServiceBinder)service);
                // The controller is built from the session token the binder exposes, using the
                // context saved by bindToService; a reconnect first takes the callback off the old
                // controller, so events are not delivered twice.
                if (controller != null) controller.unregisterCallback(controllerCallback);
                controller = new MediaControllerCompat(context, binder.getSessionToken());
                controller.y(controllerCallback);
                bound = true;
                if (callback != null) {
                    // 連接成功 要求取得需要的資料
                    callback.onConnectRequired(connectRequiredData);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binder field is not cleared here, so forwarding methods keep calling the last
            // binder after a disconnect.
            bound = false;
            // 連接被意外中斷, 呼叫 binder 的 stop. 這邊的 binder 是上次成功取得的 binder
            if (binder != null) {
                binder.stop();
            }
        }
    };

    /**
     * Translates the service's custom session events into callback calls; event names are matched
     * ignoring case, and unknown names are ignored.
     */
    public MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onSessionEvent(String event, Bundle extras) {
            super.onSessionEvent(event, extras);
            if (event.compareToIgnoreCase("EVENT_ON_PAUSESTATE_CHANGE") == 0) {
                // Each branch does nothing without a registered callback, and those that read
                // extras also need a non-null bundle.
                if (extras == null || callback == null)
                    return;
                // BUNDLE_PAUSE_STATE carries the new pause flag, read as false when absent.
                boolean pause = extras.getBoolean("BUNDLE_PAUSE_STATE");
                callback.onPauseStateChanged(pause);
            } else if (event.compareToIgnoreCase("EVENT_UPDATE_PROGRESS") == 0) {
                if (extras == null || callback == null)
                    return;
                // Bundle getters return 0 for a missing key, so an incomplete progress event still
                // reports, e.g., 0, 0, 0.
                long currentCircle =  extras.getLong("BUNDLE_PROGRESS_POSITION");
                long bufPosition =  extras.getLong("BUNDLE_PROGRESS_BUF_POSITION");
                long itemDuration =  extras.getLong("BUNDLE_PROGRESS_DURATION");
                callback.onProgress(currentCircle, bufPosition, itemDuration);
            } else if (event.compareToIgnoreCase("EVENT_UPDATE_TIMELINE") == 0) {
                if (extras == null || callback == null)
                    return;
                String otherInfo =  extras.getString("BUNDLE_UPDATE_OTHER_INFO");
                long duration =  extras.getLong("BUNDLE_UPDATE_DURATION");
                // Timeline updates are passed on only when the other-info string is non-empty;
                // otherwise the duration alone is dropped.
                if (!TextUtils.isEmpty(otherInfo)) {
                    MediaOtherInfo mediaOtherInfo = new MediaOtherInfo(otherInfo);
                    callback.onTimelineUpdate(duration ,mediaOtherInfo);
                }
            } else if (event.compareToIgnoreCase("EVENT_ON_EPISODE_READY") == 0) {
                if (callback == null)
                    return;
                callback.onEpisodeReady();
            } else if (event.compareToIgnoreCase("EVENT_ON_CHANGE_MEDIA_ITEM") == 0) {
                if (extras == null  || callback == null)
                    return;

                // Missing keys read as index 0 and isEnd false.
                int index = extras.getInt("BUNDLE_MEDIA_ITEM_IDX");
                boolean isEnd = extras.getBoolean("BUNDLE_MEDIA_ITEM_END");

                callback.onMediaItemChanged(index, isEnd);
            } else if (event.compareToIgnoreCase("EVENT_ON_PLAY_ENDED") == 0) {
                if (extras == null || callback == null)
                    return;

                    String otherInfo = extras.getString("BUNDLE_MEDIA_OTHER_INFO");

                    // As in the timeline branch, play-ended is reported only with a non-empty
                    // other-info string, parsed into a MediaOtherInfo.
                    if (!TextUtils.isEmpty(otherInfo)) {
                        MediaOtherInfo mediaOtherInfo = new MediaOtherInfo(otherInfo);
                        callback.onPlayEnded(mediaOtherInfo);
                    }
            } else if (event.compareToIgnoreCase("EVENT_ON_PLAYER_ERROR") == 0) {
                // Player errors and track changes carry no extras, so only the callback is
                // checked.
                if (callback == null)
                    return;
                callback.onPlayerError();
            } else if (event.compareToIgnoreCase("EVENT_ON_TRACKS_CHANGED") == 0) {
                if (callback == null)
                    return;
                callback.onTracksChanged();
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }

        @Override
        public void j() {
            LogUtil.logVerbose("wanru onSessionDestroyed");
        }
    };

    /**
     * Ignored while an instance exists, so a second bind before unbind keeps the first callback
     * and context.
     */
    public static void bind(Context context, ComponentName name, PlayerServiceConnectionCallback callback) {
        if (instance != null) {
            return;
        }

        final PlayerServiceConnection instance_ = PlayerServiceConnection.getInstance();
        instance_.bindToService(context, name, callback);
    }

    /**
     * Unbinds with the context passed in and then clears the instance, so the next bind creates a
     * fresh connection with no binder.
     */
    public static void unbind(Context context) {
        if (instance == null) {
            return;
        }

        final PlayerServiceConnection instance_ = PlayerServiceConnection.getInstance();
        instance_.unbindService(context);
        instance = null;
    }

    /**
     * Takes the callback off the controller, so no session events arrive after unbinding, but
     * leaves binder, controller and bound as they are; only the static unbind also clears the
     * shared instance.
     */
    public final void unbindService(Context context) {
        if (controller != null) controller.unregisterCallback(controllerCallback);
        context.unbindService(serviceConnection);
    }

    /**
     * Resets bound and connectRequiredData before binding, so any requestConnect call made earlier
     * is discarded; BIND_AUTO_CREATE starts the service if it is not running.
     */
    public final void bindToService(Context context, ComponentName name, PlayerServiceConnectionCallback callback) {
        this.context = context;
        this.callback = callback;
        bound = false;
        connectRequiredData = null;
        context.bindService(new Intent(context, PlayerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 在連接成功後會發送此通知\n
     * 通知應該要加入 callback
     * */
    public static interface PlayerServiceConnectionCallback {
        /**
         * 需求資料
         * */
        void onConnectRequired(ConnectRequiredData requiredData);

        /**
         *  on media item changed
         * @param mediaItemIdx, (0,1,2,.....,n)
         * @param isEnd
         * */
        void onMediaItemChanged(int mediaItemIdx, boolean isEnd);

        /**
         * progress change
         * @param currentCircle
         * @param bufPosition
         * @param itemDuration
         * */
        void onProgress(long currentCircle, long bufPosition, long itemDuration);

        /**
         * option info and episode duration
         * */
        void onTimelineUpdate(long duration, MediaOtherInfo mediaOtherInfo);

        /**
         *  on pause state change
         *  @param isPause, pause or not
         * */
        void onPauseStateChanged(boolean isPause);

        /**
         * on player error
         * */
        void onPlayerError();

        /**
         * Sent for EVENT_ON_EPISODE_READY, which carries no extras.
         */
        void onEpisodeReady();
        /**
         *  play ended (意指服務主動使用此方法, 而不是外部呼叫)
         * */

        void onPlayEnded(MediaOtherInfo mediaOtherInfo);

        /**
         *  track Changed
         * */
        void onTracksChanged();
    }

    public void playUrl(String url, String title) {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;
        binder.playUrl(url, title);
    }

    public void skipPrevious() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;

        binder.skipPrevious();
    }

    public void skipNext() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;

        binder.skipNext();
    }

    public void stopPlayback() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;

        binder.stopPlayback();
    }

    /**
     * Returns null, not an empty list, when no binder is present.
     */
    public ImmutableList<ExoPlayerTrackManager.TrackInformation> getTrackList() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return null;

        return binder.getTrackList();
    }

    public void selectTrack(ExoPlayerTrackManager.TrackInformation trackInformation) {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;

        binder.selectTrack(trackInformation);
    }

    public GoodTVPlayer getPlayer() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return null;

        return binder.getPlayer();
    }

    /**
     * Reports index 0 without a binder, the same as the first item.
     */
    public int getCurrentIndex() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return 0;

        return binder.getCurrentIndex();
    }

    /**
     * position is passed unchecked to the binder; the result is null without a binder.
     */
    public MediaItem getItem(int position) {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return  null;

        return binder.getItem(position);
    }

    public int getItemCount() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return 0;

        return binder.getItemCount();
    }

    /**
     * Without a binder the normal speed 1f is reported.
     */
    public float getSpeed() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return 1f;

        return binder.getSpeed();
    }

    public void seekToItem(int index) {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;

        binder.seekToItem(index);
    }

    /**
     * Dropped silently before the service connects; onConnectRequired marks the point from which
     * the binder is set.
     */
    public void setData(MediaItemInfoList items, int startIndex, boolean playWhenReady, long startPosition, int placeCode) {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;

        binder.setData(items, startIndex, playWhenReady, startPosition, placeCode);
    }

    public void refresh() {
        final PlayerService.VideoServiceBinder binder = this.binder;
        if (binder == null)
            return;

        binder.refresh();
    }

    /**
     * 連接服務
     * @param requiredData 需要取得的資料連接後會通過 onConnectRequired 傳出\n
     *                     用戶需要覆寫此方法
     * @return 若已有連接則返回 false, 否則返回 true\n
     *         若有擴充類似建立一個服務綁定類然後繼承此 Connection 時
     *         非常需要注意 requiredData 以及 相關物件的生命週期問題\n
     *         否則可能會發生與預期的行為不符合
     * */
    public boolean requestConnect(ConnectRequiredData requiredData) {
        // Returns false once bound, keeping the data already passed on; otherwise stores
        // requiredData for onServiceConnected to hand to the callback.
        if (bound) {
            return false;
        }
        connectRequiredData = requiredData;
        return true;
    }
}
