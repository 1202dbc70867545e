/*
 * Shows the episodes of one custom playlist in a swipeable list and lets the user play, delete,
 * sort or act on them. onCreateView checks and binds the layout, sets up the toolbar and list,
 * gets an activity-scoped view model and registers observers on its LiveData fields. When the
 * arguments carry playlist info, it resets the view model's state and seeds that info. Play
 * actions, from a card tap or play-all, build a playlist from the view model and replace this
 * fragment with a playback fragment. Toolbar icon indices 8 and 7 open the sort and action
 * pickers, and a 6001 activity result stores new items on the view model.
 */
package com.midero.goodtv.ui.home.member.myplaylist;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import app.api.EpisodeInfo2;
import app.api.EpisodeListResponse;
import app.api.EpisodePlaylist;
import app.api.MediaItem;
import com.midero.goodtv.dataobj.ActionCmd;
import app.api.ProgramInfo;
import app.api.SelectableOption;
import app.common.AlertDialogs;
import app.common.DialogClickListener;
import com.midero.goodtv.util.InfoUtil;
import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.FragmentUpdateObserver;
import app.playlist.PlaylistActionListener;
import app.playlist.PlaylistContentObserver;
import app.playlist.PlaylistUiObserver;
import com.midero.goodtv.databinding.FragmentMyPlaylistContentBinding;

import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.cardview.MediumVideoCardView;
import com.midero.goodtv.ui.common.swipe.SwipeGroupManager;
import com.midero.goodtv.ui.common.swipe.SwipeRevealLayout;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentFragment;

import com.midero.goodtv.util.CalendarUtil;

import action.DeleteCallback;

import com.midero.goodtv.databinding.CellMyPlaylistContentBinding;

import java.util.ArrayList;
import java.util.Locale;

import com.midero.goodtv.ui.common.dialog.AvatarPickerDialog;

import androidx.viewbinding.ViewBindings;

import com.midero.goodtv.ui.common.stateiconpicker.CustomStateIconPicker;

import worker.CustomPlaylistBackgroundWorker;

import com.midero.goodtv.util.FAUtil;

import z3.ViewCallbacks;

import com.midero.goodtv.util.LogUtil;

public class MyPlaylistContentFragment extends BaseFragment
{
    /**
     * Assigned in onCreateView only after every required view is found, so it stays null until
     * then.
     */
    public FragmentMyPlaylistContentBinding binding = null;
    /**
     * Comes from the activity's ViewModelProvider, so the same instance outlives this fragment's
     * view and keeps its playlist state when the view is recreated.
     */
    public MyPlaylistContentViewModel viewModel = null;
    public PlaylistAdapter adapter = null;

    /**
     * Row holder that keeps the cell binding so bind code can reach the delete button, swipe
     * layout and card without further lookups.
     */
    public final class PlaylistViewHolder extends RecyclerView.ViewHolder
    {
        public CellMyPlaylistContentBinding binding;

