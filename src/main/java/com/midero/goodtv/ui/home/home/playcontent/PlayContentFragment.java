/*
 * Hosts the play-content page. onCreateView binds the layout, sets portrait or landscape
 * constraints and builds an activity-scoped PlayContentViewModel. It then subscribes observer
 * objects to the ViewModel's LiveData and, unless a restored state already holds a play request,
 * starts playback from the arguments written by the new...Instance factories. Playback runs behind
 * a bound PlayerService, reached through viewModel.playerConnection, and the dialog and click
 * handlers check its binder before touching the PlayerController. A MotionLayout root moves
 * between a start and an end state, and the mini close and play buttons act only outside the start
 * state. Orientation follows the system auto-rotate setting cached in isFullscreen;
 * restoreOrientation forces the opposite orientation and the sensor listener from onCreate later
 * hands control back to the sensor.
 */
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
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.midero.goodtv.util.FAUtil;
import app.api.EpisodePlaylist;
import app.api.MediaItem;
import app.api.Playlist;
import app.api.VodItem;
import app.goodtv.tv.R;
import callbacks.ContentObserver;
import callbacks.DataObserver;
import callbacks.InfoObserver;
import callbacks.StatusObserver;
import app.playcontent.callbacks.ValueHolder;
import com.midero.goodtv.AppDefine;
import com.midero.goodtv.ui.home.home.playcontent.PlayContentBinding;
import app.common.DialogClickListener;
import com.midero.goodtv.util.LogUtil;
import com.midero.goodtv.ui.common.player.cast.CastPlayer;
import com.midero.goodtv.manager.LoginManager;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import androidx.viewbinding.ViewBindings;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;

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

    /**
     * Not read anywhere in this class.
     */
    public static final int defaultIndex = 0;

    /**
     * Speed choices as index/speed pairs; filled in onCreateView and cleared first, so a recreated
     * view does not append a second set.
     */
    public ArrayList<ValueHolder> speedOptions = new ArrayList<>();
    public PlayContentBinding binding = null;
    public PlayContentViewModel viewModel = null;

    // Player UI
    public MiniPlayerView miniPlayerView = null;

    // SubPlayer Support
    public YouTubePlayerView youTubePlayer = null;
    public YouTubeControls subPlayerFragment = null;

    /**
     * Configuration orientation captured when the view is created; collapseOrExit reads it, and a
     * later rotation is seen only through a new onCreateView.
     */
    public int orientation = 0;
    /**
     * Mirrors the system auto-rotate setting, not the on-screen layout: it decides sensor versus
     * portrait locking and gates the orientation listener.
     */
    public boolean isFullscreen = false;
    public Object orientationHelper = null;

    public OrientationEventListener orientationListener = null;
    /**
     * Set when the sensor reports the device outside the orientation requested by
     * restoreOrientation; the next reading inside it then releases the lock.
     */
    public boolean orientationPending = false;

    /**
     * Both callbacks are built while fields initialise, holding this fragment before any view
     * exists.
     */
    public YouTubeControls.ControlsListener subPlayerCallback = new ControlsHost(this);

    public MiniPlayerView.MiniPlayerCallback miniPlayerCallback = new ControllerCallback(this);

    /**
     * Reloads the current item when its dialog button is pressed; dismisses the dialog first, then
     * does nothing if the ViewModel or the service binder is missing, or if the controller uses
     * the alternate player.
     */
    public DialogClickListener playbackDialog = new DialogClickListener(new DialogClickListener.ClickCallback() {
        @Override
        public final void onButtonClick(DialogInterface dialog, Object view) {
            dialog.dismiss();

            PlayContentViewModel model = viewModel;
            if (model != null) {
                PlayerService.LocalBinder binder = model.playerConnection.binder;
                if (binder != null) {
                    PlayerController playerController = model.playerConnection.getPlayerController();

                    // Reload the current item at the current position
                    if (!playerController.usesAlternatePlayer()) {
                        if (playerController.usesExoPlayer()) {
                            // No ExoPlayer instance means there is nothing to reload.
                            if (playerController.exoPlayer == null) return;
                            int index = playerController.currentIndex;
                            // The bounds check also covers an empty mediaItems list: with size 0
                            // no index passes and nothing is loaded.
                            if (index >= 0 && index < playerController.mediaItems.size()) {
                                List<com.google.android.exoplayer2.MediaItem> episodes = playerController.mediaItems;
                                com.google.android.exoplayer2.MediaItem info = episodes.get(playerController.currentIndex);
                                // Play/pause state, position and repeat mode are carried into the
                                // reload, so ExoPlayer resumes where it was: an item paused at
                                // 83000 ms reloads paused at 83000 ms.
                                boolean playWhenReady = playerController.exoPlayer.getPlayWhenReady();
                                long position = playerController.exoPlayer.getCurrentPosition();
                                playerController.loadPlaylist(episodes,
                                        info,
                                        playWhenReady,
                                        position,
                                        playerController.repeatMode);
                            }
                        } else if (playerController.usesMediaPlayer()) {
                            if (playerController.mediaPlayerWrapper == null) return;
                            int index = playerController.currentIndex;
                            if (index >= 0 && index < playerController.mediaItems.size()) {
                                List<com.google.android.exoplayer2.MediaItem> episodes = playerController.mediaItems;
                                com.google.android.exoplayer2.MediaItem info = episodes.get(playerController.currentIndex);
                                boolean playWhenReady = playerController.mediaPlayerWrapper.playWhenReady;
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


    /**
     * Dismisses the dialog before resetToHome, so it is gone whatever resetToHome does to the
     * page.
     */
    public DialogClickListener closeDialog = new DialogClickListener(new DialogClickListener.ClickCallback() {
        @Override
        public final void onButtonClick(DialogInterface dialog, Object view) {
            dialog.dismiss();
            resetToHome();
        }
    }, null);

    /**
     * Shares the current channel; returns without logging or sharing while playlistLiveData has no
     * value.
     */
    public static void shareChannel(PlayContentFragment fragment) {
        Playlist info = fragment.viewModel.playlistLiveData.getValue();
        if (info == null) return;

        String category = "分享影片或頻道";
        String action = "頻道";
        // An analytics event goes out before the share sheet, with empty episode fields since a
        // channel has none.
        FAUtil.logEvent(category,
                FAUtil.buildShareBundle(action, "", "", info.getName(), info.getId()));

        String format = "https://%s/%s?%s=%d";
        Locale locale = Locale.US;

        Object[] args = new Object[2];
        args[0] = info.getName();
        int channelId = info.getId();
        args[1] = String.format(locale, format, AppDefine.SHARE_HOST, "stream", "channel", Integer.valueOf(channelId));

        // The string resource receives two format arguments, the channel name first and then the
        // link.
        String message = fragment.getString(R.string.play_content_share_channel_title, args);
        fragment.sendShareIntent(message);
    }

    /**
     * Shares the current video as a link, like shareChannel. Does nothing before the episode's
     * details have loaded.
     */
    public static void shareVideo(PlayContentFragment fragment) {
        VodItem info = fragment.viewModel.vodItemLiveData.getValue();
        if (info == null) return;

        FAUtil.logEvent("分享影片或頻道",
                FAUtil.buildShareBundle("影片", info.getEpisodeNameVod(), info.getEpisodeIdPms(), info.getProgramName(), info.getId()));

        String link = String.format(Locale.US, "https://%s/%s?%s=%d", AppDefine.SHARE_HOST, "watch", "episode", Integer.valueOf(info.getId()));
        fragment.sendShareIntent(String.format(Locale.getDefault(), "%s %s", info.getEpisodeNameVod(), link));
    }

    /**
     * Swaps the fragment shown in rlSubContent, tagged with its class name; commitNow runs the
     * transaction before returning, and, like any commitNow, throws IllegalStateException once the
     * fragment manager has saved its state.
     */
    public final void replaceSubContent(BaseFragment fragment) {
        String tag = fragment.getClass().getName();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(R.id.rlSubContent, fragment, tag);
        transaction.commitNow();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before inflating so the orientation lock chosen at the end of a fresh start follows
        // the current setting.
        isFullscreen = isAutoRotateEnabled();
        View router = inflater.inflate(R.layout.fragment_play_content, container, false);

        // Bind the layout's views; a missing view ends up in the exception below
        int missingId;
        // Each required view is looked up in turn; missingId always holds the id being checked, so
        // a break leaves it naming the first missing view for the exception at the end of the
        // method.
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
            // The inflated root itself must be a PlayerTouchableMotionLayout; any other root type
            // fails this cast with a ClassCastException rather than the missing-view exception.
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

            // Only a fully resolved layout reaches here, so binding is non-null for every method
            // that runs after onCreateView returns.
            binding = new PlayContentBinding(root, topContainer, playersContainer, youtubePlayerContainer,
                    playerView, miniCloseButton, miniPlayButton, root, timeBar, toolbar, miniSubTitle, miniTitle);

            setupToolbar(toolbar, 1);
            hideToolbarBadge();
            setKeepScreenOn(true);

            setStatusBarColor(requireContext().getColor(R.color.black));

            selectFirstTab();


            // Six speeds from 0.5x to 2x; index 2 is normal speed.
            speedOptions.clear();
            speedOptions.add(new ValueHolder(0, 0.5f));
            speedOptions.add(new ValueHolder(1, 0.75f));
            speedOptions.add(new ValueHolder(2, 1.0f));
            speedOptions.add(new ValueHolder(3, 1.25f));
            speedOptions.add(new ValueHolder(4, 1.50f));
            speedOptions.add(new ValueHolder(5, 2.00f));

            setToolbarElevation(0.0f);

            // In landscape the player fills the screen: system bars are hidden, the drag
            // transition is off, and the top container loses its aspect ratio and is pinned to the
            // root's bottom. In portrait the transition is on and the container keeps a 16:9 ratio
            // with no bottom constraint.
            int orientation = getResources().getConfiguration().orientation;

            ConstraintSet constraintSet = binding.root.getConstraintSet(R.id.start);
            getResources();

            this.orientation = orientation;
            // Immersive sticky keeps the status and navigation bars hidden until the user swipes
            // from an edge.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Activity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }

                setSearchButtonVisible(false);
                // Disabling the transition stops the MotionLayout from being dragged between
                // states while in landscape.
                binding.root.getTransition(R.id.transPlayContent).setEnabled(false);

                if (constraintSet != null) {
                    constraintSet.getConstraint(R.id.clTopContainer).layout.dimensionRatio = null;
                    ConstraintSet.Layout layoutLayout = constraintSet.getConstraint(R.id.clTopContainer).layout;
                    layoutLayout.bottomToBottom = binding.root.getId();
                }

            } else {
                setSearchButtonVisible(true);
                selectFirstTab();
                binding.root.getTransition(R.id.transPlayContent).setEnabled(true);
                binding.goodTVPlayerView.setResizeMode(4);

                if (constraintSet != null) {
                    constraintSet.getConstraint(R.id.clTopContainer).layout.dimensionRatio = "16:9";
                    ConstraintSet.Layout layoutLayout = constraintSet.getConstraint(R.id.clTopContainer).layout;
                    // -1 is ConstraintSet.UNSET, clearing the bottom constraint set in landscape.
                    layoutLayout.bottomToBottom = -1;
                }

            }
            // Both mini buttons route to onClick below.
            binding.miniPlayButton.setOnClickListener(this);
            binding.miniCloseButton.setOnClickListener(this);

            // The motion layout is told which view to track for drags and which two views are the
            // mini buttons; touch outcomes reach this fragment through FragmentTouchCallback.
            PlayerTouchableMotionLayout motionLayout = binding.root;
            motionLayout.scrollTarget = binding.topContainer;
            motionLayout.panelView = binding.miniCloseButton;
            motionLayout.secondaryView = binding.miniPlayButton;
            motionLayout.setCallback(new FragmentTouchCallback(this));

            // Logged-out users never see the player's skip control; showControlsFor applies the
            // same rule to the mini controller.
            boolean isMember = LoginManager.isLoggedIn();
            if (!isMember) {
                binding.goodTVPlayerView.setSkipVisibility(View.GONE);
            }

            // Scoped to the activity, so the ViewModel and its play state outlive this view and
            // can be reused when the fragment is recreated.
            ViewModelProvider.AndroidViewModelFactory factory =
                    new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication());
            viewModel = new ViewModelProvider(requireActivity(), factory).get(PlayContentViewModel.class);
            // Each observer is bound to the view lifecycle and gets this fragment plus a number
            // that selects its handling; playType, timeRangeLiveData and playlistLiveData each
            // feed two different observers.
            viewModel.errorMessage.observe(getViewLifecycleOwner(), new ContentObserver(this, 0));
            viewModel.mediaIdLiveData.observe(getViewLifecycleOwner(), new InfoObserver(this, 1));
            // loadingState is observed with the view lifecycle like the others, so it stops
            // updating when this view is destroyed.
            viewModel.loadingState.observe(getViewLifecycleOwner(), new ContentObserver(this, 2));
            viewModel.playRequest.observe(getViewLifecycleOwner(), new StatusObserver(this, 2));
            viewModel.playType.observe(getViewLifecycleOwner(), new DataObserver(this, 2));
            viewModel.playType.observe(getViewLifecycleOwner(), new InfoObserver(this, 2));
            viewModel.episodeListLiveData.observe(getViewLifecycleOwner(), new ContentObserver(this, 3));
            viewModel.infoLiveData.observe(getViewLifecycleOwner(), new StatusObserver(this, 3));
            viewModel.playingFlag.observe(getViewLifecycleOwner(), new DataObserver(this, 3));
            viewModel.playlistLiveData.observe(getViewLifecycleOwner(), new InfoObserver(this, 3));

            viewModel.timeRangeLiveData.observe(getViewLifecycleOwner(), new StatusObserver(this, 0));
            viewModel.timeRangeLiveData.observe(getViewLifecycleOwner(), new DataObserver(this, 0));
            viewModel.flagLiveData.observe(getViewLifecycleOwner(), new InfoObserver(this, 0));
            viewModel.playlistLiveData.observe(getViewLifecycleOwner(), new ContentObserver(this, 1));
            viewModel.trackInfoLiveData.observe(getViewLifecycleOwner(), new StatusObserver(this, 1));
            viewModel.fragmentEvent.observe(getViewLifecycleOwner(), new app.playcontent.callbacks.FragmentEventObserver(this));

            // Lets the ViewModel react to this view's lifecycle events, with the same scope as the
            // observers above.
            getViewLifecycleOwner().getLifecycle().addObserver(viewModel);

            // A restored fragment whose ViewModel already has a play request only raises
            // flagLiveData instead of starting playback again; otherwise the launch arguments
            // below are used.
            if (savedInstanceState != null && viewModel.playRequest.getValue() != null) {
                viewModel.flagLiveData.setValue(true);

            } else {
                Bundle bundle = getArguments();
                // Defaults for missing arguments: zeros, no start time (-1), not look-back;
                // without a bundle the episode list stays null.
                int action = 0;
                int episodeId = 0;
                int playlistType = 0;

                int playlistId = 0;
                int channelId = 0;
                int programChannelId = 0;
                EpisodePlaylist episodeList = null;
                int playIndex = 0;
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
                    // A missing list key yields an EpisodePlaylist built from an empty string
                    // rather than null.
                    episodeList = new EpisodePlaylist(bundle.getString("BUNDLE_KEY_EPISODE_LIST", ""));
                    playIndex = bundle.getInt("BUNDLE_KEY_PLAY_IDX", 0);
                    gaPlaylistName = bundle.getString("BUNDLE_KEY_GA_PLAYLISTNAME", "");
                    startSec = bundle.getInt("BUNDLE_KEY_PLAY_T_SEC", -1);
                    // The look-back flag from newProgramChannelInstance goes to isLookback on the
                    // ViewModel.
                    isPlaying = bundle.getBoolean("BUNDLE_KEY_LOOK_BACK", false);
                }

                // init runs before startPlay; currentMediaId and isLookback are assigned only
                // after startPlay has returned.
                viewModel.init();


                viewModel.startPlay(action, episodeId, playlistType, playlistId, channelId,
                        programChannelId, episodeList, playIndex, startSec);


                viewModel.currentMediaId = gaPlaylistName;
                viewModel.isLookback = isPlaying;

                // Sensor rotation when auto-rotate is on, otherwise the page stays in portrait.
                if (isFullscreen) {
                    setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }

            return root;
        }
        // Reached only through a break above; the message carries the full resource name of the
        // missing id.
        String resourceName = router.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        // The close button resets to home only outside the start state; in the start state the
        // click is ignored.
        if (viewId == R.id.ivMiniClose) {
            if (!isCollapsed()) {
                resetToHome();
            }

        } else if (viewId == R.id.ivMiniPlay && !isCollapsed()
                && binding.playersContainer.getVisibility() == View.VISIBLE) {
            // A YouTube sub-player, when present, takes the toggle instead of the service player;
            // it pauses only when its tracker reports PLAYING.
            if (subPlayerFragment != null) {
                YouTubePlayerTracker tracker = subPlayerFragment.tracker;
                if (tracker != null) {
                    YouTubePlayer player = subPlayerFragment.player;
                    if (player != null) {
                        if (tracker.getState() == PlayerConstants.PlayerState.PLAYING) {
                            player.pause();
                        } else {
                            player.play();
                        }
                    }
                }

            } else {
                // No service binder means the click does nothing.
                PlayerService.LocalBinder binder = viewModel.playerConnection.binder;
                if (binder != null) {
                    PlayerController playerController = viewModel.playerConnection.getPlayerController();

                    // States 1 and 4 are idle and ended
                    int type = playerController.engineType;
                    // Engine type 1 is a local engine (ExoPlayer or the media player wrapper);
                    // type 2 uses the alternate CastPlayer; any other value ignores the click.
                    if (type == 1) {
                        if (playerController.usesExoPlayer()) {
                            int state = playerController.exoPlayer.getPlaybackState();
                            // Pauses only when actively playing; an idle or ended player, or one
                            // not set to play when ready, gets play instead.
                            if (state != 1 && state != 4 && playerController.exoPlayer.getPlayWhenReady()) {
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
                        CastPlayer trackInfo = playerController.alternatePlayer;
                        // Without an alternate player instance the click is dropped.
                        if (trackInfo == null) return;
                        int state = trackInfo.getPlaybackState();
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
     * Creates a new MiniPlayerView on every call and rewires the shared GoodTVPlayerView to the
     * service's controller; the service must already be bound, since the controller is fetched
     * without a binder check.
     */
    public final void attachPlayerView() {
        miniPlayerView = new MiniPlayerView(requireContext());
        miniPlayerView.setCallback(miniPlayerCallback);

        binding.goodTVPlayerView.setVisibility(View.VISIBLE);
        GoodTVPlayerView playerView = binding.goodTVPlayerView;
        PlayerController controller = viewModel.playerConnection.getPlayerController();
        MiniPlayerView controllerView = miniPlayerView;
        GoodTVPlayerView.PlayerListener listener = new PlayContentFragment$PlayStateCallback(this);

        // The old controller is detached and the view state reset before the new controller and
        // listener are set, so earlier callbacks stop reaching the view.
        playerView.detachController();
        playerView.resetState();
        playerView.controller = controller;
        playerView.playerListener = listener;
        TextureView textureView = playerView.textureView;
        // The controller renders into the view's TextureView; taps on the texture go to the player
        // view's own click handling.
        if (textureView != null) {
            controller.setTextureView(textureView);
            playerView.textureView.setOnClickListener(playerView);
        }
        PlayerController attachedController = playerView.controller;
        // Hooking the view's listener and calling notifyListener pushes the controller's current
        // state into the view right away instead of waiting for the next change.
        attachedController.viewCallback = playerView.controllerListener;
        attachedController.notifyListener();
        playerView.refreshViews();

        ((FrameLayout) playerView.viewBinding.flControlView).removeAllViews();
        if (controllerView != null) {
            controllerView.setMediaController(controller);
            ((FrameLayout) playerView.viewBinding.flControlView).addView(controllerView);
            playerView.controllerView = controllerView;
        }
        // The view switches to alternate-player mode whenever the controller is using the
        // alternate player.
        playerView.setAlternatePlayerMode(playerView.controller.usesAlternatePlayer());
        playerView.viewBinding.flControlView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the mini controller's buttons for what plays (play type 1/2 VOD, 4 a live stream, 5 a
     * TV channel's schedule): VOD pages through its list, changes speed and skips the intro (for
     * members); a channel is shared from here; a TV channel steps through its schedule and
     * switches its signal source. The language button follows the audio tracks.
     */
    public final void showControlsFor(int playType) {
        // Needs attachPlayerView to have run first, since miniPlayerView is used without a null
        // check.
        MiniPlayerView controls = miniPlayerView;
        player.model.NetworkContentResult request = viewModel.playRequest.getValue();
        // With no play request the content type is 0, which hides the share button.
        int contentType = request != null ? request.contentType : 0;
        boolean vod = playType == 1 || playType == 2;
        // Example: playType 5 gives timebar style 1, custom navigation, navigation and switch
        // visible, and speed, add-to-playlist and skip hidden; playType 1 for a member shows
        // navigation, speed, add-to-playlist and skip.
        controls.setTimebarStyle(vod ? 0 : 1);
        controls.setCustomNavigation(playType == 5);
        controls.setNavigationVisibility(vod || playType == 5 ? View.VISIBLE : View.GONE);
        controls.setSpeedVisibility(vod ? View.VISIBLE : View.GONE);
        controls.setAddPlaylistVisibility(playType == 1 ? View.VISIBLE : View.GONE);
        controls.setSkipVisibility(vod && LoginManager.isLoggedIn() ? View.VISIBLE : View.GONE);
        controls.setShareVisibility(contentType == 2 || contentType == 4 ? View.VISIBLE : View.GONE);
        controls.setSwitchVisibility(playType == 5 ? View.VISIBLE : View.GONE);
        controls.updateNavigationButtons();
    }

    /**
     * Each factory writes an action code read by onCreateView: 1 episode, 2 channel, 3 playlist, 4
     * program channel, 5 episode list.
     */
    public static PlayContentFragment newEpisodeInstance(int episodeId) {
        Bundle bundle = new Bundle();
        int action = 1;

        bundle.putInt("BUNDLE_KEY_ACTION", action);
        bundle.putInt("BUNDLE_KEY_EPISODE_ID", episodeId);

        PlayContentFragment fragment = new PlayContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newEpisodeInstance plus a start second; without this key onCreateView passes -1.
     */
    public static PlayContentFragment newEpisodeAtTimeInstance(int episodeId, int startSec) {
        Bundle bundle = new Bundle();
        int action = 1;

        bundle.putInt("BUNDLE_KEY_ACTION", action);
        bundle.putInt("BUNDLE_KEY_EPISODE_ID", episodeId);
        bundle.putInt("BUNDLE_KEY_PLAY_T_SEC", startSec);

        PlayContentFragment fragment = new PlayContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PlayContentFragment newEpisodeListInstance(EpisodePlaylist episodeList, int playIdx, String gaPlaylistName) {
        Bundle bundle = new Bundle();
        int action = 5;

        bundle.putInt("BUNDLE_KEY_ACTION", action);
        // The list is stored as its string form and rebuilt in onCreateView through the
        // EpisodePlaylist(String) constructor.
        bundle.putString("BUNDLE_KEY_EPISODE_LIST", episodeList.toString());
        bundle.putInt("BUNDLE_KEY_PLAY_IDX", playIdx);
        bundle.putString("BUNDLE_KEY_GA_PLAYLISTNAME", gaPlaylistName);

        PlayContentFragment fragment = new PlayContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PlayContentFragment newPlaylistInstance(int playlistType, int playlistId) {
        Bundle bundle = new Bundle();
        int action = 3;

        bundle.putInt("BUNDLE_KEY_ACTION", action);
        bundle.putInt("BUNDLE_KEY_PLAYLIST_TYPE", playlistType);
        bundle.putInt("BUNDLE_KEY_PLAYLIST_ID", playlistId);
        // Writes 0, the same value onCreateView falls back to when the key is absent.
        bundle.putInt("BUNDLE_KEY_EPISODE_ID", 0);

        PlayContentFragment fragment = new PlayContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PlayContentFragment newProgramChannelInstance(int programChannelId, boolean lookBack) {
        Bundle bundle = new Bundle();
        int action = 4;

        bundle.putInt("BUNDLE_KEY_ACTION", action);
        bundle.putInt("BUNDLE_KEY_PROGRAM_CHANNEL", programChannelId);
        bundle.putBoolean("BUNDLE_KEY_LOOK_BACK", lookBack);

        PlayContentFragment fragment = new PlayContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Locks the screen to the opposite of the current orientation and clears orientationPending;
     * the listener from onCreate later unlocks to the sensor once the device has moved.
     */
    public static void restoreOrientation(PlayContentFragment fragment) {
        int orientation = fragment.getResources().getConfiguration().orientation;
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
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * In landscape this returns true and changes nothing; at the start state it animates to the
     * end state and returns true; otherwise it returns false.
     */
    public final boolean collapseOrExit() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }

        if (isCollapsed()) {
            binding.root.transitionToEnd();
            return true;

        } else {
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lives from onCreate to onDestroy, across view recreation, and does nothing unless
        // auto-rotate is on and the fragment is attached.
        orientationListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (!isFullscreen) return;
                if (getActivity() == null) return;
                int currentOrientation = getActivity().getRequestedOrientation();

                // Near 0 degrees counts as upright; once the device has been seen in the
                // opposite position, moving into the requested one hands control back to the sensor
                boolean reached;
                // Only the two user-locked orientations set by restoreOrientation are tracked; any
                // other request leaves the listener idle.
                if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
                    reached = orientation != -1 && !(orientation < 10 || orientation > 350);
                } else if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
                    reached = orientation < 10 || orientation > 350;
                } else {
                    return;
                }
                // Example under USER_LANDSCAPE: a reading of 90 sets pending; a later reading of 5
                // then counts as reached, switches to sensor orientation and clears pending.
                if (!reached) orientationPending = true;
                if (orientationPending && reached) {
                    setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    orientationPending = false;
                }
            }
        };
        // On devices without a usable orientation sensor the listener is never enabled, so a lock
        // set by restoreOrientation stays until rotation settings change.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }

    }

    @Override
    public void onDestroyView() {
        // loadingState is no longer observed once the view is gone, so its dialog is closed here;
        // a recreated view observes it again and shows the dialog if still loading.
        dismissLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Disabling here stops sensor callbacks once the fragment is gone.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    public final void onRotationChanged() {
        // Re-reads the auto-rotate setting on each change and relocks: sensor when on, portrait
        // when off.
        isFullscreen = isAutoRotateEnabled();
        if (isFullscreen) {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public final void onMessageEvent(MediaItem info) {

        // Only action-seven items load custom playlists; a null or empty action data is skipped,
        // and a non-numeric value makes Integer.valueOf throw NumberFormatException.
        if (info.isActionSeven()) {
            String actionData = info.getActionData();
            if (!TextUtils.isEmpty(actionData)) {
                viewModel.loadCustomPlaylists(Integer.valueOf(actionData));
            }
        }
    }

    @Override
    public final void registerRotationObserver() {
        super.registerRotationObserver();
        // Refreshes the cached setting after the base class registers its observer.
        isFullscreen = isAutoRotateEnabled();
    }

    @Override
    public final boolean allowsBackNavigation() {
        // Always allows back navigation; the call is only logged.
        String msg = "onProceedWithBackKey";
        LogUtil.logVerbose(msg);
        return true;
    }

    public final void sendShareIntent(String msg) {
        // A plain-text ACTION_SEND shown through a chooser whose title is the same share string
        // used as subject.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String subject = getString(R.string.video_content_func_share);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject); // 主旨
        shareIntent.putExtra(Intent.EXTRA_TEXT, msg); // 內容
        startActivity(Intent.createChooser(shareIntent, getString(R.string.video_content_func_share)));
    }

    public final boolean isCollapsed() {
        // True only while the MotionLayout rests in its start state; during a transition it is
        // false.
        return binding.root.getCurrentState() == R.id.start;
    }

    /** The system auto-rotate setting: 1 means the screen follows the sensor. */
    public final boolean isAutoRotateEnabled() {
        // The setting defaults to 0 when unreadable, so auto-rotate then counts as off.
        return android.provider.Settings.System.getInt(requireContext().getContentResolver(),
                android.provider.Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public final void setToolbarElevation(float elevation) {
        // The toolbar is set to elevation 0 in onCreateView so it casts no shadow over the content
        // below.
        binding.toolbar.setElevation(elevation);
    }

    /** The mini controller's callback; MiniPlayerView reaches the page through fragment. */
    public static final class ControllerCallback implements MiniPlayerView.MiniPlayerCallback {
        public final PlayContentFragment fragment;

        public ControllerCallback(PlayContentFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** The YouTube controls' host; YouTubeControls reaches the page through fragment. */
    public static final class ControlsHost implements YouTubeControls.ControlsListener {
        public final PlayContentFragment fragment;

        public ControlsHost(PlayContentFragment fragment) {
            this.fragment = fragment;
        }
    }
}
