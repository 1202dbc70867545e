/*
 * Handles the confirm button of a chat-message ban dialog. It dismisses the dialog, closes the
 * swiped chat row, and sends a ban request for the captured message id. The request goes out only
 * when a play request value exists and the view model holds a socket connection. The listener, row
 * holder and message id are captured once at construction and read on each click.
 */
package ui.livecontent.actions;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.midero.goodtv.util.UrlUtil;

import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController.ChatRoomAdapter.BanClickListener;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController.ChatRoomAdapter.ChatRoomViewHolder;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatSheetFragmentListener;

import app.common.ChatSocketListener;
import app.common.DialogClickListener;

import java.util.Objects;

import player.model.NetworkContentResult;

import org.json.JSONObject;

public final class BanConfirmListener implements DialogClickListener.ClickCallback {
    public final BanClickListener banListener;
    public final ChatRoomViewHolder holder;
    public final long messageId;

    @Override
    public final void onButtonClick(DialogInterface dialog, Object data) {
        BanClickListener listener = banListener;
        ChatRoomViewHolder h = holder;
        long mid = messageId;
        // Fails with NullPointerException before the dialog is dismissed when no ban listener was
        // supplied.
        Objects.requireNonNull(listener);
        dialog.dismiss();
        ((SwipeRevealLayout) h.binding.swipeLayout).close(true);
        ChatSheetFragmentListener chatListener = (ChatSheetFragmentListener) listener.adapter.chatInput.listener;
        // The channel id comes from the current play request; when it has no value the dialog and
        // row still close but nothing is sent.
        NetworkContentResult curData = chatListener.fragment.viewModel.playRequest.getValue();
        if (curData != null) {
            PlayContentViewModel viewModel = chatListener.fragment.viewModel;
            int channelId = curData.channelId;
            ChatSocketListener socket = viewModel.connection;
            // With no open connection the ban request is dropped without notice.
            if (socket != null) {
                JSONObject object = new JSONObject();
                String token = UrlUtil.getAuthToken();
                try {
                    // A missing or empty auth token is sent as an empty string rather than
                    // omitted.
                    object.put("authorization", TextUtils.isEmpty(token) ? "" : token);
                    object.put("action", "sendBanMessage");
                    object.put("channelId", channelId);
                    object.put("messageId", mid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The object is sent even when a put above threw, so it then carries only the keys
                // added before the failure.
                socket.sendMessage(object.toString());
            }
        }
    }

    public BanConfirmListener(BanClickListener banListener, ChatRoomViewHolder holder, long messageId) {
        this.banListener = banListener;
        this.holder = holder;
        this.messageId = messageId;
    }
}
