/*
 * A compact playback control overlay: it inflates a controls layout, acts as the click listener
 * for every button, and drives playback through a MediaControllerInterface supplied after
 * construction. Simple actions (play, pause, skip, seek) go to that controller. Richer actions
 * cast the callback to PlayContentFragment.ControllerCallback and use the fragment's view model to
 * open option dialogs, share links, skip an opening or switch schedule programs. A gesture
 * listener separates single taps, which toggle the controls, from a timed double-tap window whose
 * taps go to the double-tap overlay. Shown controls hide after 3000 ms through one main-thread
 * handler and runnable, which time-bar scrubbing suspends.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.common.player.PlayerController;
import com.midero.goodtv.ui.common.player.PlayerResources;
import com.midero.goodtv.ui.common.player.doubletap.DoubleTapView;
import com.midero.goodtv.ui.common.player.playerservice.PlayerService;

import com.midero.goodtv.databinding.ViewPlayContentControllerBinding;

import app.api.Episode;
import app.api.ChannelCollection;
import app.api.Playlist;
import com.midero.goodtv.dataobj.ActionCmd;
import app.api.ScheduleEntry;
import app.api.TvSchedule;

import com.midero.goodtv.manager.RefDataManager;

import player.model.NetworkContentResult;
import player.model.PlayItem;
import player.model.ScheduleItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.common.collect.ImmutableList;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;
import com.midero.goodtv.AppDefine;
import com.midero.goodtv.util.FAUtil;

import callbacks.LanguageSelectListener;
import app.playcontent.callbacks.PlayContentSpeedListener;
import app.playcontent.callbacks.ShareOptionListener;
import callbacks.SignalSelectListener;
import app.playcontent.callbacks.ValueHolder;

import com.midero.goodtv.util.AlertDialogUtil;

import playback.MediaControllerInterface;

import com.midero.goodtv.ui.common.dialog.SortDialog;

import com.midero.goodtv.ui.common.dialog.AvatarPickerDialog;

import com.midero.goodtv.ui.common.player.playerservice.PlaybackBridge;

/**
 * Implements OnClickListener so one onClick can serve every control, dispatching on view id;
 * setMediaController must run before any click or update method, because those dereference
 * mediaController without a null check.
 */
public final class MiniPlayerView extends FrameLayout implements View.OnClickListener {
    public Context context = null;
    public ViewPlayContentControllerBinding binding = null;
    /**
     * Null until setMediaController; play, pause, skip, seek, progress and the non-custom
     * navigation state all read it.
     */
    public MediaControllerInterface mediaController = null;
    /**
     * Most click branches cast this to PlayContentFragment.ControllerCallback, so another
     * implementation would throw ClassCastException there.
     */
    public MiniPlayerCallback callback = null;
    public androidx.core.view.GestureDetectorCompat gestureDetector = null;
    /**
     * Field initializers run before the constructor body, while this view has no parent, so
     * getRootView() returns this view itself; tapTarget is filled in later by the constructor.
     */
    public GestureListener gestureListener = new GestureListener(getRootView());
    /**
     * Main-looper handler shared with ControlsHider; every post of hideRunnable goes through it,
     * so the hide runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When true, prev/next buttons consult the view model's TV schedule instead of
     * mediaController's queue.
     */
    public boolean customNavigation = false;
    public MediaRouteButton mediaRouteButton = null;

    // timebarStyle: 1 shows the live title and hides the scrubber, anything else shows position and duration
    public int timebarStyle = 0;

    /**
     * Opacity fractions built from percentage integer resources, e.g. a value of 40 becomes 0.4f.
     */
    public float enabledAlpha;
    public float disabledAlpha;
    /**
     * Reused buffer that Util.getStringForTime clears and refills for each position or duration
     * text, so no new builder is created per update.
     */
    public StringBuilder formatBuilder;
    public Formatter formatter;

