/*
 * Builds the network-content screen, which has three parts. The first is an episode list that
 * shows by default at most three episodes around the playing one, with a header and a footer. The
 * second is a channel list with a header, and the third is a hidden playlist bottom sheet that
 * lists every episode. All of these read the activity-scoped PlayContentViewModel: episode taps
 * call selectEpisode, channel taps reach playChannel through ChannelClickForwarder, and the
 * footer's tvMore sends clicks to onClick, which can expand the sheet. onCreateView must run
 * first, because it creates the adapters, the sheet and the view model that every later callback,
 * including the logging in onResume, dereferences.
 */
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
import com.midero.goodtv.databinding.FragmentNetworkContentBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import app.api.EpisodeSummary;
import app.api.Playlist;
import app.common.ImageLoader;
import app.fragment.observer.FragmentObserver2;
import app.navigation.FragmentUpdateObserver;
import com.midero.goodtv.databinding.CellNetworkChannelHeaderBinding;
import com.midero.goodtv.databinding.CellNetworkEpisodeBinding;
import com.midero.goodtv.databinding.CellNetworkEpisodeFooterBinding;
import com.midero.goodtv.databinding.CellNetworkEpisodeHeaderBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import player.model.NetworkContentResult;
import player.model.PlayItem;

import androidx.viewbinding.ViewBindings;

import adapter.HeaderFooterAdapter;

import com.midero.goodtv.util.LogUtil;

import com.midero.goodtv.util.UrlUtil;

import com.midero.goodtv.util.FAUtil;

import java.util.ArrayList;

/**
 * Keeps the binding, view model, adapters, wrappers and sheet as public fields so that the
 * forwarder classes and the inner adapters can reach them directly; all of them stay null until
 * onCreateView runs.
 */
