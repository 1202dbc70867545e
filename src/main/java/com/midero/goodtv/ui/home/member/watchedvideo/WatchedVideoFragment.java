/*
 * Lists the member's recently watched videos in a vertical list of swipeable rows, starting from a
 * JSON ContentList passed in the fragment arguments. onCreateView validates the required views. It
 * then connects the toolbar, a VideoAdapter and an activity-scoped WatchedVideoViewModel, whose
 * videoListData receives the argument list. Each row binds a MediumVideoCardView: a click opens
 * PlayContentFragment for the video's episode and logs an analytics event, and a delete button
 * asks for confirmation first. handleMediaItem opens the same player from a navigate-video command
 * carrying media JSON.
 */
package com.midero.goodtv.ui.home.member.watchedvideo;

import org.json.JSONException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.util.FAUtil;

import app.api.ContentList;
import app.api.MediaItem;
import com.midero.goodtv.dataobj.ActionCmd;

import app.goodtv.tv.R;

import app.dispatch.DispatchAdapter;

import com.midero.goodtv.databinding.CellWatchedVideoBinding;

import app.common.AlertDialogs;
import app.common.DialogClickListener;
import com.midero.goodtv.util.InfoUtil;


import com.midero.goodtv.util.LogUtil;


import app.fragment.observer.FragmentObserver;
import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.FragmentUpdateObserver;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.common.swipe.SwipeGroupManager;
import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import com.midero.goodtv.databinding.FragmentWatchedVideoBinding;

import androidx.viewbinding.ViewBindings;

