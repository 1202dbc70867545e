/*
 * Drives the playlist sheet of the video page: a hideable bottom sheet, hidden at start, whose
 * RecyclerView lists the episodes of the playlist field. On every bind the adapter reads playlist
 * and asks callback for the playing index. Taps go back through callback.onEpisodeSelected. The
 * sheet itself only hides on the close icon and shows the description dialog on the info icon.
 * playlist and callback are public fields set from outside, and either may be null.
 */
package com.midero.goodtv.ui.home.home.playcontent.videocontent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.EpisodeDetail;
import app.api.EpisodePlaylist;
import app.common.ImageLoader;
import app.goodtv.tv.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.midero.goodtv.databinding.CellNetworkEpisodePlaylistBinding;
import com.midero.goodtv.databinding.ViewVideoContentPlaylistBinding;
import com.midero.goodtv.util.UrlUtil;

import handlers.PlaylistScreen;

/**
 * The playlist sheet of the video page (bottom_sheet_playlist): the episodes of the playing
 * playlist, the playing one marked; a tap plays that episode, the info icon opens the playlist's
 * description (dialog) and the close icon hides the sheet.
 */
public final class PlaylistBottomSheet implements View.OnClickListener {

    /** What the video page does with a tapped episode. */
    public interface PlaylistSheetListener {
        void onEpisodeSelected(int index);

        /** The index of the playing episode, -1 when none. */
        int getPlayingIndex();
    }

    public Context context = null;
    public ViewVideoContentPlaylistBinding binding = null;
    public BottomSheetBehavior behavior = null;
    public PlaylistSheetListener callback = null;
    public EpisodePlaylist playlist = null;
    public PlaylistAdapter adapter = null;
    public PlaylistScreen dialog = null;

    /**
     * Must be given the sheet view itself. BottomSheetBehavior.from reads the behavior from that
     * view's CoordinatorLayout params and throws if it has none.
     */
    public PlaylistBottomSheet(View bottomSheet) {
        this.context = bottomSheet.getContext();
        this.binding = ViewVideoContentPlaylistBinding.bind(bottomSheet);
        // Taps on blank parts of the sheet stay in the sheet.
        bottomSheet.setOnClickListener(this);
        this.behavior = BottomSheetBehavior.from(bottomSheet);
        this.behavior.setHideable(true);
        // setHideable(true) must come first, because the behavior will not take STATE_HIDDEN on a
        // sheet that is not hideable.
        this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.binding.ivPlaylistClose.setOnClickListener(this);
        this.binding.ivDesc.setOnClickListener(this);

        this.adapter = new PlaylistAdapter();
        this.binding.rvPlaylist.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        this.binding.rvPlaylist.setAdapter(this.adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivPlaylistClose) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (v == binding.ivDesc && playlist != null) {
            if (dialog == null) {
                dialog = new PlaylistScreen(context);
            }
            dialog.show(playlist.getName(), playlist.getDescription());
        }
    }

    public final class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

        public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
            public final CellNetworkEpisodePlaylistBinding binding;

            public PlaylistViewHolder(CellNetworkEpisodePlaylistBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @Override
        public int getItemCount() {
            // With no playlist the list is empty, which also keeps onBindViewHolder from reading a
            // null playlist.
            return (playlist == null) ? 0 : playlist.getEpisodeCount();
        }

        @Override
        public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PlaylistViewHolder(CellNetworkEpisodePlaylistBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(PlaylistViewHolder holder, final int position) {
            EpisodeDetail episode = playlist.getEpisode(position);
            // Whether a row is playing is asked of the callback on each bind. -1 matches no
            // position, and with no callback no row is marked.
            boolean playing = callback != null && callback.getPlayingIndex() == position;
            holder.binding.tvTitle.setText(episode.getDisplayName());
            holder.binding.tvSubTitle.setText(episode.getDisplayTitle());
            // The length comes straight from the episode's raw JSON field episodeLength; a missing
            // JSON object or field shows empty text.
            holder.binding.tvDuration.setText(episode.json == null ? "" : episode.json.optString("episodeLength", ""));
            ImageLoader.loadImage(context, UrlUtil.toAbsoluteUrl(episode.getImageUrl()), holder.binding.ivIcon,
                    R.drawable.default_video_icon);
            holder.binding.llRoot.setBackgroundResource(playing ? R.color.playlist_bg_playing : R.color.playlist_bg_normal);
            holder.binding.tvTitle.setTextColor(context.getColor(playing ? R.color.playlist_title_playing : R.color.playlist_title_normal));
            holder.binding.tvSubTitle.setTextColor(context.getColor(playing ? R.color.playlist_subtitle_playing : R.color.playlist_subtitle_normal));
            // The playing row swaps its duration for the playing icon.
            holder.binding.ivPlaying.setVisibility(playing ? View.VISIBLE : View.GONE);
            holder.binding.tvDuration.setVisibility(playing ? View.GONE : View.VISIBLE);
            double playtime = episode.getPlaytime();
            // INVISIBLE rather than GONE keeps the bar's space, so rows keep their layout whether
            // or not the bar shows. The bar shows only on a row that is not playing and has a
            // positive playtime.
            holder.binding.pbar.setVisibility(!playing && playtime > 0 ? View.VISIBLE : View.INVISIBLE);
            // Playtime is scaled by 100 and truncated, e.g. 0.357 gives 35 and 0 gives 0.
            holder.binding.pbar.setProgress((int) (playtime * 100));
            // The listener captures the position of this bind. A new listener is set on each bind,
            // so a recycled row reports its current position.
            holder.binding.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onEpisodeSelected(position);
                    }
                }
            });
        }
    }
}
