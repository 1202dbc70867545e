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
import androidx.fragment.app.m0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import adapter.HeaderFooterAdapter;
import analytics.AnalyticsLogger;
import api.ApiClient;
import app.ui.binding.ActionFormBinding;
import app.ui.binding.ChannelCategoryBinding;
import app.ui.binding.TextRowBinding;
import app.common.ImageLoader;
import dates.DateUtil;
import ui.livecontent.actions.NetworkLiveCallbacks;
import logging.Logger2;
import app.api.MediaItem;
import app.api.Message2;
import app.api.MessageList2;
import app.api.Playlist;
import navigation.FragmentUpdateObserver;
import app.fragment.observer.FragmentObserver;
import app.fragment.observer.FragmentObserver2;
import observer.PlaybackInfoObserver;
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

/**
 * Live network channel page: a short preview of the newest chat messages, the channel list, and a
 * bottom sheet (ChatInputController) holding the full chat and message input.
 */
public class NetworkLiveContentFragment extends BaseFragment {
    public ActionFormBinding viewBinding = null;
    public PlayContentViewModel viewModel = null;
    public ChatMessageAdapter chatAdapter = null;
    public HeaderFooterAdapter chatListAdapter = null;
    public TextRowBinding chatHeaderBinding = null;
    public ChatInputController chatSheet = null;
    public NetworkContentAdapter channelAdapter = null;
    public HeaderFooterAdapter channelListAdapter = null;
    public ChannelCategoryBinding channelHeaderBinding = null;

