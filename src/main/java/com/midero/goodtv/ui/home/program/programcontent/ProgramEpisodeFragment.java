/*
 * Lists the episodes of one program node in a RecyclerView that serves as ProgramContentFragment's
 * episode tab. It reads its node id from the arguments and takes that node's ProgramGroup from the
 * cache of the ProgramContentViewModel in the activity's store. It rebinds whenever
 * programLiveData changes, and re-sorts the group it holds when episodeLiveData signals a new
 * sortOrder. Tapping a card opens PlayContentFragment for that episode and logs an analytics event
 * that includes the parent titles collected in episodeIds.
 */
package com.midero.goodtv.ui.home.program.programcontent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midero.goodtv.util.FAUtil;
import app.api.Episode;
import app.api.Episode2;
import com.midero.goodtv.dataobj.ActionCmd;
import app.api.ProgramGroup;
import app.goodtv.tv.R;
import com.midero.goodtv.databinding.FragmentProgramEpisodeBinding;

import com.midero.goodtv.ui.common.cardview.CellVideoCardView;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import java.util.ArrayList;

import com.midero.goodtv.util.LogUtil;

import org.json.JSONObject;

/**
 * 節目列表
 *
 */
public class ProgramEpisodeFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    public FragmentProgramEpisodeBinding binding = null;
    public ProgramContentViewModel viewModel = null;

    public EpisodeAdapter adapter = null;      // 影片詳細資料
    public int nodeId = 0;
    /**
     * The group from the latest bindEpisodes call; a sort change re-sorts this one.
     */
    public ProgramGroup program = null;
    /**
     * Parent titles, highest index first, in the same order ProgramContentFragment uses for its
     * tags.
     */
    public ArrayList<String> episodeIds = new ArrayList<>();

    /**
     * 節目項目
     *
     */
    public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set directly by bindEpisodes, which then calls notifyDataSetChanged; null shows an empty
         * list.
         */
        public ArrayList<Episode2> episodes = null;

        /**
         * 回收結構
         */
        public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
            public CellVideoCardView episodeCard = null;

            public EpisodeViewHolder(View itemView) {
                super(itemView);

                // The item view is the CellVideoCardView created in onCreateViewHolder, the only
                // place holders are made.
                episodeCard = (CellVideoCardView) itemView;
            }
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(
                @NonNull ViewGroup parent, int viewType
        ) {
            // 建立項目
            CellVideoCardView episodeCard = new CellVideoCardView(getContext());
            EpisodeViewHolder viewHolder = new EpisodeViewHolder(episodeCard);
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(
                @NonNull RecyclerView.ViewHolder holder, int position
        ) {
            Episode2 episode = episodes.get(position);
            ProgramEpisodeFragment.EpisodeAdapter.EpisodeViewHolder myHolder = (ProgramEpisodeFragment.EpisodeAdapter.EpisodeViewHolder) holder;

            // 綁定資料
            Context context = myHolder.itemView.getContext();
            int bottomMargin = 0;
            // Only the last card gets extra bottom space. Example: with 10 episodes, position 9
            // gets home_tabbar_layout_padding and positions 0 to 8 get 0, which also clears the
            // margin on a recycled card.
            if (position == getItemCount() - 1) {
                // 底部距離
                bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.home_tabbar_layout_padding);
            }
            myHolder.episodeCard.setBottomMargin(bottomMargin);

            // 顯示影片卡片
            myHolder.episodeCard.setData(position, episode.getDisplayName(),
                    episode.getSpeakerNames(), episode.getProgramName(), episode.getImageUrl(), episode.getEpisodeLength(),
                    episode.getPlaytime(), false, new CellVideoCardView.CellVideoCardListener() {

                        @Override
                        public final void onSelect(int itemPosition) {
                            // 開啟影片
                            replaceFragment(PlayContentFragment.newEpisodeInstance(episode.getId()));

                            // GA-播放影片
                            String programs = (episodeIds.isEmpty() ? null : FAUtil.formatRandomEpisodeKey(episodeIds));
                            // programs is null when there are no parent titles, and episodeId is
                            // the episodeIdPms field or empty when that field is missing or null.
                            String videoId = episode.getDisplayName();
                            JSONObject json = episode.json;
                            String episodeId = (json != null && !json.isNull("episodeIdPms")
                                    ? episode.json.optString("episodeIdPms", "") : "");
                            // The event is logged after the fragment replacement has been
                            // requested.
                            FAUtil.logEvent(
                                    "\u5f71\u7247\u5361\u7247", FAUtil.buildRelatedFilmBundle(
                                            programs, videoId, episodeId, false, episode.getProgramName(), null
                                    )
                            );
                        }
                    });
        }

        @Override
        public final int getItemCount() {
            return (episodes == null ? 0 : episodes.size());
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        // 是否為第一次啟動
        boolean firstTime = (savedInstanceState == null);

        Bundle args = getArguments();
        if (args != null) {
            // Only the node id is used, since both the cache lookups and the rebinding are keyed
            // by it.
            nodeId = args.getInt("BUNDLE_KEY_NODE_ID", 0);
            args.getInt("BUNDLE_KEY_PARENT_ID", 0);
        }

        binding = FragmentProgramEpisodeBinding.inflate(inflater, container, false);

        // 影片列表
        adapter = new EpisodeAdapter();
        binding.rvEpisodeList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvEpisodeList.setAdapter(adapter);

        // ViewModel
        viewModel = new ViewModelProvider(
                getActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())
        ).get(ProgramContentViewModel.class);

        // 節目資料改變
        viewModel.programLiveData.observe(getViewLifecycleOwner(), response -> {
            // The posted group is ignored and the cache is read by this tab's own node id. A post
            // for another node therefore rebinds this tab's own data, or empties the list if that
            // node is not cached.
            bindEpisodes(viewModel.programCache.get(nodeId));
        });
        // 排序改變
        viewModel.episodeLiveData.observe(getViewLifecycleOwner(), index -> {
            // Re-sorts the held group with the new viewModel.sortOrder; the posted value itself is
            // not used.
            bindEpisodes(program);
        });

        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
        // On a fresh start the list fills when programLiveData delivers, and LiveData also hands
        // its latest value to the new observer once the view starts. A restore binds from the
        // cache at once.
        if (!firstTime) {
            // 已取得資料
            bindEpisodes(viewModel.programCache.get(nodeId));
        }

        return binding.getRoot();
    }

    /**
     * 列出節目影集
     * @param program   節目資料
     */
    public final void bindEpisodes(@Nullable ProgramGroup program) {
        // Stored first so that a later sort change reuses this group.
        this.program = program;
        // 顯示列表
        ArrayList<Episode2> episodes = null;
        // A null group gives a null list, which the adapter shows as empty, and clears the parent
        // tags.
        if (program != null) {
            // 依照排序
            episodes = program.getEpisodesSorted(viewModel.sortOrder);
        }
        adapter.episodes = episodes;
        adapter.notifyDataSetChanged();

        // 影片標籤
        episodeIds.clear();
        // Titles are collected highest index first: parentCount 2 gives the titles of parents 1
        // and then 0.
        int size = (program == null ? 0 : program.parentCount());
        for (int i = size - 1; i >= 0; --i) {
            Episode episode = program.getParent(i);
            episodeIds.add(episode.getTitle());
        }
    }

    @Override
    public final void handleMediaItem(ActionCmd mediaItem) {
        super.handleMediaItem(mediaItem);

        // Opens the player for the episode id carried by the action; an empty id does nothing.
        if (mediaItem.isNavigateVideo()) {
            // 播放器
            String episodeId = mediaItem.getData();
            if (!TextUtils.isEmpty(episodeId)) {
                Episode2 selectedEpisode = new Episode2(episodeId);
                replaceFragment(PlayContentFragment.newEpisodeInstance(selectedEpisode.getId()));
            }
        }
    }

    @Override
    public final String getTitleText() {
        // Returns null until parent titles have been bound.
        if (episodeIds.isEmpty()) {
            return null;
        }
        return FAUtil.formatRandomEpisodeKey(episodeIds);
    }
}
