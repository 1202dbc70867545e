/*
 * Shows a video's details panel: a scrolling list of related episodes under a header with like,
 * add-to-playlist, subtitle and share actions, plus a playlist bottom sheet and an info bottom
 * sheet. onCreateView checks that every required view exists before wiring the adapters and
 * sheets. It then subscribes to LiveData on a PlayContentViewModel scoped to the host activity.
 * Header clicks go through onClick, which reads the current VodItem from the view model and then
 * updates it locally, sends requests through the view model, opens a dialog or starts a share
 * chooser. getTitleText and logScreenView together derive an analytics screen name from the play
 * request and from whichever overlay is showing.
 */
package com.midero.goodtv.ui.home.home.playcontent.videocontent;

import com.midero.goodtv.databinding.FragmentVideoContentBinding;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import adapter.HeaderFooterAdapter;

import com.midero.goodtv.util.FAUtil;

import com.midero.goodtv.util.UrlUtil;

import com.midero.goodtv.databinding.ViewVideoContentHeaderBinding;
import com.midero.goodtv.manager.LoginManager;

import com.midero.goodtv.ui.common.cardview.LargeVideoCardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import app.common.AlertDialogs;
import app.common.ImageLoader;

import com.midero.goodtv.manager.RefDataManager;
import com.midero.goodtv.dataobj.ActionCmd;

import handlers.ContentObserver;
import handlers.PlaylistScreen;
import handlers.SheetCallback;
import handlers.StateObserver;

import com.midero.goodtv.util.LogUtil;

import app.api.DeepLink;
import app.api.Episode;
import app.api.EpisodeList;
import app.api.EpisodePlaylist;
import app.api.MediaItem;
import app.api.VodItem;

import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.FragmentUpdateObserver;

import player.model.FlaggedValue;
import player.model.NetworkContentResult;

import responses.ViewModelResponseHandler;

import androidx.viewbinding.ViewBindings;

import java.util.Locale;

/**
 * onClick, getTitleText and logScreenView read the fields below without null checks on binding,
 * headerBinding or viewModel, so they rely on onCreateView having reached its return.
 */
public class VideoContentFragment extends BaseFragment {
    public final static int DEFAULT_INDEX = 0;

    /**
     * Assigned only after all five required root views are found; the header and sheets are
     * reached through its root.
     */
    public FragmentVideoContentBinding binding = null;
    public PlayContentViewModel viewModel = null;
    /**
     * Feeds rvSubContent only through headerAdapter; its items stay null, showing zero rows, until
     * a list is assigned.
     */
    public SubContentAdapter subContentAdapter = null;
    public HeaderFooterAdapter headerAdapter = null;
    /**
     * Binding of the header view above the related list; updateLikeState writes its like icon,
     * text color and count.
     */
    public ViewVideoContentHeaderBinding headerBinding = null;
    public PlaylistBottomSheet playlistSheet = null;
    public InfoBottomSheet infoSheet = null;
    /**
     * Created on the first subtitle click and reused afterwards; getTitleText and logScreenView
     * check whether it is showing to pick the screen name and class.
     */
    public SubtitleDialog subtitleDialog = null;

    /**
     * Rows are LargeVideoCardView instances built in code rather than inflated, so a single view
     * type serves every position.
     */
    public final class SubContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final class SubContentViewHolder extends RecyclerView.ViewHolder {
            public LargeVideoCardView card = null;

            public SubContentViewHolder(View itemView) {
                super(itemView);
                this.card = (LargeVideoCardView)itemView;
            }
        }

        /**
         * While null, getItemCount reports zero, so onBindViewHolder is never asked to read it.
         */
        public EpisodeList items = null;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The card itself is the row view; the holder only casts it back so onBindViewHolder
            // can reach the card's fields and binding.
            LargeVideoCardView card = new LargeVideoCardView(VideoContentFragment.this.getContext());
            SubContentViewHolder viewHolder = new SubContentViewHolder(card);
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Builds one card from the episode at this position. Optional fields come from the
            // episode's JSON, and each absent, null or empty value falls back to an empty string.
            Episode episode = this.items.getEpisode(position);
            LargeVideoCardView card = ((SubContentViewHolder) holder).card;
            String title = episode.getTitle();
            String subtitle1 = episode.getProgramNameOrEmpty();
            String subtitle2 = "";
            String subtitle3 = "";
            // isNull is true for both an absent key and a JSON null, so optString only reads keys
            // that hold a real value; a null json skips every optional field.
            if (episode.json != null && !episode.json.isNull("speakerName")) {
                subtitle2 = episode.json.optString("speakerName", "");
            }
            if (episode.json != null && !episode.json.isNull("guestName")) {
                subtitle3 = episode.json.optString("guestName", "");
            }

