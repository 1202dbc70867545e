/*
 * Drives a bottom-sheet playlist for a network channel: a channel title, add and share buttons,
 * and a vertical list of episodes. The constructor binds the given sheet view and starts it
 * hidden. show() and hideIfExpanded() then move it between expanded and hidden. setChannelDetail
 * fills the title and the episode list. Every user action goes out through
 * NetworkPlaylistCallback. EpisodeAdapter also reads the currently playing index from that
 * callback on each bind to highlight one row, so notifyEpisodesChanged must be called whenever
 * that index changes.
 */
package com.midero.goodtv.ui.home.home.playcontent.networkcontent;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.midero.goodtv.R;
import com.midero.goodtv.databinding.CellNetworkEpisodePlaylistBinding;
import com.midero.goodtv.databinding.ViewNetworkContentPlaylistBinding;
import com.midero.goodtv.dataobj.ChannelDetailData;
import com.midero.goodtv.dataobj.ChannelDetailEpisodeInfo;
import com.midero.goodtv.ui.home.home.playcontent.dataobj.PlayerCurrentMediaInfo;
import com.midero.goodtv.util.ImageUtil;
import com.midero.goodtv.util.UrlUtil;

import java.util.ArrayList;

/**
 * 包裝播放清單頁 BottomSheet。
 *
 * 負責呈現畫面與對使用者動作作出回應，
 * 如點擊加入、分享、單集等，對應的實際動作由 NetworkPlaylistCallback 執行
 */
public class NetworkPlaylistBottomSheet implements View.OnClickListener {
    public Context context = null;
    public ViewNetworkContentPlaylistBinding binding = null;
    /**
     * Add and share check this for null, but episode binding and episode clicks call it directly,
     * so it must be set before the sheet has episodes to show.
     */
    public NetworkPlaylistCallback callback = null;
    public BottomSheetBehavior behavior = null;
    public EpisodeAdapter episodeAdapter = null;

    public interface NetworkPlaylistCallback {
        void onAddToClick();
        void onShareClick();
        void onEpisodeClicked(int index);
        PlayerCurrentMediaInfo getCurrentMediaInfo();
    }

    public NetworkPlaylistBottomSheet(View bottomSheet) {
        // This context is reused for the layout manager, image loading and the playing/normal
        // colour lookups in the adapter.
        this.context = bottomSheet.getContext();
        this.initView(bottomSheet);
    } // End of Constructor


