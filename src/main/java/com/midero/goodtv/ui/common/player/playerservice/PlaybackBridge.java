/*
 * Connects UI-side code to PlayerService through a bound-service connection and a media
 * controller, using one shared instance from getInstance. When the service connects,
 * serviceConnection keeps the LocalBinder, builds a MediaControllerCompat from the service's
 * static session token and registers controllerCallback. That callback turns named session events
 * and their Bundle extras into calls on viewModelListener. Commands go the other way through the
 * binder: startPlayback turns a SignalSourceList into ExoPlayer media items for the service's
 * PlayerController, attachPlayer pushes state and metadata into the session, and release frees the
 * player. These methods do nothing until the binder is set.
 */
package com.midero.goodtv.ui.common.player.playerservice;

import player.model.JsonPayload;
import player.model.PlayItem;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import android.util.Pair;

import com.midero.goodtv.ui.common.player.PlayerController;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;

import app.api.SignalSourceList;
import app.api.EpisodePlaylist;

import com.midero.goodtv.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PlaybackBridge {

    /**
     * Shared instance, created lazily by getInstance; because it is public it can also be read or
     * replaced directly.
     */
    public static PlaybackBridge instance;

    /**
     * Receives every event forwarded by controllerCallback and the replayed pending playlist; each
     * forwarding path checks it for null, so events that arrive while it is unset are dropped.
     */
    public PlaybackListener viewModelListener = null;
    /**
     * Used to build the MediaControllerCompat in onServiceConnected, so it needs to be assigned
     * before the service connects.
     */
    public Context context = null;
    // Communicate with the service!!
    public MediaControllerCompat mediaController = null;
    // Binder to service
    public PlayerService.LocalBinder binder = null;
    /**
     * Set true only after the controller is built and its callback registered, and false again on
     * disconnect.
     */
    public boolean connected = false;

    public ServiceConnection serviceConnection = new ServiceConnection() {

        // Called when the connection with the service is established
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Because we have bound to an explicit service that is running in
            // our own process, we can cast its IBinder to a concrete class and
            // directly access it.
            if (service instanceof PlayerService.LocalBinder) {
                // The cast works only because the service is local; the instanceof guard means any
                // other binder leaves every field unchanged.
                binder = (PlayerService.LocalBinder) service;
                // The token comes from the static session created in PlayerService.onCreate;
                // Android runs onCreate before onBind, so the session exists when this callback
                // fires.
                mediaController = new MediaControllerCompat(context,
                        PlayerService.mediaSession.getSessionToken());
                mediaController.registerCallback(controllerCallback);
                connected = true;
                // Playback requested before the service connected is kept in pendingPlayback and
                // replayed here; first is the playlist and second is the index.
                if (viewModelListener != null && pendingPlayback != null) {
                    viewModelListener.onLoadPlaylist(
                            (EpisodePlaylist) pendingPlayback.first, pendingPlayback.second);
                }
            }
        }

        //Called when the connection with the service disconnects
        @Override
        public void onServiceDisconnected(ComponentName className) {
            // binder is released but not cleared here, so getPlayerController and the other
            // methods keep reaching the same service object afterward.
            connected = false;
            if (binder != null) {
                // Releases the player and clears the notification through the binder; the media
                // session itself stays active.
                binder.release();
            }
        }
    };

    /**
     * Metadata and playback-state changes are ignored; only custom session events carry data to
     * the listener.
     */
    public MediaControllerCompat.Callback controllerCallback =
            new MediaControllerCompat.Callback() {
                @Override
                public void onMetadataChanged(MediaMetadataCompat metadata) {

                }

                @Override
                public void onPlaybackStateChanged(PlaybackStateCompat state) {

                }

                @Override
                public void onSessionDestroyed() {
                    LogUtil.logVerbose("nora onSessionDestroyed");
                }

                @Override
                public void onSessionEvent(String event, Bundle extras) {
                    // Event names are matched ignoring case; Bundle getters return false or 0 for
                    // absent keys, so a partial Bundle still produces a call with those defaults.
                    if (event.compareToIgnoreCase("EVENT_ON_PAUSESTATE_CHANGE") == 0) {

                        // Update pause state
                        if (extras != null) {
                            if (viewModelListener != null) {
                                boolean pause = extras.getBoolean("BUNDLE_PAUSE_STATE");
                                viewModelListener.onPauseState(pause);
                            }
                        }
                    } else if (event.compareToIgnoreCase("EVENT_UPDATE_PROGRESS") == 0) {

                        // Update progress
                        if (extras != null) {
                            if (viewModelListener != null) {
                                long progress = extras.getLong("BUNDLE_PROGRESS_POSITION");
                                long bufPos = extras.getLong("BUNDLE_PROGRESS_BUF_POSITION");
                                long duration = extras.getLong("BUNDLE_PROGRESS_DURATION");

                                viewModelListener.onUpdateProgress(progress, bufPos, duration);
                            }
                        }
                    } else if (event.compareToIgnoreCase("EVENT_UPDATE_TIMELINE") == 0) {
                        // Unlike the pause and progress branches, this one returns early on
                        // missing extras and also skips the call when the info string is null or
                        // empty.
                        if (extras == null) return;

                        if (viewModelListener != null) {

                            String otherInfo = extras.getString("BUNDLE_UPDATE_OTHER_INFO");
                            long dur = extras.getLong("BUNDLE_UPDATE_DURATION");
                            if (!TextUtils.isEmpty(otherInfo)) {
                                JsonPayload payload = new JsonPayload(otherInfo);
                                viewModelListener.onUpdateTimeline(payload, dur);
                            }
                        }
                    } else if (event.compareToIgnoreCase("EVENT_ON_EPISODE_READY") == 0) {

                        // This event reads no extras: the payload comes from the listener's
                        // current play item, and null is passed when there is none.
                        if (viewModelListener != null) {
                            JsonPayload payload = null;
                            PlayItem current = viewModelListener.getCurPlayItem();
                            if (current != null) {
                                payload = current.payload;
                            }
                            viewModelListener.onEpisodeReady(payload);
                        }
                    } else if (event.compareToIgnoreCase("EVENT_ON_CHANGE_MEDIA_ITEM") == 0) {
                        if (extras == null) return;

                        if (viewModelListener != null) {
                            // Missing keys give index 0 and toEnd false.
                            int idx = extras.getInt("BUNDLE_MEDIA_ITEM_IDX");
                            boolean toEnd = extras.getBoolean("BUNDLE_MEDIA_ITEM_END");
                            viewModelListener.onMediaItemChanged(idx, toEnd);
                        }
                    } else if (event.compareToIgnoreCase("EVENT_ON_PLAY_ENDED") == 0) {
                        if (extras == null) return;

                        if (viewModelListener != null) {
                            String otherInfo = extras.getString("BUNDLE_MEDIA_OTHER_INFO");

                            // A missing or empty info string means onPlayEnded is not called at
                            // all.
                            if (!TextUtils.isEmpty(otherInfo)) {
                                JsonPayload payload = new JsonPayload(otherInfo);
                                viewModelListener.onPlayEnded(payload);
                            }
                        }
                    } else if (event.compareToIgnoreCase("EVENT_ON_PLAYER_ERROR") == 0) {
                        if (viewModelListener != null) {
                            viewModelListener.onPlayError();
                        }
                    } else if (event.compareToIgnoreCase("EVENT_ON_TRACKS_CHANGED") == 0) {
                        if (viewModelListener != null) {
                            viewModelListener.onTrackInfoChanged();
                        }
                    }
                }
            };

    /**
     * Callbacks the bridge drives: onLoadPlaylist on connect, getCurPlayItem queried for the
     * episode-ready payload, and the rest once per matching session event.
     */
    public interface PlaybackListener {
        void onLoadPlaylist(EpisodePlaylist playlist, Object playIndex);
        void onPauseState(boolean pause);
        void onUpdateProgress(long progress, long bufPos, long duration);
        void onEpisodeReady(JsonPayload info);
        void onUpdateTimeline(JsonPayload info, long duration);
        void onMediaItemChanged(int idx, boolean toEnd);
        void onPlayEnded(JsonPayload info);
        void onPlayError();
        PlayItem getCurPlayItem();
        void onTrackInfoChanged();
    }

    /**
     * Holds a request made before binding: first is the playlist (cast to EpisodePlaylist on
     * replay) and second is the start index.
     */
    public Pair pendingPlayback = null;

    //--------------------------------------------------------------------------
    //
    // PlaybackBridge Methods
    //
    //--------------------------------------------------------------------------
    public final PlayerController getPlayerController() {
        // Returns null until the service has connected, since the controller is read through the
        // binder.
        return binder == null ? null : binder.getService().playerController;
    }

    // Builds the player's media items from the playlist and starts at the given index
    public final void startPlayback(SignalSourceList playlistManager, int index, boolean fromUser, int playState) {
        // Without a binder the request is dropped without any signal to the caller.
        if (binder != null) {
            List<MediaItem> playItems = new ArrayList<>();

            // The loop runs to size(), not to the JSON array length; with size 3 and two JSON
            // entries, the third media item gets an empty id and title and no URI.
            int szPlayItem = playlistManager.size();
            for (int i = 0; i < szPlayItem; i++) {
                Uri mediaUri = null;
                JSONObject itemJson;
                app.api.MediaItem item;
                // Indices beyond the JSON array produce a null item, which then falls back like
                // missing fields on the next lines.
                if (i >= 0 && i < playlistManager.items.length()
                        && (itemJson = playlistManager.items.optJSONObject(i)) != null) {
                    item = new app.api.MediaItem(itemJson, 8);
                } else {
                    item = null;
                }
                MediaItem.Builder mediaBuilder = new MediaItem.Builder();
                JSONObject payloadJson;
                JsonPayload payload;
                // isNull is true both for a missing key and for a JSON null, so either case leaves
                // the tag, id or text field at its fallback.
                if (item != null && item.json != null && !item.json.isNull("mediaOther")
                        && (payloadJson = item.json.optJSONObject("mediaOther")) != null) {
                    payload = new JsonPayload(payloadJson);
                } else {
                    payload = null;
                }
                // The payload travels with the media item as its tag.
                mediaBuilder.setTag(payload);
                String mediaId;
                if (item != null && item.json != null && !item.json.isNull("mediaId")) {
                    mediaId = item.json.optString("mediaId", "");
                } else {
                    mediaId = "";
                }
                mediaBuilder.setMediaId(mediaId);
                String uriString = item != null ? item.getMediaUri() : null;
                if (uriString != null) {
                    mediaUri = Uri.parse(uriString);
                }
                mediaBuilder.setUri(mediaUri);
                MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
                metadataBuilder.setTitle(item != null && item.json != null && !item.json.isNull("title")
                        ? item.json.optString("title", "") : "");
                metadataBuilder.setArtist(item != null && item.json != null && !item.json.isNull("artist")
                        ? item.json.optString("artist", "") : "");
                String artworkUri = "";
                if (item != null && item.json != null && !item.json.isNull("artworkUri")) {
                    artworkUri = item.json.optString("artworkUri", "");
                }
                metadataBuilder.setArtworkUri(Uri.parse(artworkUri));
                mediaBuilder.setMediaMetadata(metadataBuilder.build());
                // Every item is marked as an HLS playlist whatever its URI points to.
                mediaBuilder.setMimeType("application/x-mpegURL");
                playItems.add(mediaBuilder.build());
            }

            // The range check comes after the whole list is built; with three items, index 3 or -1
            // returns without loading anything.
            if (index < 0 || index >= playItems.size()) {
                return;
            }
            // The start item is passed as the element taken from playItems itself, alongside the
            // full list.
            binder.getService().playerController.loadPlaylistFromStart(
                    playItems, playItems.get(index), fromUser, playState);
        }
    }

    public final void attachPlayer() {
        if (binder != null) {
            PlayerService service = binder.getService();
            // Playback state is pushed before metadata, both read from the service's current
            // PlayerController.
            service.mediaSessionHelper.updatePlaybackState(service.playerController);
            service.mediaSessionHelper.updateMetadata(service.playerController);
        }
    }

    /**
     * Creates the instance on the first call and returns that same object afterward.
     */
    public static PlaybackBridge getInstance() {
        if (instance == null) {
            instance = new PlaybackBridge();
        }
        return instance;
    }

    public final void release() {
        // Before the service connects there is nothing to release.
        if (binder == null) {
            return;
        }
        binder.release();
    }
}
