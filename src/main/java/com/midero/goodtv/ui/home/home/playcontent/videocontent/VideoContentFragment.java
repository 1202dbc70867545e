package com.midero.goodtv.ui.home.home.playcontent.videocontent;

import util.StringUtils;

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
import androidx.fragment.app.m0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goodtv.tv.R;

import adapters.HeaderAdapter;

import analytics.AnalyticsLogger;

import api.ApiClient;

import app.ui.binding.ActionFormBinding;
import binding.HeaderBinding;

import cards.LargeVideoCardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentViewModel;

import app.common.AlertDialogs;
import app.common.ImageLoader;

import app.data.RefDataManager;
import app.data.UserSession;

import handlers.ContentObserver;
import handlers.PlaylistScreen;
import handlers.SheetCallback;
import handlers.StateObserver;

import logging.Logger;

import app.api.DeepLink;
import app.api.Episode;
import app.api.EpisodeList;
import app.api.EpisodePlaylist;
import app.api.MediaItem;
import app.api.VodItem;

import app.fragment.observer.FragmentObserver2;
import app.fragment.observer.FragmentUpdateObserver;

import player.model.FlaggedValue;
import playback.PlayRequest;

import responses.ViewModelResponseHandler;

import androidx.viewbinding.ViewBindings;

import java.util.Locale;

public class VideoContentFragment extends BaseFragment {
    public final static int DEFAULT_INDEX = 0;

    public ActionFormBinding binding = null;
    public PlayContentViewModel viewModel = null;
    public SubContentAdapter subContentAdapter = null;
    public HeaderAdapter headerAdapter = null;
    public HeaderBinding headerBinding = null;
    public PlaylistBottomSheet playlistSheet = null;
    public InfoBottomSheet infoSheet = null;
    public SubtitleDialog subtitleDialog = null;

    public final class SubContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final class SubContentViewHolder extends RecyclerView.ViewHolder {
            public LargeVideoCardView card = null;

            public SubContentViewHolder(View itemView) {
                super(itemView);
                this.card = (LargeVideoCardView)itemView;
            }
        }

        public EpisodeList items = null;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LargeVideoCardView card = new LargeVideoCardView(VideoContentFragment.this.getContext());
            SubContentViewHolder viewHolder = new SubContentViewHolder(card);
            return viewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Callers keep position below getItemCount, which is zero while items is null.
            Episode episode = this.items.get(position);
            LargeVideoCardView card = ((SubContentViewHolder) holder).card;
            String title = episode.getTitle();
            String subtitle1 = episode.getSubtitle();
            String subtitle2 = "";
            String subtitle3 = "";
            // Absent or JSON-null fields are kept as empty strings so the joins below skip them.
            if (episode.json != null && !episode.json.isNull("speakerName")) {
                subtitle2 = episode.json.optString("speakerName", "");
            }
            if (episode.json != null && !episode.json.isNull("guestName")) {
                subtitle3 = episode.json.optString("guestName", "");
            }

            // Non-empty parts are joined with "/" and no separator leads or trails, e.g. subtitle
            // "A", no speaker and guest "C" give "A/C".
            String subtitle = "";
            if (!TextUtils.isEmpty(subtitle1)) {
                subtitle = StringUtils.concat(subtitle, subtitle1);
            }

            if (!TextUtils.isEmpty(subtitle2)) {
                if (!TextUtils.isEmpty(subtitle)) {
                    subtitle = StringUtils.concat(subtitle, "/");
                }
                subtitle = StringUtils.concat(subtitle, subtitle2);
            }

            if (!TextUtils.isEmpty(subtitle3)) {
                if (!TextUtils.isEmpty(subtitle)) {
                    subtitle = StringUtils.concat(subtitle, "/");
                }
                subtitle = StringUtils.concat(subtitle, subtitle3);
            }

            String imageUrl = "";
            if (episode.json != null && !episode.json.isNull("imgHorizontal")) {
                imageUrl = episode.json.optString("imgHorizontal", "");
            }

            String duration = "";
            if (episode.json != null && !episode.json.isNull("episodeLength")) {
                duration = episode.json.optString("episodeLength", "");
            }

