/*
 * Lets the member reorder the videos of one custom playlist by dragging, then save or discard the
 * new order. onCreateView checks the required views, binds the layout and sets up the DragListView
 * with SortAdapter and a SortVideoDragListener. onImageReady attaches observers to the
 * activity-scoped SortVideoViewModel and seeds it from the fragment arguments, which
 * SortVideoActivity fills from its intent. Cancel finishes with the original video list as the
 * result, while confirm sends the current order to the Member/customPlaylistEpisode endpoint.
 */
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

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import com.midero.goodtv.util.UrlUtil;
import z3.PhoneCheckCallback;
import app.common.ImageLoader;
import com.midero.goodtv.util.InfoUtil;
import com.midero.goodtv.databinding.FragmentSortVideoBinding;
import com.midero.goodtv.util.LogUtil;
import app.api.EpisodeInfo2;
import app.api.EpisodeListResponse;
import app.api.ProgramInfo;
import app.navigation.FragmentUpdateObserver;
import app.fragment.observer.FragmentObserver2;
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
import com.woxthebox.draglistview.DragItemAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class SortVideoFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;
    public FragmentSortVideoBinding binding = null;
    public SortVideoViewModel viewModel = null;


    public SortVideoFragment.SortAdapter adapter = null;
    public boolean hasScheduledLoad = false;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View v = inflater.inflate(R.layout.fragment_sort_video, container, false);
        // missingId is updated before each lookup, so the exception below names the first view not
        // found.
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
                                // Reached only after all six required views were found.
                                binding = FragmentSortVideoBinding.bind(v);

                                setupToolbar(toolbar, 1);
                                setToolbarLeftIcon(1);
                                setToolbarTitleText("");

                                adapter = new SortAdapter();
                                DragListView listView = (DragListView) binding.rvContent;
                                getActivity();
                                listView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                DragListView dragListView = (DragListView) binding.rvContent;
                                dragListView.getRecyclerView().setHasFixedSize(false);
                                // The false argument tells DragListView that item sizes are not
                                // fixed, matching setHasFixedSize(false) on its inner
                                // RecyclerView.
                                dragListView.setAdapter(adapter, false);
                                ((DragListView) binding.rvContent).setCanDragHorizontally(false);
                                ((DragListView) binding.rvContent).setDragListListener(new SortVideoDragListener(this));

                                ((CustomCancelBtn) binding.btnCancel).setOnClickListener(this);
                                ((CustomActionBtn) binding.btnConfirm).setOnClickListener(this);
                                return binding.getRoot();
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

        // Scoped to the activity, so the same instance survives a recreated fragment view; the
        // factory supplies the Application for the constructor.
        viewModel = new ViewModelProvider(this.getActivity(), new ViewModelProvider.AndroidViewModelFactory(this.requireActivity().getApplication())).get(SortVideoViewModel.class);

        viewModel.errorMessage.observe(getViewLifecycleOwner(), new SortVideoObserver(this, 0));
        viewModel.titleLiveData.observe(getViewLifecycleOwner(), new SortVideoResultObserver(this, 0));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 13));
        viewModel.playlistLiveData.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 13));
        viewModel.sortedVideosLiveData.observe(getViewLifecycleOwner(), new SortVideoObserver(this, 1));
        viewModel.loadingLiveData.observe(getViewLifecycleOwner(), new SortVideoResultObserver(this, 1));

        // Routes this view's lifecycle events to the view model's onPause and onResume.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

        Bundle b = getArguments();
        if (b != null) {
            String playlistInfo = b.getString("BUNDLE_KEY_PLAYLIST_INFO", null);
            String videosInfo = b.getString("BUNDLE_KEY_PLAYLIST_DETAIL_INFO", null);

            // Both strings must be non-empty; otherwise nothing is seeded and originalVideos is
            // not assigned here.
            if (!TextUtils.isEmpty(playlistInfo) && !TextUtils.isEmpty(videosInfo)) {
                // videosInfo is parsed twice, so originalVideos and the list shown for sorting are
                // separate EpisodeListResponse objects and the opening order is kept apart.
                viewModel.originalVideos = new EpisodeListResponse(videosInfo);
                viewModel.playlistLiveData.setValue(new ProgramInfo(playlistInfo));
                viewModel.sortedVideosLiveData.setValue(new EpisodeListResponse(videosInfo));
            }
        }
    }


    @Override
    public final void onClick(View v) {

        // Clicks arrive here from the two buttons registered in onCreateView.
        int id = v.getId();
        if (id == R.id.btnCancel) {
            Intent intent = new Intent();
            // Cancel sends no request and returns the opening order, as the string form of
            // originalVideos under BUNDLE_KEY_RETURN_DATA.
            intent.putExtra("BUNDLE_KEY_RETURN_DATA", viewModel.originalVideos.toString());
            finishWithResult(intent);
        } else if (id == R.id.btnConfirm) {
            SortVideoViewModel vm = this.viewModel;
            // The order sent is whatever sortedVideosLiveData holds when confirm is pressed.
            EpisodeListResponse sortedVideos = vm.sortedVideosLiveData.getValue();
            int count = sortedVideos.getEpisodeCount();
            JSONArray ids = new JSONArray();
            int index = 0;
            // First pass collects the episode ids in list order.
            for (int i = 0; i < count; i++) {
                ids.put(sortedVideos.getEpisode(i).getId());
            }
            Application application = vm.getApplication();
            JSONObject body = new JSONObject();
            try {
                JSONArray sorts = new JSONArray();
                // Second pass pairs each id with its position, incrementing index between the two
                // puts: ids [42, 7, 15] become sorts [{id 42, sort 1}, {id 7, sort 2}, {id 15,
                // sort 3}].
                while (index < ids.length()) {
                    JSONObject entry = new JSONObject();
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
            vm.request(UrlUtil.createRequestType1(application, "Member/customPlaylistEpisode", body, true), new PhoneCheckCallback(vm, 18));
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        // Unlike MyPlaylistFragment, no screen view is logged; the tab choice follows the current
        // network state.
        if (InfoUtil.isNetworkConnected(getActivity())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }

        // hasScheduledLoad keeps the delayed handler message to one per fragment instance.
        if (!hasScheduledLoad) {
            hasScheduledLoad = true;
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    public final class SortAdapter extends DragItemAdapter<Object, SortAdapter.SortViewHolder> {

        /**
         * SortAdapter itself never assigns videos; while it is null getItemCount returns 0 and no
         * rows are bound.
         */
        public EpisodeListResponse videos = null;

        public SortAdapter() {

            this.notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {

            // The count comes from videos rather than from the base adapter's own item list.
            return videos == null ? 0 : videos.getEpisodeCount();
        }

        @Override
        public final SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Every row is a SortVideoCardItemView; the view type is not used.
            SortViewHolder holder = new SortViewHolder(new SortVideoCardItemView(getActivity()));
            return holder;
        }

        @Override
        public final long getUniqueItemId(int position) {
            // The unique id is the position itself, so ids run from 0 to getItemCount() - 1.
            return (long) position;
        }

        @Override
        public final void onBindViewHolder(SortViewHolder holder, int position) {

            bindVideo(holder, position);
        }

        public final void bindVideo(SortViewHolder holder, int position) {

            // The base DragItemAdapter binding runs before the row data is filled in.
            super.onBindViewHolder(holder, position);
            EpisodeInfo2 video = videos.getEpisode(position);

            SortVideoCardItemView videoRow = holder.videoRow;
            // Empty values leave the corresponding TextView untouched; the image is requested even
            // for an empty URL, with default_image_video passed as the placeholder.
            videoRow.setData(position, video.getName(), video.getSpeaker(), video.getProgramName(), video.getImg(), video.getLength(), R.drawable.default_image_video);
        }

        public final class SortViewHolder extends DragItemAdapter.ViewHolder {

            public SortVideoCardItemView videoRow = null;

            public SortViewHolder(View itemView) {
                // R.id.ivSort is the drag handle and false turns off drag on long press, so a row
                // moves only when that handle is touched.
                super(itemView, R.id.ivSort, false);
                videoRow = (SortVideoCardItemView) itemView;
            }
        }
    }
}
