/*
 * Turns API responses for the play-content screen into view-model state and, for a playable video,
 * into a started playback queue. On failure both branches post the API message to errorMessage,
 * and a successful response with no body does nothing. The playlist branch pairs the parsed
 * playlists with an index carried on the response object. The video branch first checks the
 * response against the selected InfoItem. Then, when the response object is true, it builds a
 * one-item media queue and starts the player; when it is false and the item is disabled, it
 * releases the player connection.
 */
package app.playcontent.callbacks;

import com.midero.goodtv.dataobj.ResponseData;
import player.model.NetworkContentResult;
import app.api.CustomPlaylists;
import app.api.MediaItem;
import app.api.SignalSourceList;
import app.api.VodItem;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.player.playerservice.PlaybackBridge;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;
import player.model.InfoItem;
import player.model.PlayItem;
import player.model.JsonPayload;
import com.midero.goodtv.util.UrlUtil;
import com.midero.goodtv.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles API responses for the play-content screen; variant picks the branch, with 0 for the
 * member's custom playlists and any other value for a single VOD item.
 */
public final class PlayContentCallback implements BaseFragmentViewModel.ResultCallback {
    public final PlayContentViewModel model;
    public final int variant;

    public PlayContentCallback(PlayContentViewModel model, int variant) {
        this.variant = variant;
        this.model = model;
    }

    @Override
    public final void onResult(ResponseData response) {
        switch (variant) {
            case 0:
                {
                    if (response.isSuccess()) {
                        JSONObject json = response.getRespBody();
                        if (json != null) {
                            // The response's attached object must be an Integer here; it travels
                            // with the parsed playlists into PendingPlay.
                            int index = (Integer) response.getObject();
                            CustomPlaylists playlists = CustomPlaylists.parse(json);
                            model.pendingPlayEvent.setValue(model.new PendingPlay(index, playlists));
                        }
                    } else {
                        model.errorMessage.setValue(response.getApiMsg());
                    }
                    return;
                }
            default:
                {
                    if (response.isSuccess()) {
                        JSONObject json = response.getRespBody();
                        if (json != null) {
                            VodItem item = new VodItem(json);
                            InfoItem current = model.infoLiveData.getValue();
                            // only react when the response belongs to the video currently selected
                            if (current != null && item.getId() == current.episodeId) {
                                model.vodItemLiveData.setValue(item);
                                // The attached object must be a Boolean: true asks for playback to
                                // start, while false only refreshes the item and may release the
                                // player.
                                if ((Boolean) response.getObject()) {
                                    if (!item.isVodDisabled()) {
                                        // The stream URL is built from the channel type and the
                                        // item's getEpisodeIdPms value, with 1 as the first
                                        // argument.
                                        String url = UrlUtil.buildStreamUrl(1, model.channelType, item.getEpisodeIdPms());
                                        LogUtil.logVerbose("\u5f71\u7247URL:" + url);
                                        NetworkContentResult progress = model.playRequest.getValue();
                                        // The start position is in milliseconds. With no play
                                        // request or a startSeconds of -1 it is 0; otherwise, for
                                        // example, 90 seconds gives 90000.
                                        long startPosition = 0L;
                                        if (progress != null) {
                                            int seconds = progress.startSeconds;
                                            if (seconds != -1) {
                                                startPosition = seconds * 1000;
                                            }
                                        }
                                        JSONObject itemJson = item.json;
                                        JsonPayload info = new JsonPayload(item.getId(), startPosition,
                                                itemJson != null && !itemJson.isNull("openingEpisodeLength")
                                                ? item.json.optInt("openingEpisodeLength", 0) : 0, item.getPlaytime(),
                                                item.getEpisodeNameVod(), item.getGuest(), item.getSpeaker());
                                        // The queue starts empty and receives exactly one media
                                        // item, so the queue.size() passed to PlayItem is 1.
                                        SignalSourceList queue = new SignalSourceList(new JSONArray(), 2);
                                        MediaItem media = new MediaItem(8);
                                        media.put("mediaOther", info.json);
                                        media.setMediaId(item.getEpisodeIdPms());
                                        media.setMediaUri(url);
                                        media.setTitle(item.getEpisodeNameVod());
                                        media.setArtist(item.getProgramName());
                                        JSONObject imageJson = item.json;
                                        // The artwork uses the imgHorizontal field made absolute,
                                        // or an empty path when the JSON or the field is missing
                                        // or null.
                                        media.setArtworkUri(UrlUtil.toAbsoluteUrl(imageJson != null
                                                && !imageJson.isNull("imgHorizontal")
                                                ? item.json.optString("imgHorizontal", "") : ""));
                                        queue.add(media);
                                        PlayItem playItem = new PlayItem(item.getEpisodeIdPms(), info, -1, 0, queue.size());
                                        // The play item is stamped and posted before playback
                                        // starts; then the queue is started at index 0 and the
                                        // player is attached.
                                        playItem.stampNow();
                                        model.playItemLiveData.setValue(playItem);
                                        model.playerConnection.startPlayback(queue, 0, true, 0);
                                        model.playerConnection.attachPlayer();
                                    }
                                } else if (item.isVodDisabled()) {
                                    PlaybackBridge bridge = model.playerConnection;
                                    if (bridge != null) {
                                        bridge.release();
                                    }
                                }
                            }
                        }
                    } else {
                        model.errorMessage.setValue(response.getApiMsg());
                    }
                    return;
                }
        }
    }
}