        public PlaylistViewHolder(CellMyPlaylistContentBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Rows come from playlistItems, and swipe state is coordinated through one shared
     * SwipeGroupManager.
     */
    public final class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * While null the list reports zero rows, so onBindViewHolder is reached only once this
         * holds episodes.
         */
        public EpisodeListResponse playlistItems = null;
        /**
         * Shared by every bound row; each row registers its swipe layout here under its position
         * string.
         */
        public final SwipeGroupManager swipeHelper = new SwipeGroupManager();

        public PlaylistAdapter()
        {
            this.playlistItems = null;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount()
        {
            // A null list gives 0, otherwise one row per episode; for example 5 episodes give
            // positions 0 to 4.
            return (playlistItems == null) ? 0 : playlistItems.getEpisodeCount();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
        {
            final PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
            final EpisodeInfo2 episode_info = playlistItems.getEpisode(position);

            // Set on every bind, so the single-open mode is on whenever any row is registered.
            swipeHelper.singleOpen = true;
            // The key is the row position, so row 3 registers under "3", and a recycled holder
            // rebound to another position registers under its new key.
            swipeHelper.register((SwipeRevealLayout) viewHolder.binding.swipeLayout, String.valueOf(position));

            View itemView = holder.itemView;
            // Only the last row gets the tab bar padding as bottom margin; every other row is set
            // back to 0 because a recycled view keeps the margin from its earlier position. With 5
            // items only position 4 gets it.
            Context context = itemView.getContext();
            ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).bottomMargin =
                    (position == (getItemCount() - 1))
                            ? context.getResources().getDimensionPixelSize(R.dimen.home_tabbar_layout_padding)
                            : 0;

            ((LinearLayout) viewHolder.binding.llDel).setTag(Integer.valueOf(position));
            ((LinearLayout) viewHolder.binding.llDel).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reads the position from the tag written at bind time, so a recycled holder
                    // reports the row it is currently bound to.
                    int position = (Integer) v.getTag();

                    // Formats the current playlist's name into the delete prompt; this needs
                    // playlistInfoData to hold a ProgramInfo when the button is tapped.
                    String message = String.format(Locale.getDefault(),
                            MyPlaylistContentFragment.this.getString(R.string.my_playlist_content_delete_content_title),
                            MyPlaylistContentFragment.this.viewModel.playlistInfoData
                                    .getValue()
                                    .getName());

                    FragmentActivity activity = MyPlaylistContentFragment.this.getActivity();
                    // The confirm listener pairs a delete callback for this holder with the tapped
                    // position, and the dialog runs it only through that listener.
                    DeleteCallback deleteCallback = new DeleteCallback(MyPlaylistContentFragment.this, viewHolder, 8);
                    Integer tagPosition = position;
                    AlertDialogs.showConfirmDialog(activity, message,
                            new DialogClickListener(deleteCallback, tagPosition), MyPlaylistContentFragment.this.okDialog);
                }
            });

            ((MediumVideoCardView) viewHolder.binding.mediumVideoCardView).bind(position, episode_info.getName(), episode_info.getSpeaker(),
                    episode_info.getProgramName(), episode_info.getImg(), episode_info.getLength(),
                    episode_info.getPlaytime(), new MediumVideoCardView.VideoCardListener()
                    {
                        @Override
                        public void onItemClick(int position)
                        {
                            // The episode looked up here is used only for the analytics event;
                            // playback uses the list built by the view model, starting at the same
                            // index.
                            EpisodeInfo2 episode_info = PlaylistAdapter.this.playlistItems.getEpisode(position);

                            // buildPlayableList returns null when playlistItemsData is null or has
                            // no episodes, and then no navigation happens.
                            EpisodePlaylist playlist = MyPlaylistContentFragment.this.viewModel.buildPlayableList();
                            if (playlist != null)
                                MyPlaylistContentFragment.this.replaceFragment(
                                        PlayContentFragment.newEpisodeListInstance(playlist, position, "\u81ea\u8a02\u6e05\u55ae"));

                            // The card event is logged even when no playlist could be built.
                            FAUtil.logEvent("\u5f71\u7247\u5361\u7247",
                                    FAUtil.buildRelatedFilmBundle("\u6703\u54e1~\u81ea\u8a02\u6e05\u55ae~\u5167\u5bb9",
                                            episode_info.getName(), episode_info.getEpisodeIdPms(), false,
                                            episode_info.getProgramName(), null));
                        }

                        // Left empty; deletion goes through the swipe-revealed llDel button
                        // instead.
                        @Override
                        public void onDeleteRequested()
                        {
                        }
                    });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Inflated without attaching; the cell binding is made only after both required
            // children are found.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_my_playlist_content, parent, false);

            // missingId always names the next view to check, so the exception below reports the
            // first one missing.
            int missingId = R.id.llDel;
            LinearLayout llDel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llDel);
            if (llDel != null)
            {
                missingId = R.id.mediumVideoCardView;
                MediumVideoCardView cardView = (MediumVideoCardView) ViewBindings.findChildViewById(view, R.id.mediumVideoCardView);
                if (cardView != null)
                {
                    CellMyPlaylistContentBinding cellBinding = CellMyPlaylistContentBinding.bind(view);
                    return new PlaylistViewHolder(cellBinding);
                }
            }

