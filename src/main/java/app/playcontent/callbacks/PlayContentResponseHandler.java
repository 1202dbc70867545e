/*
 * Handles API replies for the play-content and watched-channel screens, choosing a branch by the
 * type fixed at construction. Type 0 takes a channel playlist. It sets a play state and starts
 * loading the video or a YouTube request; for node lists it also requests chat content and opens a
 * chat websocket, and then it posts the playlist. Type 1 takes an episode playlist: it loads the
 * episodes when there are any, and otherwise posts a bare info item. Any other type removes the
 * confirmed channel from the watched list. Failures post the API message to the model's
 * errorMessage LiveData.
 */
package app.playcontent.callbacks;

import player.model.CodeMessage;
import player.model.InfoItem;
import player.model.PlayItem;

import okhttp3.WebSocket;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseFragmentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;
import com.midero.goodtv.ui.home.member.watchedchannel.WatchedChannelViewModel;

import com.midero.goodtv.dataobj.ResponseData;
import app.api.EpisodePlaylist;
import app.api.ItemList;
import app.api.Playlist;

import java.util.Objects;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import app.common.ChatSocketListener;

import com.midero.goodtv.util.UrlUtil;

public final class PlayContentResponseHandler implements BaseFragmentViewModel.ResultCallback {
    public final int channelId;
    /**
     * Cast to PlayContentViewModel for types 0 and 1 and to WatchedChannelViewModel for any other
     * type, so the type and the model passed in must agree or a ClassCastException follows.
     */
    public final BaseFragmentViewModel model;
    public final int type;

    /**
     * The channelId field is a channel id; for the watched channel case it names the row to
     * remove, wherever that row sits once the server confirms.
     */
    public PlayContentResponseHandler(BaseFragmentViewModel baseFragmentViewModel, int channelId, int type) {
        this.type = type;
        this.model = baseFragmentViewModel;
        this.channelId = channelId;
    }