            // Joins the non-empty parts with slashes and no leading or trailing separator. For
            // example, program A, no speaker and guest C give A/C, and a speaker B alone gives B.
            String subtitle = "";
            if (!TextUtils.isEmpty(subtitle1)) {
                subtitle = subtitle.concat(subtitle1);
            }

            if (!TextUtils.isEmpty(subtitle2)) {
                if (!TextUtils.isEmpty(subtitle)) {
                    subtitle = subtitle.concat("/");
                }
                subtitle = subtitle.concat(subtitle2);
            }

            if (!TextUtils.isEmpty(subtitle3)) {
                if (!TextUtils.isEmpty(subtitle)) {
                    subtitle = subtitle.concat("/");
                }
                subtitle = subtitle.concat(subtitle3);
            }

            String imageUrl = "";
            if (episode.json != null && !episode.json.isNull("imgHorizontal")) {
                imageUrl = episode.json.optString("imgHorizontal", "");
            }

            String duration = "";
            if (episode.json != null && !episode.json.isNull("episodeLength")) {
                duration = episode.json.optString("episodeLength", "");
            }

            // A new listener is made on every bind; it looks the episode up by the position it
            // receives at selection time, not by the episode captured here.
            LargeVideoCardView.LargeVideoCardListener listener = new LargeVideoCardView.LargeVideoCardListener() {
                @Override
                public void onSelect(int position) {
                    // A related video is played on its own, like a single episode.
                    viewModel.playProgramById(items.getEpisode(position).getId());
                }
            };
            // The values are stored on the card first and then pushed into its views directly
            // below.
            card.position = position;
            card.listener = listener;
            card.title = title;
            card.subtitle = subtitle;
            card.iconUrl = imageUrl;
            card.duration = duration;
            // Empty text clears the view, so a recycled card shows no older title, subtitle or
            // duration.
            if (!TextUtils.isEmpty(title)) {
                card.cardBinding.tvTitle.setText(card.title);
            } else {
                card.cardBinding.tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(card.subtitle)) {
                card.cardBinding.tvSubtitle.setText(card.subtitle);
            } else {
                card.cardBinding.tvSubtitle.setText("");
            }
            // A possibly relative imgHorizontal path is made absolute by UrlUtil before
            // ImageLoader loads it into ivIcon, together with the card's defaultIcon.
            ImageLoader.loadImage(card.context, UrlUtil.toAbsoluteUrl(card.iconUrl), card.cardBinding.ivIcon,
                    card.defaultIcon);
            if (!TextUtils.isEmpty(card.duration)) {
                card.cardBinding.tvDuration.setText(card.duration);
            } else {
                card.cardBinding.tvDuration.setText("");
            }
        }

        @Override
        public final int getItemCount() {
            // Returning zero for null items lets the adapter be attached to the list before any
            // episodes arrive.
            if (this.items == null) {
                return 0;
            }
            return this.items.size();
        }
    }

    /**
     * Inflates the root layout and a separate header layout and verifies every required view in
     * each, then wires the adapters, sheets and view model. A missing view throws
     * NullPointerException naming its resource id, so a normal return means every check passed.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("onCreateView " + this.getClass().getSimpleName());

        View view = inflater.inflate(R.layout.fragment_video_content, container, false);
        FragmentVideoContentBinding videoContentBinding = FragmentVideoContentBinding.bind(view);
        // Id reported when a required view is missing
        int missingId = R.id.ivPlaylistUp;
        // Root views are checked in the order ivPlaylistUp, llPlaylist, rvSubContent,
        // tvPlaylistSubtitle, tvPlaylistTitle, and the id to report moves forward before each
        // check.
        ImageView ivPlaylistUp = videoContentBinding.ivPlaylistUp;
        if (ivPlaylistUp != null) {
            // If ivPlaylistUp itself is null, missingId keeps its first value and the last throw
            // reports it. Later root failures copy rootMissingId into missingId first; for
            // example, a null llPlaylist leaves rootMissingId at llPlaylist, which is then
            // reported.
            int rootMissingId = R.id.llPlaylist;
            LinearLayout llPlaylist = videoContentBinding.llPlaylist;
            if (llPlaylist != null) {
                rootMissingId = R.id.rvSubContent;
                RecyclerView rvSubContent = videoContentBinding.rvSubContent;
                if (rvSubContent != null) {
                    rootMissingId = R.id.tvPlaylistSubtitle;
                    TextView tvPlaylistSubtitle = videoContentBinding.tvPlaylistSubtitle;
                    if (tvPlaylistSubtitle != null) {
                        rootMissingId = R.id.tvPlaylistTitle;
                        TextView tvPlaylistTitle = videoContentBinding.tvPlaylistTitle;
                        if (tvPlaylistTitle != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            this.binding = videoContentBinding;
                            subContentAdapter = new SubContentAdapter();
                            // headerAdapter is built around subContentAdapter, and the
                            // RecyclerView is given headerAdapter, not the inner adapter.
                            headerAdapter = new HeaderFooterAdapter(subContentAdapter);

                            // Inflated with no parent and kept out of the hierarchy until
                            // addHeaderView hands it to the header adapter; its resources name any
                            // missing header id.
                            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_video_content_header, null);
                            ViewVideoContentHeaderBinding videoContentHeaderBinding = ViewVideoContentHeaderBinding.bind(headerView);
                            // Header views are checked next, reusing missingId. A null ivLike
                            // takes the else branch below. A null header ivPlaylistUp leaves
                            // missingId at the ivPlaylistUp id set before the root checks, so that
                            // id is reported.
                            ImageView ivLike = videoContentHeaderBinding.ivLike;
                            if (ivLike != null) {
                                if (videoContentHeaderBinding.ivPlaylistUp != null) {
                                    missingId = R.id.llAddTo;
                                    LinearLayout llAddTo = videoContentHeaderBinding.llAddTo;
                                    if (llAddTo != null) {
                                        missingId = R.id.llFunc;
                                        if (videoContentHeaderBinding.llFunc != null) {
                                            missingId = R.id.llHeader;
                                            LinearLayout llHeader = videoContentHeaderBinding.llHeader;
                                            if (llHeader != null) {
                                                missingId = R.id.llLike;
                                                LinearLayout llLike = videoContentHeaderBinding.llLike;
                                                if (llLike != null) {
                                                    missingId = R.id.llShare;
                                                    LinearLayout llShare = videoContentHeaderBinding.llShare;
                                                    if (llShare != null) {
                                                        missingId = R.id.llSubtitle;
                                                        LinearLayout llSubtitle = videoContentHeaderBinding.llSubtitle;
                                                        if (llSubtitle != null) {
                                                            missingId = R.id.llTitle;
                                                            LinearLayout llTitle = videoContentHeaderBinding.llTitle;
                                                            if (llTitle != null) {
                                                                missingId = R.id.llVideoTitle;
                                                                if (videoContentHeaderBinding.llVideoTitle
                                                                        != null) {
                                                                    missingId = R.id.tvLike;
                                                                    TextView tvLike = videoContentHeaderBinding.tvLike;
                                                                    if (tvLike != null) {
                                                                        missingId = R.id.tvRelatedTitle;
                                                                        TextView tvRelatedTitle = videoContentHeaderBinding.tvRelatedTitle;
                                                                        if (tvRelatedTitle != null) {
                                                                            missingId = R.id.tvVideoSubtitle;
                                                                            TextView tvVideoSubtitle = videoContentHeaderBinding.tvVideoSubtitle;
                                                                            if (tvVideoSubtitle != null) {
                                                                                missingId = R.id.tvVideoTitle;
                                                                                TextView tvVideoTitle = videoContentHeaderBinding.tvVideoTitle;
                                                                                if (tvVideoTitle != null) {
                                                                                    missingId = R.id.vDiv;
                                                                                    if (videoContentHeaderBinding.vDiv != null) {
                                                                                        missingId = R.id.vDiv1;
                                                                                        if (videoContentHeaderBinding.vDiv1 != null) {
                                                                                            missingId = R.id.vDiv2;
                                                                                            if (videoContentHeaderBinding.vDiv2 != null) {
                                                                                                missingId = R.id.vDiv3;
                                                                                                View vDiv3 = videoContentHeaderBinding.vDiv3;
                                                                                                if (vDiv3 != null) {
                                                                                                    RelativeLayout headerRoot = (RelativeLayout) headerView;
                                                                                                    this.headerBinding = videoContentHeaderBinding;
                                                                                                    // The title, like, add-to, share and subtitle rows
                                                                                                    // all send clicks to onClick, which tells them apart
                                                                                                    // by view id.
                                                                                                    llTitle.setOnClickListener(this);
                                                                                                    this.headerBinding.llLike.setOnClickListener(this);
                                                                                                    this.headerBinding.llAddTo.setOnClickListener(this);
                                                                                                    this.headerBinding.llShare.setOnClickListener(this);
                                                                                                    this.headerBinding.llSubtitle.setOnClickListener(this);
                                                                                                    this.headerBinding.llHeader.setVisibility(View.GONE);

                                                                                                    headerAdapter.addHeaderView(headerView);

                                                                                                    this.binding.rvSubContent.setLayoutManager(new LinearLayoutManager(getContext()));
                                                                                                    this.binding.rvSubContent.setAdapter(headerAdapter);

                                                                                                    // The playlist sheet wraps a view found inside this
                                                                                                    // fragment's layout. Its behavior reports state
                                                                                                    // changes to a SheetCallback built on this fragment,
                                                                                                    // in addition to the sheet's own callback field.
                                                                                                    View bottom_sheet_playlist = binding.getRoot().findViewById(R.id.bottom_sheet_playlist);
                                                                                                    this.playlistSheet = new PlaylistBottomSheet(bottom_sheet_playlist);
                                                                                                    this.binding.llPlaylist.setOnClickListener(this);
                                                                                                    this.playlistSheet.callback = new PlaylistSheetCallback(this);
                                                                                                    this.playlistSheet.behavior.addBottomSheetCallback(new SheetCallback(this));

                                                                                                    // The info sheet is given the fragment as well as
                                                                                                    // its view, and its callback object also holds this
                                                                                                    // fragment.
                                                                                                    View bottom_sheet_info = binding.getRoot().findViewById(R.id.bottom_sheet_info);
                                                                                                    this.infoSheet = new InfoBottomSheet(this, bottom_sheet_info);
                                                                                                    this.infoSheet.callback = new InfoSheetCallback(this);

                                                                                                    // The view model is keyed on the host activity, so
                                                                                                    // fragments asking that activity's provider for
                                                                                                    // PlayContentViewModel share this instance and its
                                                                                                    // LiveData; requireActivity throws if the fragment
                                                                                                    // is not attached.
                                                                                                    FragmentActivity parent = this.getActivity();
                                                                                                    Application application = this.requireActivity().getApplication();
                                                                                                    ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(application);
                                                                                                    this.viewModel = new ViewModelProvider(parent, factory).get(PlayContentViewModel.class);
                                                                                                    // Each observer is tied to the view's lifecycle, so
                                                                                                    // LiveData stops delivering to it once the view is
                                                                                                    // destroyed, and a recreated view registers fresh
                                                                                                    // observers without stacking old ones.
                                                                                                    this.viewModel.playRequest.observe(this.getViewLifecycleOwner(), new ContentObserver(this, 0));
                                                                                                    this.viewModel.playItemLiveData.observe(this.getViewLifecycleOwner(), new StateObserver(this, 0));
                                                                                                    this.viewModel.episodePlaylistLiveData.observe(this.getViewLifecycleOwner(), new FragmentObserver2(this, 9));
                                                                                                    this.viewModel.vodItemLiveData.observe(this.getViewLifecycleOwner(), new FragmentUpdateObserver(this, 9));
                                                                                                    this.viewModel.episodeListLiveData.observe(this.getViewLifecycleOwner(), new ContentObserver(this, 1));
                                                                                                    this.viewModel.pendingPlayEvent.observe(this.getViewLifecycleOwner(), new StateObserver(this, 1));
                                                                                                    LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
                                                                                                    // The view model also receives this view's lifecycle
                                                                                                    // events as a LifecycleObserver from here on.
                                                                                                    lifecycleOwner.getLifecycle().addObserver(this.viewModel);

                                                                                                    return this.binding.getRoot();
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
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Only a null ivLike reaches this branch; every other header
                                // failure falls out of the nested checks with missingId already
                                // set.
                                missingId = R.id.ivLike;
                            }
                            // Reached when any header check fails; the resource name is looked up
                            // through headerView.
                            throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(missingId)));
                        }
                    }
                }
            }
            // Reached only when a root check after ivPlaylistUp fails; copies the id of the view
            // that was null.
            missingId = rootMissingId;
        }
        // A null ivPlaylistUp skips the copy above, so the id set at the start of this method is
        // reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Dispatches header and playlist-bar clicks by view id; any other id does nothing.
     */
    @Override
    public final void onClick(View v) {
        VodItem vodItem = null;
        switch (v.getId()) {
            case R.id.J3: // llTitle (the layouts carry the binding ids)
                // Both sheets are set to expanded only when not already expanded, so an open sheet
                // is left untouched.
                if (this.infoSheet.behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    this.infoSheet.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.u3: // llPlaylist
                if (this.playlistSheet.behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    this.playlistSheet.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // The playlist bar is hidden once its sheet has been asked to expand.
                this.binding.llPlaylist.setVisibility(View.GONE);
                break;
            case R.id.q3: // llLike
                // Like, add-to and share all do nothing until the view model holds a current
                // VodItem.
                vodItem = this.viewModel.vodItemLiveData.getValue();
                if (vodItem == null) {
                    break;
                }

                // For a disabled video, a notice is shown and request 5 is sent with the id and
                // false instead of toggling; the local like state and header stay as they were.
                if (vodItem.isVodDisabled()) {
                    AlertDialogs.showMessage(getContext(), getString(R.string.alert_dialog_fav_video_vod_disabled));
                    this.viewModel.requestWithUuid(5, new FlaggedValue(vodItem.getId(), false));
                } else {
                    // Toggles locally: the new state is the opposite of the stored one, and the
                    // count moves with it, clamped at zero. For example, liked with 0 likes
                    // unlikes to -1, which is stored as 0, and unliked with 4 likes becomes liked
                    // with 5.
                    boolean liked = !vodItem.isLiked();
                    int likes = vodItem.getLikes();

                    likes = liked ? likes + 1 : likes - 1;
                    likes = likes < 0 ? 0 : likes;

                    // The favorite request is only queued for a logged-in user; otherwise the like
                    // changes only in the item's JSON and the header.
                    if (LoginManager.getInstance().isLoggedIn()) {
                        int videoId = vodItem.getId();
                        this.viewModel.addRequest(UrlUtil.createRequestType1Full(this.viewModel.getApplication(), "Record/favorite",
                                UrlUtil.buildLikeParams(this.viewModel.getApplication(), videoId, liked), true, videoId),
                                new ViewModelResponseHandler(this.viewModel, 0));
                    }

                    // The new state is written into the item's JSON. Each put has its own try, so
                    // a failure in one still lets the other put and the header update run.
                    try {
                        vodItem.json.put("liked", liked);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        vodItem.json.put("likes", likes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    this.updateLikeState(liked, likes);
                }
                break;
            case R.id.W2: // llAddTo
                vodItem = this.viewModel.vodItemLiveData.getValue();
                if (vodItem == null) {
                    break;
                }

                // A disabled video cannot be added to a playlist; a notice is shown instead.
                if (vodItem.isVodDisabled()) {
                    AlertDialogs.showMessage(getContext(), getString(R.string.alert_dialog_add_to_playlist_vod_disabled));
                    break;
                }

                // The action carries the id as text, the form handleMediaItem reads back with
                // Integer.valueOf.
                int episodeId = vodItem.getId();
                ActionCmd action = ActionCmd.parseActionCmd(7, Integer.toString(episodeId));

                // Custom playlists load here only when requireLogin returns false for this action.
                if (!this.requireLogin(action)) {
                    this.viewModel.loadCustomPlaylists(episodeId);
                }
                break;
            case R.id.G3: // llSubtitle
                // One dialog instance is reused across clicks, so the retry count is read only
                // when it is first created.
                if (this.subtitleDialog == null) {
                    this.subtitleDialog = new SubtitleDialog(this.getContext(), this.viewModel.retryCount);
                }
                // The item and callback are refreshed on every click, even when the dialog is
                // already showing.
                this.subtitleDialog.vodItem = this.viewModel.vodItemLiveData.getValue();
                this.subtitleDialog.callback = new SubtitleDialogCallback(this);
                if (!this.subtitleDialog.isShowing()) {
                    this.subtitleDialog.show();
                    // logScreenView runs after show, so its isShowing checks see the dialog's
                    // state after showing.
                    this.logScreenView();
                }
                break;
            case R.id.C3: // llShare
                vodItem = this.viewModel.vodItemLiveData.getValue();
                if (vodItem == null) {
                    break;
                }

                // Sharing a disabled video shows the sharing-limit message from reference data
                // instead.
                if (vodItem.isVodDisabled()) {
                    AlertDialogs.showMessage(this.getContext(), RefDataManager.getInstance().refData.getLimitSharingMsg());
                    break;
                }

                String title = vodItem.getEpisodeNameVod();
                String id = vodItem.getProgramName();

                // The analytics event is logged before the chooser opens, whether or not a share
                // is then completed.
                FAUtil.logEvent("分享影片或頻道", FAUtil.buildShareBundle("影片", title, id, "", -1));

                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.video_content_func_share));

                // The share text joins the non-empty name, speaker and guest with a full-width
                // bar, then appends the episode deep link after one space. For example, name N, no
                // speaker and guest G give N｜G, a space and the URL; with all three empty, the
                // text starts with a space.
                Locale locale = Locale.getDefault();
                String name = vodItem.getEpisodeNameVod();
                String speaker = vodItem.getSpeaker();
                String guest = vodItem.getGuest();
                String summary = "";

                if (!TextUtils.isEmpty(name)) {
                    summary = summary.concat(name);
                }

                if (!TextUtils.isEmpty(speaker)) {
                    if (!TextUtils.isEmpty(summary)) {
                        summary = summary.concat("｜");
                    }
                    summary = summary.concat(speaker);
                }

                if (!TextUtils.isEmpty(guest)) {
                    if (!TextUtils.isEmpty(summary)) {
                        summary = summary.concat("｜");
                    }
                    summary = summary.concat(guest);
                }

                String url = DeepLink.buildEpisodeUrl(vodItem.getId());
                String text = String.format(locale, "%s %s", summary, url);
                share.putExtra(Intent.EXTRA_TEXT, text);
                // A chooser is shown rather than a direct send, titled with the same string used
                // as the subject.
                this.startActivity(Intent.createChooser(share, getString(R.string.video_content_func_share)));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the analytics screen name from the play request, the current items and which overlay
     * is showing. It returns null when there is no play request or the data a branch needs is
     * missing, and logScreenView then logs nothing.
     */
    @Override
    public final String getTitleText() {
        NetworkContentResult playRequest = this.viewModel.playRequest.getValue();
        if (playRequest == null) {
            return null;
        }

        String suffix = null;

        // The subtitle suffix is picked first; in the playlist branch an open playlist sheet
        // dialog then replaces it.
        if (this.subtitleDialog != null && this.subtitleDialog.isShowing()) {
            suffix = "字幕稿";
        }

        String title = null;
        // A request with both a playlist type and a playlist id, or of type 5 (an episode list), is
        // titled as a playlist entry; anything else as a single episode.
        if ((playRequest.playlistType > 0 && playRequest.playlistId > 0) || playRequest.contentType == 5) {
            // Checked after the subtitle dialog, so with both open the 系列簡介 suffix wins.
            if (this.playlistSheet != null && this.playlistSheet.dialog != null && this.playlistSheet.dialog.isShowing()) {
                suffix = "系列簡介";
            }

            EpisodePlaylist episodePlaylist = this.viewModel.episodePlaylistLiveData.getValue();
            VodItem vodItem = this.viewModel.vodItemLiveData.getValue();

            // The playlist part prefers the view model's currentMediaId, then the playlist's name,
            // then an empty string.
            String playlistId = this.viewModel.currentMediaId;
            if (TextUtils.isEmpty(playlistId)) {
                if (episodePlaylist != null) {
                    playlistId = episodePlaylist.getName();
                } else {
                    playlistId = "";
                }
            }

            // Unless both the playlist and the item are present, title stays null.
            if (episodePlaylist != null && vodItem != null) {
                String episodeId = vodItem.getProgramName();
                String episodeTitle = vodItem.getEpisodeNameVod();

                if (TextUtils.isEmpty(suffix)) {
                    // Example: playlist P, program name E and episode name T give 清單~P~E~T, or
                    // 清單~P~E~字幕稿~T with the subtitle dialog open; here the suffix sits before the
                    // episode name.
                    title = String.format("清單~%s~%s~%s", playlistId, episodeId, episodeTitle);
                } else if (suffix.compareToIgnoreCase("字幕稿") == 0) {
                    title = String.format("清單~%s~%s~字幕稿~%s", playlistId, episodeId, episodeTitle);
                } else if (suffix.compareToIgnoreCase("系列簡介") == 0) {
                    title = String.format("清單~%s~%s~系列簡介~%s", playlistId, episodeId, episodeTitle);
                }
            }
        } else {
            // Single-episode titles can only carry the subtitle suffix, because the playlist
            // suffix is set only in the branch above.
            VodItem vodItem = this.viewModel.vodItemLiveData.getValue();
            if (vodItem != null) {
                String episodeId = vodItem.getProgramName();
                String episodeTitle = vodItem.getEpisodeNameVod();

                if (TextUtils.isEmpty(suffix)) {
                    // Example: program name E and episode name T give 單集~E~T, or 單集~E~T~字幕稿, with
                    // the suffix after the episode name.
                    title = String.format("單集~%s~%s", episodeId, episodeTitle);
                } else if (suffix.compareToIgnoreCase("字幕稿") == 0) {
                    title = String.format("單集~%s~%s~字幕稿", episodeId, episodeTitle);
                }
            }
        }

        return title;
    }

    /**
     * Logs the name from getTitleText together with a class for the visible surface: this
     * fragment, the subtitle dialog's class, or PlaylistScreen.
     */
    public final void logScreenView() {
        NetworkContentResult playRequest = this.viewModel.playRequest.getValue();
        if (playRequest == null) {
            return;
        }

        Class clazz = this.getClass();

        if (this.subtitleDialog != null && this.subtitleDialog.isShowing()) {
            clazz = this.subtitleDialog.getClass();
        }

        // Uses the same condition and precedence as getTitleText, so the class matches the suffix
        // chosen there.
        if ((playRequest.playlistType > 0 && playRequest.playlistId > 0) || playRequest.contentType == 5) {
            if (this.playlistSheet != null && this.playlistSheet.dialog != null && this.playlistSheet.dialog.isShowing()) {
                clazz = PlaylistScreen.class;
            }
        }

        String title = this.getTitleText();
        // A null or empty title, as before any play request, logs nothing.
        if (!TextUtils.isEmpty(title)) {
            FAUtil.logScreenView(title, clazz);
        }
    }

    /**
     * Lets the base class handle the action first. An add-playlist action with non-empty data then
     * loads custom playlists for that id, and Integer.valueOf throws NumberFormatException if the
     * data is not a decimal integer.
     */
    @Override
    public final void handleMediaItem(ActionCmd action) {
        super.handleMediaItem(action);
        if (action.isAddPlaylist()) {
            String id = action.getData();
            if (!TextUtils.isEmpty(id)) {
                this.viewModel.loadCustomPlaylists(Integer.valueOf(id));
            }
        }
    }

    /**
     * Every registration through this override also logs the current screen view.
     */
    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        this.logScreenView();
    }

    /**
     * Redraws the like icon, text color and count. It returns early when getContext is null, as
     * when the fragment is not attached, because the colors are read through the context.
     */
    public final void updateLikeState(boolean liked, int likes) {
        Context contenxt = this.getContext();
        if (contenxt == null) {
            return;
        }

        if (liked) {
            this.headerBinding.ivLike.setImageResource(2131231345);
            this.headerBinding.tvLike.setTextColor(contenxt.getColor(R.color.video_content_header_fuc_selected));
        } else {
            this.headerBinding.ivLike.setImageResource(2131231344);
            this.headerBinding.tvLike.setTextColor(contenxt.getColor(R.color.video_content_header_fuc));
        }
        // The count is formatted with the default locale, so its digits follow that locale.
        this.headerBinding.tvLike.setText(String.format(Locale.getDefault(), "%d", likes));
    }
}
