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

import binding.PlayContentControllerBinding;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import q2.i_2;

import vc.e;

import app.playcontent.callbacks.ValueHolder;
import app.playcontent.callbacks.YouTubePlayerInitializer;

/**
 * Overlay controls for a YouTube player view. Mirrors player state onto this overlay and onto the
 * host fragment's own buttons and time bar.
 */
public final class YouTubeControls implements View.OnClickListener {

    public YouTubePlayerView playerView;
    public ArrayList<ValueHolder> items = new ArrayList<>();
    public Context context = null;
    public ControlsListener host = null;
    public PlayContentControllerBinding controls = null;
    public e player = null;
    public yc.c_2 tracker = new yc.c_2();
    public ad.a_2 fadeHelper = null;
    public boolean isPlaying = false;
    public boolean showPlayButton = true;
    public boolean cueOnLoad = true;
    public String videoId = null;

    public interface ControlsListener {
    }


    /**
     * Player callbacks; all cast host to PlayContentFragment.ControlsHost, so host must be set
     * before playback events arrive.
     */
    public wc.a_2 listener = new wc.a_2() {
        @Override
        public void g(e youTubePlayer, float second) {
            // The fraction of a second is dropped, e.g. 12.9 becomes 12.
            long time_delta = (long) second;
            ((PlayContentFragment.ControlsHost) host).fragment.binding.timeBar.setPosition(time_delta);
            ((DefaultTimeBar) controls.exoProgress).setPosition(time_delta);
        }

        @Override
        public void h(e youTubePlayer, vc.d_2 state) {
            PlayContentFragment.ControlsHost controlsHost = (PlayContentFragment.ControlsHost) host;
            controlsHost.fragment.viewModel.playerState = state;

            if (state == vc.d_2.PLAYING) {
                controlsHost.fragment.binding.playPauseButton.setImageResource(2131231574);
            } else {
                controlsHost.fragment.binding.playPauseButton.setImageResource(2131231575);
            }

            // Other states, such as buffering, keep the previous isPlaying value.
            if (state == vc.d_2.ENDED || state == vc.d_2.PAUSED) {
                YouTubeControls.this.isPlaying = false;
            } else if (state == vc.d_2.PLAYING) {
                YouTubeControls.this.isPlaying = true;
            }

            // Overridden later in this method for every state, so the last setPlayPauseIcon call
            // is the one that counts.
            YouTubeControls.this.setPlayPauseIcon(!YouTubeControls.this.isPlaying);

            // Playable states hide the spinner; buffering shows it and hides the play button;
            // unstarted hides the spinner again.
            if (state == vc.d_2.PLAYING || state == vc.d_2.PAUSED || state == vc.d_2.VIDEO_CUED) {
                clearPanelBackground(YouTubeControls.this);
                ((ProgressBar) YouTubeControls.this.controls.progress).setVisibility(View.GONE);

                // The play button is only made visible when showPlayButton allows it.
                if (YouTubeControls.this.showPlayButton) {
                    ((ImageButton) YouTubeControls.this.controls.btnPlayPause).setVisibility(View.VISIBLE);
                }

                YouTubeControls.this.setPlayPauseIcon(state == vc.d_2.PLAYING);
            } else {
                YouTubeControls.this.setPlayPauseIcon(false);
                if (state == vc.d_2.BUFFERING) {
                    clearPanelBackground(YouTubeControls.this);
                    ((ProgressBar) YouTubeControls.this.controls.progress).setVisibility(View.VISIBLE);
                    if (YouTubeControls.this.showPlayButton) {
                        ((ImageButton) YouTubeControls.this.controls.btnPlayPause).setVisibility(View.GONE);
                    }
                }

                if (state == vc.d_2.UNSTARTED) {
                    ((ProgressBar) YouTubeControls.this.controls.progress).setVisibility(View.GONE);
                    if (YouTubeControls.this.showPlayButton) {
                        ((ImageButton) YouTubeControls.this.controls.btnPlayPause).setVisibility(View.VISIBLE);
                    }
                }
            }

        }

        @Override
        public void j(e youTubePlayer, float duration) {
            PlayContentFragment.ControlsHost controlsHost = (PlayContentFragment.ControlsHost) host;
            controlsHost.fragment.binding.timeBar.setDuration((long) duration);
            ((DefaultTimeBar) controls.exoProgress).setDuration((long) duration);
        }
    };

    /**
     * Starts manual player initialization with native controls off, then inflates the overlay. Any
     * missing view id throws, naming that id.
     */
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

        xc.a_2.a_3 builder = new xc.a_2.a_3();
        builder.a("controls", 0);
        xc.a_2 options = new xc.a_2(builder.a);
        YouTubePlayerView view = this.playerView;
        YouTubePlayerInitializer initializer = new YouTubePlayerInitializer(this);
        // Manual initialization is refused when automatic initialization is on.
        if (view.V) {
            throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false");
        }
        view.U.h(initializer, true, options);

        View root = LayoutInflater.from(context).inflate(R.layout.view_youtube_play_content_controller, null);

