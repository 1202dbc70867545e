/*
 * An OkHttp WebSocket listener for a chat channel that keeps a shared message list in sync with
 * server pushes. On open it sends an addChannel request. Text frames are parsed and, by their
 * action, either add a message or remove banned messages from the LiveData list in its
 * PlayContentHolder. That list is read, changed and posted back with postValue, which works from
 * OkHttp's background thread. chatContext must be set to a PlayContentHolder and socket must be
 * set before any send works.
 */
package app.common;

import android.text.TextUtils;

import app.api.Message2;
import app.api.MessageList2;
import com.midero.goodtv.manager.LoginManager;
import app.playcontent.callbacks.PlayContentHolder;

import okio.ByteString;

import java.util.Objects;

import okhttp3.WebSocket;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import com.midero.goodtv.util.UrlUtil;

import okhttp3.WebSocketListener;

import com.midero.goodtv.util.LogUtil;

public final class ChatSocketListener extends WebSocketListener {
    /**
     * While null, sendMessage drops its payload without error.
     */
    public WebSocket socket = null;
    /**
     * Cast to PlayContentHolder in both onOpen and onMessage, so any other ChatTarget fails with a
     * ClassCastException.
     */
    public ChatTarget chatContext = null;

    public interface ChatTarget {
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response webSocketResponse) {
        LogUtil.logVerbose("連線成功！");
        PlayContentHolder playContentHolder = (PlayContentHolder) this.chatContext;
        // The join request goes out through the holder's own connection, which need not be this
        // listener.
        ChatSocketListener chatSocketListener = playContentHolder.host.connection;
        int channelId = playContentHolder.index;
        JSONObject jSONObject = new JSONObject();
        String authorization = UrlUtil.getAuthToken();
        if (TextUtils.isEmpty(authorization)) {
            // A missing token is sent as an empty string, so the request keeps the same keys.
            authorization = "";
        }
        try {
            jSONObject.put("authorization", authorization);
            jSONObject.put("action", "addChannel");
            // The holder's index is used as the channel id.
            jSONObject.put("channelId", channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        chatSocketListener.sendMessage(jSONObject.toString());
    }

    @Override
    public final void onClosing(WebSocket webSocket, int i, String str) {
        // Only logs; no reconnect is started here or in onFailure.
        LogUtil.logVerbose("[code]" + i + "[reason]" + str);
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable th, Response response) {
    }

    public final void onTextFrame(WebSocket webSocket, String str) {
    }

    @Override
    public final void onMessage(WebSocket webSocket, ByteString byteString) {
    }

    @Override
    public final void onMessage(WebSocket webSocket, String str) {
        LogUtil.logVerbose("客戶端收到訊息:".concat(String.valueOf(str)));
        PlayContentHolder playContentHolder = (PlayContentHolder) this.chatContext;
        Objects.requireNonNull(playContentHolder);
        // Actions are compared ignoring case. i starts at 0 and serves as the loop index in
        // whichever ban branch runs.
        Message2 message2 = new Message2(str);
        int i = 0;
        if (message2.getAction().compareToIgnoreCase("receiveMessage") == 0) {
            JSONObject jSONObject = message2.json;
            if (jSONObject != null) {
                // getValue() must be non-null here and in both ban branches, or these lines throw.
                MessageList2 messageList = playContentHolder.host.messageListLiveData.getValue();
                messageList.messages.put(jSONObject);
                // The received JSON is appended to the list object LiveData already holds, then
                // filterVisible runs before the same object is posted.
                messageList.filterVisible();
                playContentHolder.host.messageListLiveData.postValue(messageList);
            }
        } else if (message2.getAction().compareToIgnoreCase("receiveBanMessage") == 0) {
            // Drop the banned message from the list
            MessageList2 messageList2 = playContentHolder.host.messageListLiveData.getValue();
            // A new array keeps only entries whose id differs. For ids [5, 7, 5] and a ban of 5,
            // the result is [7]. Entries for which getNotification returns null are dropped too.
            long messageId = message2.getMessageId();
            int size = messageList2.size();
            JSONArray jSONArray = new JSONArray();
            while (i < size) {
                Message2 notification = messageList2.getNotification(i);
                if (!(notification == null || notification.getMessageId() == messageId)) {
                    jSONArray.put(messageList2.messages.optJSONObject(i));
                }
                i++;
            }
            messageList2.messages = jSONArray;
            playContentHolder.host.messageListLiveData.postValue(messageList2);
        } else if (message2.getAction().compareToIgnoreCase("receiveBanMember") == 0
                && !message2.getMemberId().equals(LoginManager.getInstance().getMemberId())) {
            // Drop every message of the banned member, unless it is the current user
            MessageList2 messageList3 = playContentHolder.host.messageListLiveData.getValue();
            String memberId = message2.getMemberId();
            // Same rebuild, keyed on member id. getMemberId() on each kept entry must not return
            // null, or equals throws.
            int size2 = messageList3.size();
            JSONArray jSONArray2 = new JSONArray();
            while (i < size2) {
                Message2 notification2 = messageList3.getNotification(i);
                if (!(notification2 == null || notification2.getMemberId().equals(memberId))) {
                    jSONArray2.put(messageList3.messages.optJSONObject(i));
                }
                i++;
            }
            messageList3.messages = jSONArray2;
            playContentHolder.host.messageListLiveData.postValue(messageList3);
        }
    }

    public final void sendMessage(String str) {
        WebSocket socketSender = this.socket;
        if (socketSender != null) {
            // The boolean that send returns, which is false when the message is not queued, is
            // ignored.
            socketSender.send(str);
            // The payload may carry the authorization token, so it is not logged
            LogUtil.logVerbose("客戶端發送訊息");
        }
    }
}
