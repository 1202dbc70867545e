package com.midero.goodtv.ui.home.home.playcontent.networkcontent;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.m0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import app.api.EpisodeSummary;
import app.api.Playlist;
import app.common.ImageLoader;
import observers.FragmentChangeObserver;
import app.fragment.observer.FragmentObserver2;
import callbacks.FragmentUpdateObserver;
import app.ui.binding.ChannelCategoryBinding;
import app.ui.binding.EpisodeItemBinding;
import app.ui.binding.FlexListBinding;
import app.ui.binding.TextRowBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import player.model.NetworkContentResult;
import player.model.PlayItem;

import androidx.viewbinding.ViewBindings;

import adapter.HeaderFooterAdapter;

import logging.Logger2;

import net.ApiClient;

import analytics.AnalyticsLogger;

import java.util.ArrayList;

/**
 * Hosts a capped episode list with a footer that opens the playlist bottom sheet, and a channel
 * list. Every field below stays null until onCreateView succeeds.
 */
public class NetworkContentFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;

    public FlexListBinding binding = null;
    public PlayContentViewModel viewModel = null;

    public EpisodeAdapter episodeAdapter = null;
    public HeaderFooterAdapter episodeWrapper = null;
    public TextRowBinding episodeHeaderBinding = null;
    public PlaylistBottomSheet playlistSheet = null;

    public NetworkContentAdapter channelAdapter = null;
    public HeaderFooterAdapter channelWrapper = null;
    public ChannelCategoryBinding channelHeaderBinding = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger2.log("onCreateView " + this.getClass().getSimpleName());
        View rootView = inflater.inflate(R.layout.fragment_network_content, container, false);
        // missingId always holds the id of the lookup about to be made, so if a find fails, the
        // final throw names the first missing view.
        int missingId = R.id.llExtend;
        LinearLayout llExtend = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llExtend);
        if (llExtend != null) {
            missingId = R.id.nsvContent;
            NestedScrollView nsvContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.nsvContent);
            if (nsvContent != null) {
                missingId = R.id.rvChannels;
                RecyclerView rvChannels = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvChannels);
                if (rvChannels != null) {
                    missingId = R.id.rvEpisode;
                    RecyclerView rvEpisode = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvEpisode);
                    if (rvEpisode != null) {
                        missingId = R.id.tagContainer;
                        FlexboxLayout tagContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.tagContainer);
                        if (tagContainer != null) {
                            // Reached only when all five views exist. The root must be a
                            // RelativeLayout or the cast throws.
                            binding = new FlexListBinding((RelativeLayout) rootView, llExtend, nsvContent,
                                    rvChannels, rvEpisode, tagContainer);
                            nsvContent.setNestedScrollingEnabled(false);
                            episodeAdapter = new EpisodeAdapter();
                            episodeWrapper = new HeaderFooterAdapter(episodeAdapter);
                            // header view
                            View headerView = LayoutInflater.from(m()).inflate(R.layout.cell_network_episode_header, null);
                            TextView tvChannelTitle = (TextView) ViewBindings.findChildViewById(headerView, R.id.tvChannelTitle);
                            // The header and footer cells follow the same rule as the main layout:
                            // a missing view throws with its resource name.
                            if (tvChannelTitle == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(headerView.getResources().getResourceName(R.id.tvChannelTitle)));
                            }
                            episodeHeaderBinding = new TextRowBinding((RelativeLayout) headerView, tvChannelTitle);
                            episodeWrapper.addHeaderView(headerView);
                            // footer view
                            View footerView = LayoutInflater.from(m()).inflate(R.layout.cell_network_episode_footer, null);
                            TextView tvMore = (TextView) ViewBindings.findChildViewById(footerView, R.id.tvMore);
                            if (tvMore == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(footerView.getResources().getResourceName(R.id.tvMore)));
                            }
                            // The fragment's own onClick handles this, and tvMore is the only id
                            // it acts on.
                            tvMore.setOnClickListener(this);
                            episodeWrapper.addFooterView(footerView);

                            ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(m(), LinearLayoutManager.VERTICAL, false));
                            ((RecyclerView) binding.recyclerView).setAdapter(episodeWrapper);

                            // The sheet view is looked up in the inflated root.
                            // PlaylistBottomSheet throws if any of its own child views is absent.
                            playlistSheet = new PlaylistBottomSheet(binding.getRoot().findViewById(R.id.bottom_sheet_network_playlist));
                            // This must be set before the sheet's adapter binds any row, because
                            // binding casts listener to PlaylistListenerImpl to reach viewModel.
                            playlistSheet.listener = new PlaylistListenerImpl(this);

                            // hide the extend layout.
                            ((LinearLayout) binding.contentLayout).setVisibility(View.GONE);

                            // The forwarder reads viewModel only at click time, so it can be built
                            // before viewModel is assigned below.
                            channelAdapter = new NetworkContentAdapter(new ChannelClickForwarder(this));
                            channelWrapper = new HeaderFooterAdapter(channelAdapter);
                            // header view
                            View channelHeaderView = LayoutInflater.from(m()).inflate(R.layout.cell_network_channel_header, null);
                            channelHeaderBinding = ChannelCategoryBinding.bind(channelHeaderView);
                            channelWrapper.addHeaderView(channelHeaderView);

                            ((RecyclerView) binding.listView).setLayoutManager(new LinearLayoutManager(m(), RecyclerView.VERTICAL, false));
                            ((RecyclerView) binding.listView).setAdapter(channelWrapper);

                            // ViewModelProvider returns one PlayContentViewModel per owner, so
                            // anything else using the same owner sees the same state.
                            viewModel = new ViewModelProvider(j(),
                                    new ViewModelProvider.AndroidViewModelFactory(f0().getApplication()))
                                    .get(PlayContentViewModel.class);
                            viewModel.playRequest
                                    .f(B(), new FragmentUpdateObserver(this, 7));
                            viewModel.playlist
                                    .f(B(), new FragmentObserver2(this, 5));
                            viewModel.playItem
                                    .f(B(), new FragmentChangeObserver(this, 4));

                            m0_2 lifecycleOwner = (m0_2) B();
                            lifecycleOwner.c();
                            lifecycleOwner.V.a(viewModel);
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup above, and missingId names that view.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMore: {
                // show playlists.
                BottomSheetBehavior behavior = playlistSheet.behavior;
                if (behavior.J != BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.E(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            }

            default:
                break;
        }
    }

    /*
     * Log the playing channel and episode.
     */
    public final void logPlayingChannel() {
        // Nothing is logged unless a play request exists, its channelId is above zero, and both
        // the playlist and the episode at playItem.startIndex are found.
        NetworkContentResult result = viewModel.playRequest.d();
        if (result == null) return;
        String loggedText = null;
        Playlist playlist = null;
        EpisodeSummary episode = null;
        if (result.channelId > 0) {
            playlist = viewModel.playlist.d();
            PlayItem playItem = viewModel.playItem.d();
            if (playItem != null) {
                int index = playItem.startIndex;
                // The index is checked against the full episode list, not against the at most
                // maxVisible rows the adapter shows.
                ArrayList<EpisodeSummary> episodes = episodeAdapter.episodes;
                if ((episodes != null) && (index >= 0) && (index < episodes.size())) {
                    episode = episodeAdapter.episodes.get(index);
                }
            }
            if ((playlist != null) && (episode != null)) {
                // The fields are joined by "~" after the fixed prefix. Channel 12, episode id
                // "E5", playlist "P" and episode name "N" give the prefix followed by
                // "~12~E5~P~N".
                loggedText = String.format("頻道~%d~%s~%s~%s", result.channelId, episode.getEpisodeId(), playlist.getName(), episode.getName());
            }
        }
        if (!TextUtils.isEmpty(loggedText)) {
            AnalyticsLogger.logEvent(loggedText, getClass());
        }
    }

    @Override
    public final void R0() {
        super.R0();
        logPlayingChannel();
    }

    public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<EpisodeSummary> episodes = null;

        /**
         * Zero or below means no cap.
         */
        public int maxVisible = 3;

        @Override
        public int getItemCount() {
            int count = (episodes != null) ? episodes.size() : 0;
            // With maxVisible 3, 10 episodes give 3 rows, 2 episodes give 2, and a null list gives
            // 0.
            return ((maxVisible > 0) && (count > maxVisible)) ? maxVisible : count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int itemViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_network_episode, parent, false);
            int missingId = R.id.cvIcon;
            CardView cvIcon = (CardView) ViewBindings.findChildViewById(view, R.id.cvIcon);
            if (cvIcon != null) {
                missingId = R.id.ivIcon;
                ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
                if (ivIcon != null) {
                    missingId = R.id.ivPlaying;
                    ImageView ivPlaying = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPlaying);
                    if (ivPlaying != null) {
                        missingId = R.id.llRoot;
                        LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llRoot);
                        if (llRoot != null) {
                            missingId = R.id.pbar;
                            ProgressBar pbar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbar);
                            if (pbar != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                missingId = R.id.tvDuration;
                                TextView tvDuration = (TextView) ViewBindings.findChildViewById(view, R.id.tvDuration);
                                if (tvDuration != null) {
                                    missingId = R.id.tvSubTitle;
                                    TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubTitle);
                                    if (tvSubTitle != null) {
                                        missingId = R.id.tvTitle;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                        if (tvTitle != null) {
                                            EpisodeItemBinding binding = new EpisodeItemBinding(root, ivIcon, ivPlaying,
                                                    llRoot, pbar, tvDuration, tvSubTitle, tvTitle);
                                            return new EpisodeViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }

        public final class EpisodeViewHolder extends
                RecyclerView.ViewHolder {
            /**
             * Kept for color lookups during binding.
             */
            public Context context = null;
            public EpisodeItemBinding binding = null;

            public EpisodeViewHolder(EpisodeItemBinding binding) {
                super(binding.root);
                this.context = binding.root.getContext();
                this.binding = binding;
            }
        }

        @Override
        public final void onBindViewHolder(
                RecyclerView.ViewHolder viewHolder, int position) {

            // shift the visible range so that it stays within the list.
            int currentIndex = viewModel.playItem.d().startIndex;
            int count = (episodes != null) ? episodes.size() : 0;
            int maxItemCount = getItemCount();
            // The window starts at the playing episode and slides back when fewer than
            // maxItemCount episodes follow it. With 10 episodes and 3 rows, startIndex 2 shows
            // 2..4 and startIndex 9 shows 7..9.
            if (((count - currentIndex) < maxItemCount)) {
                currentIndex = count - maxItemCount;
            }
            if (position != 0) {
                currentIndex += position;
            }
            // Rows whose computed index is negative are skipped.
            if (currentIndex < 0) return;
            // Captured by the click listener, so a click selects the index this row was bound to.
            final int fixedIndex = currentIndex;
            EpisodeSummary episode = episodes.get(fixedIndex);

            EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder)viewHolder;
            episodeViewHolder.binding.tvTitle.setText(episode.getName());
            episodeViewHolder.binding.tvSubTitle.setText(episode.getDisplayTitle());
            episodeViewHolder.binding.tvDuration.setText(episode.getLength());

            // setImage
            String imageUrl = episode.getImage();
            ImageLoader.loadImage(m(), ApiClient.toImageUrl(imageUrl), episodeViewHolder.binding.ivIcon, R.drawable.default_image_video);

            // Compared using the absolute index rather than the row position, because the window
            // need not start at 0.
            final boolean isPlaying = (fixedIndex == viewModel.playItem.d().startIndex);
            // setTitle, set font color.
            TextView tvTitle = episodeViewHolder.binding.tvTitle;
            // Both branches set every styled property and start or stop the animation, because
            // recycled holders carry what their last row set. ivPlaying's drawable must be an
            // AnimationDrawable or the cast throws.
            if (isPlaying) {
                tvTitle.setTextColor(episodeViewHolder.context.getColor(R.color.network_content_episode_title_text_color_selected));
                episodeViewHolder.binding.tvSubTitle.setTextColor(episodeViewHolder.context.getColor(R.color.network_content_episode_subtitle_text_color_selected));
                episodeViewHolder.binding.llRoot.setBackgroundResource(R.color.network_content_episode_bg_selected);
                episodeViewHolder.binding.tvDuration.setVisibility(View.GONE);
                episodeViewHolder.binding.ivPlaying.setVisibility(View.VISIBLE);
                episodeViewHolder.binding.pbar.setVisibility(View.GONE);
                ((AnimationDrawable) episodeViewHolder.binding.ivPlaying.getDrawable()).start();
            } else {
                tvTitle.setTextColor(episodeViewHolder.context.getColor(R.color.network_content_episode_title_text_color));
                episodeViewHolder.binding.tvSubTitle.setTextColor(episodeViewHolder.context.getColor(R.color.network_content_episode_subtitle_text_color));
                episodeViewHolder.binding.llRoot.setBackgroundResource(R.color.network_content_episode_bg);
                episodeViewHolder.binding.tvDuration.setVisibility(View.VISIBLE);
                episodeViewHolder.binding.ivPlaying.setVisibility(View.GONE);
                episodeViewHolder.binding.pbar.setVisibility(View.VISIBLE);
                ((AnimationDrawable) episodeViewHolder.binding.ivPlaying.getDrawable()).stop();
            }
            // setProgress.
            double playtime = 0.0;
            // The playing row keeps pbar GONE. Other rows show progress only when playtime is
            // above zero, and otherwise use INVISIBLE, which keeps the bar's space. A playtime of
            // 0.425 sets progress 42, since the cast truncates.
            if (!isPlaying) {
                playtime = episode.getPlaytime();
                if (playtime > 0) {
                    episodeViewHolder.binding.pbar.setVisibility(View.VISIBLE);
                    episodeViewHolder.binding.pbar.setProgress((int) (playtime * 100));
                } else {
                    episodeViewHolder.binding.pbar.setVisibility(View.INVISIBLE);
                }
            }

            episodeViewHolder.binding.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.selectEpisode(fixedIndex);
                }
            });
        }
    }

}
