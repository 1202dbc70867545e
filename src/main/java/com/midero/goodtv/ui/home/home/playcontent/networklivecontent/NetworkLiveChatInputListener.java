/*
 * Passes events from the chat sheet's input view to the owning fragment. Input actions go through
 * the fragment's login check, and sent text becomes a SendMessage request on the view model's
 * socket connection. Sending needs both a current play request and a connection; without either
 * the text is dropped with no notice.
 */
package com.midero.goodtv.ui.home.home.playcontent.networklivecontent;

import android.text.TextUtils;

import com.midero.goodtv.util.UrlUtil;
import app.common.ChatSocketListener;
import com.midero.goodtv.dataobj.ActionCmd;
import player.model.NetworkContentResult;

import com.midero.goodtv.ui.common.msginput.MsgInputView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import org.json.JSONObject;

public final class NetworkLiveChatInputListener implements MsgInputView.Listener {

    public final ChatInputController sheet;

    public NetworkLiveChatInputListener(ChatInputController sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean handleInputEvent(ActionCmd event) {
        // The sheet's listener must already be a ChatSheetFragmentListener; a null listener or any
        // other type throws here.
        ChatSheetFragmentListener sheetListener = (ChatSheetFragmentListener) this.sheet.listener;
        return sheetListener.fragment.requireLogin(event);
    }

    @Override
    public void onSendMessage(String text) {
        ChatSheetFragmentListener sheetListener = (ChatSheetFragmentListener) this.sheet.listener;
        NetworkContentResult request = sheetListener.fragment.viewModel.playRequest.getValue();
        if (request != null) {
            PlayContentViewModel viewModel = sheetListener.fragment.viewModel;
            int channelId = request.channelId;
            ChatSocketListener connection = viewModel.connection;
            if (connection != null) {
                JSONObject jsonData = new JSONObject();
                String authToken = UrlUtil.getAuthToken();
                try {
                    // A null or empty token is sent as an empty string.
                    jsonData.put("authorization", TextUtils.isEmpty(authToken) ? "" : authToken);
                    jsonData.put("action", "SendMessage");
                    jsonData.put("channelId", channelId);
                    jsonData.put("message", text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                connection.sendMessage(jsonData.toString());
            }
        }
        // Set even when nothing was sent, so the next scrollToLatest on a non-empty list scrolls
        // once.
        this.sheet.expanded = true;
    }
}
