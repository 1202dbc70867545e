/*
 * Shows the member's custom playlists in a two-column grid and opens a dialog to add a new one.
 * onCreateView checks the required child views, binds the layout, sets up the toolbar and attaches
 * the grid layout manager, PlaylistItemDecoration and PlaylistAdapter to rvContent, with both the
 * list and the no-data panel hidden at first. onImageReady attaches observers to the
 * activity-scoped MyPlaylistViewModel and registers it on the view lifecycle, so the view model's
 * onResume, which starts a fetch, follows this view. The adapter makes one SmallCollectionCardView
 * per PlaylistItem and gives the last grid row extra bottom space.
 */
package com.midero.goodtv.ui.home.member.myplaylist;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import com.midero.goodtv.util.FAUtil;
import com.midero.goodtv.ui.common.cardview.SmallCollectionCardView;
import com.midero.goodtv.util.InfoUtil;
import com.midero.goodtv.databinding.FragmentMyPlaylistBinding;
import com.midero.goodtv.ui.common.addplaylist.AddPlaylistDialog;
import com.midero.goodtv.util.LogUtil;
import app.api.ProgramInfo;
import app.navigation.FragmentUpdateObserver;
import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.FragmentObserver;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.q_2;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.base.ToolbarShadowView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class MyPlaylistFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    public FragmentMyPlaylistBinding binding = null;
    public MyPlaylistViewModel viewModel = null;

    public PlaylistAdapter adapter = null;
    /**
     * Set once the delayed handler message has been sent, so later calls to
     * registerRotationObserver do not queue it again for this fragment instance.
     */
    public boolean hasScheduledLoad = false;
    /**
     * Kept as a field because onBindViewHolder reads its span count to find the last row.
     */
    public GridLayoutManager layoutManager = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View v = inflater.inflate(R.layout.fragment_my_playlist, container, false);
        // missingId is advanced before each lookup, so when a lookup returns null the exception
        // below names the first missing view in this fixed order.
        int missingId = R.id.ivNoData;
        ImageView ivNoData = (ImageView) ViewBindings.findChildViewById(v, R.id.ivNoData);
        if (ivNoData != null) {
            missingId = R.id.rlNoData;
            RelativeLayout rlNoData = (RelativeLayout) ViewBindings.findChildViewById(v, R.id.rlNoData);
            if (rlNoData != null) {
                missingId = R.id.rvContent;
                RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(v, R.id.rvContent);
                if (rvContent != null) {
                    missingId = R.id.shadowView;
                    ToolbarShadowView shadowView = (ToolbarShadowView) ViewBindings.findChildViewById(v, R.id.shadowView);
                    if (shadowView != null) {
                        missingId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(v, R.id.toolbar);
                        if (toolbar != null) {
                            missingId = R.id.tvNoData1;
                            TextView tvNoData1 = (TextView) ViewBindings.findChildViewById(v, R.id.tvNoData1);
                            if (tvNoData1 != null) {
                                missingId = R.id.tvNoData2;
                                TextView tvNoData2 = (TextView) ViewBindings.findChildViewById(v, R.id.tvNoData2);
                                if (tvNoData2 != null) {
                                    // Reached only after all seven child views were found, so the
                                    // binding's fields can be used without null checks.
                                    binding = FragmentMyPlaylistBinding.bind(v);

                                    setupToolbar(toolbar, 1);
                                    setToolbarLeftIcon(1);
                                    setToolbarTitleRes(6);
                                    setToolbarTitleText(getString(R.string.my_playlist_title));

                                    adapter = new PlaylistAdapter();
                                    // Two columns; PlaylistItemDecoration keeps its own spanCount
                                    // of 2, so changing one without the other misplaces the edge
                                    // padding.
                                    layoutManager = new GridLayoutManager(this.getActivity(), 2);
                                    ((RecyclerView) binding.rvContent).setLayoutManager(layoutManager);
                                    ((RecyclerView) binding.rvContent).addItemDecoration(new PlaylistItemDecoration());
                                    ((RecyclerView) binding.rvContent).setAdapter(adapter);

                                    ((RecyclerView) binding.rvContent).setVisibility(View.GONE);
                                    ((RelativeLayout) binding.rlNoData).setVisibility(View.GONE);

                                    return binding.getRoot();
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into its resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    @Override
    public final String getTitleText() {
        return "會員~自訂清單~列表";
    }

    @Override
    public final void onImageReady() {

        // Scoped to the activity, so the same MyPlaylistViewModel instance is returned for any
        // owner in this activity and outlives a recreated fragment view; the factory supplies the
        // Application the constructor needs.
        viewModel = new ViewModelProvider(this.getActivity(), new ViewModelProvider.AndroidViewModelFactory(this.requireActivity().getApplication())).get(MyPlaylistViewModel.class);
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new app.fragment.observer.FragmentUpdateObserver(this, 12));
        viewModel.messageLiveData.observe(getViewLifecycleOwner(), new FragmentObserver(this, 8));
        viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 12));
        viewModel.playlistsLiveData.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 12));

        // Each time this view resumes, the view model clears its data and requests the playlists
        // again.
        getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();

        FAUtil.logScreenView("會員~自訂清單~列表", this.getClass());
        if (InfoUtil.isNetworkConnected(getActivity())) {
            selectFirstTab();
        } else {
            selectSecondTab();
        }

        if (!hasScheduledLoad) {
            hasScheduledLoad = true;
            handler.sendEmptyMessageDelayed(1, 50);
        }
    }

    @Override
    public final void onPageSelected(int index) {
        switch (index) {
            // Index 6 is the only value handled; it opens AddPlaylistDialog with the add-playlist
            // title and a null fourth argument.
            case 6:
                new AddPlaylistDialog(getActivity(), R.style.d, getString(R.string.my_playlist_add_playlist_title), null,
                        new com.facebook.login.l_2(this, 23)).show();
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public final class PlaylistItemDecoration extends RecyclerView.ItemDecoration {

        public int horizontalSpacing = getResources().getDimensionPixelOffset(R.dimen.padding_12dp);
        public int verticalSpacing = getResources().getDimensionPixelOffset(R.dimen.padding_9dp);
        public int spanCount = 2;

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Negative positions, such as a view being removed, leave outRect unchanged.
            int index = parent.getChildAdapterPosition(view);
            if (index >= 0) {
                // An outer edge gets the full horizontalSpacing and an inner edge a quarter of it;
                // with 24 px, position 0 gets left 24 and right 6, position 1 left 6 and right 24,
                // leaving 12 px between columns.
                outRect.left = (index % spanCount == 0) ? horizontalSpacing : horizontalSpacing / 4;
                outRect.right = (index % spanCount == (spanCount - 1)) ? horizontalSpacing : horizontalSpacing / 4;

                outRect.bottom = 0;
                // The extra space after the last row comes from the bottom margin set in
                // onBindViewHolder, not from this decoration.
                outRect.top = verticalSpacing;
            }
        }
    }

    public final class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public SmallCollectionCardView card = null;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            card = (SmallCollectionCardView) itemView;
        }
    }

    public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<MyPlaylistViewModel.PlaylistItem> items = null;

        public PlaylistAdapter() {

            this.notifyDataSetChanged();
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
            SmallCollectionCardView card = new SmallCollectionCardView(getActivity());
            RecyclerView.ViewHolder holder = new PlaylistViewHolder(card);
            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
            PlaylistViewHolder playlistHolder = (PlaylistViewHolder) holder;
            MyPlaylistViewModel.PlaylistItem item = items.get(index);

            int spanCount = layoutManager.getSpanCount();
            int count = getItemCount();
            // Rows are count divided by spanCount, rounded up: 5 items in 2 columns give 2 plus 1
            // for the remainder, 3 rows, so index 4 (row 2) is last and index 3 (row 1) is not.
            int rows = count / spanCount + ((count % spanCount != 0) ? 1 : 0);
            int row = index / spanCount;
            // Other rows are set back to 0 because recycled holders may still carry the last-row
            // margin from an earlier bind.
            playlistHolder.card.setBottomMargin(row == rows - 1 ? playlistHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.home_tabbar_layout_padding) : 0);

            ProgramInfo playlist = item.playlist;
            JSONObject json = playlist.json;
            // The image URL is the json's img field only when json exists and img is not JSON
            // null; otherwise null is passed together with default_image_video.
            playlistHolder.card.setData(index, item.playlist.getName(),
                    String.format(Locale.getDefault(),
                            item.getViewModel().getApplication().getString(R.string.my_playlist_subtitle_info), item.playlist.getEpisodeCount()),
                    json != null && !json.isNull("img") ? playlist.json.optString("img") : null, R.drawable.default_image_video,
                    new q_2(MyPlaylistFragment.this, item, 13));
        }
    }
}