    public MiniPlayerView(Context context) {
        super(context);
        this.context = context;

        gestureDetector = new androidx.core.view.GestureDetectorCompat(this.context, gestureListener);
        // Inflated without a parent and then added as the only child, so the binding refers to
        // views inside this FrameLayout.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.view_play_content_controller, null, false);
        binding = ViewPlayContentControllerBinding.bind(rootView);
        this.addView(rootView);

        // Defaults: optional buttons start hidden and cast starts shown; the visibility setters
        // below change this per screen.
        customNavigation = false;
        binding.exoPrev.setVisibility(GONE);
        binding.exoNext.setVisibility(GONE);
        binding.ibtnAddPlaylist.setVisibility(GONE);
        binding.ibtnShare.setVisibility(GONE);
        binding.ibtnLanguage.setVisibility(GONE);
        binding.ibtnSpeed.setVisibility(GONE);
        binding.tvSkip.setVisibility(GONE);
        binding.flCast.setVisibility(VISIBLE);
        // Style 0 shows position, duration and scrubber.
        setTimebarStyle(0);

        Resources resources = context.getResources();
        enabledAlpha = resources.getInteger(R.integer.exo_media_button_opacity_percentage_enabled) / 100.0f;
        disabledAlpha = resources.getInteger(R.integer.exo_media_button_opacity_percentage_disabled) / 100.0f;
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        binding.exoPlay.setOnClickListener(this);
        binding.exoPause.setOnClickListener(this);

        binding.exoPrev.setOnClickListener(this);
        binding.exoNext.setOnClickListener(this);

        binding.ibtnDown.setOnClickListener(this);
        binding.ibtnSwitch.setOnClickListener(this);
        binding.ibtnShare.setOnClickListener(this);
        binding.ibtnLanguage.setOnClickListener(this);
        binding.ibtnSpeed.setOnClickListener(this);
        binding.ibtnAddPlaylist.setOnClickListener(this);

        binding.tvSkip.setOnClickListener(this);

        binding.btnFullscreen.setOnClickListener(this);

        // doubleTapCallback is already set here because field initializers ran before this
        // constructor body.
        binding.doubleTapView.setCallback(doubleTapCallback);
        // Assigned only now because the listener was created before the binding existed.
        gestureListener.tapTarget = binding.doubleTapView;

        mediaRouteButton = new MediaRouteButton(getContext());
        FrameLayout.LayoutParams frmeLayoutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mediaRouteButton.setLayoutParams(frmeLayoutParam);
        // Clears any child the layout placed in flCast so the cast button built in code is its
        // only content and fills it.
        binding.flCast.removeAllViews();
        binding.flCast.addView(mediaRouteButton);

        // Cast button setup: apply the merged route selector and register the button
        Context applicationContext = context.getApplicationContext();
        MediaRouteButton mediaRouteButton = this.mediaRouteButton;
        // The Cast framework applies its route selector to the button; setAlwaysVisible keeps it
        // on screen even when no route is found.
        CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouteButton);
        this.mediaRouteButton.setAlwaysVisible(true);
    }

    /**
     * Stores the controller, then refreshes controls, play/pause state, progress, duration and
     * navigation from it at once, and only then starts listening to scrub events on the time bar.
     */
    public void setMediaController(MediaControllerInterface mediaController) {
        this.mediaController = mediaController;

        // Shows the controls and starts the 3000 ms auto-hide timer.
        showControls();
        updatePlayPause();
        updateProgress();
        updateDurationText();
        updateNavigationButtons();

        binding.exoProgress.addListener(timeBarListener);
    }

    /**
     * Visibility setters take View.VISIBLE, INVISIBLE or GONE and change only the named control.
     */
    public void setAddPlaylistVisibility(int visibility) {
        binding.ibtnAddPlaylist.setVisibility(visibility);
    }

    public void setCallback(MiniPlayerCallback callback) {
        this.callback = callback;
    }

    public void setCastVisibility(int visibility) {
        binding.flCast.setVisibility(visibility);
    }

    /**
     * Only stores the flag; call updateNavigationButtons afterwards to recompute the prev/next
     * enabled state.
     */
    public void setCustomNavigation(boolean customNavigation) {
        this.customNavigation = customNavigation;
    }

    public void setLanguageVisibility(int visibility) {
        binding.ibtnLanguage.setVisibility(visibility);
    }

    /**
     * Prev and next always share one visibility.
     */
    public void setNavigationVisibility(int visibility) {
        binding.exoPrev.setVisibility(visibility);
        binding.exoNext.setVisibility(visibility);
    }

    public void setShareVisibility(int visibility) {
        binding.ibtnShare.setVisibility(visibility);
    }

    public void setSkipVisibility(int visibility) {
        binding.tvSkip.setVisibility(visibility);
    }

    public void setSpeedVisibility(int visibility) {
        binding.ibtnSpeed.setVisibility(visibility);
    }

    public void setSwitchVisibility(int visibility) {
        binding.ibtnSwitch.setVisibility(visibility);
    }

    /**
     * Style 1 shows the live title instead of position and duration text and hides the scrubber;
     * updateProgress returns early in that style, so the bar keeps the values set here.
     */
    public void setTimebarStyle(int style) {
        timebarStyle = style;
        if (timebarStyle == 1) {
            binding.tvLiveTitle.setVisibility(VISIBLE);
            binding.exoPosition.setVisibility(GONE);
            binding.exoDuration.setVisibility(GONE);
            binding.exoProgress.hideScrubber(true);

            // Duration 1 with position 1 gives a fraction of 1/1, so the bar draws completely
            // filled.
            binding.exoProgress.setDuration(1);
            binding.exoProgress.setPosition(1);
        } else {
            binding.tvLiveTitle.setVisibility(GONE);
            binding.exoPosition.setVisibility(VISIBLE);
            binding.exoDuration.setVisibility(VISIBLE);
            binding.exoProgress.showScrubber();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the gesture detector. Returning true claims the whole gesture, so
        // the detector also receives the MOVE and UP events after a DOWN.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Branches that return leave the controls as they are; play, pause, prev, next and skip fall
     * through to showControls, which restarts the hide timer.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == binding.exoPlay.getId()) {
            mediaController.play();
        } else if (v.getId() == binding.exoPause.getId()) {
            mediaController.pause();

        } else if (v.getId() == binding.exoPrev.getId()) {
            // Custom navigation switches programs only for content type 4 with a schedule item
            // whose isSameEpisode() is false and a loaded TvSchedule; otherwise the click only
            // re-shows the controls.
            if (customNavigation) {
                PlayContentFragment.ControllerCallback mediaPlayerCallback = (PlayContentFragment.ControllerCallback) callback;
                NetworkContentResult prc = mediaPlayerCallback.fragment.viewModel.playRequest.getValue();
                // A missing play request counts as type 0, so nothing switches.
                if ((prc != null ? prc.contentType : 0) == 4) {
                    ScheduleItem currentSchedule = mediaPlayerCallback.fragment.viewModel.scheduleItemLiveData.getValue();
                    if (currentSchedule != null && !currentSchedule.isSameEpisode()) {
                        TvSchedule psp = mediaPlayerCallback.fragment.viewModel.tvScheduleLiveData.getValue();
                        if (psp != null) {
                            // The neighbouring program is looked up from the current item's
                            // otherItem; null at the start of the schedule means no switch.
                            ScheduleEntry program = psp.getPreviousProgram(currentSchedule.otherItem);
                            if (program != null) {
                                mediaPlayerCallback.fragment.viewModel.switchProgram(null, program, true);
                            }
                        }
                    }
                }

            } else {
                mediaController.skipToPrevious();
            }
        } else if (v.getId() == binding.exoNext.getId()) {
            if (customNavigation) {
                PlayContentFragment.ControllerCallback mediaPlayerCallback = (PlayContentFragment.ControllerCallback) callback;
                NetworkContentResult prc = mediaPlayerCallback.fragment.viewModel.playRequest.getValue();
                if ((prc != null ? prc.contentType : 0) == 4) {
                    ScheduleItem currentSchedule = mediaPlayerCallback.fragment.viewModel.scheduleItemLiveData.getValue();
                    if (currentSchedule != null && !currentSchedule.isSameEpisode()) {
                        TvSchedule psp = mediaPlayerCallback.fragment.viewModel.tvScheduleLiveData.getValue();
                        if (psp != null) {
                            // Mirror of the previous branch, using getNextProgram; null at the end
                            // of the schedule means no switch.
                            ScheduleEntry program = psp.getNextProgram(currentSchedule.otherItem);
                            if (program != null) {
                                mediaPlayerCallback.fragment.viewModel.switchProgram(null, program, true);
                            }
                        }
                    }
                }

            } else {
                mediaController.skipToNext();
            }
        } else if (v.getId() == binding.ibtnDown.getId()) {
            PlayContentFragment.ControllerCallback mediaPlayerCallback = (PlayContentFragment.ControllerCallback) callback;
            // Runs the fragment's motion layout to its end state and returns without restarting
            // the hide timer.
            mediaPlayerCallback.fragment.binding.motionLayout.transitionToEnd();
            return;

        } else if (v.getId() == binding.ibtnSwitch.getId()) {
            // Builds a two-option signal dialog with ids 2 and 3, matched against the view model's
            // channelType; e.g. channelType 3 checks the second option, and a value outside 2 and
            // 3 checks none.
            PlayContentFragment fragment = ((PlayContentFragment.ControllerCallback) callback).fragment;
            ArrayList<SortDialog.SortOption> items = new ArrayList<>();
            int selectedSignal = fragment.viewModel.channelType;
            items.add(new SortDialog.SortOption(2, fragment.getString(R.string.play_content_signal_1), false));
            items.add(new SortDialog.SortOption(3, fragment.getString(R.string.play_content_signal_2), false));
            for (SortDialog.SortOption item : items) {
                if (item.id == selectedSignal) {
                    item.checked = true;
                }
            }
            FragmentActivity activity = fragment.getActivity();
            String title = fragment.getString(R.string.play_content_signal_title);
            new SortDialog(activity, title, items, new SignalSelectListener(fragment)).show();
            return;

        } else if (v.getId() == binding.ibtnAddPlaylist.getId()) {
            PlayContentFragment fragment = ((PlayContentFragment.ControllerCallback) callback).fragment;
            PlayItem playItem = fragment.viewModel.playItemLiveData.getValue();
            // Without a play item or payload, the click does nothing.
            if (playItem != null && playItem.payload != null) {
                // optBoolean counts a missing key as false, so only an explicit vodDisabled flag
                // blocks the add and shows the message.
                if (playItem.payload.json != null && playItem.payload.json.optBoolean("vodDisabled", false)) {
                    AlertDialogUtil.createMessageDialog(fragment.requireContext(), fragment.getString(R.string.alert_dialog_add_to_playlist_vod_disabled)).show();
                    return;
                }
                int itemId = playItem.payload.getEpisodeId();
                // add directly unless a pending action (e.g. login) takes over
                if (!fragment.requireLogin(ActionCmd.parseActionCmd(7, Integer.toString(itemId)))) {
                    // Runs only when requireLogin returns false; when it returns true, nothing
                    // more happens here because requireLogin received the action command built
                    // from 7 and the episode id.
                    fragment.viewModel.loadCustomPlaylists(itemId);
                    return;
                }
            }
            return;

        } else if (v.getId() == binding.ibtnShare.getId()) {
            // Share behaviour depends on the play request's content type: 2 shares from the
            // playlist, 4 shares a channel link, and any other type does nothing.
            PlayContentFragment.ControllerCallback mediaPlayerCallback = (PlayContentFragment.ControllerCallback) callback;
            NetworkContentResult prc = mediaPlayerCallback.fragment.viewModel.playRequest.getValue();
            int rs = prc != null ? prc.contentType : 0;
            if (rs == 2) {
                Playlist mediaItem = mediaPlayerCallback.fragment.viewModel.playlistLiveData.getValue();
                if (mediaItem == null) {
                    return;
                }
                // An episode list shares the video directly; otherwise the user picks between
                // channel (id 0) and video (id 1), handled by ShareOptionListener.
                boolean videoOnly = mediaItem.isEpisodeList();
                PlayContentFragment fragment = mediaPlayerCallback.fragment;
                if (videoOnly) {
                    PlayContentFragment.shareVideo(fragment);
                    return;
                }
                ArrayList<AvatarPickerDialog.AvatarPickerOption> items = new ArrayList<>();
                items.add(new AvatarPickerDialog.AvatarPickerOption(0, fragment.getString(R.string.play_content_share_channel), 2131231330));
                items.add(new AvatarPickerDialog.AvatarPickerOption(1, fragment.getString(R.string.play_content_share_video), 2131231339));
                FragmentActivity activity = fragment.getActivity();
                String title = fragment.getString(R.string.play_content_share_title);
                new AvatarPickerDialog(activity, title, items, new ShareOptionListener(fragment)).show();
                return;
            }
            if (rs == 4) {
                // Channel lookup is best-effort: if the collection or channel is missing,
                // channelName stays empty and the link is still sent.
                ChannelCollection channels = RefDataManager.getInstance().refData.getTvChannels();
                String channelName = "";
                if (channels != null) {
                    Episode channel = channels.findChannel(prc.channelId);
                    if (channel != null) {
                        channelName = channel.getTitle();
                        int type = channel.getId();
                        int eventCode;
                        // Only channel ids 1 and 2 map to an analytics event code; any other id
                        // leaves -1 and skips logging.
                        if (type == 1) {
                            eventCode = 111111;
                        } else if (type == 2) {
                            eventCode = 222222;
                        } else {
                            eventCode = -1;
                        }
                        if (eventCode != -1) {
                            FAUtil.logEvent("\u5206\u4eab\u5f71\u7247\u6216\u983b\u9053",
                                    FAUtil.buildShareBundle("\u983b\u9053", "", "", channelName, eventCode));
                        }
                    }
                }
                PlayContentFragment fragment = mediaPlayerCallback.fragment;
                String link = String.format(Locale.US, "https://%s/%s?%s=%d", AppDefine.SHARE_HOST, "tv-channel",
                        "ch", Integer.valueOf(prc.channelId));
                // The shared text is the channel name, a space, then the link, so an unknown
                // channel gives a leading space.
                fragment.sendShareIntent(String.format(Locale.getDefault(), "%s %s", channelName, link));
            }
            return;

        } else if (v.getId() == binding.ibtnLanguage.getId()) {
            PlayContentFragment fragment = ((PlayContentFragment.ControllerCallback) callback).fragment;
            // A null track list gives count 0 and an empty dialog. Option ids are list indexes, so
            // the same tracks list goes to LanguageSelectListener to map a choice back.
            ImmutableList<PlayerResources.QueuedItem> tracks = fragment.viewModel.getAudioTracks();
            int count = tracks != null ? tracks.size() : 0;
            ArrayList<SortDialog.SortOption> items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                PlayerResources.QueuedItem track = tracks.get(i);
                String label = track.label;
                // Labels equal to Audio1 or Audio2, ignoring case, are swapped for localized
                // strings; other labels are shown as they are.
                if (label.compareToIgnoreCase("Audio1") == 0) {
                    label = fragment.getString(R.string.play_content_track_audio1);
                } else if (label.compareToIgnoreCase("Audio2") == 0) {
                    label = fragment.getString(R.string.play_content_track_audio2);
                }
                // Checked state comes from the track's owner, asked with the track's rank.
                boolean selected = track.item.isTrackSelected(track.rank);
                items.add(new SortDialog.SortOption(i, label, selected));
            }
            FragmentActivity activity = fragment.getActivity();
            String title = fragment.getString(R.string.play_content_language_title);
            new SortDialog(activity, title, items, new LanguageSelectListener(fragment, tracks)).show();
            return;

        } else if (v.getId() == binding.ibtnSpeed.getId()) {
            PlayContentFragment fragment = ((PlayContentFragment.ControllerCallback) callback).fragment;
            PlaybackBridge connection = fragment.viewModel.playerConnection;
            // Stays 1.0 when the connection, binder or player controller is missing.
            float currentSpeed = 1.0f;
            if (connection != null) {
                PlayerService.LocalBinder binder = connection.binder;
                if (binder != null) {
                    PlayerController playerController = binder.getService().playerController;
                    if (playerController != null) {
                        currentSpeed = playerController.playbackSpeed;
                    }
                }
            }
            ArrayList<SortDialog.SortOption> items = new ArrayList<>();
            items.add(new SortDialog.SortOption(0, fragment.getString(R.string.play_content_speed_0_5), false));
            items.add(new SortDialog.SortOption(1, fragment.getString(R.string.play_content_speed_0_75), false));
            items.add(new SortDialog.SortOption(2, fragment.getString(R.string.play_content_speed_1), false));
            items.add(new SortDialog.SortOption(3, fragment.getString(R.string.play_content_speed_1_25), false));
            items.add(new SortDialog.SortOption(4, fragment.getString(R.string.play_content_speed_1_5), false));
            items.add(new SortDialog.SortOption(5, fragment.getString(R.string.play_content_speed_2), false));
            int selectedId = -1;
            // speedOptions maps each float speed to an option id. The match needs exact float
            // equality; if nothing matches, selectedId stays -1 and no option is checked.
            for (ValueHolder option : fragment.speedOptions) {
                if (option.floatValue == currentSpeed) {
                    selectedId = option.intValue;
                    break;
                }
            }
            for (SortDialog.SortOption item : items) {
                if (item.id == selectedId) {
                    item.checked = true;
                }
            }
            FragmentActivity activity = fragment.getActivity();
            String title = fragment.getString(R.string.play_content_speed_title);
            new SortDialog(activity, title, items, new PlayContentSpeedListener(fragment)).show();
            return;

        } else if (v.getId() == binding.tvSkip.getId()) {
            PlayContentFragment.ControllerCallback mediaPlayerCallback = (PlayContentFragment.ControllerCallback) callback;
            // Skips the opening by seeking to the payload's opening length in milliseconds,
            // through the service's player controller rather than mediaController; if the item,
            // payload or binder is missing, no seek happens.
            PlayItem playContent = mediaPlayerCallback.fragment.viewModel.playItemLiveData.getValue();
            player.model.JsonPayload skipInfo = null;
            if (playContent != null) {
                skipInfo = playContent.payload;
            }
            if (skipInfo != null) {
                PlayContentViewModel viewModel = mediaPlayerCallback.fragment.viewModel;
                long position = skipInfo.getOpeningLengthMs();
                PlayerService.LocalBinder binder = viewModel.playerConnection.binder;
                if (binder != null) {
                    binder.getService().playerController.seekTo(position);
                }
            }

        } else if (v.getId() == binding.btnFullscreen.getId()) {
            PlayContentFragment.ControllerCallback mediaPlayerCallback = (PlayContentFragment.ControllerCallback) callback;
            // Delegates to the fragment's orientation restore and returns without touching the
            // controls.
            PlayContentFragment.restoreOrientation(mediaPlayerCallback.fragment);
            return;
        } else {
            // Clicks from views not listed above are ignored.
            return;
        }

        showControls();
    }

    /**
     * Tracks a double-tap window: the first double tap sets tapped and schedules a reset after
     * doubleTapTimeoutMs. While tapped is set, every tap-up goes to tapTarget as one more tap
     * instead of toggling the controls. Later taps don't extend the window, because rescheduling
     * happens only while tapped is false.
     */
    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        public View view = null;
        public DoubleTapView tapTarget = null;
        public boolean tapped = false;
        /**
         * E.g. a double tap at t=0 makes taps up to about 650 ms count as extra overlay taps;
         * after the reset, single taps toggle the controls again.
         */
        public long doubleTapTimeoutMs = 650;
        public Handler handler = new Handler(Looper.getMainLooper());
        public ResetTapRunnable resetTapRunnable = new ResetTapRunnable();

        public GestureListener(View view) {
            this.view = view;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (!tapped) {
                tapped = true;

                handler.removeCallbacks(resetTapRunnable);
                handler.postDelayed(resetTapRunnable, doubleTapTimeoutMs);
            }

            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            // The second tap's ACTION_UP delivers the double tap's coordinates to the overlay;
            // DOWN and MOVE events of the gesture go to the default handling.
            if ((event.getActionMasked() == MotionEvent.ACTION_UP) && tapped) {
                if (tapTarget != null) {
                    ((DoubleTapView) tapTarget).handleTap(event.getX(), event.getY());
                }

                return true;
            } else {
                return super.onDoubleTapEvent(event);
            }
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Inside the window each down is claimed so the following tap-up reaches
            // onSingleTapUp.
            if (tapped) {
                return true;
            } else {
                return super.onDown(event);
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (tapped) {
                return true;
            } else {
                // Outside the window a confirmed single tap becomes a performClick on the stored
                // view.
                return view.performClick();
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (tapped) {
                if (tapTarget != null) {
                    ((DoubleTapView) tapTarget).handleTap(event.getX(), event.getY());
                }

                return true;
            } else {
                // Toggle based on current visibility: visible controls hide at once, hidden ones
                // show and restart the 3000 ms timer.
                if (binding.rlPlayerControls.getVisibility() == VISIBLE) {
                    hideControls();
                } else {
                    showControls();
                }

                return true;
            }
        }

        private final class ResetTapRunnable implements Runnable {

            @Override
            public void run() {
                // Ends the double-tap window; runs on the listener's own main-looper handler.
                tapped = false;
            }
        }
    }


    private final class HideRunnable implements Runnable {

        @Override
        public void run() {
            // Also removes any other pending copies of itself, so one hide clears every queued
            // hide.
            hideControls();
            handler.removeCallbacks(this);
        }
    }

    private final class TimeBarListener implements TimeBar.OnScrubListener {
        // scrubbing started
        @Override
        public void onScrubStart(TimeBar timeBar, long position) {
            // Setting scrubbing stops updateProgress from overwriting the preview time, and
            // cancelling the hide keeps the controls up while dragging.
            scrubbing = true;

            handler.removeCallbacks(hideRunnable);
            binding.exoPosition.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }

        // scrubbing stopped
        @Override
        public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            scrubbing = false;

            // A cancelled scrub leaves playback where it was; either way the hide timer starts
            // again.
            if (!canceled) {
                mediaController.seekTo(position);
                updateProgress();
            }

            handler.postDelayed(hideRunnable, 3000);
        }

        // scrub position moved
        @Override
        public void onScrubMove(TimeBar timeBar, long position) {
            binding.exoPosition.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
    }

    /**
     * Gives the double-tap overlay the current playback position from mediaController, so it must
     * not be queried before setMediaController.
     */
    public final class SeekCallback implements DoubleTapView.Callback {
        public final MiniPlayerView miniPlayer = MiniPlayerView.this;

        public long getCurrentPosition() {
            return mediaController.getPosition();
        }
    }

    /**
     * These initializers run in textual order before the constructor body, after handler;
     * controlsHider comes last, so the handler and hideRunnable it copies are already set.
     */
    public HideRunnable hideRunnable = new HideRunnable();
    public boolean scrubbing = false;
    public TimeBarListener timeBarListener = new TimeBarListener();
    public SeekCallback doubleTapCallback = new SeekCallback();
    public ControlsHider controlsHider = new ControlsHider();

    /** The auto-hide of the controls, as the double-tap overlay stops it while seeking is off. */
    public final class ControlsHider {
        /**
         * Same handler and runnable instances as the enclosing view, so removing callbacks through
         * either affects the same queue.
         */
        public final Handler handler = MiniPlayerView.this.handler;
        public final Runnable hideRunnable = MiniPlayerView.this.hideRunnable;
        public boolean active = true;
    }

    public void hideControls() {
        // INVISIBLE keeps the controls' layout space; the double-tap overlay is hidden as well,
        // and the pending hide is cancelled so it can't fire twice.
        binding.rlPlayerControls.setVisibility(INVISIBLE);
        binding.doubleTapView.setVisibility(INVISIBLE);
        handler.removeCallbacks(hideRunnable);
    }

    public void showControls() {
        // Only the control row is made visible. Removing before posting leaves a single pending
        // hide, so the timer restarts on each call: shown at 0 s and clicked at 2 s means hidden
        // at 5 s.
        binding.rlPlayerControls.setVisibility(VISIBLE);
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 3000);
    }

    public void setButtonEnabled(boolean enabled, View view) {
        // A null view is ignored; otherwise enabled state and opacity always change together.
        if (view == null) {
            return;
        }

        view.setEnabled(enabled);
        view.setAlpha(enabled ? enabledAlpha : disabledAlpha);
    }

    public void updateNavigationButtons() {
        // Next and previous are computed separately, each re-reading the view model; any content
        // type other than 4, or a missing schedule, leaves both disabled.
        if (customNavigation) {
            // with custom navigation, the live TV schedule decides whether a next/previous program exists
            boolean hasNext = false;
            PlayContentFragment.ControllerCallback mediaPlayerCallback = (PlayContentFragment.ControllerCallback) callback;
            NetworkContentResult prc = mediaPlayerCallback.fragment.viewModel.playRequest.getValue();
            int rs = prc != null ? prc.contentType : 0;
            if (rs == 4) {
                ScheduleItem currentSchedule = mediaPlayerCallback.fragment.viewModel.scheduleItemLiveData.getValue();
                if (currentSchedule != null && !currentSchedule.isSameEpisode()) {
                    TvSchedule psp = mediaPlayerCallback.fragment.viewModel.tvScheduleLiveData.getValue();
                    if (psp != null && psp.getNextProgram(currentSchedule.otherItem) != null) {
                        hasNext = true;
                    }
                }
            }
            setButtonEnabled(hasNext, binding.exoNext);

            boolean hasPrevious = false;
            PlayContentFragment.ControllerCallback mediaPlayerCallback2 = (PlayContentFragment.ControllerCallback) callback;
            NetworkContentResult prc2 = mediaPlayerCallback2.fragment.viewModel.playRequest.getValue();
            int rs2 = prc2 != null ? prc2.contentType : 0;
            if (rs2 == 4) {
                ScheduleItem currentSchedule2 = mediaPlayerCallback2.fragment.viewModel.scheduleItemLiveData.getValue();
                if (currentSchedule2 != null && !currentSchedule2.isSameEpisode()) {
                    TvSchedule psp2 = mediaPlayerCallback2.fragment.viewModel.tvScheduleLiveData.getValue();
                    if (psp2 != null && psp2.getPreviousProgram(currentSchedule2.otherItem) != null) {
                        hasPrevious = true;
                    }
                }
            }
            setButtonEnabled(hasPrevious, binding.exoPrev);
        } else {
            // Without custom navigation, the controller's queue decides both states.
            setButtonEnabled(mediaController.hasNext(), binding.exoNext);

            setButtonEnabled(mediaController.hasPrevious(), binding.exoPrev);
        }
    }

    public void updatePlayPause() {
        // Exactly one of play and pause is visible at a time.
        if (mediaController.isPlaying()) {
            binding.exoPlay.setVisibility(View.GONE);
            binding.exoPause.setVisibility(View.VISIBLE);
        } else {
            binding.exoPlay.setVisibility(View.VISIBLE);
            binding.exoPause.setVisibility(View.GONE);
        }
    }

    public void updateProgress() {
        // Live style keeps the full bar set by setTimebarStyle.
        if (timebarStyle == 1) {
            return;
        }

        long duration = mediaController.getDuration();
        long position = mediaController.getPosition();
        long bufferedPosition = mediaController.getBufferedPosition();

        // A non-positive duration leaves the bar and text as they were, so an unknown length never
        // reaches the time bar.
        if (duration <= 0) {
            return;
        }

        binding.exoProgress.setDuration(duration);
        binding.exoProgress.setPosition(position);
        binding.exoProgress.setBufferedPosition(bufferedPosition);

        // While scrubbing, the position text belongs to the scrub listener's preview.
        if (!scrubbing) {
            binding.exoPosition.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
    }

    public void updateDurationText() {
        // Unlike updateProgress, this doesn't check duration; e.g. 90000 ms formats as 01:30.
        long duration = mediaController.getDuration();
        binding.exoDuration.setText(Util.getStringForTime(formatBuilder, formatter, duration));
    }

    /**
     * Carries no methods; click handling casts it to PlayContentFragment.ControllerCallback to
     * reach the fragment.
     */
    public interface MiniPlayerCallback {
    }
}