            LargeVideoCardView.LargeCardListener listener = new LargeVideoCardView.LargeCardListener() {
            };
            card.position = position;
            card.listener = listener;
            card.title = title;
            card.subtitle = subtitle;
            card.imageUrl = imageUrl;
            card.duration = duration;
            // Empty text leaves the view's previous text in place, so a recycled card can still
            // show an older title, subtitle or duration.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) card.binding.titleView).setText(card.title);
            }
            if (!TextUtils.isEmpty(card.subtitle)) {
                ((TextView) card.binding.subtitleView).setText(card.subtitle);
            }
            ImageLoader.load(card.context, ApiClient.resolveImageUrl(card.imageUrl), (ImageView) card.binding.imageView,
                    card.imageOptions);
            if (!TextUtils.isEmpty(card.duration)) {
                ((TextView) card.binding.durationView).setText(card.duration);
            }
        }

        @Override
        public final int getItemCount() {
            // Null items counts as an empty list.
            if (this.items == null) {
                return 0;
            }
            return this.items.size();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log("onCreateView " + this.getClass().getSimpleName());

        // The header layout is checked in a fixed order and the first absent id is reported;
        // missingId must be updated before each lookup so the exception names the right view.
        View view = inflater.inflate(R.layout.fragment_video_content, container, false);
        // Id reported when a required view is missing
        int missingId = R.id.ivPlaylistUp;
        ImageView ivPlaylistUp = (ImageView) ViewBindings.findChildViewById(view, R.id.ivPlaylistUp);
        if (ivPlaylistUp != null) {
            // Root-layout ids are tracked separately from header ids, because both exceptions
            // below resolve the id against a different inflated view.
            int rootMissingId = R.id.llPlaylist;
            LinearLayout llPlaylist = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llPlaylist);
            if (llPlaylist != null) {
                rootMissingId = R.id.rvSubContent;
                RecyclerView rvSubContent = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvSubContent);
                if (rvSubContent != null) {
                    rootMissingId = R.id.tvPlaylistSubtitle;
                    TextView tvPlaylistSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvPlaylistSubtitle);
                    if (tvPlaylistSubtitle != null) {
                        rootMissingId = R.id.tvPlaylistTitle;
                        TextView tvPlaylistTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvPlaylistTitle);
                        if (tvPlaylistTitle != null) {
                            // Binding is built only once every required root view is found; any
                            // gap falls through to the exception at the end.
                            RelativeLayout root = (RelativeLayout) view;
                            this.binding = new ActionFormBinding(root, ivPlaylistUp, llPlaylist, rvSubContent,
                                    tvPlaylistSubtitle, tvPlaylistTitle, 3);
                            subContentAdapter = new SubContentAdapter();
                            headerAdapter = new HeaderAdapter(subContentAdapter);

                            // Inflated with a null parent, so the header gets no layout params
                            // from a container; the header adapter places it as the first list
                            // row.
                            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_video_content_header, null);
                            ImageView ivLike = (ImageView) ViewBindings.findChildViewById(headerView, R.id.ivLike);
                            if (ivLike != null) {
                                // ivPlaylistUp is required in the header as well, but only
                                // checked, not kept.
                                if ((ImageView) ViewBindings.findChildViewById(headerView, R.id.ivPlaylistUp) != null) {
                                    missingId = R.id.llAddTo;
                                    LinearLayout llAddTo = (LinearLayout) ViewBindings.findChildViewById(headerView, R.id.llAddTo);
                                    if (llAddTo != null) {
                                        missingId = R.id.llFunc;
                                        if ((LinearLayout) ViewBindings.findChildViewById(headerView, R.id.llFunc) != null) {
                                            missingId = R.id.llHeader;
                                            LinearLayout llHeader = (LinearLayout) ViewBindings.findChildViewById(headerView, R.id.llHeader);
                                            if (llHeader != null) {
                                                missingId = R.id.llLike;
                                                LinearLayout llLike = (LinearLayout) ViewBindings.findChildViewById(headerView, R.id.llLike);
                                                if (llLike != null) {
                                                    missingId = R.id.llShare;
                                                    LinearLayout llShare = (LinearLayout) ViewBindings.findChildViewById(headerView,
                                                            R.id.llShare);
                                                    if (llShare != null) {
                                                        missingId = R.id.llSubtitle;
                                                        LinearLayout llSubtitle = (LinearLayout) ViewBindings.findChildViewById(headerView,
                                                                R.id.llSubtitle);
                                                        if (llSubtitle != null) {
                                                            missingId = R.id.llTitle;
                                                            LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(headerView,
                                                                    R.id.llTitle);
                                                            if (llTitle != null) {
                                                                missingId = R.id.llVideoTitle;
                                                                if ((LinearLayout) ViewBindings.findChildViewById(headerView, R.id.llVideoTitle)
                                                                        != null) {
                                                                    missingId = R.id.tvLike;
                                                                    TextView tvLike = (TextView) ViewBindings.findChildViewById(headerView,
                                                                            R.id.tvLike);
                                                                    if (tvLike != null) {
                                                                        missingId = R.id.tvRelatedTitle;
                                                                        TextView tvRelatedTitle = (TextView) ViewBindings.findChildViewById(headerView,
                                                                                R.id.tvRelatedTitle);
                                                                        if (tvRelatedTitle != null) {
                                                                            missingId = R.id.tvVideoSubtitle;
                                                                            TextView tvVideoSubtitle = (TextView) ViewBindings.findChildViewById(headerView,
                                                                                    R.id.tvVideoSubtitle);
                                                                            if (tvVideoSubtitle != null) {
                                                                                missingId = R.id.tvVideoTitle;
                                                                                TextView tvVideoTitle = (TextView) ViewBindings.findChildViewById(headerView,
                                                                                        R.id.tvVideoTitle);
                                                                                if (tvVideoTitle != null) {
                                                                                    missingId = R.id.vDiv;
                                                                                    if (ViewBindings.findChildViewById(headerView, R.id.vDiv) != null) {
                                                                                        missingId = R.id.vDiv1;
                                                                                        if (ViewBindings.findChildViewById(headerView, R.id.vDiv1) != null) {
                                                                                            missingId = R.id.vDiv2;
                                                                                            if (ViewBindings.findChildViewById(headerView, R.id.vDiv2) != null) {
                                                                                                missingId = R.id.vDiv3;
                                                                                                View vDiv3 = ViewBindings.findChildViewById(headerView, R.id.vDiv3);
                                                                                                if (vDiv3 != null) {
                                                                                                    RelativeLayout headerRoot = (RelativeLayout) headerView;
                                                                                                    this.headerBinding = new HeaderBinding(ivLike, llAddTo, llHeader,
                                                                                                            llLike, llShare, llSubtitle, llTitle,
                                                                                                            tvLike, tvRelatedTitle, tvVideoSubtitle, tvVideoTitle, vDiv3);
                                                                                                    llTitle.setOnClickListener(this);
                                                                                                    this.headerBinding.llLike.setOnClickListener(this);
                                                                                                    this.headerBinding.llAddTo.setOnClickListener(this);
                                                                                                    this.headerBinding.llShare.setOnClickListener(this);
                                                                                                    this.headerBinding.llSubtitle.setOnClickListener(this);
                                                                                                    // The header row stays hidden until content arrives.
                                                                                                    this.headerBinding.llHeader.setVisibility(View.GONE);

                                                                                                    headerAdapter.setHeaderView(headerView);

                                                                                                    ((RecyclerView) this.binding.listGroup).setLayoutManager(new LinearLayoutManager(getContext()));
                                                                                                    ((RecyclerView) this.binding.listGroup).setAdapter(headerAdapter);

                                                                                                    View bottom_sheet_playlist = binding.getRoot().findViewById(R.id.bottom_sheet_playlist);
                                                                                                    this.playlistSheet = new PlaylistBottomSheet(bottom_sheet_playlist);
                                                                                                    ((LinearLayout) this.binding.headerView).setOnClickListener(this);
                                                                                                    this.playlistSheet.callback = new PlaylistSheetCallback(this);
                                                                                                    // The sheet callback is attached after the sheet
                                                                                                    // exists; the header view click listener is set
                                                                                                    // first so taps reach onClick under the llPlaylist
                                                                                                    // id.
                                                                                                    this.playlistSheet.behavior.s(new SheetCallback(this));

                                                                                                    View bottom_sheet_info = binding.getRoot().findViewById(R.id.bottom_sheet_info);
                                                                                                    this.infoSheet = new InfoBottomSheet(this, bottom_sheet_info);
                                                                                                    this.infoSheet.callback = new InfoSheetCallback(this);

                                                                                                    FragmentActivity parent = this.getActivity();
                                                                                                    Application application = this.requireActivity().getApplication();
                                                                                                    ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(application);
                                                                                                    // Scoped to the activity, so the view model, and its
                                                                                                    // play request and vod item, are shared with other
                                                                                                    // fragments of the same activity and outlive this
                                                                                                    // view.
                                                                                                    this.viewModel = new ViewModelProvider(parent, factory).get(PlayContentViewModel.class);
                                                                                                    // All observers are tied to the view lifecycle, so
                                                                                                    // they stop when the view is destroyed while the
                                                                                                    // fragment may remain.
                                                                                                    this.viewModel.playRequest.observe(this.getViewLifecycleOwner(), new ContentObserver(this, 0));
                                                                                                    this.viewModel.progressState.observe(this.getViewLifecycleOwner(), new StateObserver(this, 0));
                                                                                                    this.viewModel.episodePlaylist.observe(this.getViewLifecycleOwner(), new FragmentObserver2(this, 9));
                                                                                                    this.viewModel.vodItem.observe(this.getViewLifecycleOwner(), new FragmentUpdateObserver(this, 9));
                                                                                                    this.viewModel.playStateEvent.observe(this.getViewLifecycleOwner(), new ContentObserver(this, 1));
                                                                                                    this.viewModel.errorState.observe(this.getViewLifecycleOwner(), new StateObserver(this, 1));
                                                                                                    m0_2 lifecycleOwner = (m0_2) this.getViewLifecycleOwner();
                                                                                                    // The view lifecycle owner is initialised before the
                                                                                                    // view model is registered with it.
                                                                                                    lifecycleOwner.c();
                                                                                                    lifecycleOwner.V.a(this.viewModel);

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
                                // Only reached when ivLike is absent; every other header gap
                                // already set missingId before its lookup.
                                missingId = R.id.ivLike;
                            }
                            // Any missing header view ends here; the name is resolved from the
                            // header's resources.
                            throw new NullPointerException("Missing required view with ID: ".concat(headerView.getResources().getResourceName(missingId)));
                        }
                    }
                }
            }
            // Hands the root-layout id on to the final throw when the header was never reached.
            missingId = rootMissingId;
        }
        // Fails fast on any missing root view instead of returning a half-bound fragment.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onClick(View v) {
        VodItem vodItem = null;
        switch (v.getId()) {
            case R.id.llTitle:
                if (this.infoSheet.behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    this.infoSheet.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.llPlaylist:
                if (this.playlistSheet.behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    this.playlistSheet.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                ((LinearLayout) this.binding.headerView).setVisibility(View.GONE);
                break;
            case R.id.llLike:
                vodItem = this.viewModel.vodItem.getValue();
                if (vodItem == null) {
                    break;
                }

                if (vodItem.isVodDisabled()) {
                    AlertDialogs.showMessage(getContext(), getString(R.string.alert_dialog_fav_video_vod_disabled));
                    // A disabled video is reported with its id and a false flag instead of being
                    // toggled.
                    this.viewModel.requestWithUuid(5, new FlaggedValue(vodItem.getId(), false));
                } else {
                    boolean liked = !vodItem.isLiked();
                    int likes = vodItem.getLikes();

                    // Likes move one step with the new state and never go below zero, e.g.
                    // unliking at 0 stays 0.
                    likes = liked ? likes + 1 : likes - 1;
                    likes = likes < 0 ? 0 : likes;

                    // The request is sent only for a logged-in user, while the local state below
                    // changes either way, so a logged-out tap updates only this screen.
                    if (UserSession.getInstance().isLoggedIn()) {
                        int videoId = vodItem.getId();
                        this.viewModel.sendRequest(ApiClient.buildRequest(this.viewModel.appContext, "Record/favorite",
                                ApiClient.favoriteParams(videoId, liked), true, videoId),
                                new ViewModelResponseHandler(this.viewModel, 0));
                    }

                    // Each put is guarded on its own so a failure on "liked" still lets "likes" be
                    // stored.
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

                    // The header is refreshed from the local values, not from the request result.
                    this.updateLikeState(liked, likes);
                }
                break;
            case R.id.llAddTo:
                vodItem = this.viewModel.vodItem.getValue();
                if (vodItem == null) {
                    break;
                }

                if (vodItem.isVodDisabled()) {
                    AlertDialogs.showMessage(getContext(), getString(R.string.alert_dialog_add_to_playlist_vod_disabled));
                    break;
                }

                int episodeId = vodItem.getId();
                // Action 7 carries the episode id as text so the add can resume in onPlayerEvent
                // after a login.
                MediaItem action = MediaItem.createAction(7, Integer.toString(episodeId));

                // When login is required, the playlists are loaded later through onPlayerEvent
                // instead of here.
                if (!this.requireLogin(action)) {
                    this.viewModel.loadCustomPlaylists(episodeId);
                }
                break;
            case R.id.llSubtitle:
                // The dialog is created once and reused; its vod item and callback are reset on
                // every open.
                if (this.subtitleDialog == null) {
                    this.subtitleDialog = new SubtitleDialog(this.getContext(), this.viewModel.retryCount);
                }
                this.subtitleDialog.vodItem = this.viewModel.vodItem.getValue();
                this.subtitleDialog.callback = new SubtitleDialogCallback(this);
                if (!this.subtitleDialog.isShowing()) {
                    this.subtitleDialog.show();
                    // The screen is logged only when the dialog actually opens, so the subtitle
                    // suffix applies to the title.
                    this.logScreenView();
                }
                break;
            case R.id.llShare:
                vodItem = this.viewModel.vodItem.getValue();
                if (vodItem == null) {
                    break;
                }

                if (vodItem.isVodDisabled()) {
                    AlertDialogs.showMessage(this.getContext(), RefDataManager.getInstance().settings.getVodDisabledMessage());
                    break;
                }

                String title = vodItem.getTitle();
                String id = vodItem.getProgramName();

                AnalyticsLogger.logEvent("分享影片或頻道", AnalyticsLogger.buildEventParams("影片", title, id, "", -1));

                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.video_content_func_share));

                Locale locale = Locale.getDefault();
                String name = vodItem.getTitle();
                String speaker = vodItem.getSpeakerName();
                String guest = vodItem.getGuestName();
                String summary = "";

                if (!TextUtils.isEmpty(name)) {
                    summary = StringUtils.concat(summary, name);
                }

                if (!TextUtils.isEmpty(speaker)) {
                    if (!TextUtils.isEmpty(summary)) {
                        summary = StringUtils.concat(summary, "｜");
                    }
                    summary = StringUtils.concat(summary, speaker);
                }

                if (!TextUtils.isEmpty(guest)) {
                    if (!TextUtils.isEmpty(summary)) {
                        summary = StringUtils.concat(summary, "｜");
                    }
                    summary = StringUtils.concat(summary, guest);
                }

                String url = DeepLink.buildEpisodeUrl(vodItem.getId());
                String text = String.format(locale, "%s %s", summary, url);
                share.putExtra(Intent.EXTRA_TEXT, text);
                this.startActivity(Intent.createChooser(share, getString(R.string.video_content_func_share)));
                break;
            default:
                break;
        }
    }

    @Override
    public final String getTitleText() {
        // No play request means no screen title, and logScreenView then logs nothing.
        PlayRequest playRequest = this.viewModel.playRequest.getValue();
        if (playRequest == null) {
            return null;
        }

        String suffix = null;

        if (this.subtitleDialog != null && this.subtitleDialog.isShowing()) {
            suffix = "字幕稿";
        }

        String title = null;
        // A request with a non-zero size on both axes, or of type 5, is titled as a playlist
        // entry; anything else as a single episode.
        if ((playRequest.videoWidth > 0 && playRequest.videoHeight > 0) || playRequest.type == 5) {
            // An open playlist sheet overrides the subtitle suffix in the playlist case.
            if (this.playlistSheet != null && this.playlistSheet.dialog != null && this.playlistSheet.dialog.isShowing()) {
                suffix = "系列簡介";
            }

            EpisodePlaylist episodePlaylist = this.viewModel.episodePlaylist.getValue();
            VodItem vodItem = this.viewModel.vodItem.getValue();

            // The current media id is preferred; the playlist title is the fallback, then an empty
            // string.
            String playlistId = this.viewModel.currentMediaId;
            if (TextUtils.isEmpty(playlistId)) {
                if (episodePlaylist != null) {
                    playlistId = episodePlaylist.getTitle();
                } else {
                    playlistId = "";
                }
            }

            // Without both a playlist and a vod item the playlist title stays null.
            if (episodePlaylist != null && vodItem != null) {
                String episodeId = vodItem.getProgramName();
                String episodeTitle = vodItem.getTitle();

                if (TextUtils.isEmpty(suffix)) {
                    title = String.format("清單~%s~%s~%s", playlistId, episodeId, episodeTitle);
                } else if (suffix.compareToIgnoreCase("字幕稿") == 0) {
                    title = String.format("清單~%s~%s~字幕稿~%s", playlistId, episodeId, episodeTitle);
                } else if (suffix.compareToIgnoreCase("系列簡介") == 0) {
                    title = String.format("清單~%s~%s~系列簡介~%s", playlistId, episodeId, episodeTitle);
                }
            }
        } else {
            // Single episodes have no playlist-sheet suffix, so only the plain and subtitle forms
            // exist.
            VodItem vodItem = this.viewModel.vodItem.getValue();
            if (vodItem != null) {
                String episodeId = vodItem.getProgramName();
                String episodeTitle = vodItem.getTitle();

                if (TextUtils.isEmpty(suffix)) {
                    title = String.format("單集~%s~%s", episodeId, episodeTitle);
                } else if (suffix.compareToIgnoreCase("字幕稿") == 0) {
                    title = String.format("單集~%s~%s~字幕稿", episodeId, episodeTitle);
                }
            }
        }

        return title;
    }

    public final void logScreenView() {
        PlayRequest playRequest = this.viewModel.playRequest.getValue();
        if (playRequest == null) {
            return;
        }

        // The class reported follows the same precedence as the title: playlist sheet over
        // subtitle dialog over this fragment.
        Class clazz = this.getClass();

        if (this.subtitleDialog != null && this.subtitleDialog.isShowing()) {
            clazz = this.subtitleDialog.getClass();
        }

        if ((playRequest.videoWidth > 0 && playRequest.videoHeight > 0) || playRequest.type == 5) {
            if (this.playlistSheet != null && this.playlistSheet.dialog != null && this.playlistSheet.dialog.isShowing()) {
                clazz = PlaylistScreen.class;
            }
        }

        String title = this.getTitleText();
        if (!TextUtils.isEmpty(title)) {
            AnalyticsLogger.logScreen(title, clazz);
        }
    }

    @Override
    public final void onPlayerEvent(MediaItem action) {
        super.onPlayerEvent(action);
        if (action.isAddToPlaylist()) {
            String id = action.getValue();
            if (!TextUtils.isEmpty(id)) {
                // Integer.valueOf throws on text that is not a whole number; only the empty case
                // is skipped.
                this.viewModel.loadCustomPlaylists(Integer.valueOf(id));
            }
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        // Screen views are logged again whenever the rotation observer is registered.
        this.logScreenView();
    }

    public final void updateLikeState(boolean liked, int likes) {
        Context contenxt = this.getContext();
        // Returns quietly once detached, since colours need a context.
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
        // The count is shown with the default locale's digits.
        this.headerBinding.tvLike.setText(String.format(Locale.getDefault(), "%d", likes));
    }
}
