package app.playcontent.callbacks;

import app.api.ApiResponse;
import app.api.ContentDetail;
import app.api.MediaItem;
import app.api.PlayQueue;
import app.api.VodItem;
import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.common.player.playerservice.PlaybackBridge;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;
import player.model.CurrentVideo;
import player.model.PlayItem;
import player.model.PlaybackInfo;
import player.model.WatchProgress;
import network.ApiClient;
import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles API responses for the play-content screen; variant picks the branch, with 0 for content
 * detail and any other value for a single VOD item.
 */
public final class PlayContentCallback implements BaseFragmentViewModel.ResultCallback {
    public final PlayContentViewModel model;
    public final int variant;

    public PlayContentCallback(PlayContentViewModel model, int variant) {
        this.variant = variant;
        this.model = model;
    }

    @Override
    public final void onResult(ApiResponse response) {
        switch (variant) {
            case 0:
                {
                    if (response.isSuccessful()) {
                        JSONObject json = response.getData();
                        if (json != null) {
                            // The request tag must hold an Integer index for variant 0; any other
                            // type makes this cast throw.
                            int index = (Integer) response.request.tag;
                            ContentDetail detail = ContentDetail.fromJson(json);
                            model.contentDetail.l(new PlayContentViewModel.ContentResult(index, detail));
                        }
                    } else {
                        model.errorMessage.l(response.error);
                    }
                    return;
                }
            default:
                {
                    if (response.isSuccessful()) {
                        JSONObject json = response.getData();
                        if (json != null) {
                            VodItem item = new VodItem(json);
                            CurrentVideo current = model.currentVideo.d();
                            // only react when the response belongs to the video currently selected
                            if (current != null && item.getId() == current.id) {
                                model.vodItem.l(item);
                                // The tag is a Boolean saying whether to start playback; when
                                // false, a locked item only stops any running playback.
                                if ((Boolean) response.request.tag) {
                                    // Locked items never build a URL or queue anything.
                                    if (!item.isLocked()) {
                                        String url = ApiClient.buildVideoUrl(1, model.streamQuality, item.getCode());
                                        Logger2.debug("\u5f71\u7247URL:" + url);
                                        WatchProgress progress = model.watchProgress.d();
                                        long startPosition = 0L;
                                        if (progress != null) {
                                            int seconds = progress.positionSeconds;
                                            // -1 means no saved position, so playback starts at 0;
                                            // otherwise seconds become milliseconds, e.g. 90 gives
                                            // 90000.
                                            if (seconds != -1) {
                                                startPosition = seconds * 1000;
                                            }
                                        }
                                        JSONObject itemJson = item.json;
                                        // Opening length falls back to 0 when the JSON is absent
                                        // or the field is null.
                                        PlaybackInfo info = new PlaybackInfo(item.getId(), startPosition,
                                                itemJson != null && !itemJson.isNull("openingEpisodeLength")
                                                ? item.json.optInt("openingEpisodeLength", 0) : 0, item.getSeriesId(),
                                                item.getTitle(), item.getEpisodeTitle(), item.getDuration());
                                        PlayQueue queue = new PlayQueue(new JSONArray(), 2);
                                        MediaItem media = new MediaItem(8);
                                        media.putExtra("mediaOther", info.id);
                                        media.setId(item.getCode());
                                        media.setUrl(url);
                                        media.setTitle(item.getTitle());
                                        media.setDescription(item.getDescription());
                                        JSONObject imageJson = item.json;
                                        // A missing or null horizontal image is passed on as an
                                        // empty path.
                                        media.setImageUrl(ApiClient.buildImageUrl(imageJson != null
                                                && !imageJson.isNull("imgHorizontal")
                                                ? item.json.optString("imgHorizontal", "") : ""));
                                        queue.add(media);
                                        // The item is prepared before it is published, and the
                                        // queue is set before play is called.
                                        PlayItem playItem = new PlayItem(item.getCode(), info, -1, 0, queue.getItems());
                                        playItem.prepare();
                                        model.playItem.k(playItem);
                                        model.playbackBridge.setQueue(queue, 0, true, 0);
                                        model.playbackBridge.play();
                                    }
                                } else if (item.isLocked()) {
                                    PlaybackBridge bridge = model.playbackBridge;
                                    if (bridge != null) {
                                        bridge.stop();
                                    }
                                }
                            }
                        }
                    } else {
                        model.errorMessage.l(response.error);
                    }
                    return;
                }
        }
    }
}