            // Reached only when llDel or the card view is absent from the inflated cell.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public void handleMediaItem(final ActionCmd mediaItem)
    {
        // After the base handling, a navigate-video command with non-empty data is parsed as an
        // episode and opens playback for that episode's id; empty data is ignored.
        super.handleMediaItem(mediaItem);
        if (mediaItem.isNavigateVideo())
        {
            String actionData = mediaItem.getData();
            if (!TextUtils.isEmpty(actionData))
            {
                replaceFragment(PlayContentFragment.newEpisodeInstance(new EpisodeInfo2(actionData).getId()));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container_in, Bundle savedInstanceState_in)
    {
        LogUtil.logVerbose("onCreateView " + getClass().getSimpleName());

        View root_view = inflater.inflate(R.layout.fragment_my_playlist_content, container_in, false);

        // Bind the layout's views; a missing one ends in the exception below
        int missingId = R.id.ivNoData;
        // Views are checked in a fixed order from ivNoData to tvPlayAll. Each step sets missingId
        // before its lookup, so if tvInfo is absent the message names tvInfo. ivNoData,
        // shadowView, tvNoData1 and tvNoData2 are checked only for presence.
        if (ViewBindings.findChildViewById(root_view, R.id.ivNoData) != null)
        {
            missingId = R.id.ivSep;
            ImageView ivSep = (ImageView) ViewBindings.findChildViewById(root_view, R.id.ivSep);
            if (ivSep != null)
            {
                missingId = R.id.rlContentData;
                RelativeLayout rlContentData = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.rlContentData);
                if (rlContentData != null)
                {
                    missingId = R.id.rlNoData;
                    RelativeLayout rlNoData = (RelativeLayout) ViewBindings.findChildViewById(root_view, R.id.rlNoData);
                    if (rlNoData != null)
                    {
                        missingId = R.id.rvContent;
                        RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(root_view, R.id.rvContent);
                        if (rvContent != null)
                        {
                            missingId = R.id.shadowView;
                            if (ViewBindings.findChildViewById(root_view, R.id.shadowView) != null)
                            {
                                missingId = R.id.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root_view, R.id.toolbar);
                                if (toolbar != null)
                                {
                                    missingId = R.id.tvInfo;
                                    TextView tvInfo = (TextView) ViewBindings.findChildViewById(root_view, R.id.tvInfo);
                                    if (tvInfo != null)
                                    {
                                        missingId = R.id.tvNoData1;
                                        if (ViewBindings.findChildViewById(root_view, R.id.tvNoData1) != null)
                                        {
                                            missingId = R.id.tvNoData2;
                                            if (ViewBindings.findChildViewById(root_view, R.id.tvNoData2) != null)
                                            {
                                                missingId = R.id.tvPlayAll;
                                                TextView tvPlayAll = (TextView) ViewBindings.findChildViewById(root_view, R.id.tvPlayAll);
                                                if (tvPlayAll != null)
                                                {
                                                    RelativeLayout rootLayout = (RelativeLayout) root_view;
                                                    // The binding is created only here, after every
                                                    // check has passed.
                                                    binding = FragmentMyPlaylistContentBinding.bind(rootLayout);

                                                    setupToolbar(toolbar, 1);
                                                    setToolbarLeftIcon(1);

                                                    setToolbarTitleRes(7);
                                                    setToolbarTitleText("");

                                                    // Each view creation gets a new adapter that starts
                                                    // empty.
                                                    adapter = new PlaylistAdapter();
                                                    RecyclerView recyclerView = (RecyclerView) binding.rvContent;
                                                    getActivity();
                                                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                    ((RecyclerView) binding.rvContent).setHasFixedSize(false);
                                                    ((RecyclerView) binding.rvContent).setAdapter(adapter);

                                                    // Both the content panel and the no-data panel start
                                                    // hidden, and this method shows neither.
                                                    binding.rlContentData.setVisibility(View.GONE);
                                                    binding.rlNoData.setVisibility(View.GONE);
                                                    ((TextView) binding.tvPlayAll).setOnClickListener(this);

                                                    // AndroidViewModelFactory hands the Application to
                                                    // the view model; because the owner is the activity,
                                                    // repeated view creations get the same instance.
                                                    FragmentActivity activity = getActivity();
                                                    Application application = requireActivity().getApplication();
                                                    ViewModelProvider.AndroidViewModelFactory factory =
                                                            new ViewModelProvider.AndroidViewModelFactory(application);
                                                    viewModel = new ViewModelProvider(activity, factory).get(MyPlaylistContentViewModel.class);

                                                    // Each observer is tied to the view lifecycle, so it
                                                    // is removed when the view is destroyed and a
                                                    // recreated view does not stack duplicates.
                                                    viewModel.errorMessage.observe(getViewLifecycleOwner(), new PlaylistUiObserver(this, 0));
                                                    viewModel.titleData.observe(getViewLifecycleOwner(), new PlaylistContentObserver(this, 0));
                                                    viewModel.loadingState.observe(getViewLifecycleOwner(), new FragmentObserver2(this, 11));
                                                    viewModel.playlistInfoData.observe(getViewLifecycleOwner(), new FragmentUpdateObserver(this, 11));
                                                    viewModel.playlistItemsData.observe(getViewLifecycleOwner(), new PlaylistUiObserver(this, 1));
                                                    viewModel.loadingData.observe(getViewLifecycleOwner(), new PlaylistContentObserver(this, 1));


                                                    // Adding the view model as a lifecycle observer
                                                    // makes its onResume run with this view, and that is
                                                    // where it requests the playlist contents.
                                                    getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

                                                    BaseBundle bundle = getArguments();
                                                    if (bundle != null)
                                                    {
                                                        // Only a non-empty playlist info string resets
                                                        // state; without it the activity-scoped view model
                                                        // keeps whatever playlist it last held.
                                                        String stringPlaylistInfo = bundle.getString("BUNDLE_KEY_PLAYLIST_INFO", null);
                                                        if (!TextUtils.isEmpty(stringPlaylistInfo))
                                                        {
                                                            // Reset
                                                            viewModel.sortType = 1;
                                                            // Clears the previous playlist's items, title and
                                                            // info before the new info is set, so the new
                                                            // ProgramInfo is the last value each observer sees.
                                                            viewModel.playlistItems = null;
                                                            viewModel.titleData.setValue(null);
                                                            viewModel.playlistInfoData.setValue(null);
                                                            viewModel.playlistItemsData.setValue(null);
                                                            viewModel.loadingData.setValue(Boolean.FALSE);

                                                            // The argument string is parsed into the playlist
                                                            // info that onResume later reads for the playlist
                                                            // id.
                                                            ProgramInfo program_info = new ProgramInfo(stringPlaylistInfo);
                                                            viewModel.playlistInfoData.setValue(program_info);
                                                        }
                                                    }

                                                    FragmentMyPlaylistContentBinding currentBinding = binding;
                                                    RelativeLayout root;
                                                    // Both branches return the binding's root layout.
                                                    switch (0)
                                                    {
                                                        case 0:
                                                            root = currentBinding.getRoot();
                                                            break;
                                                        default:
                                                            root = currentBinding.getRoot();
                                                            break;
                                                    }
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String message = "Missing required view with ID: ".concat(root_view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public String getTitleText()
    {
        // Same label used for this screen's screen-view and card analytics events.
        return "\u6703\u54e1~\u81ea\u8a02\u6e05\u55ae~\u5167\u5bb9";
    }

    @Override
    public void onActivityResult(int request_code_in, int result_code_in, Intent data_in)
    {
        // Only request code 6001 with RESULT_OK is handled here, and that path expects data_in to
        // be non-null; every other result goes to the base class.
        if (request_code_in == 6001 && result_code_in == Activity.RESULT_OK)
        {
            Bundle bundle = data_in.getExtras();
            if (bundle != null)
            {
                String stringPlaylist = bundle.getString("BUNDLE_KEY_RETURN_DATA", null);
                if (!TextUtils.isEmpty(stringPlaylist))
                {
                    // Stores the returned list on the view model; playlistItemsData is not updated
                    // at this point.
                    viewModel.playlistItems = new EpisodeListResponse(stringPlaylist);

                    // With sort type 1 a background thread is started with the raw returned
                    // string; for other sort types the items are only stored.
                    if (viewModel.sortType == 1)
                    {
                        Thread thread = new Thread(new CustomPlaylistBackgroundWorker(viewModel, stringPlaylist, 16));
                        thread.start();
                    }
                }
            }
        }
        else
        {
            super.onActivityResult(request_code_in, result_code_in, data_in);
        }
    }

    @Override
    public void registerRotationObserver()
    {
        // After the base registration and the screen-view event, the first tab is selected when
        // the network is connected and the second one when it is not.
        super.registerRotationObserver();

        FAUtil.logScreenView("\u6703\u54e1~\u81ea\u8a02\u6e05\u55ae~\u5167\u5bb9", getClass());

        boolean isOnline = InfoUtil.isNetworkConnected(getActivity());
        if (isOnline)
        {
            selectFirstTab();
        }
        else
        {
            selectSecondTab();
        }
    }

    @Override
    public void onPageSelected(final int icon_index_in)
    {
        // Icon 8 opens the sort picker and icon 7 opens the action picker; any other index does
        // nothing.
        if (icon_index_in == 8)
        {
            ArrayList list = new ArrayList<>();
            MyPlaylistContentViewModel model = viewModel;
            // Options are built from the current sortType, and each keeps its id, name and
            // selected flag in the picker data.
            for (SelectableOption option : (ArrayList<SelectableOption>) CalendarUtil.buildSortOptions(model.getApplication(), model.sortType))
            {
                int id = option.getId();
                String name = option.getName();
                boolean selected = option.isSelected();
                list.add(new CustomStateIconPicker.CustomStateIconPickerData(id, name, selected));
            }

            FragmentActivity activity = getActivity();
            String title = getString(R.string.my_playlist_content_sort_title);
            PlaylistActionListener listener = new PlaylistActionListener(this);
            new CustomStateIconPicker(activity, R.style.b, title, list, listener).show();
        }
        else if (icon_index_in == 7)
        {
            FragmentActivity activity = getActivity();
            String title = getString(R.string.my_playlist_content_action_title);
            MyPlaylistContentViewModel model = viewModel;

            ArrayList list = new ArrayList<>();
            String option1 = model.getApplication().getString(R.string.my_playlist_content_action_option1);
            // Ids 0, 1 and 3 are added every time, and id 2 only when the playlist info reports at
            // least one episode; an empty playlist therefore shows three options with ids 0, 1 and
            // 3.
            list.add(new AvatarPickerDialog.AvatarPickerOption(0, option1, 2131231331));
            String option2 = model.getApplication().getString(R.string.my_playlist_content_action_option2);
            list.add(new AvatarPickerDialog.AvatarPickerOption(1, option2, 2131231338));

            // The episode count comes from playlistInfoData, not from the loaded items.
            ProgramInfo program_info = model.playlistInfoData.getValue();
            if (program_info != null && program_info.getEpisodeCount() > 0)
            {
                String option3 = model.getApplication().getString(R.string.my_playlist_content_action_option3);
                list.add(new AvatarPickerDialog.AvatarPickerOption(2, option3, 2131231336));
            }

            String option4 = model.getApplication().getString(R.string.my_playlist_content_action_option4);
            list.add(new AvatarPickerDialog.AvatarPickerOption(3, option4, 2131231335));

            // The chosen option is delivered through these callbacks, not handled in this method.
            ViewCallbacks callbacks = new ViewCallbacks(this, 21);
            new AvatarPickerDialog(activity, title, list, callbacks).show();
        }
    }

    @Override
    public void onClick(View view)
    {
        // Only the play-all view is handled; it starts playback at index 0 and does nothing when
        // no playlist can be built.
        switch (view.getId())
        {
            case R.id.tvPlayAll:
                EpisodePlaylist playlist = viewModel.buildPlayableList();

                if (playlist != null)
                    replaceFragment(PlayContentFragment.newEpisodeListInstance(playlist, 0, "\u81ea\u8a02\u6e05\u55ae"));

                break;
        }
    }
}