public class NetworkContentFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;

    public FragmentNetworkContentBinding binding = null;
    /**
     * Obtained through the activity, so it is the same instance that ChannelClickForwarder and the
     * sheet adapter call, and it outlives this fragment's view.
     */
    public PlayContentViewModel viewModel = null;

    public EpisodeAdapter episodeAdapter = null;
    public HeaderFooterAdapter episodeWrapper = null;
    /**
     * Kept as a field so the episode header's views stay reachable after the header is handed to
     * the wrapper.
     */
    public CellNetworkEpisodeHeaderBinding episodeHeaderBinding = null;
    public PlaylistBottomSheet playlistSheet = null;

    public NetworkContentAdapter channelAdapter = null;
    public HeaderFooterAdapter channelWrapper = null;
    public CellNetworkChannelHeaderBinding channelHeaderBinding = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());
        binding = FragmentNetworkContentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        // missingId is moved to each required view's id just before that view is checked, in the
        // order llExtend, nsvContent, rvChannels, rvEpisode, tagContainer. When a check fails, the
        // exception at the end names the first absent view.
        int missingId = R.id.llExtend;
        LinearLayout llExtend = binding.llExtend;
        if (llExtend != null) {
            missingId = R.id.nsvContent;
            NestedScrollView nsvContent = binding.nsvContent;
            if (nsvContent != null) {
                missingId = R.id.rvChannels;
                RecyclerView rvChannels = binding.rvChannels;
                if (rvChannels != null) {
                    missingId = R.id.rvEpisode;
                    RecyclerView rvEpisode = binding.rvEpisode;
                    if (rvEpisode != null) {
                        missingId = R.id.tagContainer;
                        FlexboxLayout tagContainer = binding.tagContainer;
                        if (tagContainer != null) {
                            nsvContent.setNestedScrollingEnabled(false);
                            episodeAdapter = new EpisodeAdapter();
                            // rvEpisode gets episodeWrapper rather than episodeAdapter, and the
                            // header and footer views are registered on the wrapper;
                            // episodeAdapter itself counts only episode rows.
                            episodeWrapper = new HeaderFooterAdapter(episodeAdapter);
                            // header view
                            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.cell_network_episode_header, null);
                            TextView tvChannelTitle = CellNetworkEpisodeHeaderBinding.bind(headerView).tvChannelTitle;
                            // The header layout must contain tvChannelTitle. Otherwise
                            // construction stops with a NullPointerException that names that
                            // resource, before the header is added to the wrapper.
                            if (tvChannelTitle == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(headerView.getResources().getResourceName(R.id.tvChannelTitle)));
                            }
                            episodeHeaderBinding = CellNetworkEpisodeHeaderBinding.bind(headerView);
                            episodeWrapper.addHeaderView(headerView);
                            // footer view
                            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.cell_network_episode_footer, null);
                            TextView tvMore = CellNetworkEpisodeFooterBinding.bind(footerView).tvMore;
                            // tvMore is required because its click listener is set next; if it is
                            // absent, a NullPointerException with the resource name is thrown
                            // instead.
                            if (tvMore == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(footerView.getResources().getResourceName(R.id.tvMore)));
                            }
                            // Clicks on tvMore go to this fragment's onClick.
                            tvMore.setOnClickListener(this);
                            episodeWrapper.addFooterView(footerView);

                            ((RecyclerView) binding.rvEpisode).setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            ((RecyclerView) binding.rvEpisode).setAdapter(episodeWrapper);

                            // The sheet view is looked up in this root layout. The
                            // PlaylistBottomSheet constructor checks the sheet's children, starts
                            // it hidden and throws if any of them is absent.
                            playlistSheet = new PlaylistBottomSheet(binding.getRoot().findViewById(R.id.bottom_sheet_network_playlist));
                            // This must be a PlaylistListenerImpl before the sheet's list binds
                            // any row, because the sheet adapter casts listener to this type to
                            // reach this fragment's view model.
                            playlistSheet.listener = new PlaylistListenerImpl(this);

                            // hide the extend layout.
                            ((LinearLayout) binding.llExtend).setVisibility(View.GONE);

                            // ChannelClickForwarder reads viewModel only when a tap happens, so it
                            // is fine that the view model is created after this adapter.
                            channelAdapter = new NetworkContentAdapter(new ChannelClickForwarder(this));
                            channelWrapper = new HeaderFooterAdapter(channelAdapter);
                            // header view
                            View channelHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.cell_network_channel_header, null);
                            channelHeaderBinding = CellNetworkChannelHeaderBinding.bind(channelHeaderView);
                            channelWrapper.addHeaderView(channelHeaderView);

                            ((RecyclerView) binding.rvChannels).setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                            ((RecyclerView) binding.rvChannels).setAdapter(channelWrapper);

                            // Passing requireActivity() as the owner returns the activity-scoped
                            // instance. The AndroidViewModelFactory creates it once, and every
                            // caller that asks through the same activity shares it.
                            viewModel = new ViewModelProvider(requireActivity(),
                                    new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                                    .get(PlayContentViewModel.class);
                            // The observers are tied to the view lifecycle, so they stop receiving
                            // updates when this view is destroyed and are registered again on the
                            // next onCreateView.
                            viewModel.playRequest
                                    .observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 7));
                            viewModel.playlistLiveData
                                    .observe(getViewLifecycleOwner(), new FragmentObserver2(this, 5));
                            viewModel.playItemLiveData
                                    .observe(getViewLifecycleOwner(), new app.fragment.observer.FragmentUpdateObserver(this, 4));

                            // The view model is added as an observer of the view's lifecycle, so
                            // it receives that lifecycle's events and has to implement a lifecycle
                            // observer interface.
                            getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when one of the five root views is absent; missingId then holds the id of
        // the first view that checked as null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onClick(View v) {
        // Only a view with id R.id.H7 has an effect. It expands the playlist sheet unless the
        // sheet is already expanded, so repeated clicks leave the state unchanged, and every other
        // id falls to the default and does nothing.
        switch (v.getId()) {
            case R.id.H7: {
                // show playlists.
                BottomSheetBehavior behavior = playlistSheet.behavior;
                if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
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
        // An event is sent only when all of these hold: the play request has a channelId above 0,
        // a playlist and a play item both exist, and the play item's startIndex falls inside
        // episodeAdapter.episodes. If any of them is absent, loggedText stays null and nothing is
        // sent.
        NetworkContentResult result = viewModel.playRequest.getValue();
        if (result == null) return;
        String loggedText = null;
        Playlist playlist = null;
        EpisodeSummary episode = null;
        if (result.channelId > 0) {
            playlist = viewModel.playlistLiveData.getValue();
            PlayItem playItem = viewModel.playItemLiveData.getValue();
            if (playItem != null) {
                // startIndex indexes the full stored episode list, not the visible window. For
                // example, with ten episodes and startIndex 8, the ninth episode is read even
                // though only three rows are shown.
                int index = playItem.startIndex;
                ArrayList<EpisodeSummary> episodes = episodeAdapter.episodes;
                if ((episodes != null) && (index >= 0) && (index < episodes.size())) {
                    episode = episodeAdapter.episodes.get(index);
                }
            }
            if ((playlist != null) && (episode != null)) {
                // The event name joins the channel id, episode id, playlist name and episode name
                // with tildes after a fixed prefix, so channel 12 produces a name that begins with
                // that prefix followed by ~12~.
                loggedText = String.format("頻道~%d~%s~%s~%s", result.channelId, episode.getEpisodeId(), playlist.getName(), episode.getName());
            }
        }
        if (!TextUtils.isEmpty(loggedText)) {
            FAUtil.logScreenView(loggedText, getClass());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen records the playing episode again;
        // before any play request exists, nothing is logged.
        logPlayingChannel();
    }

    /**
     * Shows a window of at most maxVisible episodes from the full list. The window starts at the
     * playing episode when enough episodes follow it; otherwise it ends at the last episode.
     */
    public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The full episode list; while it is null the count is 0.
         */
        public ArrayList<EpisodeSummary> episodes = null;

        /**
         * Caps the number of visible rows; a value of 0 or less removes the cap, so every episode
         * is shown.
         */
        public int maxVisible = 3;

        @Override
        public int getItemCount() {
            int count = (episodes != null) ? episodes.size() : 0;
            // For example, with maxVisible 3, ten episodes give 3 rows and two episodes give 2
            // rows; with maxVisible 0, ten episodes give all 10 rows.
            return ((maxVisible > 0) && (count > maxVisible)) ? maxVisible : count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int itemViewType) {
            CellNetworkEpisodeBinding cell = CellNetworkEpisodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            View view = cell.getRoot();
            // Uses the same scheme as onCreateView: missingId follows the next required child,
            // checked in the order cvIcon, ivIcon, ivPlaying, llRoot, pbar, tvDuration,
            // tvSubTitle, tvTitle. The cell root must also be a RelativeLayout, or the cast throws
            // ClassCastException.
            int missingId = R.id.cvIcon;
            CardView cvIcon = cell.cvIcon;
            if (cvIcon != null) {
                missingId = R.id.ivIcon;
                ImageView ivIcon = cell.ivIcon;
                if (ivIcon != null) {
                    missingId = R.id.ivPlaying;
                    ImageView ivPlaying = cell.ivPlaying;
                    if (ivPlaying != null) {
                        missingId = R.id.llRoot;
                        LinearLayout llRoot = cell.llRoot;
                        if (llRoot != null) {
                            missingId = R.id.pbar;
                            ProgressBar pbar = cell.pbar;
                            if (pbar != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                missingId = R.id.tvDuration;
                                TextView tvDuration = cell.tvDuration;
                                if (tvDuration != null) {
                                    missingId = R.id.tvSubTitle;
                                    TextView tvSubTitle = cell.tvSubTitle;
                                    if (tvSubTitle != null) {
                                        missingId = R.id.tvTitle;
                                        TextView tvTitle = cell.tvTitle;
                                        if (tvTitle != null) {
                                            CellNetworkEpisodeBinding binding = cell;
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
             * Kept so that onBindViewHolder can resolve colors.
             */
            public Context context = null;
            public CellNetworkEpisodeBinding binding = null;

            public EpisodeViewHolder(CellNetworkEpisodeBinding binding) {
                super(binding.getRoot());
                this.context = binding.getRoot().getContext();
                this.binding = binding;
            }
        }

        @Override
        public final void onBindViewHolder(
                RecyclerView.ViewHolder viewHolder, int position) {

            // shift the visible range so that it stays within the list.
            int currentIndex = viewModel.playItemLiveData.getValue().startIndex;
            int count = (episodes != null) ? episodes.size() : 0;
            int maxItemCount = getItemCount();
            // If fewer than maxItemCount episodes remain from the playing one onward, the window
            // start moves back so that the last row holds the last episode. For example, with 10
            // episodes, startIndex 8 and 3 rows, 10 minus 8 is 2, which is under 3, so the start
            // becomes 7 and rows 0 to 2 show episodes 7, 8 and 9. With startIndex 2, the rows show
            // episodes 2, 3 and 4.
            if (((count - currentIndex) < maxItemCount)) {
                currentIndex = count - maxItemCount;
            }
            // Adding 0 would change nothing, so this amounts to always adding the row position to
            // the window start.
            if (position != 0) {
                currentIndex += position;
            }
            // A negative index skips binding, and the holder keeps whatever it last showed. For
            // example, startIndex -1 with 10 episodes gives index -1 for row 0, while rows 1 and 2
            // show episodes 0 and 1.
            if (currentIndex < 0) return;
            // Captured as final for the click listener below, so a tap selects the episode this
            // row was bound to.
            final int fixedIndex = currentIndex;
            EpisodeSummary episode = episodes.get(fixedIndex);

            EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder)viewHolder;
            episodeViewHolder.binding.tvTitle.setText(episode.getName());
            episodeViewHolder.binding.tvSubTitle.setText(episode.getDisplayTitle());
            episodeViewHolder.binding.tvDuration.setText(episode.getLength());

            // setImage
            String imageUrl = episode.getImage();
            ImageLoader.loadImage(getContext(), UrlUtil.toAbsoluteUrl(imageUrl), episodeViewHolder.binding.ivIcon, R.drawable.default_image_video);

            // Compared against the unshifted startIndex, so only the row holding the playing
            // episode is highlighted, and only when that episode falls inside the window.
            final boolean isPlaying = (fixedIndex == viewModel.playItemLiveData.getValue().startIndex);
            // setTitle, set font color.
            TextView tvTitle = episodeViewHolder.binding.tvTitle;
            // The playing row gets the selected colors and background, hides the duration and
            // progress bar, and shows and starts the animated indicator. ivPlaying's drawable must
            // be an AnimationDrawable, or the cast throws.
            if (isPlaying) {
                tvTitle.setTextColor(episodeViewHolder.context.getColor(R.color.network_content_episode_title_text_color_selected));
                episodeViewHolder.binding.tvSubTitle.setTextColor(episodeViewHolder.context.getColor(R.color.network_content_episode_subtitle_text_color_selected));
                episodeViewHolder.binding.llRoot.setBackgroundResource(R.color.network_content_episode_bg_selected);
                episodeViewHolder.binding.tvDuration.setVisibility(View.GONE);
                episodeViewHolder.binding.ivPlaying.setVisibility(View.VISIBLE);
                episodeViewHolder.binding.pbar.setVisibility(View.GONE);
                ((AnimationDrawable) episodeViewHolder.binding.ivPlaying.getDrawable()).start();
            } else {
                // Every setting of the playing branch is reversed here, which matters because a
                // holder can be reused for a playing row and then a non-playing one.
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
            // Progress is shown only on rows that are not playing. playtime times 100 is truncated
            // to int, so 0.456 gives 45, and a playtime of 0 or less hides the bar with INVISIBLE,
            // which keeps its space in the layout.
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
                    // Selects by the row's resolved list index, not the adapter position, so with
                    // a window start of 7 a tap on row 1 selects episode 8.
                    viewModel.selectEpisode(fixedIndex);
                }
            });
        }
    }

}