    @Override
    public String getTitleText() {
        // The title is built only when channelId is positive and channelInfo has a value, e.g.
        // "頻道~12~<title>". Otherwise it is null, and registerRotationObserver then logs no screen.
        NetworkContentResult result = this.viewModel.playRequest.d();
        if (result != null) {
            if (result.channelId > 0) {
                Playlist info = this.viewModel.channelInfo.d();
                if (info != null) {
                    return String.format("頻道~%d~%s", result.channelId, info.getTitle());
                }
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.debug("onCreateView " + this.getClass().getSimpleName());

        View root = inflater.inflate(R.layout.fragment_network_live_content, container, false);
        // missingId always holds the id about to be checked, so the final throw names the first
        // view absent from the layout.
        int missingId = R.id.llExtend;
        LinearLayout extendLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llExtend);
        if (extendLayout != null) {
            missingId = R.id.nsvContent;
            NestedScrollView contentScroll = (NestedScrollView) ViewBindings.findChildViewById(root, R.id.nsvContent);
            if (contentScroll != null) {
                missingId = R.id.rvChannels;
                RecyclerView channelList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rvChannels);
                if (channelList != null) {
                    missingId = R.id.rvChatMsg;
                    RecyclerView chatList = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rvChatMsg);
                    if (chatList != null) {
                        missingId = R.id.tagContainer;
                        FlexboxLayout tagContainer = (FlexboxLayout) ViewBindings.findChildViewById(root, R.id.tagContainer);
                        if (tagContainer != null) {
                            this.viewBinding = new ActionFormBinding((RelativeLayout) root, extendLayout, contentScroll,
                                    channelList, chatList, tagContainer, 1);
                            // Nested scrolling is turned off on the content scroll view, so it
                            // does not pass nested scroll events on to its parent.
                            contentScroll.setNestedScrollingEnabled(false);

                            this.chatAdapter = new ChatMessageAdapter();
                            this.chatListAdapter = new HeaderFooterAdapter(this.chatAdapter);
                            {
                                // Inflated with a null parent, so layout_* attributes on the
                                // header's root are not applied; the adapter decides how it is
                                // laid out.
                                View headerView = LayoutInflater.from(this.m()).inflate(R.layout.cell_network_live_chat_header, null);
                                TextView channelTitle = (TextView) ViewBindings.findChildViewById(headerView, R.id.tvChannelTitle);
                                if (channelTitle == null) {
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(headerView.getResources().getResourceName(R.id.tvChannelTitle)));
                                }
                                this.chatHeaderBinding = new TextRowBinding((RelativeLayout) headerView, channelTitle);
                                this.chatListAdapter.addHeader(headerView);
                            }
                            {
                                View footerView = LayoutInflater.from(this.m()).inflate(R.layout.cell_network_live_chat_footer, null);
                                TextView moreButton = (TextView) ViewBindings.findChildViewById(footerView, R.id.tvMore);
                                if (moreButton == null) {
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(footerView.getResources().getResourceName(R.id.tvMore)));
                                }
                                // The "more" footer click comes back to this fragment's onClick,
                                // which expands the chat sheet.
                                moreButton.setOnClickListener(this);
                                this.chatListAdapter.addFooter(footerView);
                            }
                            ((RecyclerView) this.viewBinding.footerView).setLayoutManager(new LinearLayoutManager(m()));
                            ((RecyclerView) this.viewBinding.footerView).setAdapter(this.chatListAdapter);

                            // The sheet lives inside this fragment's layout; ChatInputController
                            // throws if any of its required children are missing.
                            View sheetRoot = this.viewBinding.getRoot().findViewById(R.id.bottom_sheet_network_live_chat);
                            this.chatSheet = new ChatInputController(sheetRoot);
                            this.chatSheet.listener = new ChatSheetFragmentListener(this);

                            NetworkLiveCallbacks callbacks = new NetworkLiveCallbacks(this);
                            this.channelAdapter = new NetworkContentAdapter(callbacks);
                            this.channelListAdapter = new HeaderFooterAdapter(this.channelAdapter);
                            {
                                View headerView = LayoutInflater.from(this.m()).inflate(R.layout.cell_network_channel_header, null);
                                this.channelHeaderBinding = ChannelCategoryBinding.bind(headerView);
                                this.channelListAdapter.addHeader(headerView);
                            }
                            ((RecyclerView) this.viewBinding.listGroup).setLayoutManager(new LinearLayoutManager(m()));
                            ((RecyclerView) this.viewBinding.listGroup).setAdapter(this.channelListAdapter);

                            this.viewModel = new ViewModelProvider(
                                    this.j(),
                                    new ViewModelProvider.AndroidViewModelFactory(this.f0().getApplication())
                            ).get(PlayContentViewModel.class);
                            this.viewModel.playRequest.f(this.j(), new FragmentObserver(this, 5));
                            this.viewModel.channelInfo.f(this.B(), new FragmentUpdateObserver(this, 8));
                            this.viewModel.chatMessages.f(this.B(), new FragmentObserver2(this, 6));
                            this.viewModel.playbackInfo.f(this.B(), new PlaybackInfoObserver(this, 5));

                            m0_2 activity = (m0_2) this.B();
                            activity.c();
                            activity.V.a(this.viewModel);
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
    public void onChatEvent(MediaItem event) {
        super.onChatEvent(event);
        // Type 8 carries text to send and type 9 a member id to delete; all other types only reach
        // the base handler.
        if (event.getType() == 8) {
            String text = event.getContent();
            ((MsgInputView) this.chatSheet.binding.Y).onSendEvent(text);
        } else if (event.getType() == 9) {
            String memberId = event.getContent();
            ((MsgInputView) this.chatSheet.binding.Y).onDeleteEvent(memberId);
        }
    }

    /**
     * Preview adapter: shows at most displayLimit of the newest messages. A limit of 0 or less
     * removes the cap.
     */
    public final class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public MessageList2 messages = null;
        public int displayLimit = 3;

        @Override
        public int getItemCount() {
            // With 10 messages and the default limit of 3, the count is 3; with 2 messages it is
            // 2; with no list it is 0.
            int count = this.messages != null ? this.messages.size() : 0;
            if (this.displayLimit > 0 && count > this.displayLimit) {
                count = this.displayLimit;
            }
            return count;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Only the newest messages are shown, so positions start past the older ones.
            int lastIndex = this.messages != null ? this.messages.size() : 0;
            // Start offset worked example: 10 messages and 3 rows give offset 7, so positions 0, 1
            // and 2 bind messages 7, 8 and 9. When every message fits, the offset is 0.
            int count = this.getItemCount();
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
            // messages is non-null here, since getItemCount returns 0 without a list and no bind
            // happens.
            Message2 message = this.messages.getNotification(lastIndex);
            ChatMessageViewHolder holder = (ChatMessageViewHolder) viewHolder;
            // Admin messages hide the name field and show a fixed avatar; other messages load the
            // sender's headshot with a placeholder.
            if (message.isFromAdmin()) {
                ((TextView)holder.binding.a0).setVisibility(View.GONE);
                ((TextView)holder.binding.Y).setVisibility(View.VISIBLE);
                ((RoundedImageView)holder.binding.V).setImageResource(2131231377);
            } else {
                ((TextView)holder.binding.a0).setVisibility(View.VISIBLE);
                ((TextView)holder.binding.Y).setVisibility(View.GONE);

                ((TextView)holder.binding.a0).setText(message.getName());
                ImageLoader.loadImage(NetworkLiveContentFragment.this.m(),
                        ApiClient.getImageUrl(message.getHeadshot()),
                        (RoundedImageView)holder.binding.V,
                        2131231635
                );
            }
            TextView timeView = (TextView) holder.binding.b0;
            // The message id is read as epoch milliseconds to get the displayed time.
            long time = message.getMessageId();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            timeView.setText(DateUtil.format(calendar, 5));
            ((TextView)holder.binding.Z).setText(message.getMessage());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.cell_network_live_chat, parent, false);
            // Same first-missing-view tracking as in onCreateView.
            int missingId = R.id.ivHeadshot;
            RoundedImageView headshotView = (RoundedImageView) ViewBindings.findChildViewById(root, R.id.ivHeadshot);
            if (headshotView != null) {
                missingId = R.id.llRoot;
                LinearLayout rootLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llRoot);
                if (rootLayout != null) {
                    RelativeLayout cellLayout = (RelativeLayout) root;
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
                                    // cellLayout fills two slots of the binding;
                                    // ChatMessageViewHolder takes its item view from that binding.
                                    com.google.android.material.datepicker.b_2 binding = new com.google.android.material.datepicker.b_2(
                                            cellLayout, headshotView, rootLayout, cellLayout, adminNameView, messageView,
                                            nameView, timeView);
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

            public com.google.android.material.datepicker.b_2 binding;

            public ChatMessageViewHolder(com.google.android.material.datepicker.b_2 binding) {
                super((RelativeLayout) binding.U);
                this.binding = binding;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the tvMore footer is handled here; other clicks are ignored.
        if (view.getId() == R.id.tvMore) {
            ChatInputController sheet = this.chatSheet;
            BottomSheetBehavior behavior = sheet.behavior;
            // Nothing happens when J already equals STATE_EXPANDED. Otherwise expanded is set
            // before scrollToLatest, because that method acts only while the flag is true.
            if (behavior.J != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.E(BottomSheetBehavior.STATE_EXPANDED);
                sheet.expanded = true;
                sheet.scrollToLatest();
            }
        }
    }

    /**
     * Screen analytics are sent only for a non-empty title, that is, once the channel id and
     * channel info are both available.
     */
    @Override
    public void registerRotationObserver() {
        super.registerRotationObserver();
        String title = this.getTitleText();
        if (!TextUtils.isEmpty(title)) {
            AnalyticsLogger.logScreen(title, this.getClass());
        }
    }
}
