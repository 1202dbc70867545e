/*
 * Manages the live-chat bottom sheet: a channel title, a share button, a message input and a list
 * of chat messages. Incoming messages arrive through setChatContents. Sending, action commands,
 * deleting, banning and sharing are all forwarded to NetworkLiveChatCallback. The autoScroll flag
 * is shared by initView, show, the send handler and scrollToLatestIfNeeded, so the first list
 * update after opening or sending jumps to the newest message and later updates do not. Which
 * delete and ban actions a row offers depends on LoginManager's admin flag and member ID at bind
 * time.
 */
package com.midero.goodtv.ui.home.home.playcontent.networklivecontent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.midero.goodtv.R;
import com.midero.goodtv.databinding.CellNetworkLiveChatRoomBinding;
import com.midero.goodtv.databinding.ViewNetworkLiveChatBinding;
import com.midero.goodtv.dataobj.ActionCmd;
import com.midero.goodtv.dataobj.ChannelDetailData;
import com.midero.goodtv.dataobj.ChatContentInfo;
import com.midero.goodtv.dataobj.ChatContentInfoList;
import com.midero.goodtv.manager.LoginManager;
import com.midero.goodtv.ui.common.msginput.MsgInputView;
import com.midero.goodtv.ui.common.swipe.ViewBinderHelper;
import com.midero.goodtv.util.AlertDialogClick;
import com.midero.goodtv.util.AlertDialogUtil;
import com.midero.goodtv.util.CalendarUtil;
import com.midero.goodtv.util.ImageUtil;
import com.midero.goodtv.util.UrlUtil;

import java.util.ArrayList;

/**
 * 直播聊天室 BottomSheet。
 *
 * 顯示聊天訊息列表與輸入框，使用者動作(送出訊息、刪除、封鎖、分享)交由 NetworkLiveChatCallback 執行。
 */
public class NetworkLiveChatBottomSheet implements View.OnClickListener {
    public Context context = null;
    public ViewNetworkLiveChatBinding binding = null;
    public ChatAdapter chatAdapter = null;
    /**
     * Kept in a field so the layout setting applied in initView stays attached to the same
     * instance.
     */
    public LinearLayoutManager layoutManager = null;
    public BottomSheetBehavior behavior = null;
    /**
     * Acts as a one-shot flag: scrollToLatestIfNeeded clears it once it scrolls a non-empty list,
     * so only the next non-empty update after it is set causes a scroll.
     */
    public boolean autoScroll = true;
    /**
     * Action commands, sends, deletes and bans call this without a null check, so it must be set
     * before the sheet is used; only share checks for null.
     */
    public NetworkLiveChatCallback callback = null;

    public interface NetworkLiveChatCallback {
        void onShareClick();
        boolean onActionCommand(ActionCmd cmd);
        void onSendMessage(String msg);
        void onDeleteMessage(long messageId);
        void onBanUser(String memberId);
    }

    public NetworkLiveChatBottomSheet(View bottomSheet) {
        this.context = bottomSheet.getContext();
        this.initView(bottomSheet);
    } // End of Constructor


