package com.midero.goodtv.ui.home.member.myplaylist;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.m0_2;
import androidx.lifecycle.z;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import api.ApiClient;
import z3.PhoneCheckCallback;
import app.common.ImageLoader;
import app.common.NetworkUtil;
import app.ui.binding.GridItemBinding;
import logging.Logger2;
import app.api.EpisodeInfo2;
import app.api.EpisodeListResponse;
import app.api.ProgramInfo;
import navigation.FragmentUpdateObserver;
import observers.DataObserver;
import app.playlist.SortVideoCardView;
import app.playlist.SortVideoDragListener;
import app.playlist.SortVideoObserver;
import app.playlist.SortVideoResultObserver;
import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;
import com.midero.goodtv.ui.common.CustomActionBtn;
import com.midero.goodtv.ui.common.CustomCancelBtn;
import com.woxthebox.draglistview.DragListView;
import com.woxthebox.draglistview.c_2;
import com.woxthebox.draglistview.l_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lets the member drag a playlist's videos into a new order. Cancel returns the original order,
 * and Confirm posts the new one.
 */
public class SortVideoFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    public GridItemBinding binding = null;
    public SortVideoViewModel viewModel = null;


    public SortVideoFragment.SortAdapter adapter = null;
    public boolean hasScheduledLoad = false;

    @Override
    public final View K(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Logger2.log("onCreateView " + this.getClass().getSimpleName());

        View v = inflater.inflate(R.layout.fragment_sort_video, container, false);
        // missingId is updated before each lookup so the thrown message names the first absent
        // view.
        int missingId = R.id.btnCancel;
        CustomCancelBtn btnCancel = (CustomCancelBtn) ViewBindings.findChildViewById(v, R.id.btnCancel);
        if (btnCancel != null) {
            missingId = R.id.btnConfirm;
            CustomActionBtn btnConfirm = (CustomActionBtn) ViewBindings.findChildViewById(v, R.id.btnConfirm);
            if (btnConfirm != null) {
                missingId = R.id.llBtn;
                LinearLayout llBtn = (LinearLayout) ViewBindings.findChildViewById(v, R.id.llBtn);
                if (llBtn != null) {
                    missingId = R.id.rvContent;
                    DragListView rvContent = (DragListView) ViewBindings.findChildViewById(v, R.id.rvContent);
                    if (rvContent != null) {
                        missingId = R.id.shadowView;
                        ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(v, R.id.shadowView);
                        if (shadowView != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(v, R.id.toolbar);
                            if (toolbar != null) {
                                // The casts below depend on this argument order: groupView is the
                                // DragListView, topView is Cancel, and middleView is Confirm.
                                binding = new GridItemBinding((RelativeLayout) v, btnCancel, btnConfirm, llBtn,
                                        rvContent, shadowView, toolbar, 1);

                                setupToolbar(toolbar, 1);
                                setToolbarLeftIcon(1);
                                setToolbarTitle2("");

                                adapter = new SortAdapter();
                                DragListView listView = (DragListView) binding.groupView;
                                j();
                                listView.setLayoutManager(new LinearLayoutManager(1));
                                DragListView dragListView = (DragListView) binding.groupView;
                                dragListView.U.setHasFixedSize(false);
                                dragListView.U.setAdapter(adapter);
                                adapter.d = new l_2(dragListView);
                                ((DragListView) binding.groupView).setCanDragHorizontally(false);
                                ((DragListView) binding.groupView).setDragListListener(new SortVideoDragListener(this));

                                ((CustomCancelBtn) binding.topView).setOnClickListener(this);
                                ((CustomActionBtn) binding.middleView).setOnClickListener(this);
                                return binding.a();
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onImageReady() {

        viewModel = new z(this.j(), new z.a_2(this.f0().getApplication())).a(SortVideoViewModel.class);

        viewModel.errorMessage.f(this.B(), new SortVideoObserver(this, 0));
        viewModel.titleLiveData.f(this.B(), new SortVideoResultObserver(this, 0));
        viewModel.loadingState.f(this.B(), new FragmentUpdateObserver(this, 13));
        viewModel.playlistLiveData.f(this.B(), new DataObserver(this, 13));
        viewModel.sortedVideosLiveData.f(this.B(), new SortVideoObserver(this, 1));
        viewModel.loadingLiveData.f(this.B(), new SortVideoResultObserver(this, 1));

        // The view model joins the activity lifecycle only after all six observers are attached.
        m0_2 activity = (m0_2) B();
        activity.c();
        activity.V.a(viewModel);

        Bundle b = Z;
        if (b != null) {
            String playlistInfo = b.getString("BUNDLE_KEY_PLAYLIST_INFO", null);
            String videosInfo = b.getString("BUNDLE_KEY_PLAYLIST_DETAIL_INFO", null);

            // Both strings must be non-empty. Otherwise nothing is posted and originalVideos stays
            // null.
            if (!TextUtils.isEmpty(playlistInfo) && !TextUtils.isEmpty(videosInfo)) {
                // The same string is parsed twice, so originalVideos and the list being reordered
                // are separate instances.
                viewModel.originalVideos = new EpisodeListResponse(videosInfo);
                viewModel.playlistLiveData.k(new ProgramInfo(playlistInfo));
                viewModel.sortedVideosLiveData.k(new EpisodeListResponse(videosInfo));
            }
        }
    }


    @Override
    public final void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btnCancel) {
            Intent intent = new Intent();
            // Cancel hands back the unsorted list, serialised under BUNDLE_KEY_RETURN_DATA.
            intent.putExtra("BUNDLE_KEY_RETURN_DATA", viewModel.originalVideos.toString());
            finishWithResult(intent);
        } else if (id == R.id.btnConfirm) {
            SortVideoViewModel vm = this.viewModel;
            EpisodeListResponse sortedVideos = vm.sortedVideosLiveData.d();
            int count = sortedVideos.getCount();
            JSONArray ids = new JSONArray();
            int index = 0;
            // IDs are collected in the order currently held by sortedVideosLiveData.
            for (int i = 0; i < count; i++) {
                ids.put(sortedVideos.getEpisode(i).getId());
            }
            Application application = vm.application;
            JSONObject body = new JSONObject();
            try {
                JSONArray sorts = new JSONArray();
                // Sort positions follow list order. For example, IDs [42, 7, 19] become sorts [{id
                // 42, sort 1}, {id 7, sort 2}, {id 19, sort 3}].
                while (index < ids.length()) {
                    JSONObject entry = new JSONObject();
                    // optInt yields 0 when an ID cannot be read as an int.
                    entry.put("id", ids.optInt(index));
                    index++;
                    // sort positions start at 1
                    entry.put("sort", index);
                    sorts.put(entry);
                }
                body.put("sorts", sorts);
            } catch (Exception e) {
                e.printStackTrace();
            }
            vm.sendRequest(ApiClient.createPostRequest(application, "Member/customPlaylistEpisode", body, true, null), new PhoneCheckCallback(vm, 18));
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        if (NetworkUtil.isConnected(j())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }

        // The flag ensures only one delayed message (what 1, after 50 ms) is queued per fragment
        // instance.
        if (!hasScheduledLoad) {
            hasScheduledLoad = true;
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    /**
     * Drag-enabled adapter over the video list. A null list counts as zero rows.
     */
    public final class SortAdapter extends c_2 {

        public EpisodeListResponse videos = null;

        public SortAdapter() {

            this.f();
        }

        @Override
        public final int c() {

            return videos == null ? 0 : videos.getCount();
        }

        @Override
        public final void h(RecyclerView.a0_2 holder, int position) {

            bindVideo((SortViewHolder) holder, position);
        }

        @Override
        public final RecyclerView.a0_2 i(ViewGroup parent, int viewType) {

            SortViewHolder holder = new SortViewHolder(new SortVideoCardView(j()));
            return holder;
        }

        @Override
        public final long s(int position) {
            return (long) position;
        }

        /**
         * Both bind overloads route to bindVideo, so binding stays the same regardless of which
         * one the base class calls.
         */
        @Override
        public final void h(c_2.b_2 holder, int position) {

            bindVideo((SortViewHolder) holder, position);
        }

        public final void bindVideo(SortViewHolder holder, int position) {

            // The base drag adapter binds first, before the row fields are filled in.
            super.h(holder, position);
            EpisodeInfo2 video = videos.getEpisode(position);

            SortVideoCardView videoRow = holder.videoRow;
            String name = video.getName();
            String speaker = video.getSpeaker();
            String programName = video.getProgramName();
            String img = video.getImg();
            String length = video.getLength();
            videoRow.title = name;
            videoRow.speaker = speaker;
            videoRow.programName = programName;
            videoRow.imageUrl = img;
            videoRow.length = length;
            videoRow.placeholderResId = R.drawable.default_image_video;
            // Empty values leave the corresponding TextView untouched.
            if (!TextUtils.isEmpty(name)) {
                ((TextView) videoRow.binding.tvTitle).setText(videoRow.title);
            }
            if (!TextUtils.isEmpty(videoRow.speaker)) {
                ((TextView) videoRow.binding.tvSpeaker).setText(videoRow.speaker);
            }
            if (!TextUtils.isEmpty(videoRow.programName)) {
                ((TextView) videoRow.binding.tvProgramName).setText(videoRow.programName);
            }
            if (!TextUtils.isEmpty(videoRow.length)) {
                videoRow.binding.tvLength.setText(videoRow.length);
            }
            // The image is requested even for an empty URL, with default_image_video passed as the
            // placeholder.
            ImageLoader.load(videoRow.context, ApiClient.getImageUrl(videoRow.imageUrl), videoRow.binding.ivImage, videoRow.placeholderResId);
        }

        public final class SortViewHolder extends c_2.b_2 {

            public SortVideoCardView videoRow = null;

            public SortViewHolder(View itemView) {
                super(itemView);
                videoRow = (SortVideoCardView) itemView;
            }
        }
    }
}
