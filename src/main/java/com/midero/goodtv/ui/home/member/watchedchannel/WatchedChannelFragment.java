/*
 * Shows the member's recently watched channels in a vertical list of swipeable rows, starting from
 * a JSON channel list passed in the fragment arguments. onCreateView first checks the layout's
 * required views. It then sets up the toolbar, a ChannelAdapter and an activity-scoped
 * WatchedChannelViewModel, and finally pushes any argument list into the model's channelListData
 * LiveData. The adapter sizes and binds rows from its channels field. Each row has a delete button
 * that opens a confirmation dialog, and a card whose click opens PlayContentFragment for that
 * channel. handleMediaItem opens the same player screen when it receives a navigate-channel
 * command carrying channel JSON.
 */
package com.midero.goodtv.ui.home.member.watchedchannel;

import org.json.JSONException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ChannelDeleteAction;

import com.midero.goodtv.util.FAUtil;

import app.api.Content;
import app.api.ItemList;
import app.api.MediaItem;
import com.midero.goodtv.dataobj.ActionCmd;

import app.goodtv.tv.R;

import com.midero.goodtv.databinding.CellWatchedChannelBinding;

import app.common.AlertDialogs;
import app.common.DialogClickListener;
import app.common.ImageLoader;
import com.midero.goodtv.util.InfoUtil;


import com.midero.goodtv.databinding.FragmentWatchedChannelBinding;

import com.midero.goodtv.util.LogUtil;


import com.midero.goodtv.util.UrlUtil;

import app.fragment.observer.FragmentObserver;
import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.FragmentUpdateObserver;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.cardview.MediumChannelCardView;
import com.midero.goodtv.ui.common.swipe.SwipeGroupManager;
import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import androidx.viewbinding.ViewBindings;

