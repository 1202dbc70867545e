/*
 * Builds the live channel page: a preview of the newest chat messages with a header and a footer
 * button, a channel list with a header, and a ChatInputController bottom sheet for the full chat
 * room. onCreateView creates the adapters and the sheet, then takes the activity-scoped
 * PlayContentViewModel and observes its play request, playlist and message list for the view's
 * lifetime. A click on view H7 expands the sheet, and input events with IDs 8 and 9 go to the
 * sheet's input view. The title joins the channel ID and playlist name and is logged as a screen
 * view.
 */
package com.midero.goodtv.ui.home.home.playcontent.networklivecontent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import com.midero.goodtv.databinding.FragmentNetworkLiveContentBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import adapter.HeaderFooterAdapter;
import com.midero.goodtv.util.FAUtil;
import com.midero.goodtv.util.UrlUtil;
import com.midero.goodtv.databinding.CellNetworkLiveChatBinding;
import com.midero.goodtv.databinding.CellNetworkChannelHeaderBinding;
import com.midero.goodtv.databinding.CellNetworkLiveChatHeaderBinding;
import app.common.ImageLoader;
import com.midero.goodtv.util.CalendarUtil;
import ui.livecontent.actions.NetworkLiveCallbacks;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.dataobj.ActionCmd;
import app.api.Message2;
import app.api.MessageList2;
import app.api.Playlist;
import app.navigation.FragmentUpdateObserver;
import app.fragment.observer.FragmentObserver;
import app.fragment.observer.FragmentObserver2;
import player.model.NetworkContentResult;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.common.msginput.MsgInputView;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;
import com.midero.goodtv.ui.home.home.playcontent.networkcontent.NetworkContentAdapter;

import java.util.Calendar;

