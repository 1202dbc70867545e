package app.playcontent.callbacks;

import player.model.CodeMessage;
import player.model.InfoItem;
import player.model.PlayItem;

import ah.d_2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;
import com.midero.goodtv.ui.home.member.watchedchannel.WatchedChannelViewModel;

import app.api.ApiResponse;
import app.api.EpisodePlaylist;
import app.api.ItemList;
import app.api.Playlist;

import java.util.Objects;
import java.util.regex.Pattern;

import og.u_2;
import og.w_2;

import org.json.JSONObject;

import app.common.ChatSocketListener;

import x2.ApiClient;

/**
 * One handler for three request kinds, chosen by type: 0 loads a channel playlist, 1 loads
 * episodes, any other value removes a watched channel.
 */
public final class PlayContentResponseHandler implements BaseFragmentViewModel.ResultCallback {
    public final int channelId;
    public final BaseFragmentViewModel model;
    public final int type;

    /**
     * The channelId field is a channel id for types 0 and 1 but a list position for the watched
     * channel case.
     */
    public PlayContentResponseHandler(BaseFragmentViewModel baseFragmentViewModel, int channelId, int type) {
        this.type = type;
        this.model = baseFragmentViewModel;
        this.channelId = channelId;
    }

    @Override
    public final void onResult(ApiResponse apiResponse) {
        int type = this.type;
        boolean inRange = false;
        if (type != 0) {
            if (type != 1) {
                WatchedChannelViewModel watchedChannelViewModel = (WatchedChannelViewModel) this.model;
                int position = this.channelId;
                Objects.requireNonNull(watchedChannelViewModel);
                if (apiResponse.isSuccess()) {
                    ItemList itemList = watchedChannelViewModel.watchedChannels.d();
                    int size = itemList.size();
                    // A position outside the list is ignored, yet the list is still posted so
                    // observers refresh after a successful removal.
                    if (position >= 0 && position < size) {
                        inRange = true;
                    }
                    if (inRange) {
                        itemList.items.remove(position);
                    }
                    watchedChannelViewModel.watchedChannels.l(itemList);
                    return;
                }
                watchedChannelViewModel.errorMessage.l(apiResponse.error);
                return;
            }
            PlayContentViewModel playContentViewModel = (PlayContentViewModel) this.model;
            int channelId = this.channelId;
            Objects.requireNonNull(playContentViewModel);
            InfoItem infoItem;
            if (apiResponse.isSuccess()) {
                JSONObject data = apiResponse.getData();
                if (data == null) {
                    return;
                }
                EpisodePlaylist episodePlaylist = new EpisodePlaylist(data);
                // With no episodes, or when the request fails, playback falls back to a plain info
                // item built from the channel id.
                if (episodePlaylist.getCount() > 0) {
                    playContentViewModel.episodePlaylist.l(episodePlaylist);
                    playContentViewModel.onEpisodesLoaded(episodePlaylist, channelId);
                    return;
                }
                infoItem = new InfoItem(channelId);
            } else {
                playContentViewModel.messageEvent.l(apiResponse.error);
                infoItem = new InfoItem(channelId);
            }
            playContentViewModel.startPlayback(infoItem, true);
        } else {
            PlayContentViewModel playContentViewModel2 = (PlayContentViewModel) this.model;
            int channelId = this.channelId;
            Objects.requireNonNull(playContentViewModel2);
            if (!apiResponse.isSuccess()) {
                playContentViewModel2.messageEvent.l(apiResponse.error);
            } else {
                JSONObject data = apiResponse.getData();
                if (data == null) {
                    return;
                }
                Playlist playlist = new Playlist(data);
                if (playlist.isEpisodeList()) {
                    playContentViewModel2.setContentType(2);
                    playContentViewModel2.loadPlaylist(playlist);
                } else if (playlist.isNodeList()) {
                    String youtubeUrl = playlist.getYoutubeUrl();
                    // Only a url with a recognizable video id, such as one after "watch?v=" or
                    // "youtu.be/", is played as video type 3; other node lists load as type 4.
                    if (Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*").matcher(youtubeUrl).find()) {
                        playContentViewModel2.setContentType(3);
                        String youtubeUrl2 = playlist.getYoutubeUrl();
                        if (!TextUtils.isEmpty(youtubeUrl2)) {
                            // Event 13 carries the playlist id and url; the current play item's
                            // time is stamped when one exists.
                            playContentViewModel2.postEvent(13, new CodeMessage(playlist.getId(), youtubeUrl2));
                            PlayItem playItem = playContentViewModel2.playItem.d();
                            if (playItem != null) {
                                playItem.stampNow();
                            }
                        }
                    } else {
                        playContentViewModel2.setContentType(4);
                        playContentViewModel2.loadPlaylist(playlist);
                    }
                    // Node lists also fetch chat content and open the chat websocket for this
                    // channel.
                    Application application = playContentViewModel2.application;
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("channelId", channelId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    playContentViewModel2.enqueue(ApiClient.buildRequest(application, "Channel/chat-content", jSONObject, false, null), new ProgramResponseHandler(playContentViewModel2, 2));
                    ChatSocketListener chatSocketListener = new ChatSocketListener();
                    // The listener is stored before the socket opens; if opening fails it stays
                    // set with no socket.
                    playContentViewModel2.connection = chatSocketListener;
                    Context context = playContentViewModel2.application;
                    chatSocketListener.chatContext = new PlayContentHolder(playContentViewModel2, channelId);
                    try {
                        w_2.a_2 builder = new w_2.a_2();
                        builder.e(context.getString(R.string.chat_websocket_url));
                        w_2 request = builder.b();
                        chatSocketListener.socket = (d_2) new u_2().b(request, chatSocketListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The playlist is posted for episode lists and node lists alike.
                playContentViewModel2.playlist.l(playlist);
            }
        }
    }
}