public class WatchedChannelFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    // ViewBinding
    public FragmentWatchedChannelBinding binding = null;
    // ViewModel
    public WatchedChannelViewModel viewModel = null;
    // RecyclerView adapter
    public ChannelAdapter adapter = null;

    /**
     * Fixed title text; registerRotationObserver logs the same literal as its screen-view name.
     */
    @Override
    public final String getTitleText() {
        return "會員~最近觀看頻道";
    }

    /**
     * Builds the screen in a fixed order: toolbar, adapter, view model, LiveData observers,
     * argument data, then lifecycle registration. The observers are bound to
     * getViewLifecycleOwner, so they detach when this view is destroyed. They are attached again
     * on each recreation instead of piling up on the shared model.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        View v0 = inflater.inflate(R.layout.fragment_watched_channel, container, false);
        // Views
        int id = R.id.rvContent;
        // The required children are looked up one by one, and id tracks the one being checked, so
        // the exception at the end names the first view that is missing. For example, if rvContent
        // and shadowView exist but toolbar does not, the message carries the toolbar resource
        // name.
        RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(v0, R.id.rvContent);
        if (rvContent != null) {
            id = R.id.shadowView;
            ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(v0, R.id.shadowView);
            if (shadowView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(v0, R.id.toolbar);
                if (toolbar != null) {
                    // The binding is created only after all three lookups succeed, so
                    // binding.toolbar and binding.rvContent are used below without null checks.
                    binding = FragmentWatchedChannelBinding.bind(v0);
                    // Toolbar
                    setupToolbar((Toolbar) binding.toolbar, 1);
                    setToolbarLeftIcon(1);
                    setToolbarTitleText(getString(R.string.watched_channel_title));
                    // Adapter
                    adapter = new ChannelAdapter();
                    ((RecyclerView) binding.rvContent).setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    ((RecyclerView) binding.rvContent).setHasFixedSize(false);
                    ((RecyclerView) binding.rvContent).setAdapter(adapter);
                    // View Model
                    viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(WatchedChannelViewModel.class);
                    // The model comes from the activity's ViewModelStore, so one instance outlives
                    // this fragment's view and keeps its last channelListData across view
                    // recreation. The observers are attached before any setValue below, and
                    // LiveData hands them the current value once the view lifecycle is started.
                    viewModel.errorMessage.observe(getViewLifecycleOwner(), new app.navigation.FragmentUpdateObserver(this, 18));
                    viewModel.titleData.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 21));
                    viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 19));
                    viewModel.channelListData.observe(getViewLifecycleOwner(), new FragmentObserver(this, 13));
                    // Data
                    Bundle b0 = getArguments();
                    if (b0 != null) {
                        // A missing key or an empty string leaves channelListData unchanged, so
                        // the observer gets the model's existing value: null from its constructor,
                        // or a list set during an earlier view.
                        String channelListJson = b0.getString("BUNDLE_KEY_RECENT_CHANNEL_LIST", null);
                        if (!TextUtils.isEmpty(channelListJson)) {
                            // A direct setValue works here because onCreateView runs on the main
                            // thread.
                            viewModel.channelListData.setValue(new ItemList(channelListJson));
                        }
                    }
                    // Registering the model with the view lifecycle makes its onPause and onResume
                    // overrides follow this view rather than the activity.
                    getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

                    return binding.getRoot();
                }
            }
        }
        // Reached only when one of the three lookups returned null; id then holds that view's
        // resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(v0.getResources().getResourceName(id)));
    }

    /**
     * After the base registration, logs the screen view and then picks a tab based on current
     * connectivity. The first tab is chosen when InfoUtil reports a connection, otherwise the
     * second.
     */
    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        FAUtil.logScreenView("會員~最近觀看頻道", getClass());
        if (InfoUtil.isNetworkConnected(this.getActivity())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * The base handler always runs first; this override only adds navigation for navigate-channel
     * commands. Their data is parsed as channel JSON into Content, and its id opens
     * PlayContentFragment in place of this fragment. Empty data is ignored. A JSONException ends
     * the method without navigating or logging anything.
     */
    @Override
    public final void handleMediaItem(ActionCmd content) {
        super.handleMediaItem(content);
        if (content.isNavigateChannel()) {
            String actionData = content.getData();
            if (!TextUtils.isEmpty(actionData)) {
                try {
                    replaceFragment(PlayContentFragment.newChannelInstance(new Content(actionData, 3).getId()));
                } catch (JSONException e) {
                    return;
                }
            }
        }
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the swipe layout, delete button and card
     * without further view lookups.
     */
    public final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public CellWatchedChannelBinding binding;

        public ChannelViewHolder(@NonNull CellWatchedChannelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Rows come from the channels field. getItemCount treats a null list as empty, so no rows show
     * until channels is assigned and the adapter is notified. A single SwipeGroupManager instance
     * is shared by every row that gets bound.
     */
    public final class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ItemList channels = null;
        public final SwipeGroupManager swipeStateHelper = new SwipeGroupManager();

        public ChannelAdapter() {
            this.channels = null;
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            return null == channels ? 0 : channels.size();
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.cell_watched_channel, parent, false);
            // Uses the same required-view check as onCreateView, first llDel and then
            // mediumChannelCardView, with id naming whichever one is missing in the thrown
            // exception.
            int id = R.id.llDel;
            LinearLayout llDel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llDel);
            if (llDel != null) {
                id = R.id.mediumChannelCardView;
                MediumChannelCardView card = (MediumChannelCardView) ViewBindings.findChildViewById(view, R.id.mediumChannelCardView);
                if (card != null) {
                    CellWatchedChannelBinding binding_cell = CellWatchedChannelBinding.bind(view);
                    return new ChannelViewHolder(binding_cell);
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        /**
         * Every value is written on each bind, including a zero margin and empty text, because a
         * holder can be reused for a different position with a different place in the list.
         */
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
            swipeStateHelper.singleOpen = true;
            // singleOpen is set to true on every bind. Each swipe layout is registered under its
            // position as a string key, so the row at position 3 is registered as "3".
            swipeStateHelper.register((SwipeRevealLayout) channelViewHolder.binding.swipeLayout, String.valueOf(position));
            Content channel = channels.getItem(position);

            // Extra bottom padding only below the last item
            Context context = holder.itemView.getContext();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // With 5 channels, getItemCount() - 1 is 4, so only position 4 gets the
            // home_tabbar_layout_padding dimension. Positions 0 to 3 get 0, which also resets a
            // recycled holder that was last before.
            lp.bottomMargin = position == getItemCount() - 1 ? context.getResources().getDimensionPixelSize(R.dimen.home_tabbar_layout_padding) : 0;

            ((LinearLayout) channelViewHolder.binding.llDel).setTag(position);
            ((LinearLayout) channelViewHolder.binding.llDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag written on this bind. The confirm dialog
                    // gets a DialogClickListener that pairs that position with a
                    // ChannelDeleteAction built from this fragment and this holder, plus okDialog.
                    int position = (int) v.getTag();
                    AlertDialogs.showConfirmDialog(getActivity(), getString(R.string.watched_channel_delete_msg),
                            new DialogClickListener(new ChannelDeleteAction(WatchedChannelFragment.this, channelViewHolder, 11), position), okDialog);
                }
            });

            // Title and subtitle views are written with the new text when it is non-empty. On empty
            // text, the view is cleared so a recycled row shows no earlier text.
            MediumChannelCardView card = (MediumChannelCardView) channelViewHolder.binding.mediumChannelCardView;
            String title = channel.getName();
            String subtitle = channel.getDescription();
            String imageUrl = channel.getImageUrl();
            // The listener looks the channel up again in channels using the position the card
            // reports at click time. It therefore opens whatever item that position holds when the
            // click happens.
            MediumChannelCardView.ChannelCardListener listener = pos -> replaceFragment(PlayContentFragment.newChannelInstance(channels.getItem(pos).getId()));
            card.position = position;
            card.listener = listener;
            card.title = title;
            card.subtitle = subtitle;
            card.imageUrl = imageUrl;
            card.placeholderRes = R.drawable.default_image_video;
            if (!TextUtils.isEmpty(title)) {
                ((TextView) card.holder.tvTitle).setText(card.title);
            } else {
                ((TextView) card.holder.tvTitle).setText("");
            }
            if (!TextUtils.isEmpty(card.subtitle)) {
                ((TextView) card.holder.tvSubtitle).setText(card.subtitle);
            } else {
                ((TextView) card.holder.tvSubtitle).setText("");
            }
            // The stored image path is made absolute before loading into the rounded icon view,
            // with placeholderRes passed alongside it.
            ImageLoader.loadImage(card.context, UrlUtil.toAbsoluteUrl(card.imageUrl), (RoundedImageView) card.holder.rivIcon, card.placeholderRes);
        }
    }
}
