/*
 * Shows a live chat room in a bottom sheet and handles its close and input actions. The
 * constructor checks each required view, starts the sheet hidden, attaches
 * NetworkLiveChatInputListener to the input view, and gives ChatRoomAdapter a reversed list. The
 * adapter draws each Message2 as a swipeable row. Its ban and delete actions depend on the login
 * state, and each opens a confirm dialog. The expanded flag is shared: the input listener and the
 * owning fragment set it, and scrollToLatest clears it after one scroll. The owner must set
 * listener before the input view reports any event.
 */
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

import com.midero.goodtv.util.UrlUtil;
import com.midero.goodtv.databinding.CellNetworkLiveChatRoomBinding;
import z3.PhoneCheckCallback;
import app.common.AlertDialogs;
import app.common.DialogClickListener;
import app.common.ImageLoader;
import com.midero.goodtv.util.CalendarUtil;
import listeners.UserBanListener;
import ui.livecontent.actions.BanConfirmListener;
import app.api.Message2;
import app.api.NamedPayload;
import com.midero.goodtv.manager.LoginManager;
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
 * Serves as click listener for both the sheet root and its close button; onClick decides by view
 * ID which click acts.
 */
public final class ChatInputController implements View.OnClickListener {
    public Context context = null;
    public com.midero.goodtv.databinding.ViewNetworkLiveChatBinding binding = null;
    public ChatRoomAdapter chatAdapter = null;
    public LinearLayoutManager layoutManager = null;
    public BottomSheetBehavior behavior = null;
    /**
     * Read by NetworkLiveChatInputListener, which casts it to ChatSheetFragmentListener; it stays
     * null until the owner assigns it after construction.
     */
    public ChatSheetListener listener = null;
    /**
     * When true, the next scrollToLatest call on a non-empty list scrolls and resets it to false.
     */
    public boolean expanded = true;

