package com.midero.goodtv.ui.home.home.playcontent.networklivecontent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import api.ApiClient;
import app.ui.binding.ChatRoomCellBinding;
import z3.PhoneCheckCallback;
import app.common.AlertDialogs;
import app.common.DialogClickListener;
import app.common.ImageLoader;
import dates.DateUtil;
import listeners.UserBanListener;
import ui.livecontent.actions.BanConfirmListener;
import app.api.Message2;
import app.api.NamedPayload;
import app.data.UserSession;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.l_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.ui.common.msginput.MsgInputView;
import com.midero.goodtv.ui.common.swipe.SwipeGroupManager;
import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Owns the full chat bottom sheet: view lookup, the initial hidden state, the close button, the
 * input listener and the message list.
 */
public final class ChatInputController implements View.OnClickListener {
    public Context context = null;
    public com.google.android.material.datepicker.b_2 binding = null;
    public ChatRoomAdapter chatAdapter = null;
    public LinearLayoutManager layoutManager = null;
    public BottomSheetBehavior behavior = null;
    public ChatSheetListener listener = null;
    /**
     * When true, the next scrollToLatest call scrolls; every call resets it to false.
     */
    public boolean expanded = true;

    public ChatInputController(View root) {
        this.context = root.getContext();
        this.expanded = true;
        // Setting a click listener makes the sheet root clickable, so taps on its background are
        // consumed and do not reach views beneath it. onClick ignores those taps.
        root.setOnClickListener(this);
        LinearLayout sheetLayout = (LinearLayout) root;
        int missingId = R.id.ivClose;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(root, R.id.ivClose);
        if (closeButton != null) {
            missingId = R.id.llPlaylistheader;
            RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.llPlaylistheader);
            if (headerLayout != null) {
                missingId = R.id.msgInputView;
                MsgInputView msgInputView = (MsgInputView) ViewBindings.findChildViewById(root, R.id.msgInputView);
                if (msgInputView != null) {
                    missingId = R.id.rvChatRoom;
                    RecyclerView chatRecycler = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rvChatRoom);
                    if (chatRecycler != null) {
                        missingId = R.id.tvChannelTitle;
                        TextView channelTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvChannelTitle);
                        if (channelTitle != null) {
                            missingId = R.id.vHeaderDiv;
                            View headerDivider = ViewBindings.findChildViewById(root, R.id.vHeaderDiv);
                            if (headerDivider != null) {
                                this.binding = new com.google.android.material.datepicker.b_2(sheetLayout, sheetLayout,
                                        closeButton, headerLayout, msgInputView, chatRecycler, channelTitle, headerDivider);
                                // The sheet starts with STATE_HIDDEN; only the fragment's tvMore
                                // click passes STATE_EXPANDED.
                                this.behavior = BottomSheetBehavior.x(root);
                                this.behavior.E(BottomSheetBehavior.STATE_HIDDEN);
                                ((ImageView) this.binding.W).setOnClickListener(this);
                                ((MsgInputView) this.binding.Y).setListener(new NetworkLiveChatInputListener(this));
                                this.chatAdapter = new ChatRoomAdapter();
                                this.layoutManager = new LinearLayoutManager(this.context);
                                this.layoutManager.v1(true);
                                ((RecyclerView) this.binding.Z).setLayoutManager(this.layoutManager);
                                ((RecyclerView) this.binding.Z).setAdapter(this.chatAdapter);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Thrown with the name of the first missing child view, as in the fragment.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface ChatSheetListener { }

    /**
     * Full chat list with no display cap. Rows swipe to reveal ban and delete actions.
     */
    public final class ChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<Message2> messages = null;

        public final SwipeGroupManager swipeHelper = new SwipeGroupManager();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            final Message2 message = messages.get(position);
            final ChatRoomViewHolder holder = (ChatRoomViewHolder) viewHolder;
            this.swipeHelper.singleOpen = true;
            // Registered by position text, so a recycled holder is re-registered under its new
            // position on each bind.
            this.swipeHelper.register((SwipeRevealLayout) holder.binding.swipeLayout, "" + position);
            boolean adminAccess = false;
            // Both actions are reset to hidden on every bind because holders are recycled;
            // otherwise a row could keep buttons from an earlier message.
            holder.binding.banLayout.setVisibility(View.GONE);
            ((LinearLayout) holder.binding.deleteLayout).setVisibility(View.GONE);
            final String memberId = message.getMemberId();
            NamedPayload payload = UserSession.getInstance().userInfo;
            // A missing user info, a missing JSON object, or an absent or null isAdmin key all
            // count as non-admin.
            if (payload != null && payload.json != null && !payload.json.isNull("isAdmin")) {
                adminAccess = payload.json.optBoolean("isAdmin");
            }
            // Admins can delete any message, but can ban only other members. The ids are compared
            // ignoring case, and no ban is offered when either id is empty.
            if (adminAccess) {
                final String managerId = UserSession.getInstance().getMemberId();
                if (!TextUtils.isEmpty(managerId) && !TextUtils.isEmpty(memberId)
                        && managerId.compareToIgnoreCase(memberId) != 0) {
                    holder.binding.banLayout.setVisibility(View.VISIBLE);
                }
                ((LinearLayout) holder.binding.deleteLayout).setVisibility(View.VISIBLE);
            } else {
                // Non-admins can delete only their own messages, matched ignoring case; an empty
                // id on either side hides the action.
                final String managerId = UserSession.getInstance().getMemberId();
                if (!TextUtils.isEmpty(managerId) && !TextUtils.isEmpty(memberId)
                        && managerId.compareToIgnoreCase(memberId) == 0) {
                    ((LinearLayout) holder.binding.deleteLayout).setVisibility(View.VISIBLE);
                }
            }

            // Captured here so the delete confirmation can act on this row's message id after the
            // bind has returned.
            final long messageId = message.getMessageId();
            ((LinearLayout) holder.binding.deleteLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context dialogContext = ChatInputController.this.context;
                    // Deletion happens only through the confirm button of the dialog, whose
                    // listener receives the holder and message id.
                    String message = dialogContext.getString(R.string.network_live_chat_del_msg);
                    BanConfirmListener onConfirmClick = new BanConfirmListener(this, holder, messageId);
                    DialogClickListener confirmListener = new DialogClickListener(onConfirmClick, null);
                    PhoneCheckCallback onCancelClick = new PhoneCheckCallback(holder, 12);
                    AlertDialogs.showConfirmDialog(
                            dialogContext,
                            message,
                            confirmListener,
                            new DialogClickListener(onCancelClick, null)
                    );
                }
            });
            holder.binding.banLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context dialogContext = ChatInputController.this.context;
                    String message = dialogContext.getString(R.string.network_live_chat_ban_msg);
                    // Banning is likewise gated by a confirm dialog, whose listener receives the
                    // captured member id.
                    UserBanListener onConfirmClick = new UserBanListener(this, holder, memberId, 4);
                    DialogClickListener confirmListener = new DialogClickListener(onConfirmClick, null);
                    l_2 onCancelClick = new l_2(holder, 17);
                    AlertDialogs.showConfirmDialog(
                            dialogContext,
                            message,
                            confirmListener,
                            new DialogClickListener(onCancelClick, null)
                    );
                }
            });

            if (message.isFromAdmin()) {
                holder.binding.nameView.setVisibility(View.GONE);
                holder.binding.adminNameView.setVisibility(View.VISIBLE);
                ((RoundedImageView) holder.binding.headshotView).setImageResource(2131231377);
            } else {
                holder.binding.nameView.setVisibility(View.VISIBLE);
                holder.binding.adminNameView.setVisibility(View.GONE);

                holder.binding.nameView.setText(message.getName());
                ImageLoader.loadImage(
                        ChatInputController.this.context,
                        ApiClient.getImageUrl(message.getHeadshot()),
                        (RoundedImageView) holder.binding.headshotView,
                        2131231635
                );
            }

            // As in the preview cell, the message id is read as epoch milliseconds for the time
            // label.
            TextView timeView = (TextView) holder.binding.timeView;
            long time = message.getMessageId();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            timeView.setText(DateUtil.format(calendar, 5));
            holder.binding.messageView.setText(message.getMessage());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.cell_network_live_chat_room, parent, false);
            int missingId = R.id.ivHeadshot;
            RoundedImageView headshotView = (RoundedImageView) ViewBindings.findChildViewById(root, R.id.ivHeadshot);
            if (headshotView != null) {
                missingId = R.id.llBan;
                LinearLayout banLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llBan);
                if (banLayout != null) {
                    missingId = R.id.llDel;
                    LinearLayout deleteLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llDel);
                    if (deleteLayout != null) {
                        missingId = R.id.llRoot;
                        LinearLayout rootLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llRoot);
                        if (rootLayout != null) {
                            SwipeRevealLayout swipeLayout = (SwipeRevealLayout) root;
                            missingId = R.id.tvAdminName;
                            TextView adminNameView = (TextView) ViewBindings.findChildViewById(root, R.id.tvAdminName);
                            if (adminNameView != null) {
                                missingId = R.id.tvMessage;
                                TextView messageView = (TextView) ViewBindings.findChildViewById(root, R.id.tvMessage);
                                if (messageView != null) {
                                    missingId = R.id.tvName;
                                    TextView nameView = (TextView) ViewBindings.findChildViewById(root, R.id.tvName);
                                    if (nameView != null) {
                                        missingId = R.id.tvTime;
                                        TextView timeView = (TextView) ViewBindings.findChildViewById(root, R.id.tvTime);
                                        if (timeView != null) {
                                            ChatRoomCellBinding binding = new ChatRoomCellBinding(swipeLayout, headshotView,
                                                    banLayout, deleteLayout, rootLayout, swipeLayout, adminNameView,
                                                    messageView, nameView, timeView);
                                            return new ChatRoomViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so onBindViewHolder never runs against a null list.
            return this.messages != null ? this.messages.size() : 0;
        }

        public final class ChatRoomViewHolder extends RecyclerView.ViewHolder {

            public ChatRoomCellBinding binding;

            public ChatRoomViewHolder(ChatRoomCellBinding binding) {
                super((SwipeRevealLayout) binding.rootLayout);
                this.binding = binding;
            }
        }
    }

    /**
     * Scrolls only when the flag is set and the list has rows. The flag is always cleared, so each
     * setting of it gives at most one scroll.
     */
    public void scrollToLatest() {
        if (this.expanded) {
            if (this.chatAdapter.getItemCount() > 0) {
                ((RecyclerView) this.binding.Z).i0(0);
            }
        }
        this.expanded = false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivClose) {
            // The close button hides the sheet only when J equals STATE_EXPANDED; any other state
            // is left as it is.
            if (this.behavior.J == BottomSheetBehavior.STATE_EXPANDED) {
                this.behavior.E(BottomSheetBehavior.STATE_HIDDEN);
            }
        }
    }
}
