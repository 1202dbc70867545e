/*
 * Wraps the playlist bottom sheet view. The constructor verifies the sheet's required children,
 * starts the sheet hidden and attaches a vertical list of every episode. Rows highlight the
 * playing episode, and a tap calls selectEpisode on the fragment's view model, which is reached by
 * casting listener to PlaylistListenerImpl, so listener must be set before any row binds. Clicks
 * on the sheet root and on ivClose go to onClick, which can only hide the sheet; expanding it is
 * done by NetworkContentFragment through behavior.
 */
package com.midero.goodtv.ui.home.home.playcontent.networkcontent;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.EpisodeSummary;
import app.common.ImageLoader;
import com.midero.goodtv.databinding.CellNetworkEpisodePlaylistBinding;
import com.midero.goodtv.databinding.ViewNetworkContentPlaylistBinding;

import app.goodtv.tv.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.midero.goodtv.util.UrlUtil;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class PlaylistBottomSheet implements View.OnClickListener {

    /**
     * The sheet view's context, used by the adapter to resolve colors and load images.
     */
    public Context context = null;
    public ViewNetworkContentPlaylistBinding binding = null;
    /**
     * Assigned by the owner after construction. The adapter casts it to PlaylistListenerImpl, so
     * any other implementation makes binding throw ClassCastException, and null makes it throw
     * NullPointerException.
     */
    public PlaylistSheetListener listener = null;
    /**
     * Drives the sheet's state; NetworkContentFragment reads this field to expand the sheet.
     */
    public BottomSheetBehavior behavior = null;
    public PlaylistAdapter adapter = null;

    /**
     * Declares no methods and serves only as the declared type of listener.
     */
    public interface PlaylistSheetListener {
    }

    public PlaylistBottomSheet(View bottomSheet) {
        this.context = bottomSheet.getContext();
        // Clicks on the sheet root also go to onClick.
        bottomSheet.setOnClickListener(this);
        // The sheet root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout rootLayout = (LinearLayout) bottomSheet;
        ViewNetworkContentPlaylistBinding sheet = ViewNetworkContentPlaylistBinding.bind(bottomSheet);
        // missingId follows the next required child, checked in the order ivClose,
        // llPlaylistheader, rvPlaylist, tvChannelTitle; the first one that is null is named in the
        // exception at the end.
        int missingId = R.id.ivClose;
        ImageView ivClose = sheet.ivClose;
        if (ivClose != null) {
            missingId = R.id.llPlaylistheader;
            RelativeLayout llPlaylistheader = sheet.llPlaylistheader;
            if (llPlaylistheader != null) {
                missingId = R.id.rvPlaylist;
                RecyclerView rvPlaylist = sheet.rvPlaylist;
                if (rvPlaylist != null) {
                    missingId = R.id.tvChannelTitle;
                    TextView tvChannelTitle = sheet.tvChannelTitle;
                    if (tvChannelTitle != null) {
                        // binding is assigned only after every check has passed.
                        this.binding = sheet;
                        // BottomSheetBehavior.from throws IllegalArgumentException unless the
                        // view's layout params carry a BottomSheetBehavior, as they do for a sheet
                        // placed inside a CoordinatorLayout.
                        this.behavior = BottomSheetBehavior.from(bottomSheet);
                        // The sheet starts hidden and is shown only when something else sets the
                        // expanded state.
                        this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        ((ImageView)this.binding.ivClose).setOnClickListener(this);

                        // The adapter starts with no episodes, so no row binds, and listener is
                        // not needed, until a list is assigned.
                        this.adapter = new PlaylistAdapter();
                        ((RecyclerView)binding.rvPlaylist).setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        ((RecyclerView)binding.rvPlaylist).setAdapter(this.adapter);
                        // Returning here skips the throw below.
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(bottomSheet.getResources().getResourceName(missingId)));
    }

    @Override
    public void onClick(View v) {
        // Only R.id.M1 has an effect: it hides the sheet when the sheet is expanded and leaves any
        // other state alone. Every other id falls to the default and does nothing.
        switch (v.getId()) {
            case R.id.M1:
                if (this.behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Lists every episode with no cap, unlike the fragment's EpisodeAdapter, so each adapter
     * position is also the list index.
     */
    public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * While this is null the count is 0.
         */
        public ArrayList<EpisodeSummary> episodes = null;

        @Override
        public int getItemCount() {
            return (episodes == null) ? 0 : episodes.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CellNetworkEpisodePlaylistBinding cell = CellNetworkEpisodePlaylistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            View view = cell.getRoot();
            // Checks the same children in the same order as the fragment's episode cells; the root
            // must also be a RelativeLayout, or the cast throws ClassCastException.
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
                                            CellNetworkEpisodePlaylistBinding binding = cell;
                                            return new PlaylistViewHolder(binding);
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

        public final class PlaylistViewHolder extends
                RecyclerView.ViewHolder {
            public CellNetworkEpisodePlaylistBinding binding;

            public PlaylistViewHolder(CellNetworkEpisodePlaylistBinding binding) {
                // The root is cast to RelativeLayout, matching the check in onCreateViewHolder.
                super((RelativeLayout)binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // The position is used directly as the list index.
            EpisodeSummary episode = episodes.get(position);
            PlaylistViewHolder episodeViewHolder = (PlaylistViewHolder)viewHolder;
            episodeViewHolder.binding.tvTitle.setText(episode.getName());
            episodeViewHolder.binding.tvSubTitle.setText(episode.getDisplayTitle());
            episodeViewHolder.binding.tvDuration.setText(episode.getLength());
            // setImage
            String imageUrl = episode.getImage();
            ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(imageUrl), (ImageView)episodeViewHolder.binding.ivIcon, R.drawable.default_image_video);

            // Reaches the view model through listener cast to PlaylistListenerImpl; the row whose
            // position equals startIndex is the playing one.
            final boolean isPlaying = (position == ((PlaylistListenerImpl)listener).fragment.viewModel.playItemLiveData.getValue().startIndex);
            // setTitle, set font color.
            TextView tvTitle = episodeViewHolder.binding.tvTitle;
            // The playing row gets the selected colors and background, hides the duration and
            // progress bar, and starts the animated indicator. The else branch undoes each of
            // these because holders are reused across rows.
            if (isPlaying) {
                tvTitle.setTextColor(context.getColor(R.color.network_content_episode_title_text_color_selected));
                episodeViewHolder.binding.tvSubTitle.setTextColor(context.getColor(R.color.network_content_episode_subtitle_text_color_selected));
                episodeViewHolder.binding.llRoot.setBackgroundResource(R.color.network_content_episode_bg_selected);
                episodeViewHolder.binding.tvDuration.setVisibility(View.GONE);
                ((ImageView) episodeViewHolder.binding.ivPlaying).setVisibility(View.VISIBLE);
                ((ProgressBar)(episodeViewHolder.binding.pbar)).setVisibility(View.GONE);
                ((AnimationDrawable) ((ImageView) episodeViewHolder.binding.ivPlaying).getDrawable()).start();
            } else {
                tvTitle.setTextColor(context.getColor(R.color.network_content_episode_title_text_color));
                episodeViewHolder.binding.tvSubTitle.setTextColor(context.getColor(R.color.network_content_episode_subtitle_text_color));
                episodeViewHolder.binding.llRoot.setBackgroundResource(R.color.network_content_episode_bg);
                episodeViewHolder.binding.tvDuration.setVisibility(View.VISIBLE);
                ((ImageView) episodeViewHolder.binding.ivPlaying).setVisibility(View.GONE);
                ((ProgressBar)(episodeViewHolder.binding.pbar)).setVisibility(View.VISIBLE);
                ((AnimationDrawable) ((ImageView) episodeViewHolder.binding.ivPlaying).getDrawable()).stop();
            }
            // setProgress.
            double playtime = episode.getPlaytime();
            if (!isPlaying) {
                if (playtime > 0) {
                    ((ProgressBar)(episodeViewHolder.binding.pbar)).setVisibility(View.VISIBLE);
                    ((ProgressBar)(episodeViewHolder.binding.pbar)).setProgress((int) (playtime * 100));
                } else {
                    ((ProgressBar)(episodeViewHolder.binding.pbar)).setVisibility(View.INVISIBLE);
                }
            }
            // position is final and captured, so a tap selects the episode at the index this row
            // was bound to.
            episodeViewHolder.binding.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PlaylistListenerImpl)listener).fragment.viewModel.selectEpisode(position);
                }
            });
        }
    }
}
