/*
 * Overlays playback controls on a video surface and drives a GoodTVMediaPlayerControl from them.
 * Button clicks either call the player directly or go to a host-supplied
 * PlayContentControlCallback, chosen per button and, for previous and next, by the
 * customNavigation flag. A main-thread Handler hides the controls 3 seconds after the last
 * interaction. The time bar and its labels are refreshed from the player by updateProgress and
 * updateDuration. Touches feed a gesture detector that toggles the controls on single taps and
 * drives a DoubleTapView for double-tap seeking. setMediaController must run before any click,
 * touch or update reaches the player, and setCallback before callback-routed buttons are used.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.mediarouter.app.MediaRouteButton;

import app.goodtv.tv.R;

import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.midero.goodtv.databinding.ViewPlayContentControllerBinding;
import com.midero.goodtv.ui.common.player.GoodTVMediaPlayerControl;
import com.midero.goodtv.ui.common.player.doubletap.DoubleTapView;
import com.midero.goodtv.ui.common.player.doubletap.PlayerDoubleTapListener;
import com.midero.goodtv.util.InfoUtil;

import java.util.Formatter;
import java.util.Locale;

public class PlayContentControlView extends FrameLayout implements View.OnClickListener
{
    public static final int TIMEBAR_STYLE_VOD = 0;
    public static final int TIMEBAR_STYLE_LIVE = 1;

    private Context context = null;
    private ViewPlayContentControllerBinding binding = null;
    private GoodTVMediaPlayerControl mediaPlayerControl = null;
    private PlayContentControlCallback callback = null;
    private GestureDetectorCompat gestureDetector = null;
    /**
     * Field initialisers run before any parent exists, so getRootView() returns this view itself;
     * onSingleTapConfirmed later calls performClick on it.
     */
    private DoubleTapGestureListener doubleTapListener = new DoubleTapGestureListener(getRootView());

    //auto-hide timer
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When true, prev and next clicks and their enabled state come from the callback; otherwise
     * from mediaPlayerControl. resetLayout sets it back to false.
     */
    private boolean customNavigation = false;
    /**
     * Stays null on tablets, which is why setCastIndicator returns early there.
     */
    private MediaRouteButton castButton = null;

    //opacity
    private float enabledOpacity;
    private float disabledOpacity;

    /**
     * In LIVE style updateProgress does nothing, so the bar keeps the full-width look that
     * setTimebarStyle gives it.
     */
    private int timebarStyle = TIMEBAR_STYLE_VOD;

    //timebar
    private StringBuilder timeBuilder;
    /**
     * One shared buffer and formatter serve every time label; all the calls that use them run on
     * the UI thread.
     */
    private Formatter timeFormatter;

    public PlayContentControlView(@NonNull Context context)
    {
        super(context);
        this.context = context;

        init(null);
    }

    public PlayContentControlView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;

        init(attrs);
    }

    public PlayContentControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Uses the field listener that already exists, because field initialisers run before the
        // constructor body calls init.
        gestureDetector = new GestureDetectorCompat(context, doubleTapListener);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added with addView, so the root gets this
        // FrameLayout's default layout params.
        binding = ViewPlayContentControllerBinding.inflate(inflater);

        addView(binding.getRoot());

        // Must come after inflation because it writes to binding; it hides the optional buttons
        // and selects VOD time bar style.
        resetLayout();

        //Opacity
        Resources resources = context.getResources();
        // Resource values are whole percentages, so 100 becomes 1.0F and 40 becomes 0.4F when
        // applied as alpha in setViewEnabledAlpha.
        enabledOpacity = (float) resources.getInteger(R.integer.exo_media_button_opacity_percentage_enabled) / 100.0F;
        disabledOpacity = (float) resources.getInteger(R.integer.exo_media_button_opacity_percentage_disabled) / 100.0F;

        timeBuilder = new StringBuilder();
        // Util.getStringForTime writes into this builder through the formatter; for example 65000
        // ms gives "1:05" and 3725000 ms gives "1:02:05".
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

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

        // The link runs both ways: DoubleTapView calls back here for seeking and visibility, and
        // the gesture listener reports taps to DoubleTapView.
        binding.doubleTapView.setCallback(doubleTapViewCallback);
        doubleTapListener.setListener(binding.doubleTapView);

        // Tablets get no cast button at all; the container is hidden and castButton is left null.
        if (InfoUtil.isTablet())
        {
            binding.flCast.setVisibility(GONE);
        } else
        {
            castButton = new MediaRouteButton(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            castButton.setLayoutParams(lp);

            binding.flCast.removeAllViews();
            binding.flCast.addView(castButton);
            // The application context is used so the Cast framework ties the button to its route
            // selector.
            CastButtonFactory.setUpMediaRouteButton(context.getApplicationContext(), castButton);
            castButton.setAlwaysVisible(true);
        }
    }

    public void setCallback(PlayContentControlCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Stores the player, shows the controls, then syncs play/pause, progress, duration and
     * navigation state before listening for scrubs.
     */
    public void setMediaController(GoodTVMediaPlayerControl mediaPlayerControl)
    {
        this.mediaPlayerControl = mediaPlayerControl;

        showControls();

        updatePlayPauseButtons();
        updateProgress();
        updateDuration();
        updateNavigationButtons();

        binding.exoProgress.addListener(scrubListener);
    }

    public void setCustomNavigation(boolean enable)
    {
        this.customNavigation = enable;
    }

    /**
     * Swaps the cast icon between enabled and disabled drawables; skipped on tablets because the
     * button was never created.
     */
    public void setCastIndicator(boolean enabled)
    {
        if (InfoUtil.isTablet())
        {
            return;
        }
        if (enabled)
        {
            castButton.setRemoteIndicatorDrawable(context.getDrawable(com.midero.goodtv.R.drawable.ic_cast_enabled));
        } else
        {
            castButton.setRemoteIndicatorDrawable(context.getDrawable(com.midero.goodtv.R.drawable.ic_cast_disabled));
        }
    }

    public void setSkipVisibility(int visibility)
    {
        binding.tvSkip.setVisibility(visibility);
    }

    public void setAddPlaylistVisibility(int visibility)
    {
        binding.ibtnAddPlaylist.setVisibility(visibility);
    }

    public void setShareVisibility(int visibility)
    {
        binding.ibtnShare.setVisibility(visibility);
    }

    public void setLanguageVisibility(int visibility)
    {
        binding.ibtnLanguage.setVisibility(visibility);
    }

    public void setSpeedVisibility(int visibility)
    {
        binding.ibtnSpeed.setVisibility(visibility);
    }

    public void setCastVisibility(int visibility)
    {
        binding.flCast.setVisibility(visibility);
    }

    public void setSwitchVisibility(int visibility)
    {
        binding.ibtnSwitch.setVisibility(visibility);
    }

    public void setNavigationVisibility(int visibility)
    {
        binding.exoPrev.setVisibility(visibility);
        binding.exoNext.setVisibility(visibility);
    }

    /**
     * Puts the overlay back to defaults: optional buttons gone, custom navigation off and VOD time
     * bar. Cast visibility follows the tablet check in init.
     */
    public void resetLayout()
    {
        customNavigation = false;
        binding.exoPrev.setVisibility(GONE);
        binding.exoNext.setVisibility(GONE);
        binding.ibtnAddPlaylist.setVisibility(GONE);
        binding.ibtnShare.setVisibility(GONE);
        binding.ibtnLanguage.setVisibility(GONE);
        binding.ibtnSpeed.setVisibility(GONE);
        binding.tvSkip.setVisibility(GONE);
        if (InfoUtil.isTablet())
        {
            binding.flCast.setVisibility(GONE);
        } else
        {
            binding.flCast.setVisibility(VISIBLE);
        }
        setTimebarStyle(TIMEBAR_STYLE_VOD);
    }

    /**
     * Removing the pending hide before posting restarts the countdown instead of stacking it; taps
     * at 0 s and 2 s hide the controls at 5 s.
     */
    public void showControls()
    {
        binding.rlPlayerControls.setVisibility(VISIBLE);
        mainHandler.removeCallbacks(hideControlsRunnable);
        mainHandler.postDelayed(hideControlsRunnable, 3000);
    }

    /**
     * Also hides the double-tap overlay and drops any pending hide so it cannot fire again later.
     */
    private void hideControls()
    {
        binding.rlPlayerControls.setVisibility(INVISIBLE);
        binding.doubleTapView.setVisibility(INVISIBLE);
        mainHandler.removeCallbacks(hideControlsRunnable);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == binding.exoPlay.getId())
        {
            mediaPlayerControl.start2();
            showControls();
        } else if (id == binding.exoPause.getId())
        {
            mediaPlayerControl.pause();
            showControls();
        } else if (id == binding.exoPrev.getId())
        {
            // With custom navigation the host handles the step; otherwise prev calls attachView()
            // and next calls reset() on the player.
            if (customNavigation)
            {
                callback.onPreviousClicked();
            } else
            {
                mediaPlayerControl.attachView();
            }
            showControls();
        } else if (id == binding.exoNext.getId())
        {
            if (customNavigation)
            {
                callback.onNextClicked();
            } else
            {
                mediaPlayerControl.reset();
            }
            showControls();
        } else if (id == binding.ibtnDown.getId())
        {
            callback.onDownClicked();
        } else if (id == binding.ibtnSwitch.getId())
        {
            callback.onSwitchClicked();
        } else if (id == binding.ibtnAddPlaylist.getId())
        {
            callback.onAddPlaylistClicked();
        } else if (id == binding.ibtnShare.getId())
        {
            callback.onShareClicked();
        } else if (id == binding.ibtnLanguage.getId())
        {
            callback.onLanguageClicked();
        } else if (id == binding.ibtnSpeed.getId())
        {
            callback.onSpeedClicked();
        } else if (id == binding.tvSkip.getId())
        {
            callback.onSkipClicked();
            showControls();
        } else if (id == binding.btnFullscreen.getId())
        {
            callback.onFullscreenClicked();
        }
    }

    /**
     * True from scrub start to scrub stop; while set, updateProgress leaves the position label
     * alone so the dragged time is not overwritten.
     */
    private boolean scrubbing = false;

    private final Runnable hideControlsRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            hideControls();

            mainHandler.removeCallbacks(this);
        }
    };

    /**
     * While the user drags, the hide timer is cancelled and the label follows the thumb. On stop
     * the player seeks unless cancelled, and the 3 s hide is re-armed either way.
     */
    private TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener()
    {

        @Override
        public void onScrubStart(TimeBar timeBar, long position)
        {
            scrubbing = true;
            mainHandler.removeCallbacks(hideControlsRunnable);

            binding.exoPosition.setText(Util.getStringForTime(timeBuilder, timeFormatter, position));
        }

        @Override
        public void onScrubMove(TimeBar timeBar, long position)
        {
            binding.exoPosition.setText(Util.getStringForTime(timeBuilder, timeFormatter, position));
        }

        @Override
        public void onScrubStop(TimeBar timeBar, long position, boolean canceled)
        {
            scrubbing = false;
            if (!canceled)
            {
                mediaPlayerControl.seekTo(position);

                updateProgress();
            }
            mainHandler.postDelayed(hideControlsRunnable, 3000);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Always returning true keeps the whole touch sequence coming here, which the detector
        // needs after ACTION_DOWN to see taps and double taps.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void toggleControls()
    {
        if (binding.rlPlayerControls.getVisibility() == VISIBLE)
        {
            hideControls();
        } else
        {
            showControls();
        }
    }

    /**
     * A null view is ignored; otherwise enabled state and alpha change together, so a disabled
     * button also looks dimmed.
     */
    private void setViewEnabledAlpha(boolean enabled, @Nullable View view)
    {
        if (view == null)
        {
            return;
        }

        view.setEnabled(enabled);
        view.setAlpha(enabled ? enabledOpacity : disabledOpacity);
    }

    /**
     * Needs the callback when customNavigation is set and the player otherwise. Without custom
     * navigation, next follows canPause() and prev follows canSeekForward().
     */
    public void updateNavigationButtons()
    {
        if (customNavigation)
        {
            setViewEnabledAlpha(callback.isNextEnabled(), binding.exoNext);
            setViewEnabledAlpha(callback.isPrevEnabled(), binding.exoPrev);
        } else
        {
            setViewEnabledAlpha(mediaPlayerControl.canPause(), binding.exoNext);
            setViewEnabledAlpha(mediaPlayerControl.canSeekForward(), binding.exoPrev);
        }
    }

    /**
     * Exactly one of play and pause is visible, chosen by isPlaying().
     */
    public void updatePlayPauseButtons()
    {
        if (mediaPlayerControl.isPlaying())
        {
            binding.exoPlay.setVisibility(GONE);
            binding.exoPause.setVisibility(VISIBLE);
        } else
        {
            binding.exoPlay.setVisibility(VISIBLE);
            binding.exoPause.setVisibility(GONE);
        }
    }

    /**
     * LIVE hides the time labels, shows the live title and pins the bar full with duration 1 and
     * position 1. VOD only restores labels and scrubber; the next updateProgress sets real values.
     */
    public void setTimebarStyle(int style)
    {
        timebarStyle = style;

        if (timebarStyle == TIMEBAR_STYLE_LIVE)
        {
            binding.tvLiveTitle.setVisibility(VISIBLE);
            binding.exoPosition.setVisibility(GONE);
            binding.exoDuration.setVisibility(GONE);

            binding.exoProgress.hideScrubber(true);
            binding.exoProgress.setDuration(1);
            binding.exoProgress.setPosition(1);
        } else
        {
            binding.tvLiveTitle.setVisibility(GONE);
            binding.exoPosition.setVisibility(VISIBLE);
            binding.exoDuration.setVisibility(VISIBLE);

            binding.exoProgress.showScrubber();
        }
    }

    /**
     * Skips LIVE style and any duration of zero or less, for example an unknown length, leaving
     * the bar as it was. Position and buffered position go straight to the bar in the player's
     * time units.
     */
    public void updateProgress()
    {
        if (timebarStyle == TIMEBAR_STYLE_LIVE)
        {
            return;
        }

        long duration = mediaPlayerControl.getDuration();
        long position = mediaPlayerControl.getCurrentPosition();
        long bufferedPrecent = mediaPlayerControl.getBufferedPosition();

        if (duration <= 0)
        {
            return;
        }

        binding.exoProgress.setDuration(duration);
        binding.exoProgress.setPosition(position);
        binding.exoProgress.setBufferedPosition(bufferedPrecent);

        if (!scrubbing)
        {
            binding.exoPosition.setText(Util.getStringForTime(timeBuilder, timeFormatter, position));
        }
    }

    /**
     * Not guarded by style; in LIVE style the label is hidden anyway.
     */
    public void updateDuration()
    {
        long duration = mediaPlayerControl.getDuration();

        binding.exoDuration.setText(Util.getStringForTime(timeBuilder, timeFormatter, duration));
    }

    /**
     * Tracks a double-tap mode. The first double tap opens a 650 ms window, and while it is open
     * each down reports onDoubleTapBackward and each up reports onDoubleTapForward with the touch
     * coordinates. When resetRunnable fires, or on cancel, the mode ends and the listener is told.
     */
    private class DoubleTapGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        private View view = null;
        private PlayerDoubleTapListener listener = null;
        private boolean doubleTapActive = false;
        private long doubleTapTimeout = 650;

        private Handler handler = new Handler(Looper.getMainLooper());

        /**
         * Ends the mode when the window expires; runs on the main looper, so it never races the
         * gesture callbacks.
         */
        private Runnable resetRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                doubleTapActive = false;

                if (listener != null)
                {
                    listener.onDoubleTapFinished();
                }
            }
        };

        public DoubleTapGestureListener(View view)
        {
            this.view = view;
        }

        public void setListener(PlayerDoubleTapListener listener)
        {
            this.listener = listener;
        }

        /**
         * Restarts the window from now; removing first means only the latest deadline applies.
         */
        public void beginDoubleTap()
        {
            doubleTapActive = true;

            handler.removeCallbacks(resetRunnable);
            handler.postDelayed(resetRunnable, doubleTapTimeout);
        }

        /**
         * Called through doubleTapViewCallback so DoubleTapView can end the mode early; the
         * listener is still notified, as on expiry.
         */
        public void cancelDoubleTap()
        {
            handler.removeCallbacks(resetRunnable);
            doubleTapActive = false;

            if (listener != null)
            {
                listener.onDoubleTapFinished();
            }
        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e)
        {
            if (doubleTapActive)
            {
                if (listener != null)
                {
                    listener.onDoubleTapForward(e.getX(), e.getY());
                }
                return true;
            } else
            {
                toggleControls();
                return true;
            }
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e)
        {
            if (!doubleTapActive)
            {
                doubleTapActive = true;
                beginDoubleTap();
                if (listener != null)
                {
                    listener.onDoubleTapCenter(e.getX(), e.getY());
                }
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(@NonNull MotionEvent e)
        {
            if (e.getActionMasked() == MotionEvent.ACTION_UP)
            {
                if (doubleTapActive)
                {
                    if (listener != null)
                    {
                        listener.onDoubleTapForward(e.getX(), e.getY());
                    }
                    return true;
                }
            }
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onDown(@NonNull MotionEvent e)
        {
            if (doubleTapActive)
            {
                if (listener != null)
                {
                    listener.onDoubleTapBackward(e.getX(), e.getY());
                }
                return true;
            }
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e)
        {
            if (doubleTapActive)
            {
                return true;
            } else
            {
                return view.performClick();
            }
        }
    }

    /**
     * Bridges DoubleTapView to the player and to this view: showing it hides the main controls,
     * and getViewWidth reports this view's width.
     */
    private DoubleTapView.DoubleTapViewCallback doubleTapViewCallback = new DoubleTapView.DoubleTapViewCallback()
    {
        @Override
        public void showDoubleTapView()
        {
            binding.rlPlayerControls.setVisibility(INVISIBLE);
            binding.doubleTapView.setVisibility(VISIBLE);
        }

        @Override
        public void hideDoubleTapView()
        {
            binding.doubleTapView.setVisibility(INVISIBLE);
        }

        @Override
        public void seekTo(long position)
        {
            mediaPlayerControl.seekTo(position);
        }

        @Override
        public long getCurrentPosition()
        {
            return mediaPlayerControl.getCurrentPosition();
        }

        @Override
        public long getDuration()
        {
            return mediaPlayerControl.getDuration();
        }

        @Override
        public boolean canSeekBackward()
        {
            return mediaPlayerControl.canSeekBackward();
        }

        @Override
        public int getViewWidth()
        {
            return getWidth();
        }

        @Override
        public void cancelDoubleTap()
        {
            doubleTapListener.cancelDoubleTap();
        }
    };

    public void setVideoTitle(String title)
    {
        binding.tvVideoTitle.setText(title);
    }

    /**
     * Implemented by the host; isPrevEnabled and isNextEnabled are consulted only when
     * customNavigation is true.
     */
    public interface PlayContentControlCallback
    {
        void onBackClicked();

        void onPreviousClicked();

        void onNextClicked();

        boolean isPrevEnabled();

        boolean isNextEnabled();

        void onDownClicked();

        void onSwitchClicked();

        void onShareClicked();

        void onLanguageClicked();

        void onSpeedClicked();

        void onAddPlaylistClicked();

        void onSkipClicked();

        void onFullscreenClicked();
    }
}
