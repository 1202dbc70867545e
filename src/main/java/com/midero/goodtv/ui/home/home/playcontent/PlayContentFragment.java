package com.midero.goodtv.ui.home.home.playcontent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsLogger;
import app.api.EpisodePlaylist;
import app.api.MediaItem;
import app.api.Playlist;
import app.goodtv.tv.R;
import callbacks.ContentObserver;
import callbacks.DataObserver;
import callbacks.InfoObserver;
import callbacks.StatusObserver;
import app.playcontent.callbacks.ValueHolder;
import config.ApiConfig;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentBinding;
import app.common.DialogClickListener;
import logging.Logger2;
import com.midero.goodtv.ui.home.home.playcontent.Episode;
import network.NetworkListener;
import overlay.PlaybackOverlay;
import com.midero.goodtv.ui.home.home.playcontent.TrackInfo;
import app.data.UserSession;
import tracking.PlaybackSession;
import androidx.viewbinding.ViewBindings;
import youtube.PlayerControls;
import youtube.PlayerStatus;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.midero.goodtv.ui.base.BaseActivity;
import com.midero.goodtv.ui.base.BaseFragment;
import com.midero.goodtv.ui.base.Toolbar;
import com.midero.goodtv.ui.common.player.GoodTVPlayerView;
import com.midero.goodtv.ui.common.player.PlaybackControl;
import com.midero.goodtv.ui.common.player.PlayerController;
import com.midero.goodtv.ui.common.player.playerservice.PlayerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlayContentFragment extends BaseFragment {

    public static final int defaultIndex = 0;

    public ArrayList<ValueHolder> speedOptions = new ArrayList<>();
    public PlayContentBinding binding = null;
    public PlayContentViewModel viewModel = null;

    // Player UI
    public PlayerControllerView miniPlayerView = null;

    // SubPlayer Support
    public YouTubePlayerView youTubePlayer = null;
    public YouTubeControls subPlayerFragment = null;

    public int orientation = 0;
    public boolean isFullscreen = false;
    public NetworkListener orientationHelper = null;

    public OrientationEventListener orientationListener = null;
    public boolean orientationPending = false;

    public YouTubeControls.ControlsListener subPlayerCallback = new YouTubeControls.ControlsListener() {
    };

    public PlayerControllerView.Callback miniPlayerCallback = new PlayerControllerView.Callback() {
    };

    public DialogClickListener playbackDialog = new DialogClickListener(new DialogClickListener.ClickCallback() {
        @Override
        public final void onButtonClick(DialogInterface dialog, Object view) {
            dialog.dismiss();

            PlayContentViewModel model = viewModel;
            if (model != null) {
                PlayerService.PlayerBinder binder = model.playerConnection.binder;
                if (binder != null) {
                    PlayerController playerController = model.playerConnection.getController();

                    // Reload the current item at the current position
                    if (!playerController.usesAlternatePlayer()) {
                        if (playerController.usesExoPlayer()) {
                            // Without an ExoPlayer instance there is no position to resume from,
                            // so the click only dismisses the dialog.
                            if (playerController.exoPlayer == null) return;
                            int index = playerController.currentIndex;
                            // Guards against an index outside the loaded items, for example -1
                            // before anything is selected or a list that shrank; get() would throw
                            // otherwise.
                            if (index >= 0 && index < playerController.mediaItems.size()) {
                                List<Episode> episodes = playerController.mediaItems;
                                Episode info = episodes.get(playerController.currentIndex);
                                boolean playWhenReady = playerController.exoPlayer.L();
                                long position = playerController.exoPlayer.a();
                                playerController.loadPlaylist(episodes,
                                        info,
                                        playWhenReady,
                                        position,
                                        playerController.repeatMode);
                            }
                        } else if (playerController.usesMediaPlayer()) {
                            // With no MediaPlayer wrapper the reload has nothing to read
                            // play-when-ready from, so it stops here.
                            if (playerController.mediaPlayerWrapper == null) return;
                            int index = playerController.currentIndex;
                            if (index >= 0 && index < playerController.mediaItems.size()) {
                                List<Episode> episodes = playerController.mediaItems;
                                Episode info = episodes.get(playerController.currentIndex);
                                boolean playWhenReady = playerController.mediaPlayerWrapper.playWhenReady;
                                // The MediaPlayer path resumes at a fixed 1 ms instead of the live
                                // position, so this engine restarts the item from the beginning.
                                long position = 1L;
                                playerController.loadPlaylist(episodes,
                                        info,
                                        playWhenReady,
                                        position,
                                        playerController.repeatMode);
                            }
                        }
                    }
                }
            }
        }
    }, null);


    public DialogClickListener closeDialog = new DialogClickListener(new DialogClickListener.ClickCallback() {
        @Override
        public final void onButtonClick(DialogInterface dialog, Object view) {
            dialog.dismiss();
            // Closing from this dialog leaves the player screen entirely rather than retrying.
            resetToHome();
        }
    }, null);

    /**
     * Shares the current channel as a link. Does nothing while the playlist LiveData has no value
     * yet, so it is safe to call before loading finishes.
     */
    public static void shareChannel(PlayContentFragment fragment) {
        Playlist info = fragment.viewModel.playlistLiveData.d();
        if (info == null) return;

        // Analytics category and action labels; the reporting side groups events by these exact
        // strings, so keep them as written.
        String category = "分享影片或頻道";
        String action = "頻道";
        AnalyticsLogger.logEvent(category,
                AnalyticsLogger.createParams(action, "", "", info.getName(), info.getId()));

        String format = "https://%s/%s?%s=%d";
        Locale locale = Locale.getDefault();

        Object[] args = new Object[2];
        args[0] = info.getName();
        int channelId = info.getId();
        args[1] = String.format(locale, format, ApiConfig.host, "stream", "channel", Integer.valueOf(channelId));

        // The string resource takes two arguments: the channel name first, then the link.
        String message = fragment.A(R.string.play_content_share_channel_title, args);
        fragment.sendShareIntent(message);
    }

    /**
     * Swaps the fragment shown in rlSubContent, tagged by class name so a later lookup by that tag
     * finds it. The transaction is committed immediately and not added to the back stack.
     */
    public final void replaceSubContent(BaseFragment fragment) {
        String tag = fragment.getClass().getName();
        FragmentManager manager = r();
        BackStackRecord transaction = new BackStackRecord(manager);

        transaction.h(R.id.rlSubContent, fragment, tag);
        transaction.m();
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured before inflation so the initial screen orientation chosen below follows the
        // system auto-rotate setting.
        isFullscreen = isAutoRotateEnabled();
        View router = inflater.inflate(R.layout.fragment_play_content, container, false);

        // Bind the layout's views; a missing view ends up in the exception below
        int missingId;
        findViews:
        {
            missingId = R.id.clSubContent;
            if ((ConstraintLayout) ViewBindings.findChildViewById(router, R.id.clSubContent) == null) break findViews;
            missingId = R.id.clTopContainer;
            ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(router, R.id.clTopContainer);
            if (topContainer == null) break findViews;
            missingId = R.id.flBottomContainer;
            if ((FrameLayout) ViewBindings.findChildViewById(router, R.id.flBottomContainer) == null) break findViews;
            missingId = R.id.flPlayer;
            if ((FrameLayout) ViewBindings.findChildViewById(router, R.id.flPlayer) == null) break findViews;
            missingId = R.id.flPlayers;
            FrameLayout playersContainer = (FrameLayout) ViewBindings.findChildViewById(router, R.id.flPlayers);
            if (playersContainer == null) break findViews;
            missingId = R.id.flYoutubePlayer;
            FrameLayout youtubePlayerContainer = (FrameLayout) ViewBindings.findChildViewById(router, R.id.flYoutubePlayer);
            if (youtubePlayerContainer == null) break findViews;
            missingId = R.id.goodTVPlayerView;
            GoodTVPlayerView playerView = (GoodTVPlayerView) ViewBindings.findChildViewById(router, R.id.goodTVPlayerView);
            if (playerView == null) break findViews;
            missingId = R.id.ivMiniClose;
            ImageView miniCloseButton = (ImageView) ViewBindings.findChildViewById(router, R.id.ivMiniClose);
            if (miniCloseButton == null) break findViews;
            missingId = R.id.ivMiniPlay;
            ImageView miniPlayButton = (ImageView) ViewBindings.findChildViewById(router, R.id.ivMiniPlay);
            if (miniPlayButton == null) break findViews;
            missingId = R.id.llTitle;
            if ((LinearLayout) ViewBindings.findChildViewById(router, R.id.llTitle) == null) break findViews;
            // The inflated root itself is the motion layout and is passed twice to the binding,
            // once as the root and once in the slot after the mini play button.
            PlayerTouchableMotionLayout root = (PlayerTouchableMotionLayout) router;
            missingId = R.id.rlSubContent;
            if ((RelativeLayout) ViewBindings.findChildViewById(router, R.id.rlSubContent) == null) break findViews;
            missingId = R.id.timeBarMini;
            DefaultTimeBar timeBar = (DefaultTimeBar) ViewBindings.findChildViewById(router, R.id.timeBarMini);
            if (timeBar == null) break findViews;
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(router, R.id.toolbar);
            if (toolbar == null) break findViews;
            missingId = R.id.tvMiniSubTitle;
            TextView miniSubTitle = (TextView) ViewBindings.findChildViewById(router, R.id.tvMiniSubTitle);
            if (miniSubTitle == null) break findViews;
            missingId = R.id.tvMiniTitle;
            TextView miniTitle = (TextView) ViewBindings.findChildViewById(router, R.id.tvMiniTitle);
            if (miniTitle == null) break findViews;

            binding = new PlayContentBinding(root, topContainer, playersContainer, youtubePlayerContainer,
                    playerView, miniCloseButton, miniPlayButton, root, timeBar, toolbar, miniSubTitle, miniTitle);

            // Toolbar setup must come after the binding exists because later steps read binding
            // fields.
            setupToolbar(toolbar, 1);
            hideToolbarBadge();
            setKeepScreenOn(true);

            setStatusBarColor(m().getColor(R.color.black));

            selectFirstTab();


            // Cleared first because the view can be recreated while the fragment instance lives
            // on; without it the options would be added again on each recreation. Indices 0–5 map
            // to speeds 0.5x through 2.0x, with index 2 as normal speed.
            speedOptions.clear();
            speedOptions.add(new ValueHolder(0, 0.5f));
            speedOptions.add(new ValueHolder(1, 0.75f));
            speedOptions.add(new ValueHolder(2, 1.0f));
            speedOptions.add(new ValueHolder(3, 1.25f));
            speedOptions.add(new ValueHolder(4, 1.50f));
            speedOptions.add(new ValueHolder(5, 2.00f));

            setToolbarElevation(0.0f);

            // Read before the branch so the stored orientation matches the layout chosen for this
            // view.
            int orientation = w().getConfiguration().orientation;

            ConstraintSet constraintSet = binding.root.A(R.id.start);
            w();

            this.orientation = orientation;
            // In landscape the player fills the screen: system bars are hidden in sticky immersive
            // mode, the search button is hidden, and the top container loses its 16:9 ratio and is
            // pinned to the root.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Activity activity = (BaseActivity) j();
                if (activity != null) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }

                setSearchButtonVisible(false);
                // Sets a flag on the collapse transition; landscape sets it true and portrait
                // false.
                binding.root.B(R.id.transPlayContent).o = true;

                if (constraintSet != null) {
                    constraintSet.i(R.id.clTopContainer).e.z = null;
                    ConstraintSet.Layout layoutLayout = constraintSet.i(R.id.clTopContainer).e;
                    layoutLayout.p = binding.root.getId();
                }

            } else {
                setSearchButtonVisible(true);
                selectFirstTab();
                binding.root.B(R.id.transPlayContent).o = false;
                // In portrait the top container keeps a 16:9 ratio and its root constraint is
                // cleared with -1.
                binding.goodTVPlayerView.setResizeMode(4);

                if (constraintSet != null) {
                    constraintSet.i(R.id.clTopContainer).e.z = "16:9";
                    ConstraintSet.Layout layoutLayout = constraintSet.i(R.id.clTopContainer).e;
                    layoutLayout.p = -1;
                }

            }
            binding.miniPlayButton.setOnClickListener(this);
            binding.miniCloseButton.setOnClickListener(this);

            // The motion layout needs these views to tell taps on the mini controls apart from
            // drags that collapse or expand the player.
            PlayerTouchableMotionLayout motionLayout = binding.root;
            motionLayout.topContainer = binding.topContainer;
            motionLayout.closeButton = binding.miniCloseButton;
            motionLayout.playButton = binding.miniPlayButton;
            motionLayout.setCallback(new FragmentTouchCallback(this));

            // The skip control is hidden for non-members only; members keep whatever visibility
            // the view already has.
            boolean isMember = UserSession.getInstance().isMember();
            if (!isMember) {
                binding.goodTVPlayerView.setSkipVisibility(View.GONE);
            }

            ViewModelProvider.AndroidViewModelFactory factory =
                    new ViewModelProvider.AndroidViewModelFactory(f0().getApplication());
            // The ViewModel is scoped to the activity, so playback state survives this fragment's
            // view being recreated, for example after rotation.
            viewModel = new ViewModelProvider(j(), factory).get(PlayContentViewModel.class);
            viewModel.errorMessage.f(B(), new ContentObserver(this, 0));
            viewModel.mediaIdLiveData.f(B(), new InfoObserver(this, 1));
            // loadingState is observed with the activity as owner while the others use the view
            // lifecycle, so it keeps updating as long as the activity lives.
            viewModel.loadingState.f(j(), new ContentObserver(this, 2));
            viewModel.playRequest.f(B(), new StatusObserver(this, 2));
            viewModel.playType.f(B(), new DataObserver(this, 2));
            viewModel.sessionLiveData.f(B(), new InfoObserver(this, 2));
            viewModel.episodeListLiveData.f(B(), new ContentObserver(this, 3));
            viewModel.sessionInfo.f(B(), new StatusObserver(this, 3));
            viewModel.sessionState.f(B(), new DataObserver(this, 3));
            viewModel.playlistLiveData.f(B(), new InfoObserver(this, 3));

            viewModel.durationLiveData.f(B(), new StatusObserver(this, 0));
            viewModel.progressData.f(B(), new DataObserver(this, 0));
            viewModel.playbackOverlay.f(B(), new InfoObserver(this, 0));
            viewModel.channelInfo.f(B(), new ContentObserver(this, 1));
            viewModel.trackInfoLiveData.f(B(), new StatusObserver(this, 1));
            viewModel.speedLiveData.f(B(), new DataObserver(this, 1));

            // Adds the ViewModel as an observer of the view lifecycle so it receives this view's
            // lifecycle events.
            FragmentViewLifecycleOwner owner = (FragmentViewLifecycleOwner) B();
            owner.c();
            owner.V.a(viewModel);

            // On a restore with a play request already present, playback is not started again;
            // only the overlay is marked selected. Otherwise the arguments below start a new
            // session.
            if (savedInstanceState != null && viewModel.playRequest.d() != null) {
                PlaybackOverlay overlay = viewModel.playbackOverlay.d();
                if (overlay != null) overlay.selected = true;

            } else {
                Bundle bundle = Z;
                int action = 0;
                int episodeId = 0;
                int playlistType = 0;

                int playlistId = 0;
                int channelId = 0;
                int programChannelId = 0;
                EpisodePlaylist episodeList = null;
                int playIndex = 0;
                // -1 is the default when the arguments carry no start time, matching the default
                // read below.
                int startSec = -1;
                String gaPlaylistName = null;
                boolean isPlaying = false;

                if (bundle != null) {
                    action = bundle.getInt("BUNDLE_KEY_ACTION", 0);
                    episodeId = bundle.getInt("BUNDLE_KEY_EPISODE_ID", 0);
                    playlistType = bundle.getInt("BUNDLE_KEY_PLAYLIST_TYPE", 0);

                    playlistId = bundle.getInt("BUNDLE_KEY_PLAYLIST_ID", 0);
                    channelId = bundle.getInt("BUNDLE_KEY_CHANNEL_ID", 0);
                    programChannelId = bundle.getInt("BUNDLE_KEY_PROGRAM_CHANNEL", 0);
                    // The list is rebuilt from its string form; an empty string is passed when the
                    // key is absent.
                    episodeList = new EpisodePlaylist(bundle.getString("BUNDLE_KEY_EPISODE_LIST", ""));
                    playIndex = bundle.getInt("BUNDLE_KEY_PLAY_IDX", 0);
                    gaPlaylistName = bundle.getString("BUNDLE_KEY_GA_PLAYLISTNAME", "");
                    startSec = bundle.getInt("BUNDLE_KEY_PLAY_T_SEC", -1);
                    // The look-back flag from newProgramChannelInstance is stored as isPlaying on
                    // the ViewModel.
                    isPlaying = bundle.getBoolean("BUNDLE_KEY_LOOK_BACK", false);
                }

                // init must run before startPlay so the request is served by a freshly set up
                // ViewModel.
                viewModel.init();


                viewModel.startPlay(action, episodeId, playlistType, playlistId, channelId,
                        programChannelId, episodeList, playIndex, startSec);


                viewModel.currentMediaId = gaPlaylistName;
                viewModel.isPlaying = isPlaying;

                if (isFullscreen) {
                    setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

            return root;
        }
        // Reached only through a break above: the first required view that was not found is named
        // in the message.
        String resourceName = router.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ivMiniClose) {
            // Mini-bar taps are ignored while the player is in the start state.
            if (!isCollapsed()) {
                resetToHome();
            }

        } else if (viewId == R.id.ivMiniPlay && !isCollapsed()
                && binding.playersContainer.getVisibility() == View.VISIBLE) {
            // When the YouTube sub-player is active it gets the toggle instead of the main
            // controller.
            if (subPlayerFragment != null) {
                PlaybackSession tracker = subPlayerFragment.tracker;
                if (tracker != null) {
                    PlayerControls player = subPlayerFragment.player;
                    if (player != null) {
                        if (tracker.status == PlayerStatus.PLAYING) {
                            player.pause();
                        } else {
                            player.play();
                        }
                    }
                }

            } else {
                PlayerService.PlayerBinder binder = viewModel.playerConnection.binder;
                if (binder != null) {
                    PlayerController playerController = viewModel.playerConnection.getController();

                    // States 1 and 4 are idle and ended
                    int type = playerController.engineType;
                    if (type == 1) {
                        if (playerController.usesExoPlayer()) {
                            int state = playerController.exoPlayer.r();
                            // Pauses only when the player is neither idle nor ended and is set to
                            // play; from idle or ended a tap calls play instead.
                            if (state != 1 && state != 4 && playerController.exoPlayer.L()) {
                                playerController.pause();
                            } else {
                                playerController.play();
                            }
                        } else if (playerController.usesMediaPlayer()) {

                            PlaybackControl playbackControl = playerController.mediaPlayerWrapper;
                            if (playbackControl.isPlaying()) {
                                playbackControl.pause();
                            } else {
                                playbackControl.play();
                            }
                        }
                    } else if (type == 2) {
                        TrackInfo trackInfo = playerController.alternatePlayer;
                        // No alternate player yet means there is nothing to toggle.
                        if (trackInfo == null) return;
                        int state = trackInfo.state;
                        boolean playing = playerController.isPlaying();
                        if (state != 1 && state != 4 && playing) {
                            playerController.pause();
                        } else {
                            playerController.play();
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs the player service to be bound, since the controller is taken from the connection
     * without a null check.
     */
    public final void attachPlayerView() {
        miniPlayerView = new PlayerControllerView(m());
        miniPlayerView.setCallback(miniPlayerCallback);

        binding.goodTVPlayerView.setVisibility(View.VISIBLE);
        GoodTVPlayerView playerView = binding.goodTVPlayerView;
        PlayerController controller = viewModel.playerConnection.getController();
        PlayerControllerView controllerView = miniPlayerView;
        GoodTVPlayerView.PlayerListener listener = new GoodTVPlayerView.PlayerListener() {
        };

        // The old controller is detached and the view reset before the new one is assigned, so
        // listeners from a previous controller do not stay attached.
        playerView.detachController();
        playerView.resetState();
        playerView.controller = controller;
        playerView.playerListener = listener;
        TextureView textureView = playerView.textureView;
        if (textureView != null) {
            controller.setTextureView(textureView);
            playerView.textureView.setOnClickListener(playerView);
        }
        PlayerController attachedController = playerView.controller;
        // The listener is set before notifyListener so the view receives the controller's current
        // state right away.
        attachedController.listener = playerView.controllerListener;
        attachedController.notifyListener();
        playerView.refreshViews();

        ((FrameLayout) playerView.viewBinding.controllerContainer).removeAllViews();
        if (controllerView != null) {
            controllerView.setMediaController(controller);
            ((FrameLayout) playerView.viewBinding.controllerContainer).addView(controllerView);
            playerView.controllerView = controllerView;
        }
        playerView.setAlternatePlayerMode(playerView.controller.usesAlternatePlayer());
        playerView.viewBinding.controllerLayout.setVisibility(View.VISIBLE);
    }

    public static PlayContentFragment newEpisodeInstance(int episodeId) {
        Bundle bundle = new Bundle();
        // Action codes read back in onCreateView: 1 is an episode, 2 a channel, 3 a playlist, 4 a
        // program channel, 5 an episode list.
        int action = 1;

        bundle.putInt("BUNDLE_KEY_ACTION", action);
        bundle.putInt("BUNDLE_KEY_EPISODE_ID", episodeId);

        PlayContentFragment fragment = new PlayContentFragment();
        fragment.m0(bundle);
        return fragment;
    }

    public static PlayContentFragment newEpisodeAtTimeInstance(int episodeId, int startSec) {
        Bundle bundle = new Bundle();
        int action = 1;

        bundle.putInt("BUNDLE_KEY_ACTION", action);
        bundle.putInt("BUNDLE_KEY_EPISODE_ID", episodeId);
        bundle.putInt("BUNDLE_KEY_PLAY_T_SEC", startSec);

        PlayContentFragment fragment = new PlayContentFragment();
        fragment.m0(bundle);
        return fragment;
    }

    public static PlayContentFragment newEpisodeListInstance(EpisodePlaylist episodeList, int playIdx, String gaPlaylistName) {
        Bundle bundle = new Bundle();
        int action = 5;

        bundle.putInt("BUNDLE_KEY_ACTION", action);
        bundle.putString("BUNDLE_KEY_EPISODE_LIST", episodeList.toString());
        bundle.putInt("BUNDLE_KEY_PLAY_IDX", playIdx);
        bundle.putString("BUNDLE_KEY_GA_PLAYLISTNAME", gaPlaylistName);

        PlayContentFragment fragment = new PlayContentFragment();
        fragment.m0(bundle);
        return fragment;
    }

    public static PlayContentFragment newPlaylistInstance(int playlistType, int playlistId) {
        Bundle bundle = new Bundle();
        int action = 3;

        bundle.putInt("BUNDLE_KEY_ACTION", action);
        bundle.putInt("BUNDLE_KEY_PLAYLIST_TYPE", playlistType);
        bundle.putInt("BUNDLE_KEY_PLAYLIST_ID", playlistId);
        // The episode id is set explicitly to 0 so the playlist starts without a specific episode
        // selected.
        bundle.putInt("BUNDLE_KEY_EPISODE_ID", 0);

        PlayContentFragment fragment = new PlayContentFragment();
        fragment.m0(bundle);
        return fragment;
    }

    public static PlayContentFragment newProgramChannelInstance(int programChannelId, boolean lookBack) {
        Bundle bundle = new Bundle();
        int action = 4;

        bundle.putInt("BUNDLE_KEY_ACTION", action);
        bundle.putInt("BUNDLE_KEY_PROGRAM_CHANNEL", programChannelId);
        bundle.putBoolean("BUNDLE_KEY_LOOK_BACK", lookBack);

        PlayContentFragment fragment = new PlayContentFragment();
        fragment.m0(bundle);
        return fragment;
    }

    /**
     * Flips to the opposite orientation, locked to the user's choice, and clears the pending flag
     * so the sensor listener waits for the device to physically match before handing control back.
     */
    public static void restoreOrientation(PlayContentFragment fragment) {
        int orientation = fragment.w().getConfiguration().orientation;
        fragment.orientationPending = false;

        int requestedOrientation = (orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;

        fragment.setScreenOrientation(requestedOrientation);
    }

    public static PlayContentFragment newChannelInstance(int channelId) {
        Bundle bundle = new Bundle();
        int action = 2;

        bundle.putInt("BUNDLE_KEY_ACTION", action);
        bundle.putInt("BUNDLE_KEY_CHANNEL_ID", channelId);

        PlayContentFragment fragment = new PlayContentFragment();
        fragment.m0(bundle);
        return fragment;
    }

    /**
     * Returns true when the back key is handled here: always in landscape, and in portrait only
     * when the player is in the start state, in which case a transition on the root runs first.
     */
    public final boolean collapseOrExit() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }

        if (isCollapsed()) {
            binding.root.J();
            return true;

        } else {
            return false;
        }
    }

    @Override
    public final void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        // The listener only acts in auto-rotate mode and only while one of the USER_ orientation
        // locks set by restoreOrientation is in effect.
        orientationListener = new OrientationEventListener(j(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (!isFullscreen) return;
                if (j() == null) return;
                int currentOrientation = j().getRequestedOrientation();

                // Near 0 degrees counts as upright; once the device has been seen in the
                // opposite position, moving into the requested one hands control back to the sensor
                boolean reached;
                if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
                    // -1 means the device lies flat and the angle is unknown; it is not taken as
                    // upright.
                    reached = orientation != -1 && !(orientation < 10 || orientation > 350);
                } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
                    reached = orientation < 10 || orientation > 350;
                } else {
                    return;
                }
                // A reading outside the requested position arms the flag, so the lock is released
                // only after the device has moved away and then into the requested position.
                if (!reached) orientationPending = true;
                if (orientationPending && reached) {
                    setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    orientationPending = false;
                }
            }
        };
        // Devices without an orientation sensor keep the listener disabled; the lock then stays
        // until changed elsewhere.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }

    }

    @Override
    public final void onRotationChanged() {
        // Re-reads auto-rotate when the system setting changes and applies it right away.
        isFullscreen = isAutoRotateEnabled();
        if (isFullscreen) {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public final void onMessageEvent(MediaItem info) {
        super.onMessageEvent(info);

        if (info.isActionSeven()) {
            String actionData = info.getActionData();
            if (!TextUtils.isEmpty(actionData)) {
                // Integer.valueOf throws NumberFormatException if the action data is not a whole
                // number.
                viewModel.loadCustomPlaylists(Integer.valueOf(actionData));
            }
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        // Refreshed on registration so a setting changed while the observer was away is not
        // missed.
        isFullscreen = isAutoRotateEnabled();
    }

    @Override
    public final boolean allowsBackNavigation() {
        String msg = "onProceedWithBackKey";
        Logger2.log(msg);
        return true;
    }

    public final void sendShareIntent(String msg) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String subject = z(R.string.video_content_func_share);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject); // 主旨
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg); // 內容
        u0(Intent.createChooser(shareIntent, z(R.string.video_content_func_share)));
    }

    /**
     * The start state of the motion scene counts as collapsed; onClick and collapseOrExit rely on
     * this check.
     */
    public final boolean isCollapsed() {
        return binding.root.getCurrentState() == R.id.start;
    }
}
