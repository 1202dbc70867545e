/*
 * Shows the member's favorite videos in a vertical list and opens playback for them. onCreateView
 * checks that every required child view exists, binds the layout and attaches an empty inner
 * adapter. onImageReady then gets the activity-scoped FavoriteVideoViewModel and observes its
 * LiveData. The favorite list switches between the content and no-data panels and feeds the
 * adapter, while error and loading values drive dialogs. The "play all" button and each card ask
 * the view model for a playlist and open PlayContentFragment at index 0 or at the tapped position.
 * onImageReady must run after onCreateView, because its observers use the view lifecycle owner and
 * touch the binding.
 */
package com.midero.goodtv.ui.home.member.favoritevideo;

import org.json.JSONException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import app.api.ContentList;
import app.api.EpisodePlaylist;
import app.api.MediaItem;
import com.midero.goodtv.dataobj.ActionCmd;
import app.common.AlertDialogs;
import app.common.DialogClickListener;
import com.midero.goodtv.util.InfoUtil;
import com.midero.goodtv.databinding.FragmentFavVideoBinding;

import com.facebook.login.q_2;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.common.swipe.SwipeGroupManager;
import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.databinding.CellFavVideoBinding;

import java.util.Locale;

import com.midero.goodtv.util.LogUtil;

public class FavoriteVideoFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    public FragmentFavVideoBinding binding = null;
    /**
     * Assigned only in onImageReady, and the click handlers call buildPlaylist on it, so those
     * handlers depend on that call having already happened.
     */
    public FavoriteVideoViewModel viewModel = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_fav_video, container, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.ivNoData;
        // Views are checked one at a time, and missingId is updated before each lookup, so the
        // exception names the first absent view; if rvContent were missing, missingId would hold
        // rvContent when control falls out of the nested ifs.
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.ivNoData) != null) {
            missingId = R.id.ivSep;
            ImageView ivSep = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSep);
            if (ivSep != null) {
                missingId = R.id.rlContentData;
                RelativeLayout rlContentData = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlContentData);
                if (rlContentData != null) {
                    missingId = R.id.rlNoData;
                    RelativeLayout rlNoData = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlNoData);
                    if (rlNoData != null) {
                        missingId = R.id.rvContent;
                        RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvContent);
                        if (rvContent != null) {
                            missingId = R.id.shadowView;
                            if ((ToolbarShadowView) ViewBindings.findChildViewById(view, R.id.shadowView) != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.tvInfo;
                                    TextView tvInfo = (TextView) ViewBindings.findChildViewById(view, R.id.tvInfo);
                                    if (tvInfo != null) {
                                        missingId = R.id.tvNoData1;
                                        TextView tvNoData1 = (TextView) ViewBindings.findChildViewById(view, R.id.tvNoData1);
                                        if (tvNoData1 != null) {
                                            missingId = R.id.tvNoData2;
                                            TextView tvNoData2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvNoData2);
                                            if (tvNoData2 != null) {
                                                missingId = R.id.tvPlayAll;
                                                TextView tvPlayAll = (TextView) ViewBindings.findChildViewById(view, R.id.tvPlayAll);
                                                if (tvPlayAll != null) {
                                                    // The layout's root is a RelativeLayout; bind
                                                    // repeats the lookups and stores the views in the
                                                    // binding fields used below.
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    binding = FragmentFavVideoBinding.bind(root);

                                                    setupToolbar(toolbar, 1);
                                                    setToolbarLeftIcon(1);
                                                    setToolbarTitleText(getString(R.string.favorite_video_title));

                                                    // The adapter starts with null items, so
                                                    // getItemCount reports 0 until onFavoriteList passes
                                                    // in a list.
                                                    adapter = new FavoriteVideoState();
                                                    binding.rvContent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                                                    binding.rvContent.setHasFixedSize(false);
                                                    binding.rvContent.setAdapter(adapter);
                                                    // Both panels stay hidden until the first
                                                    // favoriteList value arrives, so neither the list
                                                    // nor the empty message shows before data is known.
                                                    binding.rlContentData.setVisibility(View.GONE);
                                                    binding.rlNoData.setVisibility(View.GONE);
                                                    // The fragment itself is the listener; onClick
                                                    // dispatches on the view id.
                                                    binding.tvPlayAll.setOnClickListener(this);

                                                    return binding.getRoot();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Makes sure the delayed message is posted only once per fragment instance, even if
     * registerRotationObserver runs again.
     */
    public boolean delayedMessageSent = false;


    /**
     * Logs the screen view under getTitleText, picks the first tab when the network is connected
     * and the second (offline) tab otherwise, then posts one delayed message.
     */
    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        FAUtil.logScreenView(getTitleText(), getClass());

        //判斷網路是否連線
        if (InfoUtil.isNetworkConnected(getActivity())) {
            selectFirstTab();
        } else {
            //離線頁
            selectSecondTab();
        }

        if (!delayedMessageSent) {
            delayedMessageSent = true;
            // Posts message 1 on the inherited handler after 50 ms; the flag is set first so a
            // repeat call skips this.
            handler.sendEmptyMessageDelayed(1, 50);
            return;
        }
    }

    @Override
    public final void onImageReady() {
        // The provider is scoped to the activity, so the same view model and its last favoriteList
        // outlive this fragment's view; the Android factory is needed because the constructor
        // takes an Application.
        viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(FavoriteVideoViewModel.class);
        // Observers are bound to the view lifecycle, so they stop delivering once the view and its
        // binding are gone.
        viewModel.errorMessage.observe(this.getViewLifecycleOwner(), v -> onError(v));
        viewModel.errorMessage6.observe(this.getViewLifecycleOwner(), v -> onError(v, false));
        viewModel.loadingState.observe(this.getViewLifecycleOwner(), v -> onLoadingState(v));
        viewModel.favoriteList.observe(this.getViewLifecycleOwner(), v -> onFavoriteList(v));

        // Registering the view model as a lifecycle observer makes its onResume run each time this
        // view resumes, which clears the list and reloads it.
        this.getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
    }

    /**
     * A null or empty list shows only the no-data panel and leaves the adapter's old items in
     * place; a list of 3 shows the content panel and formats favorite_video_info with 3.
     */
    private void onFavoriteList(ContentList items) {
        if (items == null || items.size() == 0) {
            binding.rlContentData.setVisibility(View.GONE);
            binding.rlNoData.setVisibility(View.VISIBLE);
        } else {
            binding.rlContentData.setVisibility(View.VISIBLE);
            binding.rlNoData.setVisibility(View.GONE);

            adapter.setItems(items);
            binding.tvInfo.setText(String.format(Locale.getDefault(), getString(R.string.favorite_video_info), items.size()));
        }
    }

    /**
     * Errors from errorMessage go through the base alert dialog with resetDialog as its listener.
     */
    private void onError(String message) {
        showAlertDialog(message, resetDialog);
    }

    private void onError(String message, boolean unused) {
        // The view model sets errorMessage6 to null on every resume, and this check keeps that
        // reset from opening an empty message box.
        if (!TextUtils.isEmpty(message))
            AlertDialogs.showMessage(getActivity(), message);
    }

    private void onLoadingState(Boolean loading) {
        if (loading)
            showLoadingDialog();
        else
            dismissLoadingDialog();
    }

    @Override
    public final String getTitleText() {
        return "會員~喜愛的影片";
    }

    @Override
    public final void handleMediaItem(ActionCmd selectedItem) {
        super.handleMediaItem(selectedItem);

        if (selectedItem.isNavigateVideo()) {
            String actionData = selectedItem.getData();
            if (!TextUtils.isEmpty(actionData)) {
                // 從 ActionData 取出 ID
                MediaItem item;
                try {
                    item = new MediaItem(actionData, 4);
                } catch (JSONException e) {
                    return;
                }
                int episodeId = item.getEpisodeId();
                replaceFragment(PlayContentFragment.newEpisodeInstance(episodeId));
                return;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int vId = view.getId();
        switch (vId) {
            case R.id.tvPlayAll:
                EpisodePlaylist playlist = viewModel.buildPlaylist();
                if (playlist != null) {
                    replaceFragment(PlayContentFragment.newEpisodeListInstance(
                            playlist,
                            0, "喜愛的影片"
                    ));
                }
                return;
        }
    }

    /**
     * Holds the row binding, so onBindViewHolder can reach the swipe layout, the delete area and
     * the card.
     */
    public final class FavoriteVideoViewHolder extends RecyclerView.ViewHolder {
        public CellFavVideoBinding binding;

        public FavoriteVideoViewHolder(CellFavVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public FavoriteVideoFragment.FavoriteVideoState adapter = null;

    /**
     * List adapter over a ContentList, with null items meaning zero rows.
     */
    public final class FavoriteVideoState extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ContentList items = null;

        /**
         * A single manager is shared by all rows and registered with each swipe layout, keyed by
         * its position.
         */
        public final SwipeGroupManager viewBinderHelper = new SwipeGroupManager();

        public FavoriteVideoState() {
            items = null;
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            return (items == null) ? 0 : items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_fav_video, parent, false);
            int missingId = R.id.llDel;
            LinearLayout llDel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llDel);
            if (llDel != null) {
                missingId = R.id.mediumVideoCardView;
                MediumVideoCardView cardView = (MediumVideoCardView) ViewBindings.findChildViewById(view, R.id.mediumVideoCardView);
                if (cardView != null) {
                    CellFavVideoBinding binding = CellFavVideoBinding.bind(view);

                    FavoriteVideoViewHolder viewHolder = new FavoriteVideoViewHolder(binding);

                    return viewHolder;
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // onCreateViewHolder creates only FavoriteVideoViewHolder, so this cast matches every
            // holder the adapter is given.
            final FavoriteVideoViewHolder viewHolder = (FavoriteVideoViewHolder) holder;
            final MediaItem item = items.getItem(position);
            final Context context = holder.itemView.getContext();

            // With singleOpen set, the shared manager tracks every row; each bind re-registers the
            // recycled layout under its new position string.
            viewBinderHelper.singleOpen = true;
            viewBinderHelper.register((SwipeRevealLayout) viewHolder.binding.swipeLayout, String.valueOf(position));

            // Only the last row gets the home_tabbar_layout_padding bottom margin, and every other
            // row is reset to 0 because a recycled holder may still carry it; with 5 items,
            // position 4 gets the margin.
            ViewGroup.MarginLayoutParams layoutParams0 = (ViewGroup.MarginLayoutParams) (holder.itemView.getLayoutParams());
            layoutParams0.bottomMargin = (position == getItemCount() - 1)
                    ? context.getResources().getDimensionPixelSize(R.dimen.home_tabbar_layout_padding)
                    : 0;

            ((LinearLayout) viewHolder.binding.llDel).setTag(position);
            ((LinearLayout) viewHolder.binding.llDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read back from the tag stored at bind time, so the confirm
                    // dialog receives the row this delete area was last bound to.
                    int position = (Integer) v.getTag();
                    AlertDialogs.showConfirmDialog(
                        getActivity(),
                        getString(R.string.favorite_video_delete_msg),
                            new DialogClickListener(new q_2(
                                FavoriteVideoFragment.this,
                                viewHolder, 12
                            ), position),
                        okDialog
                    );
                }
            });

            ((MediumVideoCardView) viewHolder.binding.mediumVideoCardView).bind(
                    position,
                    item.getName(),
                    item.getSpeaker(),
                    item.getProgramName(),
                    item.getImg(),
                    item.getLength(),
                    item.getPlaytime(),
                    new MediumVideoCardView.VideoCardListener() {

                        // Builds a playlist from the whole favorites list and starts it at the
                        // tapped position, then logs a card event with the item's name, PMS
                        // episode id and program name.
                        @Override
                        public void onItemClick(int position) {
                            MediaItem image = items.getItem(position);
                            // 播放/觀看影片
                            EpisodePlaylist playlist = viewModel.buildPlaylist();
                            if (playlist != null) {
                                replaceFragment(PlayContentFragment.newEpisodeListInstance(playlist, position, "喜愛的影片"));
                            }
                            // 產生事件記錄
                            FAUtil.logEvent(
                                    "影片卡片",
                                    FAUtil.buildRelatedFilmBundle(
                                            getTitleText(),
                                            image.getName(),
                                            image.getEpisodeIdPms(),
                                            false, image.getProgramName(), null
                                    )
                            );
                        }

                        // Deletion from the card is ignored; rows are deleted through the
                        // swipe-revealed delete area instead.
                        @Override
                        public void onDeleteRequested() {
                            // ignore
                        }
                    });

        }

        /**
         * Replaces the list reference and redraws every row, since no finer change notifications
         * are sent.
         */
        public void setItems(ContentList items) {
            this.items = items;
            notifyDataSetChanged();
        }

    }

}
