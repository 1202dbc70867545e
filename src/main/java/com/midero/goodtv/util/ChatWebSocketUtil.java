/*
 * Wraps one OkHttp WebSocket chat connection and acts as its own listener. connect stores the
 * callback, reads the server URL from a string resource and opens the socket, so the callback is
 * in place before OkHttp can report events. onOpen then calls onConnected, and each text frame
 * calls onMessage. sendMessage and disconnect do nothing until connect has produced a socket.
 * Binary frames, closing and failures reach no callback.
 */
package com.midero.goodtv.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.midero.goodtv.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class ChatWebSocketUtil extends WebSocketListener
{
    public WebSocket webSocket = null;
    /**
     * 1000 is the WebSocket status code for a normal closure.
     */
    public static final int NORMAL_CLOSE_CODE = 1000;
    public ChatWebSocketCallback callback = null;

    @Override
    public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        super.onClosing(webSocket, code, reason);
        LogUtil.logVerbose("[code]" + code + "[reason]" + reason);
    }

    @Override
    public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        super.onClosed(webSocket, code, reason);
    }

    @Override
    public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response)
    {
        super.onFailure(webSocket, t, response);
    }

    @Override
    public void onMessage(@NonNull WebSocket webSocket, @NonNull String text)
    {
        super.onMessage(webSocket, text);
        LogUtil.logVerbose("客戶端收到訊息:" + text);
        // OkHttp calls listener methods on its own background thread, so the callback must hand UI
        // work to the main thread.
        callback.onMessage(text);
    }

    @Override
    public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes)
    {
        super.onMessage(webSocket, bytes);
    }

    @Override
    public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response)
    {
        super.onOpen(webSocket, response);
        LogUtil.logVerbose("連線成功！");
        callback.onConnected();
    }

    public void connect(Context context, ChatWebSocketCallback callback)
    {
        this.callback = callback;

        try
        {
            Request request = new Request.Builder()
                    .url(context.getString(R.string.chat_web_socket_url))
                    .build();
            // Each connect call builds a new client; an exception while building the request is
            // printed and leaves webSocket unchanged.
            OkHttpClient client = new OkHttpClient();
            webSocket = client.newWebSocket(request, this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void disconnect()
    {
        if (webSocket != null)
            webSocket.close(NORMAL_CLOSE_CODE, "主動斷開連線");
    }

    public void sendMessage(String message)
    {
        if (webSocket != null)
        {
            webSocket.send(message);
            LogUtil.logVerbose("客戶端發送訊息:" + message);
        }
    }

    public interface ChatWebSocketCallback
    {
        public void onConnected();
        public void onMessage(String content);
    }
}
