/*
 * Follows the chat adapter's chain to the player view model. When both the current play request
 * and the socket connection exist, it sends a sendBanMember JSON message carrying the auth token,
 * the channel id of the current play request and the row's member id. The dialog and the swiped
 * row are closed first, whether or not a message goes out.
 */
package listeners;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController.ChatRoomAdapter.BanClickListener;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatInputController.ChatRoomAdapter.ChatRoomViewHolder;
import com.midero.goodtv.ui.home.home.playcontent.networklivecontent.ChatSheetFragmentListener;
import com.midero.goodtv.util.UrlUtil;

import app.common.ChatSocketListener;
import app.common.DialogClickListener;

import player.model.NetworkContentResult;

import org.json.JSONObject;

/**
 * Confirm button of the chat's "ban this member" dialog (built with case 4): closes the dialog and
 * the swiped row, then asks the chat socket to ban the row's member in the playing channel.
 */
public final class UserBanListener implements DialogClickListener.ClickCallback {
    /**
     * Links to the adapter chain that reaches the chat listener and, through it, the player's view
     * model.
     */
    public final BanClickListener banListener;
    public final ChatRoomViewHolder holder;
    public final String memberId;
    public final int kind;

    public UserBanListener(BanClickListener banListener, ChatRoomViewHolder holder, String memberId, int kind) {
        this.banListener = banListener;
        this.holder = holder;
        this.memberId = memberId;
        this.kind = kind;
    }

    @Override
    public final void onButtonClick(DialogInterface dialog, Object data) {
        switch (kind) {
            // Case 4 shares its branch with default, so any kind performs the ban.
            case 4:
            default: {
                dialog.dismiss();
                ((SwipeRevealLayout) holder.binding.swipeLayout).close(true);
                // The cast requires the chat input's listener to be a ChatSheetFragmentListener;
                // its fragment supplies the view model.
                ChatSheetFragmentListener chatListener = (ChatSheetFragmentListener) banListener.adapter.chatInput.listener;
                NetworkContentResult curData = chatListener.fragment.viewModel.playRequest.getValue();
                // With no current play request there is no channel id, so nothing is sent,
                // although the dialog and row are already closed.
                if (curData != null) {
                    PlayContentViewModel viewModel = chatListener.fragment.viewModel;
                    ChatSocketListener socket = viewModel.connection;
                    // A null connection means nothing is sent and nothing is reported.
                    if (socket != null) {
                        JSONObject object = new JSONObject();
                        String token = UrlUtil.getAuthToken();
                        // A failed put is only logged; the message is still sent with whatever
                        // fields were set before it.
                        try {
                            // A missing token is sent as an empty string, so the authorization key
                            // is always present.
                            object.put("authorization", TextUtils.isEmpty(token) ? "" : token);
                            object.put("action", "sendBanMember");
                            object.put("channelId", curData.channelId);
                            object.put("memberId", memberId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        socket.sendMessage(object.toString());
                    }
                }
                break;
            }
        }
    }
}