        // id always holds the last id looked up, so the failure path below names the view that was
        // missing.
        int id = R.id_2.btnFullscreen;
        ImageButton btnFullscreen = (ImageButton) i_2.f(root, id);
        if (btnFullscreen != null) {
            id = R.id_2.btnPlayPause;
            ImageButton btnPlayPause = (ImageButton) i_2.f(root, id);
            if (btnPlayPause != null) {
                id = R.id_2.exo_ll_controls;
                LinearLayout control = (LinearLayout) i_2.f(root, id);
                if (control != null) {
                    id = R.id_2.exo_ll_timebar;
                    LinearLayout exo_ll_timebar = (LinearLayout) i_2.f(root, id);
                    if (exo_ll_timebar != null) {
                        id = R.id_2.exo_progress;
                        DefaultTimeBar exo_progress = (DefaultTimeBar) i_2.f(root, id);
                        if (exo_progress != null) {
                            id = R.id_2.ibtnDown;
                            ImageButton ibtnDown = (ImageButton) i_2.f(root, id);
                            if (ibtnDown != null) {
                                id = R.id_2.ibtnMore;
                                ImageButton ibtnMore = (ImageButton) i_2.f(root, id);
                                if (ibtnMore != null) {
                                    id = R.id_2.ibtnShare;
                                    ImageButton ibtnShare = (ImageButton) i_2.f(root, id);
                                    if (ibtnShare != null) {
                                        id = R.id_2.llAction;
                                        LinearLayout llAction = (LinearLayout) i_2.f(root, id);
                                        if (llAction != null) {
                                            id = R.id_2.panel;
                                            View panel = i_2.f(root, id);
                                            if (panel != null) {
                                                id = R.id_2.progress;
                                                ProgressBar progress = (ProgressBar) i_2.f(root, id);
                                                if (progress != null) {
                                                    id = R.id_2.rlPlayerControls;
                                                    RelativeLayout rlPlayerControls = (RelativeLayout) i_2.f(root, id);
                                                    if (rlPlayerControls != null) {
                                                        id = R.id_2.tvVideoTitle;
                                                        TextView tvVideoTitle = (TextView) i_2.f(root, id);
                                                        if (tvVideoTitle != null) {
                                                            controls = new PlayContentControllerBinding((RelativeLayout) root, btnFullscreen, btnPlayPause, control, exo_ll_timebar, exo_progress, ibtnDown, ibtnMore, ibtnShare, llAction, panel, progress, rlPlayerControls, tvVideoTitle);
                                                            fadeHelper = new ad.a_2(rlPlayerControls);
                                                            controls.panel.setOnClickListener(this);
                                                            ((ImageButton) controls.btnPlayPause).setOnClickListener(this);
                                                            ((ImageButton) controls.ibtnDown).setOnClickListener(this);
                                                            ((ImageButton) controls.btnFullscreen).setOnClickListener(this);
                                                            ((ImageButton) controls.ibtnShare).setOnClickListener(this);
                                                            ((ImageButton) controls.ibtnMore).setOnClickListener(this);
                                                            return;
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

        // Reached only when a required view lookup returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static void clearPanelBackground(YouTubeControls youTubeControls) {
        View panel = youTubeControls.controls.panel;
        Context context = panel.getContext();
        panel.setBackgroundColor(b0.a_2.d_2.a(context, android.R.color.transparent));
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
        // animates to the opposite of the current X state.
        if (!enable) {
            fadeHelper.Z = true;
            ((PlayContentControllerBinding) controls).rlPlayerControls.setVisibility(View.INVISIBLE);
        } else {
            fadeHelper.Z = false;
            ad.a_2 fade = fadeHelper;
            if (fade.X) {
                fade.k(0.0F);
            } else {
                fade.k(1.0F);
            }
        }
    }

    /**
     * Accepts a bare id or a URL. Does nothing when no player exists yet or when the input is null
     * or empty.
     */
    public final void loadVideo(String videoId) {
        if (player != null) {
            if (!TextUtils.isEmpty(videoId)) {
                // Takes the text after youtu.be/, watch?v=, /videos/ or embed/ up to a #, & or ?.
                // For example, watch?v=abc&t=5 gives abc.
                Matcher matcher = Pattern.compile("(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*").matcher(videoId);

                if (matcher.find()) {
                    videoId = matcher.group();
                } else {
                    videoId = "";
                }

                // cueOnLoad picks which of the player's two load calls is used; both start at
                // second 0.
                if (this.cueOnLoad) {
                    this.player.b(videoId, 0.0f);
                } else {
                    this.player.c(videoId, 0.0f);
                }

                // Reapplies the view model's playback rate after each load.
                vc.b_2 rate = ((PlayContentFragment.ControlsHost) host).fragment.viewModel.playbackRate;
                e player = this.player;
                if (player != null) {
                    player.setPlaybackRate(rate);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id_2.btnFullscreen: {
                PlayContentFragment.restoreOrientation(((PlayContentFragment.ControlsHost) host).fragment);
                break;
            }
            case R.id_2.btnPlayPause: {
                // Toggles by isPlaying, which only changes on playing, paused or ended states.
                if (isPlaying) {
                    player.j();
                } else {
                    player.k();
                }
                break;
            }
            case R.id_2.ibtnDown: {
                ((PlayContentFragment.ControlsHost) host).fragment.binding.motionLayout.J();
                break;
            }
            case R.id_2.ibtnMore: {
                new ArrayList<>();
                break;
            }
            case R.id_2.ibtnShare: {
                PlayContentFragment.shareChannel(((PlayContentFragment.ControlsHost) host).fragment);
                break;
            }
            case R.id_2.panel: {
                // A panel tap toggles the overlay, fading to 0 when X is set and to 1 otherwise.
                if (fadeHelper.X) {
                    fadeHelper.k(0.0F);
                } else {
                    fadeHelper.k(1.0F);
                }
                break;
            }
        }
    }
}