public class NetworkLiveContentFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public FragmentNetworkLiveContentBinding viewBinding = null;
    /**
     * Set in onCreateView; getTitleText and the sheet's input listener read it, so both need the
     * view created first.
     */
    public PlayContentViewModel viewModel = null;
    public ChatMessageAdapter chatAdapter = null;
    /**
     * Wraps chatAdapter and adds the header and footer rows around it.
     */
    public HeaderFooterAdapter chatListAdapter = null;
    public CellNetworkLiveChatHeaderBinding chatHeaderBinding = null;
    /**
     * Its listener is set right after construction so the sheet's input listener can reach this
     * fragment.
     */
    public ChatInputController chatSheet = null;
    public NetworkContentAdapter channelAdapter = null;
    public HeaderFooterAdapter channelListAdapter = null;
    public CellNetworkChannelHeaderBinding channelHeaderBinding = null;

    @Override
    public String getTitleText() {
        // Returns null unless a play request with a positive channel ID and a playlist are both
        // present. Example: channel ID 12 with playlist name "News" gives "頻道~12~News".
        NetworkContentResult result = this.viewModel.playRequest.getValue();
        if (result != null) {
            if (result.channelId > 0) {
                Playlist info = this.viewModel.playlistLiveData.getValue();
                if (info != null) {
                    return String.format("頻道~%d~%s", result.channelId, info.getName());
                }
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        this.viewBinding = FragmentNetworkLiveContentBinding.inflate(inflater, container, false);
        View root = this.viewBinding.getRoot();
        // missingId tracks the view about to be checked, so the throw at the end names the first
        // null one among the extend layout, scroll view, both lists and tag container.
        int missingId = R.id.llExtend;
        LinearLayout extendLayout = this.viewBinding.llExtend;
        if (extendLayout != null) {
            missingId = R.id.nsvContent;
            NestedScrollView contentScroll = this.viewBinding.nsvContent;
            if (contentScroll != null) {
                missingId = R.id.rvChannels;
                RecyclerView channelList = this.viewBinding.rvChannels;
                if (channelList != null) {
                    missingId = R.id.rvChatMsg;
                    RecyclerView chatList = this.viewBinding.rvChatMsg;
                    if (chatList != null) {
                        missingId = R.id.tagContainer;
                        FlexboxLayout tagContainer = this.viewBinding.tagContainer;
                        if (tagContainer != null) {
                            contentScroll.setNestedScrollingEnabled(false);

                            this.chatAdapter = new ChatMessageAdapter();
                            this.chatListAdapter = new HeaderFooterAdapter(this.chatAdapter);
                            {
                                // Inflated with no parent, so layout_ attributes on the header's
                                // root view are not applied.
                                View headerView = LayoutInflater.from(this.getContext()).inflate(R.layout.cell_network_live_chat_header, null);
                                TextView channelTitle = CellNetworkLiveChatHeaderBinding.bind(headerView).tvChannelTitle;
                                // Throws with the title view's resource name before the header is
                                // kept or added.
                                if (channelTitle == null) {
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(headerView.getResources().getResourceName(R.id.tvChannelTitle)));
                                }
                                this.chatHeaderBinding = CellNetworkLiveChatHeaderBinding.bind(headerView);
                                this.chatListAdapter.addHeader(headerView);
                            }
                            {
                                View footerView = LayoutInflater.from(this.getContext()).inflate(R.layout.cell_network_live_chat_footer, null);
                                TextView moreButton = com.midero.goodtv.databinding.CellNetworkLiveChatFooterBinding.bind(footerView).tvMore;
                                if (moreButton == null) {
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(footerView.getResources().getResourceName(R.id.tvMore)));
                                }
                                // Footer clicks reach this fragment's onClick, which reacts only
                                // to view ID H7.
                                moreButton.setOnClickListener(this);
                                this.chatListAdapter.addFooter(footerView);
                            }
                            ((RecyclerView) this.viewBinding.rvChatMsg).setLayoutManager(new LinearLayoutManager(getContext()));
                            ((RecyclerView) this.viewBinding.rvChatMsg).setAdapter(this.chatListAdapter);

                            // Found by ID in this fragment's own layout; a null result fails in
                            // the constructor, which also throws if a required sheet view is
                            // missing.
                            View sheetRoot = this.viewBinding.getRoot().findViewById(R.id.bottom_sheet_network_live_chat);
                            this.chatSheet = new ChatInputController(sheetRoot);
                            // Must follow construction: NetworkLiveChatInputListener casts this
                            // listener whenever the input view reports an event.
                            this.chatSheet.listener = new ChatSheetFragmentListener(this);

                            // Channel rows report back through callbacks that hold this fragment.
                            NetworkLiveCallbacks callbacks = new NetworkLiveCallbacks(this);
                            this.channelAdapter = new NetworkContentAdapter(callbacks);
                            this.channelListAdapter = new HeaderFooterAdapter(this.channelAdapter);
                            {
                                View headerView = LayoutInflater.from(this.getContext()).inflate(R.layout.cell_network_channel_header, null);
                                this.channelHeaderBinding = CellNetworkChannelHeaderBinding.bind(headerView);
                                this.channelListAdapter.addHeader(headerView);
                            }
                            ((RecyclerView) this.viewBinding.rvChannels).setLayoutManager(new LinearLayoutManager(getContext()));
                            ((RecyclerView) this.viewBinding.rvChannels).setAdapter(this.channelListAdapter);

                            // Scoped to the activity, so every fragment of that activity asking
                            // for PlayContentViewModel gets this same instance.
                            this.viewModel = new ViewModelProvider(
                                    this.requireActivity(),
                                    new ViewModelProvider.AndroidViewModelFactory(this.requireActivity().getApplication())
                            ).get(PlayContentViewModel.class);
                            // Observers use the view lifecycle owner, so they stop when the view
                            // is destroyed and a new set is added on each onCreateView;
                            // playRequest gets two separate observers.
                            this.viewModel.playRequest.observe(this.getViewLifecycleOwner(), new FragmentObserver(this, 5));
                            this.viewModel.playlistLiveData.observe(this.getViewLifecycleOwner(), new FragmentUpdateObserver(this, 8));
                            this.viewModel.messageListLiveData.observe(this.getViewLifecycleOwner(), new FragmentObserver2(this, 6));
                            this.viewModel.playRequest.observe(this.getViewLifecycleOwner(), new app.fragment.observer.FragmentUpdateObserver(this, 5));

                            // The view model receives the view lifecycle's events; this compiles
                            // only because PlayContentViewModel is a LifecycleObserver.
                            this.getViewLifecycleOwner().getLifecycle().addObserver(this.viewModel);
                            return this.viewBinding.getRoot();
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void handleMediaItem(ActionCmd event) {
        // The base class handles the event first; IDs other than 8 and 9 stop there.
        super.handleMediaItem(event);
        if (event.getID() == 8) {
            // The event data is the text for the sheet's input view; chatSheet must exist, so this
            // needs onCreateView to have run.
            String text = event.getData();
            ((MsgInputView) this.chatSheet.binding.msgInputView).onSendEvent(text);
        } else if (event.getID() == 9) {
            // For ID 9 the data is read as a member ID and passed to the input view's delete
            // handler.
            String memberId = event.getData();
            ((MsgInputView) this.chatSheet.binding.msgInputView).onDeleteEvent(memberId);
        }
    }

    /**
     * Shows at most displayLimit rows taken from the end of messages; until messages is assigned
     * it has no rows.
     */
    public final class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public MessageList2 messages = null;
        /**
         * A limit of zero or less shows every message.
         */
        public int displayLimit = 3;

        @Override
        public int getItemCount() {
            int count = this.messages != null ? this.messages.size() : 0;
            // Example: 10 messages with limit 3 give 3 rows; 2 messages give 2 rows.
            if (this.displayLimit > 0 && count > this.displayLimit) {
                count = this.displayLimit;
            }
            return count;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Only the newest messages are shown, so positions start past the older ones.
            int lastIndex = this.messages != null ? this.messages.size() : 0;
            int count = this.getItemCount();
            // The start index is the size minus the row count. Example: 10 messages and 3 rows
            // start at 7, so positions 0, 1, 2 read messages 7, 8, 9; 2 messages and 2 rows start
            // at 0.
            if (lastIndex > count) {
                lastIndex = lastIndex - count;
            } else {
                lastIndex = 0;
            }
            if (position != 0) {
                lastIndex += position;
            }
            if (lastIndex < 0) {
                return;
            }
            // Never reached with messages null, because the adapter then has no rows.
            Message2 message = this.messages.getNotification(lastIndex);
            ChatMessageViewHolder holder = (ChatMessageViewHolder) viewHolder;
            // Both branches set both name views' visibility, so a recycled holder never keeps the
            // other branch's state.
            if (message.isFromAdmin()) {
                ((TextView)holder.binding.tvName).setVisibility(View.GONE);
                ((TextView)holder.binding.tvAdminName).setVisibility(View.VISIBLE);
                ((RoundedImageView)holder.binding.ivHeadshot).setImageResource(2131231377);
            } else {
                ((TextView)holder.binding.tvName).setVisibility(View.VISIBLE);
                ((TextView)holder.binding.tvAdminName).setVisibility(View.GONE);

                ((TextView)holder.binding.tvName).setText(message.getName());
                ImageLoader.loadImage(NetworkLiveContentFragment.this.getContext(),
                        UrlUtil.toAbsoluteUrl(message.getHeadshot()),
                        (RoundedImageView)holder.binding.ivHeadshot,
                        2131231635
                );
            }
            TextView timeView = (TextView) holder.binding.tvTime;
            // As in the chat room rows, the message ID is read as epoch milliseconds.
            long time = message.getMessageId();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            timeView.setText(CalendarUtil.format2(calendar, 5));
            ((TextView)holder.binding.tvMessage).setText(message.getMessage());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Not attached to parent, since RecyclerView adds row views itself.
            CellNetworkLiveChatBinding cell = CellNetworkLiveChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                    View root = cell.getRoot();
            // Same first-missing-view check; the root must also be a RelativeLayout, or the cast
            // below throws ClassCastException.
            int missingId = R.id.ivHeadshot;
            RoundedImageView headshotView = cell.ivHeadshot;
            if (headshotView != null) {
                missingId = R.id.llRoot;
                LinearLayout rootLayout = cell.llRoot;
                if (rootLayout != null) {
                    RelativeLayout cellLayout = (RelativeLayout) root;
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
                                    CellNetworkLiveChatBinding binding = cell;
                                    return new ChatMessageViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        public final class ChatMessageViewHolder extends RecyclerView.ViewHolder {

            public CellNetworkLiveChatBinding binding;

            public ChatMessageViewHolder(CellNetworkLiveChatBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only a view with ID H7 acts, and only while the sheet is not fully expanded. expanded is
        // set before scrollToLatest so that call scrolls when the chat room has rows; with no rows
        // the flag stays set for a later call.
        if (view.getId() == R.id.H7) {
            ChatInputController sheet = this.chatSheet;
            BottomSheetBehavior behavior = sheet.behavior;
            if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                sheet.expanded = true;
                sheet.scrollToLatest();
            }
        }
    }

    @Override
    public void registerRotationObserver() {
        // The screen view is logged only when getTitleText gives a non-empty title, so a page with
        // no channel or playlist logs nothing.
        super.registerRotationObserver();
        String title = this.getTitleText();
        if (!TextUtils.isEmpty(title)) {
            FAUtil.logScreenView(title, this.getClass());
        }
    }
}