    public void hideIfExpanded() {
        // Only an expanded sheet is hidden; other states are left unchanged.
        if(this.behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public final void initView(View bottomSheet) {
        // Starts true so the first chat list delivered after creation is positioned at its latest
        // message.
        this.autoScroll = true;
        // onClick handles only iv_close, so registering the root itself adds no action beyond
        // making it clickable.
        bottomSheet.setOnClickListener(this);

        this.binding = ViewNetworkLiveChatBinding.bind(bottomSheet);

        this.behavior = BottomSheetBehavior.from(bottomSheet);
        // BottomSheetBehavior.from requires a CoordinatorLayout parent with a bottom-sheet
        // behaviour; the sheet stays hidden until show().
        this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        this.binding.ivClose.setOnClickListener(this);

        // 底部輸入框
        this.binding.msgInputView.setListener(new MsgInputView.MsgInputViewListener() {
            @Override
            public boolean onActionCmd(ActionCmd cmd) {
                // Whatever the callback returns is passed straight back to MsgInputView.
                return NetworkLiveChatBottomSheet.this.callback.onActionCommand(cmd);
            }

            @Override
            public void onSend(String inputText) {
                NetworkLiveChatBottomSheet.this.callback.onSendMessage(inputText);  // 送出訊息
                // Set after forwarding the send so the list refresh that follows the send lands on
                // the newest message.
                NetworkLiveChatBottomSheet.this.autoScroll = true;  // 下次更新時捲到最新訊息
            }
        });

        // 分享
        this.binding.rlShareBtn.setOnClickListener(view -> {
            this.onShareClick(view);
        });

        // 聊天室
        this.chatAdapter = new ChatAdapter();
        this.layoutManager = new LinearLayoutManager(this.context);
        this.layoutManager.h3(true);
        this.binding.rvChatRoom.setLayoutManager(this.layoutManager);
        this.binding.rvChatRoom.setAdapter(this.chatAdapter);
    } // End of initView(View)


    public final void onShareClick(View view) {
        // Share is ignored when no callback has been set yet.
        if (callback != null) {
            this.callback.onShareClick();  // 分享
        }
    } // End of onShareClick(View)

    public void show() {
        // The reset and scroll run only when the sheet was not already expanded, so a repeated
        // show() does not move a list the user has scrolled.
        if(this.behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            this.autoScroll = true;
            this.scrollToLatestIfNeeded();
        }
    }

    public void updateInputHint() {
        // Reads the login state only when called, so it must be called again after a login change
        // to refresh the hint.
        if (LoginManager.getInstance().isLoggedIn()) {
            this.binding.msgInputView.setHint(this.context.getString(R.string.chat_input_hint_logged_in));
        } else {
            this.binding.msgInputView.setHint(this.context.getString(R.string.chat_input_hint_not_logged_in));
        }
    }

    public final void scrollToLatestIfNeeded() {
        // 捲到最新訊息
        if (this.autoScroll && this.chatAdapter.getItemCount() > 0) {
            this.binding.rvChatRoom.I1(0);
            // Cleared only after a non-empty list is scrolled, so the first messages that arrive
            // after a show() with zero messages still trigger I1(0).
            this.autoScroll = false;
        }
    } // End of scrollToLatestIfNeeded


    public void setCallback(NetworkLiveChatCallback cb) {
        this.callback = cb;
    }


    public final void startTitleMarquee() {
        // Selects the title 5000 ms after the call; each call posts its own runnable.
        this.binding.tvChannelTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                NetworkLiveChatBottomSheet.this.binding.tvChannelTitle.setSelected(true);
            }
        }, 5000);
    } // End of startTitleMarquee



    public void setInputText(String msg) {
        // Both setters pass the text straight to MsgInputView without touching autoScroll.
        this.binding.msgInputView.setInputText(msg);
    }


    public void setInputDraft(String msg) {
        this.binding.msgInputView.setInputDraft(msg);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            // 點擊關閉鈕關閉視窗
            this.hideIfExpanded();
        }
    } // End of onClick(View)


    public void setChannelDetail(ChannelDetailData channelDetail) {
        // 頻道名
        String title = this.context.getString(R.string.chat_room_title, channelDetail.getName());
        this.binding.tvChannelTitle.setText(title);
        this.startTitleMarquee();
    }

    public void setChatContents(ChatContentInfoList msgList) {
        // The adapter is updated first so the item count checked by scrollToLatestIfNeeded
        // reflects the new list.
        this.chatAdapter.setChatList(msgList);
        this.scrollToLatestIfNeeded();  // 捲至最新訊息
    } // End of setChatContents(ChatContentInfoList)

    /**
     * 聊天室訊息列表
     */
    public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
        public ArrayList<ChatContentInfo> chatContents = null;
        /**
         * One helper per adapter is shared by every row, which lets it keep at most one swipe
         * layout open at a time.
         */
        public final ViewBinderHelper swipeHelper = new ViewBinderHelper();

        public ChatAdapter(){
        }

        public void setChatList(ChatContentInfoList chatList) {
            // Replaces the previous list with whatever getChatContents(true) returns and redraws
            // every row.
            this.chatContents = chatList.getChatContents(true);
            super.notifyDataSetChanged();
        } // End of setChatList(ChatContentInfoList)


        @Override
        public int getItemCount() {
            return (this.chatContents != null) ? this.chatContents.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ChatContentInfo chatContent = this.chatContents.get(position);
            ChatViewHolder cHolder = (ChatViewHolder)holder;

            // Swipe layout
            this.swipeHelper.setOpenOnlyOne(true);
            // Swipe state is keyed by the message ID as a string, so it follows the message
            // rather than the position.
            this.swipeHelper.bind(cHolder.binding.swipeLayout, String.valueOf(chatContent.getMessageId()));
            // Both buttons are reset to hidden on every bind because holders are recycled; the
            // permission checks below re-enable what applies.
            cHolder.binding.llBan.setVisibility(View.GONE);  // 封鎖鈕預設隱藏
            cHolder.binding.llDel.setVisibility(View.GONE);  // 刪除鈕預設隱藏

            String msgMemberId = chatContent.getMemberId();  // 發言人Member id

            // 自己是否有管理權限？
            if (LoginManager.getInstance().isAdmin()) {
                // 有管理權限：所有訊息都可刪除，別人的訊息可封鎖
                String memberId = LoginManager.getInstance().getMemberId();  // Member Id

                // 不是我發的留言，封鎖別人用的
                if (!TextUtils.isEmpty(memberId) && !TextUtils.isEmpty(msgMemberId) && memberId.compareToIgnoreCase(msgMemberId) != 0) {
                    // Ban appears only when both IDs are non-empty and differ ignoring case; "ABC"
                    // and "abc" count as the same member, so no ban is offered.
                    cHolder.binding.llBan.setVisibility(View.VISIBLE);
                }

                // 刪除鈕可以顯示
                cHolder.binding.llDel.setVisibility(View.VISIBLE);
            } else {
                // 無管理權限：只能刪除自己的留言，封鎖鈕要隱藏
                String memberId = LoginManager.getInstance().getMemberId();

                // 自己留言，有刪除鈕
                if (!TextUtils.isEmpty(memberId) && !TextUtils.isEmpty(msgMemberId) && memberId.compareToIgnoreCase(msgMemberId) == 0) {
                    // A non-admin sees delete only on a message whose member ID matches theirs
                    // ignoring case; with either ID empty, no button is shown.
                    cHolder.binding.llDel.setVisibility(View.VISIBLE);
                }
            }

            // 刪除留言
            long messageId = chatContent.getMessageId();
            // The listener is reattached on every bind; messageId is captured from this bind's
            // message, so a recycled row deletes its current message.
            cHolder.binding.llDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Show confirmation dialog
                    AlertDialogUtil.showOkCancelDialog(
                            NetworkLiveChatBottomSheet.this.context,
                            NetworkLiveChatBottomSheet.this.context.getString(R.string.chat_confirm_delete),  // 確認刪除？
                            new AlertDialogClick((d, which, obj) -> {
                                // 確認刪除
                                d.dismiss();
                                // The swipe row is closed on both confirm and cancel so the
                                // revealed buttons do not stay open after the dialog.
                                cHolder.binding.swipeLayout.close(true);

                                NetworkLiveChatBottomSheet.this.callback.onDeleteMessage(messageId);
                            }),
                            new AlertDialogClick((d, which, obj) -> {
                                // 取消
                                d.dismiss();
                                cHolder.binding.swipeLayout.close(true);
                            })
                    );
                } // End of onClick(View)
            });  // End of setOnClickListener


            cHolder.binding.llBan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Show confirmation dialog
                    AlertDialogUtil.showOkCancelDialog(
                            NetworkLiveChatBottomSheet.this.context,
                            NetworkLiveChatBottomSheet.this.context.getString(R.string.chat_confirm_ban),  // 確認封鎖？
                            new AlertDialogClick((d, which, obj) -> {
                                // 確認封鎖
                                d.dismiss();
                                cHolder.binding.swipeLayout.close(true);

                                // Bans the member captured at bind time, which the check above
                                // guarantees differs from the viewer's own ID.
                                NetworkLiveChatBottomSheet.this.callback.onBanUser(msgMemberId);
                            }),
                            new AlertDialogClick((d, which, obj) -> {
                                // 取消
                                d.dismiss();
                                cHolder.binding.swipeLayout.close(true);
                            })
                    );
                } // End of onClick(View)
            });  // End of setOnClickListener

            // Admin messages use a fixed headshot and hide the sender name, so getName and
            // getHeadshot are not read for them.
            if (chatContent.getFromAdmin()) {
                // 管理者訊息
                cHolder.binding.tvName.setVisibility(View.GONE);
                cHolder.binding.tvAdminName.setVisibility(View.VISIBLE);
                cHolder.binding.ivHeadshot.setImageResource(R.drawable.ic_admin_headshot);
            } else {
                // 一般網友訊息
                cHolder.binding.tvName.setVisibility(View.VISIBLE);
                cHolder.binding.tvAdminName.setVisibility(View.GONE);

                // 名
                cHolder.binding.tvName.setText(chatContent.getName());

                // 頭像
                ImageUtil.loadImage(NetworkLiveChatBottomSheet.this.context, UrlUtil.toAbsoluteUrl(chatContent.getHeadshot()), cHolder.binding.ivHeadshot, R.drawable.ic_default_headshot);
            }

            // The message ID is passed to CalendarUtil.formatMillis as the millisecond value for
            // the displayed time.
            cHolder.binding.tvTime.setText(CalendarUtil.formatMillis(chatContent.getMessageId(), 5));
            cHolder.binding.tvMessage.setText(chatContent.getMessage());
        } // End of onBindViewHolder(RecyclerView.ViewHolder, int)

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            CellNetworkLiveChatRoomBinding binding = CellNetworkLiveChatRoomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ChatViewHolder viewHolder = new ChatViewHolder(binding);

            return viewHolder;
        } // End of onCreateViewHolder(ViewGroup, int)


        /**
         * cell_network_live_chat_room.xml 對應 ViewHolder
         */
        public class ChatViewHolder extends RecyclerView.ViewHolder {
            public CellNetworkLiveChatRoomBinding binding;

            public ChatViewHolder(CellNetworkLiveChatRoomBinding part) {
                super(part.getRoot());
                this.binding = part;
            } // End of Constructor

        } // End of ChatViewHolder
    }  // End of ChatAdapter
}