    public ChatInputController(View root) {
        this.context = root.getContext();
        this.expanded = true;
        root.setOnClickListener(this);
        // root must be a LinearLayout, or this cast throws ClassCastException before any view is
        // checked.
        LinearLayout sheetLayout = (LinearLayout) root;
        com.midero.goodtv.databinding.ViewNetworkLiveChatBinding sheet = com.midero.goodtv.databinding.ViewNetworkLiveChatBinding.bind(root);
        // missingId moves to each view's ID before that view is checked, so the throw after the
        // nested checks names the first one found null: close button, header, input, list, title,
        // then divider.
        int missingId = R.id.ivClose;
        ImageView closeButton = sheet.ivClose;
        if (closeButton != null) {
            missingId = R.id.llPlaylistheader;
            RelativeLayout headerLayout = sheet.llPlaylistheader;
            if (headerLayout != null) {
                missingId = R.id.msgInputView;
                MsgInputView msgInputView = sheet.msgInputView;
                if (msgInputView != null) {
                    missingId = R.id.rvChatRoom;
                    RecyclerView chatRecycler = sheet.rvChatRoom;
                    if (chatRecycler != null) {
                        missingId = R.id.tvChannelTitle;
                        TextView channelTitle = sheet.tvChannelTitle;
                        if (channelTitle != null) {
                            missingId = R.id.vHeaderDiv;
                            View headerDivider = sheet.vHeaderDiv;
                            if (headerDivider != null) {
                                this.binding = sheet;
                                // BottomSheetBehavior.from throws IllegalArgumentException unless
                                // root is a CoordinatorLayout child with a bottom sheet behavior.
                                this.behavior = BottomSheetBehavior.from(root);
                                // Starts hidden; the fragment's click handler later expands it.
                                this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                                ((ImageView) this.binding.ivClose).setOnClickListener(this);
                                ((MsgInputView) this.binding.msgInputView).setListener(new NetworkLiveChatInputListener(this));
                                this.chatAdapter = new ChatRoomAdapter();
                                this.layoutManager = new LinearLayoutManager(this.context);
                                // Reverse layout places position 0 at the bottom edge, which is
                                // the row scrollToLatest scrolls to.
                                this.layoutManager.setReverseLayout(true);
                                ((RecyclerView) this.binding.rvChatRoom).setLayoutManager(this.layoutManager);
                                ((RecyclerView) this.binding.rvChatRoom).setAdapter(this.chatAdapter);
                                // Reached only when every view was found; any null falls through
                                // to the throw below.
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface ChatSheetListener { }

    /**
     * Has no rows until messages is assigned; with messages null getItemCount is zero, so
     * onBindViewHolder never reads the list.
     */
    public final class ChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<Message2> messages = null;

        /**
         * One instance is shared by every row; onBindViewHolder sets singleOpen on it and
         * registers each row's swipe layout under a key.
         */
        public final SwipeGroupManager swipeHelper = new SwipeGroupManager();

        public final ChatInputController chatInput = ChatInputController.this;

        /** The row's ban / delete click; the confirm listeners reach the sheet through adapter. */
        public abstract class BanClickListener implements View.OnClickListener {
            public final ChatRoomAdapter adapter = ChatRoomAdapter.this;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // position is bounded by messages.size() through getItemCount.
            final Message2 message = messages.get(position);
            final ChatRoomViewHolder holder = (ChatRoomViewHolder) viewHolder;
            this.swipeHelper.singleOpen = true;
            // Registered by message ID text, so the open state follows the message rather than
            // its position when new messages shift the rows.
            this.swipeHelper.register((SwipeRevealLayout) holder.binding.swipeLayout, "" + message.getMessageId());
            boolean adminAccess = false;
            // Both actions are hidden first because holders are recycled, and a row that showed
            // them for an earlier message would otherwise keep them.
            holder.binding.llBan.setVisibility(View.GONE);
            ((LinearLayout) holder.binding.llDel).setVisibility(View.GONE);
            final String memberId = message.getMemberId();
            // A signed-out user never counts as admin, so only the else branch below can apply to
            // them.
            if (LoginManager.getInstance().isLoggedIn()) {
                adminAccess = LoginManager.getInstance().isAdmin();
            }
            // Admins may delete any message and ban any other member; ban stays hidden on their
            // own messages or when either ID is empty. Example: admin ID "A12" on a message from
            // "a12" compares equal ignoring case, so only delete shows.
            if (adminAccess) {
                final String managerId = LoginManager.getInstance().getMemberId();
                if (!TextUtils.isEmpty(managerId) && !TextUtils.isEmpty(memberId)
                        && managerId.compareToIgnoreCase(memberId) != 0) {
                    holder.binding.llBan.setVisibility(View.VISIBLE);
                }
                ((LinearLayout) holder.binding.llDel).setVisibility(View.VISIBLE);
            } else {
                // Non-admins may delete only their own messages, matched ignoring case; an empty
                // ID on either side shows neither action.
                final String managerId = LoginManager.getInstance().getMemberId();
                if (!TextUtils.isEmpty(managerId) && !TextUtils.isEmpty(memberId)
                        && managerId.compareToIgnoreCase(memberId) == 0) {
                    ((LinearLayout) holder.binding.llDel).setVisibility(View.VISIBLE);
                }
            }

            // Captured at bind time, so the dialog acts on the message this row showed when it was
            // bound.
            final long messageId = message.getMessageId();
            ((LinearLayout) holder.binding.llDel).setOnClickListener(new BanClickListener() {
                @Override
                public void onClick(View view) {
                    Context dialogContext = ChatInputController.this.context;
                    // Inside these listeners message is the dialog text and shadows the bound
                    // Message2.
                    String message = dialogContext.getString(R.string.network_live_chat_del_msg);
                    // The confirm action gets the listener, the holder and the captured message
                    // ID; the cancel action gets only the holder.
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
            holder.binding.llBan.setOnClickListener(new BanClickListener() {
                @Override
                public void onClick(View view) {
                    Context dialogContext = ChatInputController.this.context;
                    String message = dialogContext.getString(R.string.network_live_chat_ban_msg);
                    // Ban targets the author's member ID rather than the message, the same ID that
                    // decided whether this action is visible.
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

            // Admin messages show a fixed headshot resource and the admin label in place of the
            // sender name; others load the headshot from the message's path made absolute. Both
            // branches set both name views, so recycled rows stay correct.
            if (message.isFromAdmin()) {
                holder.binding.tvName.setVisibility(View.GONE);
                holder.binding.tvAdminName.setVisibility(View.VISIBLE);
                ((RoundedImageView) holder.binding.ivHeadshot).setImageResource(2131231377);
            } else {
                holder.binding.tvName.setVisibility(View.VISIBLE);
                holder.binding.tvAdminName.setVisibility(View.GONE);

                holder.binding.tvName.setText(message.getName());
                ImageLoader.loadImage(
                        ChatInputController.this.context,
                        UrlUtil.toAbsoluteUrl(message.getHeadshot()),
                        (RoundedImageView) holder.binding.ivHeadshot,
                        2131231635
                );
            }

            TextView timeView = (TextView) holder.binding.tvTime;
            // The message ID is read as epoch milliseconds for the time label.
            long time = message.getMessageId();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            timeView.setText(CalendarUtil.format2(calendar, 5));
            holder.binding.tvMessage.setText(message.getMessage());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row view itself.
            CellNetworkLiveChatRoomBinding cell = CellNetworkLiveChatRoomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    View root = cell.getRoot();
            // Same first-missing-view check as the constructor, over the row's views.
            int missingId = R.id.ivHeadshot;
            RoundedImageView headshotView = cell.ivHeadshot;
            if (headshotView != null) {
                missingId = R.id.llBan;
                LinearLayout banLayout = cell.llBan;
                if (banLayout != null) {
                    missingId = R.id.llDel;
                    LinearLayout deleteLayout = cell.llDel;
                    if (deleteLayout != null) {
                        missingId = R.id.llRoot;
                        LinearLayout rootLayout = cell.llRoot;
                        if (rootLayout != null) {
                            // The row root must be a SwipeRevealLayout, or this cast throws
                            // ClassCastException.
                            SwipeRevealLayout swipeLayout = (SwipeRevealLayout) root;
                            missingId = R.id.tvAdminName;
                            TextView adminNameView = cell.tvAdminName;
                            if (adminNameView != null) {
                                missingId = R.id.tvMessage;
                                TextView messageView = cell.tvMessage;
                                if (messageView != null) {
                                    missingId = R.id.tvName;
                                    TextView nameView = cell.tvName;
                                    if (nameView != null) {
                                        missingId = R.id.tvTime;
                                        TextView timeView = cell.tvTime;
                                        if (timeView != null) {
                                            CellNetworkLiveChatRoomBinding binding = cell;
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
            return this.messages != null ? this.messages.size() : 0;
        }

        public final class ChatRoomViewHolder extends RecyclerView.ViewHolder {

            public CellNetworkLiveChatRoomBinding binding;

            public ChatRoomViewHolder(CellNetworkLiveChatRoomBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Scrolls only when the flag is set and the list has rows. The flag is cleared only after a
     * scroll, so each setting of it gives at most one scroll, on the first non-empty list.
     */
    public void scrollToLatest() {
        if (this.expanded) {
            if (this.chatAdapter.getItemCount() > 0) {
                ((RecyclerView) this.binding.rvChatRoom).scrollToPosition(0);
                this.expanded = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both the sheet root and the close button route here, but only a view whose ID is M1
        // acts, and only while the sheet is fully expanded; other states are left as they are.
        if (view.getId() == R.id.M1) {
            if (this.behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        }
    }
}