    @Override
    public final void onResult(ResponseData apiResponse) {
        int type = this.type;
        boolean inRange = false;
        if (type != 0) {
            if (type != 1) {
                WatchedChannelViewModel watchedChannelViewModel = (WatchedChannelViewModel) this.model;
                int position = -1;
                Objects.requireNonNull(watchedChannelViewModel);
                if (apiResponse.isSuccess()) {
                    // getValue() is read without a null check, so the channel list LiveData is
                    // expected to hold a list before a removal reply arrives.
                    ItemList itemList = watchedChannelViewModel.channelListData.getValue();
                    int size = itemList.size();
                    // Linear search that stops at the first non-null item whose id matches. For
                    // example, with ids [5, 9, 9] and channelId 9, position becomes 1 and only
                    // that row is removed.
                    for (int i = 0; i < size && position < 0; i++) {
                        if (itemList.getItem(i) != null && itemList.getItem(i).getId() == this.channelId) {
                            position = i;
                        }
                    }
                    // With no match, position stays -1, nothing is removed and the unchanged list
                    // is still posted to observers.
                    if (position >= 0 && position < size) {
                        inRange = true;
                    }
                    if (inRange) {
                        itemList.items.remove(position);
                    }
                    watchedChannelViewModel.channelListData.postValue(itemList);
                    return;
                }
                watchedChannelViewModel.errorMessage.postValue(apiResponse.getApiMsg());
                return;
            }
            PlayContentViewModel playContentViewModel = (PlayContentViewModel) this.model;
            int channelId = this.channelId;
            Objects.requireNonNull(playContentViewModel);
            InfoItem infoItem;
            if (apiResponse.isSuccess()) {
                JSONObject data = apiResponse.getRespBody();
                // A successful reply with no body returns without posting anything at all.
                if (data == null) {
                    return;
                }
                EpisodePlaylist episodePlaylist = new EpisodePlaylist(data);
                // When the playlist has episodes, it is published and episode loading starts for
                // this channel, and no info item is posted on this path.
                if (episodePlaylist.getEpisodeCount() > 0) {
                    playContentViewModel.episodePlaylistLiveData.postValue(episodePlaylist);
                    playContentViewModel.loadEpisodes(episodePlaylist, channelId);
                    return;
                }
                // An empty episode playlist and a failed request both end by posting a bare
                // InfoItem for the channel, so observers of infoLiveData still receive an item.
                infoItem = new InfoItem(channelId);
            } else {
                playContentViewModel.errorMessage.postValue(apiResponse.getApiMsg());
                infoItem = new InfoItem(channelId);
            }
            playContentViewModel.infoLiveData.postValue(infoItem);
        } else {
            PlayContentViewModel playContentViewModel2 = (PlayContentViewModel) this.model;
            int channelId = this.channelId;
            Objects.requireNonNull(playContentViewModel2);
            if (!apiResponse.isSuccess()) {
                playContentViewModel2.errorMessage.postValue(apiResponse.getApiMsg());
            } else {
                JSONObject data = apiResponse.getRespBody();
                if (data == null) {
                    return;
                }
                Playlist playlist = new Playlist(data);
                // Episode lists use play state 2. Node lists use 3 when a YouTube id is found and
                // 4 otherwise. The numbers are passed through to setPlayState unchanged.
                if (playlist.isEpisodeList()) {
                    playContentViewModel2.setPlayState(2);
                    playContentViewModel2.loadVideoUrl(playlist);
                } else if (playlist.isNodeList()) {
                    String youtubeUrl = playlist.getYoutubeUrl();
                    if (Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*").matcher(youtubeUrl).find()) {
                        playContentViewModel2.setPlayState(3);
                        String youtubeUrl2 = playlist.getYoutubeUrl();
                        if (!TextUtils.isEmpty(youtubeUrl2)) {
                            // Request code 13 carries the playlist id and the URL, and the current
                            // play item, if there is one, is stamped after the request is queued.
                            playContentViewModel2.request(13, new CodeMessage(playlist.getId(), youtubeUrl2));
                            PlayItem playItem = playContentViewModel2.playItemLiveData.getValue();
                            if (playItem != null) {
                                playItem.stampNow();
                            }
                        }
                    } else {
                        playContentViewModel2.setPlayState(4);
                        playContentViewModel2.loadVideoUrl(playlist);
                    }
                    // Reached for every node list, whichever URL branch ran, so chat history is
                    // requested and a chat socket opened in both cases.
                    Application application = playContentViewModel2.getApplication();
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("channelId", channelId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The chat content reply is handled by ProgramResponseHandler with type 2,
                    // which merges the returned messages into the view model's message list.
                    playContentViewModel2.addRequest(UrlUtil.createRequestType0Full(application, "Channel/chat-content", jSONObject, false, null), new ProgramResponseHandler(playContentViewModel2, 2));
                    ChatSocketListener chatSocketListener = new ChatSocketListener();
                    playContentViewModel2.connection = chatSocketListener;
                    Context context = playContentViewModel2.getApplication();
                    // The listener is stored on the model and given its chat context before the
                    // socket is created, so both are in place when socket callbacks begin.
                    chatSocketListener.chatContext = new PlayContentHolder(playContentViewModel2, channelId);
                    try {
                        Request.Builder builder = new Request.Builder();
                        // The socket URL comes from a string resource and a new OkHttpClient is
                        // built for it. Any exception during setup is printed and the playlist
                        // below is still posted.
                        builder.url(context.getString(R.string.chat_websocket_url));
                        Request request = builder.build();
                        chatSocketListener.socket = (WebSocket) new OkHttpClient().newWebSocket(request, chatSocketListener);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Posted for both episode and node lists, after the playback work above has been
                // started.
                playContentViewModel2.playlistLiveData.postValue(playlist);
            }
        }
    }
}