    /**
     * Only an expanded sheet is hidden; any other state, such as collapsed or dragging, is left
     * alone.
     */
    public void hideIfExpanded() {
        if(this.behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    } // End of hideIfExpanded


    public final void initView(View bottomSheet) {
        // onClick reacts only to iv_close, so registering the root itself has no visible action
        // beyond making it clickable.
        bottomSheet.setOnClickListener(this);

        this.binding = ViewNetworkContentPlaylistBinding.bind(bottomSheet);

        // BottomSheetBehavior.from requires the view to sit in a CoordinatorLayout with a
        // bottom-sheet behaviour; the sheet starts hidden until show() is called.
        this.behavior = BottomSheetBehavior.from(bottomSheet);
        this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        this.binding.ivClose.setOnClickListener(this);

        // 加入(加入清單)
        this.binding.rlAddToBtn.setOnClickListener(view -> {
            this.onAddToClick(view);
        });

        // 分享
        this.binding.rlShareBtn.setOnClickListener(view -> {
            this.onShareClick(view);
        });

        // Episode List
        this.episodeAdapter = new EpisodeAdapter();
        this.binding.rvPlaylist.setLayoutManager(new LinearLayoutManager(this.context));
        this.binding.rvPlaylist.setAdapter(this.episodeAdapter);
    } // End of initView


    public final void onAddToClick(View view) {
        // Add and share are ignored rather than failing when no callback has been set yet.
        if (callback != null) {
            this.callback.onAddToClick();
        }
    }

    public final void onShareClick(View view) {
        if (callback != null) {
            this.callback.onShareClick();
        }
    }

    public void show() {
        // Sets the state only when it is not already expanded, so a repeated call does nothing.
        if(this.behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }


    public void setCallback(NetworkPlaylistCallback cb) {
        this.callback = cb;
    }


    public final void startTitleMarquee() {
        // Selects the title 5000 ms after the call; each call posts its own runnable, so repeated
        // calls just select it again.
        this.binding.tvChannelTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                NetworkPlaylistBottomSheet.this.binding.tvChannelTitle.setSelected(true);
            }
        }, 5000);
    } // End of startTitleMarquee




    public void setChannelDetail(ChannelDetailData channelDetail) {
        // The title and the episode list both come from the same detail object, and the episode
        // list reference is handed to the adapter as is.
        this.binding.tvChannelTitle.setText(channelDetail.getName());  // 頻道名
        this.startTitleMarquee();
        this.episodeAdapter.setEpisodes(channelDetail.getEpisodeList());  // 每集資料
    } // End of setChannelDetail


    public void notifyEpisodesChanged() {
        // Rebinding every row recomputes which row is playing, since that comes from the callback
        // rather than from the episode data.
        this.episodeAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        // Only the close icon has an action; clicks reported for any other view, including the
        // sheet root, fall through.
        if (view.getId() == R.id.iv_close) {
            // 點擊關閉鈕關閉視窗
            this.hideIfExpanded();
        }
    } // End of onClick(View)


    /**
     * 播放清單頁下方 Episode 排列
     */
    public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
        /**
         * Null until setEpisodes runs; getItemCount treats null as an empty list.
         */
        public ArrayList<ChannelDetailEpisodeInfo> episodes = null;

        public EpisodeAdapter(){
        }

        public void setEpisodes(ArrayList<ChannelDetailEpisodeInfo> list) {
            this.episodes = list;

            // 重繪畫面
            super.notifyDataSetChanged();
        } // End of setEpisodes(ArrayList<ChannelDetailEpisodeInfo>)


        @Override
        public int getItemCount() {
            if(this.episodes == null) {
                return 0;
            }
            return this.episodes.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ChannelDetailEpisodeInfo episode = this.episodes.get(position);
            EpisodeViewHolder eHolder = (EpisodeViewHolder)holder;

            // 標題
            eHolder.binding.tvTitle.setText(episode.getName());
            // 副標
            eHolder.binding.tvSubTitle.setText(episode.getMiniSubTitle());
            // 播放時長
            eHolder.binding.tvDuration.setText(episode.getEpisodeLength());

            // 圖像
            String img = episode.getImg();
            // Episode image paths go through UrlUtil.toAbsoluteUrl before loading, with a
            // placeholder shown until the image loads or when it cannot.
            ImageUtil.loadImage(NetworkPlaylistBottomSheet.this.context, UrlUtil.toAbsoluteUrl(img), eHolder.binding.ivIcon, R.drawable.img_episode_placeholder);

            // 播放中樣式
            boolean isPlaying = (position == NetworkPlaylistBottomSheet.this.callback.getCurrentMediaInfo().getIndex());  // 已在播
            // Must run before the progress check below, because the non-playing style forces the
            // bar visible and the check may then switch it to INVISIBLE.
            eHolder.setPlayingStyle(isPlaying);

            // 是否已看過，顯示進度條
            double playtime = episode.getPlaytime();
            // When playing, the progress logic is skipped, so the GONE bar set by setPlayingStyle
            // stays hidden.
            if (!isPlaying) {
                // 未在播
                if (playtime > 0) {
                    eHolder.binding.pbar.setVisibility(View.VISIBLE);
                    // The value is scaled by 100 and truncated, for example 0.42 becomes 42 and
                    // 0.999 becomes 99.
                    eHolder.binding.pbar.setProgress((int)(playtime * 100));
                } else {
                    // INVISIBLE rather than GONE keeps the row height the same whether or not a
                    // bar is shown.
                    eHolder.binding.pbar.setVisibility(View.INVISIBLE);  // 不顯示進度條，但會保留在占有空間與父元件大小中
                }
            }

            // 點擊某集
            eHolder.binding.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound, not one looked up at
                    // click time.
                    NetworkPlaylistBottomSheet.this.callback.onEpisodeClicked(position);
                }
            });  // End of setOnClickListener
        } // End of onBindViewHolder(RecyclerView.ViewHolder, int)

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only for layout params.
            CellNetworkEpisodePlaylistBinding binding = CellNetworkEpisodePlaylistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            EpisodeViewHolder viewHolder = new EpisodeViewHolder(binding);

            return viewHolder;
        } // End of onCreateViewHolder(ViewGroup, int)


        /**
         * cell_network_episode_playlist.xml 對應 ViewHolder
         */
        public class EpisodeViewHolder extends RecyclerView.ViewHolder {
            public CellNetworkEpisodePlaylistBinding binding;

            public EpisodeViewHolder(CellNetworkEpisodePlaylistBinding part) {
                super(part.getRoot());
                // The binding is kept so binds can reach the row's views without repeated lookups.
                this.binding = part;
            } // End of Constructor


            /**
             * 設定是否為正播放中的 Item 的相關樣式
             *
             * @param isPlaying true: 為播放中，此時：1.顯示動態圖，2.文字顏色改變，3.背景顏色改變；false: 反之
             */
            public void setPlayingStyle(boolean isPlaying) {
                if (isPlaying) {
                    this.binding.tvTitle.setTextColor(NetworkPlaylistBottomSheet.this.context.getColor(R.color.playlist_title_playing));
                    this.binding.tvSubTitle.setTextColor(NetworkPlaylistBottomSheet.this.context.getColor(R.color.playlist_subtitle_playing));
                    this.binding.llRoot.setBackgroundResource(R.color.playlist_bg_playing);
                    this.binding.tvDuration.setVisibility(View.GONE);  // 不顯示時長，但不會保留在占有空間與父元件大小中
                    this.binding.ivPlaying.setVisibility(View.VISIBLE);
                    // Hidden with GONE, and onBindViewHolder never touches it for the playing row.
                    this.binding.pbar.setVisibility(View.GONE);

                    // 動畫
                    ((AnimationDrawable) binding.ivPlaying.getDrawable()).start();
                } else {
                    this.binding.tvTitle.setTextColor(NetworkPlaylistBottomSheet.this.context.getColor(R.color.playlist_title_normal));
                    this.binding.tvSubTitle.setTextColor(NetworkPlaylistBottomSheet.this.context.getColor(R.color.playlist_subtitle_normal));
                    this.binding.llRoot.setBackgroundResource(R.color.playlist_bg_normal);
                    this.binding.tvDuration.setVisibility(View.VISIBLE);
                    this.binding.ivPlaying.setVisibility(View.GONE);
                    // Restored here because rows are recycled; a row that was playing would
                    // otherwise keep a GONE bar. onBindViewHolder may then hide it again when
                    // there is no playtime.
                    this.binding.pbar.setVisibility(View.VISIBLE);

                    // 動畫
                    ((AnimationDrawable) binding.ivPlaying.getDrawable()).stop();
                }
            } // End of setPlayingStyle(boolean)

        } // End of EpisodeViewHolder
    }  // End of EpisodeAdapter
}