public class WatchedVideoFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;

    // ViewBinding
    public FragmentWatchedVideoBinding binding = null;
    // ViewModel
    public WatchedVideoViewModel viewModel = null;
    // RecyclerView adapter
    public VideoAdapter adapter = null;

    /**
     * The same text is the screen name in the analytics bundle sent when a video card is clicked.
     */
    @Override
    public final String getTitleText() {
        return "會員~最近觀看影片";
    }

    /**
     * Steps run in a fixed order: view checks, toolbar, adapter, view model and its observers,
     * argument data, then lifecycle registration. Observers use getViewLifecycleOwner so each view
     * recreation attaches a fresh set and the old set is removed with the old view.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        View v0 = inflater.inflate(R.layout.fragment_watched_video, container, false);
        // Views
        int id = R.id.rvContent;
        // id always names the view being looked up, so if rvContent is found but shadowView is
        // not, the final exception reports the shadowView resource name.
        RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(v0, R.id.rvContent);
        if (rvContent != null) {
            id = R.id.shadowView;
            ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(v0, R.id.shadowView);
            if (shadowView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(v0, R.id.toolbar);
                if (toolbar != null) {
                    binding = FragmentWatchedVideoBinding.bind(v0);
                    // Toolbar
                    setupToolbar((Toolbar) binding.toolbar, 1);
                    setToolbarLeftIcon(1);
                    setToolbarTitleText(getString(R.string.watched_video_title));
                    // Adapter
                    adapter = new VideoAdapter();
                    ((RecyclerView) binding.rvContent).setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    ((RecyclerView) binding.rvContent).setHasFixedSize(false);
                    ((RecyclerView) binding.rvContent).setAdapter(adapter);
                    // View Model
                    viewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(WatchedVideoViewModel.class);
                    // Because the model is scoped to the activity, videoListData can still hold a
                    // list set during an earlier view of this fragment. That value reaches the new
                    // observers when the view lifecycle starts.
                    viewModel.errorMessage.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 20));
                    viewModel.titleData.observe(getViewLifecycleOwner(), new FragmentObserver(this, 14));
                    viewModel.loadingState.observe(getViewLifecycleOwner(), new app.navigation.FragmentUpdateObserver(this, 19));
                    viewModel.videoListData.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 22));
                    // Data
                    Bundle b0 = getArguments();
                    if (b0 != null) {
                        // With no arguments, a missing key or an empty string, videoListData keeps
                        // whatever value it already had.
                        String videoListJson = b0.getString("BUNDLE_KEY_RECENT_VIDEO_LIST", null);
                        if (!TextUtils.isEmpty(videoListJson)) {
                            viewModel.videoListData.setValue(new ContentList(videoListJson));
                        }
                    }
                    // After this call, the model's onPause and onResume follow this view's
                    // lifecycle.
                    getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

                    return binding.getRoot();
                }
            }
        }
        // Thrown only when one of the three required views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(v0.getResources().getResourceName(id)));
    }

    /**
     * Logs the screen view, then selects the first tab when a network connection is reported and
     * the second tab otherwise.
     */
    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        FAUtil.logScreenView("會員~最近觀看影片", getClass());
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
     * Runs the base handler first, then handles navigate-video commands only. Their data is parsed
     * into a MediaItem and its episode id opens PlayContentFragment. On a JSONException, a warning
     * with the exception is logged and no navigation happens. Empty data is skipped.
     */
    @Override
    public final void handleMediaItem(ActionCmd content) {
        super.handleMediaItem(content);
        if (content.isNavigateVideo()) {
            String actionData = content.getData();
            if (!TextUtils.isEmpty(actionData)) {
                try {
                    replaceFragment(PlayContentFragment.newEpisodeInstance(new MediaItem(actionData, 4).getEpisodeId()));
                } catch (JSONException e) {
                    Log.w("WatchedVideoFragment", "Invalid media data for navigate-video item", e);
                    return;
                }
            }
        }
    }

    /**
     * Holds the row binding that gives onBindViewHolder the swipe layout, delete button and card.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public CellWatchedVideoBinding binding;

        public VideoViewHolder(@NonNull CellWatchedVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Rows come from the videos field. A null list counts as zero rows, so the list stays empty
     * until videos is assigned and the adapter is notified. One SwipeGroupManager is shared by all
     * bound rows.
     */
    public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ContentList videos = null;
        public final SwipeGroupManager swipeStateHelper = new SwipeGroupManager();

        public VideoAdapter() {
            this.videos = null;
            notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            return null == videos ? 0 : videos.size();
        }

        // -------------------------
        // UI Binding Methods

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.cell_watched_video, parent, false);
            // Checks llDel and then mediumVideoCardView. If either is missing, id holds its
            // resource ID and the exception names it.
            int id = R.id.llDel;
            LinearLayout llDel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llDel);
            if (llDel != null) {
                id = R.id.mediumVideoCardView;
                MediumVideoCardView card = (MediumVideoCardView) ViewBindings.findChildViewById(view, R.id.mediumVideoCardView);
                if (card != null) {
                    CellWatchedVideoBinding binding_cell = CellWatchedVideoBinding.bind(view);
                    return new VideoViewHolder(binding_cell);
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        /**
         * Each call rewrites the swipe registration, margin, delete tag and listener, and all card
         * fields, so nothing carries over from the item a recycled holder showed before.
         */
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            MediaItem video = videos.getItem(position);

            swipeStateHelper.singleOpen = true;
            // The swipe layout is registered under the position as a string; position 0 uses the
            // key "0".
            swipeStateHelper.register((SwipeRevealLayout) videoHolder.binding.swipeLayout, String.valueOf(position));

            // Extra bottom padding only below the last item
            Context context = holder.itemView.getContext();
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // With 3 videos, only position 2 gets the tab-bar padding as its bottom margin, and
            // the others are set back to 0.
            lp.bottomMargin = position == getItemCount() - 1 ? context.getResources().getDimensionPixelSize(R.dimen.home_tabbar_layout_padding) : 0;
            ((LinearLayout) videoHolder.binding.llDel).setTag(position);
            ((LinearLayout) videoHolder.binding.llDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken from the tag set on this bind and passed, with a
                    // DispatchAdapter for this fragment and holder, to the confirmation dialog's
                    // listener.
                    int position = (int) v.getTag();
                    AlertDialogs.showConfirmDialog(getActivity(), getString(R.string.watched_video_delete_msg),
                            new DialogClickListener(new DispatchAdapter(WatchedVideoFragment.this, videoHolder, 11), position), okDialog);
                }
                });
            MediumVideoCardView card = (MediumVideoCardView) videoHolder.binding.mediumVideoCardView;
            // The card receives name, speaker, program name, image, length and playtime straight
            // from the MediaItem at this position, together with the click listener.
            card.bind(position, video.getName(), video.getSpeaker(), video.getProgramName(), video.getImg(), video.getLength(), video.getPlaytime(), new MediumVideoCardView.VideoCardListener() {
                @Override
                public void onItemClick(int position) {
                    // The video is read from videos again at click time, using the position the
                    // card reports. That one item feeds both the navigation by episode id and the
                    // analytics bundle, which carries the title text, name, episodeIdPms and
                    // program name.
                    MediaItem video = videos.getItem(position);
                    replaceFragment(PlayContentFragment.newEpisodeInstance(video.getEpisodeId()));

                    // AnalyticsLogger
                    FAUtil.logEvent(
                            "影片卡片",
                            FAUtil.buildRelatedFilmBundle(
                                    getTitleText(),
                                    video.getName(),
                                    video.getEpisodeIdPms(),
                                    false,
                                    video.getProgramName(),
                                    null
                            )
                    );
                }

                @Override
                public void onDeleteRequested() {

                }
            });
        }
    }
}
