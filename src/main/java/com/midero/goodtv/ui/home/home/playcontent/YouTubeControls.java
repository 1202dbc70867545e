/*
 * Drives a YouTube player view with a custom overlay in place of the player's built-in controls.
 * The constructor initializes the player with controls turned off, inflates the overlay and routes
 * all overlay clicks to onClick. The player listener mirrors each playback state into the host
 * fragment's view model, play button and time bar, and toggles the overlay's spinner and play
 * button. loadVideo turns a link or bare id into an id and cues or plays it at the view model's
 * rate. host is cast unchecked everywhere, and onClick dereferences player without a null check.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.goodtv.tv.R;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.midero.goodtv.databinding.ViewYoutubePlayContentControllerBinding;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker;
import player.overlay.ControlsFadeListener;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import app.playcontent.callbacks.ValueHolder;
import app.playcontent.callbacks.YouTubePlayerInitializer;

public final class YouTubeControls implements View.OnClickListener {

    public YouTubePlayerView playerView;
    /**
     * Filled by the constructor with five holders numbered 0 to 4.
     */
    public ArrayList<ValueHolder> items = new ArrayList<>();
    public Context context = null;
    /**
     * Must be a PlayContentFragment.ControlsHost; the listener, loadVideo and onClick cast it to
     * reach the fragment.
     */
    public ControlsListener host = null;
    public ViewYoutubePlayContentControllerBinding controls = null;
    /**
     * Stays null until assigned from outside; loadVideo does nothing while it is null.
     */
    public YouTubePlayer player = null;
    public YouTubePlayerTracker tracker = new YouTubePlayerTracker();
    public ControlsFadeListener fadeHelper = null;
    /**
     * Changed only by the PLAYING, PAUSED and ENDED states, so buffering keeps the last value;
     * onClick uses it to pick pause or play.
     */
    public boolean isPlaying = false;
    /**
     * When false, state changes never touch the play button's visibility.
     */
    public boolean showPlayButton = true;
    /**
     * True cues the video so it waits for play; false loads and starts it.
     */
    public boolean cueOnLoad = true;
    public String videoId = null;

    public interface ControlsListener {
    }


    public AbstractYouTubePlayerListener listener = new AbstractYouTubePlayerListener() {
        @Override
        public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
            // Seconds are truncated, so 12.8 becomes 12; both time bars hold whole seconds,
            // matching the truncated duration from onVideoDuration.
            long time_delta = (long) second;
            ((PlayContentFragment.ControlsHost) host).fragment.binding.timeBar.setPosition(time_delta);
            ((DefaultTimeBar) controls.exoProgress).setPosition(time_delta);
        }

        @Override
        public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
            PlayContentFragment.ControlsHost controlsHost = (PlayContentFragment.ControlsHost) host;
            // The view model keeps the latest state for other code to read.
            controlsHost.fragment.viewModel.playerStatus = state;

            if (state == PlayerConstants.PlayerState.PLAYING) {
                // The fragment's button gets one image for PLAYING and the other for every other
                // state.
                controlsHost.fragment.binding.playPauseButton.setImageResource(2131231574);
            } else {
                controlsHost.fragment.binding.playPauseButton.setImageResource(2131231575);
            }

            if (state == PlayerConstants.PlayerState.ENDED || state == PlayerConstants.PlayerState.PAUSED) {
                YouTubeControls.this.isPlaying = false;
            } else if (state == PlayerConstants.PlayerState.PLAYING) {
                YouTubeControls.this.isPlaying = true;
            }

            // Sets the icon from isPlaying; the branches below set it again from the current
            // state.
            YouTubeControls.this.setPlayPauseIcon(!YouTubeControls.this.isPlaying);

            // Ready states hide the spinner and show the play button when allowed; the icon then
            // follows whether the state is PLAYING.
            if (state == PlayerConstants.PlayerState.PLAYING || state == PlayerConstants.PlayerState.PAUSED || state == PlayerConstants.PlayerState.VIDEO_CUED) {
                clearPanelBackground(YouTubeControls.this);
                ((ProgressBar) YouTubeControls.this.controls.progress).setVisibility(View.GONE);

                if (YouTubeControls.this.showPlayButton) {
                    ((ImageButton) YouTubeControls.this.controls.btnPlayPause).setVisibility(View.VISIBLE);
                }

                YouTubeControls.this.setPlayPauseIcon(state == PlayerConstants.PlayerState.PLAYING);
            } else {
                YouTubeControls.this.setPlayPauseIcon(false);
                // Buffering shows the spinner in place of the play button.
                if (state == PlayerConstants.PlayerState.BUFFERING) {
                    clearPanelBackground(YouTubeControls.this);
                    ((ProgressBar) YouTubeControls.this.controls.progress).setVisibility(View.VISIBLE);
                    if (YouTubeControls.this.showPlayButton) {
                        ((ImageButton) YouTubeControls.this.controls.btnPlayPause).setVisibility(View.GONE);
                    }
                }

                // UNSTARTED hides the spinner and brings back the play button when allowed.
                if (state == PlayerConstants.PlayerState.UNSTARTED) {
                    ((ProgressBar) YouTubeControls.this.controls.progress).setVisibility(View.GONE);
                    if (YouTubeControls.this.showPlayButton) {
                        ((ImageButton) YouTubeControls.this.controls.btnPlayPause).setVisibility(View.VISIBLE);
                    }
                }
            }

        }

        @Override
        public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
            PlayContentFragment.ControlsHost controlsHost = (PlayContentFragment.ControlsHost) host;
            // Duration is truncated to whole seconds, like the position.
            controlsHost.fragment.binding.timeBar.setDuration((long) duration);
            ((DefaultTimeBar) controls.exoProgress).setDuration((long) duration);
        }
    };

    public YouTubeControls(YouTubePlayerView playerView_1, boolean cueOnLoad) {
        super();
        this.playerView = playerView_1;
        this.context = playerView_1.getContext();
        this.cueOnLoad = cueOnLoad;

        this.items.clear();
        this.items.add(new ValueHolder(0));
        this.items.add(new ValueHolder(1));
        this.items.add(new ValueHolder(2));
        this.items.add(new ValueHolder(3));
        this.items.add(new ValueHolder(4));

        IFramePlayerOptions.Builder builder = new IFramePlayerOptions.Builder();
        // An IFrame controls value of 0 hides the player's own controls, so only this overlay is
        // offered.
        builder.controls(0);
        IFramePlayerOptions options = builder.build();
        YouTubePlayerView view = this.playerView;
        YouTubePlayerInitializer initializer = new YouTubePlayerInitializer(this);
        view.initialize(initializer, true, options);

        // The overlay is inflated without a parent and is not attached to any view here.
        View root = LayoutInflater.from(context).inflate(R.layout.view_youtube_play_content_controller, null);

        controls = ViewYoutubePlayContentControllerBinding.bind(root);
        // The fade helper animates rlPlayerControls; setControlsEnabled and panel taps both go
        // through it.
        fadeHelper = new ControlsFadeListener(controls.rlPlayerControls);
        controls.panel.setOnClickListener(this);
        ((ImageButton) controls.btnPlayPause).setOnClickListener(this);
        ((ImageButton) controls.ibtnDown).setOnClickListener(this);
        ((ImageButton) controls.btnFullscreen).setOnClickListener(this);
        ((ImageButton) controls.ibtnShare).setOnClickListener(this);
        ((ImageButton) controls.ibtnMore).setOnClickListener(this);
    }

    /**
     * Makes the panel transparent; called whenever the player reaches a ready or buffering state.
     */
    public static void clearPanelBackground(YouTubeControls youTubeControls) {
        View panel = youTubeControls.controls.panel;
        Context context = panel.getContext();
        panel.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    public final void setPlayPauseIcon(boolean playing) {
        if (playing) {
            ((ImageButton) controls.btnPlayPause).setImageResource(2131231398);
        } else {
            ((ImageButton) controls.btnPlayPause).setImageResource(2131231399);
        }
    }

    public final void setControlsEnabled(boolean enable) {
        // Disabling hides the overlay and sets the flag on the fade helper; enabling clears it and
        // animates to the opposite of the current shown state.
        if (!enable) {
            fadeHelper.isDisabled = true;
            controls.rlPlayerControls.setVisibility(View.INVISIBLE);
        } else {
            fadeHelper.isDisabled = false;
            ControlsFadeListener fade = fadeHelper;
            if (fade.isShowingControls) {
                fade.fadeTo(0.0F);
            } else {
                fade.fadeTo(1.0F);
            }
        }
    }

    public final void loadVideo(String videoId) {
        if (player != null) {
            // Null or empty input is ignored.
            if (!TextUtils.isEmpty(videoId)) {
                // The lookbehind takes the text after youtu.be/, watch?v=, /videos/ or embed/ up
                // to the first #, & or ?, so watch?v=abc&t=5 yields abc.
                Matcher matcher = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*").matcher(videoId);

                if (matcher.find()) {
                    // The group is the id alone, because the lookbehind prefix is not part of the
                    // match.
                    videoId = matcher.group();
                } else {
                    // No URL form matched, so the input is used as a bare id.
                    videoId = videoId.trim();
                }

                if (this.cueOnLoad) {
                    // The starting offset is 0 seconds in either case.
                    this.player.cueVideo(videoId, 0.0f);
                } else {
                    this.player.loadVideo(videoId, 0.0f);
                }

                // The view model's playback rate is reapplied after each load so a new video keeps
                // the chosen speed.
                PlayerConstants.PlaybackRate rate = ((PlayContentFragment.ControlsHost) host).fragment.viewModel.playbackRate;
                YouTubePlayer player = this.player;
                if (player != null) {
                    player.setPlaybackRate(rate);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        {
            // Each overlay button is matched by identity against the bound views.
            if (view == controls.btnFullscreen) {
                PlayContentFragment.restoreOrientation(((PlayContentFragment.ControlsHost) host).fragment);
            } else if (view == controls.btnPlayPause) {
                // Pause or play is chosen from isPlaying, which tracks the listener's last
                // PLAYING, PAUSED or ENDED state.
                if (isPlaying) {
                    player.pause();
                } else {
                    player.play();
                }
            } else if (view == controls.ibtnDown) {
                ((PlayContentFragment.ControlsHost) host).fragment.binding.motionLayout.transitionToEnd();
            } else if (view == controls.ibtnMore) {
                new ArrayList<>();
            } else if (view == controls.ibtnShare) {
                PlayContentFragment.shareChannel(((PlayContentFragment.ControlsHost) host).fragment);
            } else if (view == controls.panel) {
                // A panel tap toggles the overlay, fading to 0 while it shows and to 1 otherwise.
                if (fadeHelper.isShowingControls) {
                    fadeHelper.fadeTo(0.0F);
                } else {
                    fadeHelper.fadeTo(1.0F);
                }
            }
        }
    }
}
