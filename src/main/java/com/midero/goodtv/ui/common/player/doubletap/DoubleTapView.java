/*
 * Overlay for the mini player that turns taps on the left or right part of the player into rewinds
 * or fast-forwards by a fixed number of seconds. The constructor inflates and checks the layout,
 * wires a DoubleTapListener to the circle view and reads the step size from the login info.
 * handleTap picks a side from the tap's x, shows the matching SecondsView, adds seekSeconds to its
 * counter and asks the media controller to seek. The overlay stays visible across a burst of taps
 * until the listener hides it and zeroes both counters.
 */
package com.midero.goodtv.ui.common.player.doubletap;

import com.midero.goodtv.databinding.ViewDoubleTapBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.midero.goodtv.dataobj.LoginRespInfo;
import com.midero.goodtv.manager.LoginManager;
import app.goodtv.tv.R;

import com.midero.goodtv.ui.home.home.playcontent.MiniPlayerView.ControlsHider;
import com.midero.goodtv.ui.home.home.playcontent.MiniPlayerView.SeekCallback;

import androidx.viewbinding.ViewBindings;


public class DoubleTapView extends ConstraintLayout {
    public Context context;

    /**
     * Null until the constructor binds the inflated layout, and every later method dereferences
     * it.
     */
    public ViewDoubleTapBinding binding = null;
    /**
     * Seconds added to the visible counter on each tap; times 1000, it is also the number of
     * milliseconds each tap seeks.
     */
    public int seekSeconds = 0;

    /**
     * handleTap casts this to SeekCallback to reach the mini player, so any callback that is set
     * must be a SeekCallback. While it is null, no side is ever chosen and taps do nothing.
     */
    public Callback callback = null;

    public interface Callback {

    }

    public DoubleTapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Stays hidden until the first tap of a burst, and DoubleTapListener sets it back to
        // INVISIBLE.
        this.setVisibility(View.INVISIBLE);

        // look up the child views; the id of the first missing one is reported
        View inflatedView = LayoutInflater.from(this.context).inflate(R.layout.view_double_tap, null, false);
        int missingId = R.id.circleClipTapView;
        CircleClipTapView circleClipTapView = (CircleClipTapView) ViewBindings.findChildViewById(inflatedView, R.id.circleClipTapView);
        if (circleClipTapView != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) inflatedView;
            missingId = R.id.secondsLeft;
            SecondsView secondsLeft = (SecondsView) ViewBindings.findChildViewById(inflatedView, R.id.secondsLeft);
            if (secondsLeft != null) {
                missingId = R.id.secondsRight;
                SecondsView secondsRight = (SecondsView) ViewBindings.findChildViewById(inflatedView, R.id.secondsRight);
                if (secondsRight != null) {
                    // Binding and adding the root happen only once all three children are found,
                    // and the return below skips the throw.
                    binding = ViewDoubleTapBinding.bind(inflatedView);
                    this.addView(rootLayout);

                    ((SecondsView) binding.secondsLeft).setIsForward(false);
                    ((SecondsView) binding.secondsRight).setIsForward(true);

                    int seconds = 15; // default is 15
                    LoginRespInfo payload = LoginManager.getInstance().getLoginRespInfo();
                    // A missing login response or a non-positive forward second keeps the default.
                    // For example, forwardSecond 10 gives 10-second steps, while 0 gives 15.
                    if (payload != null && payload.getForwardSecond() > 0) {
                        seconds = payload.getForwardSecond();
                    }
                    this.setSeekSeconds(seconds);

                    ((CircleClipTapView) binding.circleClipTapView).setAnimationDuration(650);
                    ((CircleClipTapView) binding.circleClipTapView).setArcSize(this.context.getResources().getDimensionPixelSize(R.dimen.padding_40dp)); // 調整半圓切口size

                    ((CircleClipTapView) binding.circleClipTapView).setListener(new DoubleTapListener(this));
                    return;
                }
            }
        }
        // Reached only when a lookup failed; missingId still holds the id of the view that was not
        // found.
        String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Passes the same cycle to both sides, and each side splits it across its five animation
     * steps.
     */
    public void setIconAnimationDuration(long duration) {
        ((SecondsView) binding.secondsLeft).setCycleDuration(duration);
        ((SecondsView) binding.secondsRight).setCycleDuration(duration);
    }
    /**
     * Replaces the 650 ms set in the constructor.
     */
    public void setAnimationDuration(long duration) {
        ((CircleClipTapView) binding.circleClipTapView).setAnimationDuration(duration);
    }
    public void setSeekSeconds(int seconds) {
        this.seekSeconds = seconds;
    }
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public final void handleTap(final float x, final float y) {
        Boolean forward = null; // 0左、1右
        if (callback != null) {
            // With timebarStyle 1, the tap only cancels the pending hide of the controls and marks
            // the hider inactive. forward stays null, so nothing seeks.
            if (((SeekCallback)callback).miniPlayer.timebarStyle == 1) {
                ControlsHider hider = ((SeekCallback)callback).miniPlayer.controlsHider;
                hider.handler.removeCallbacks(hider.hideRunnable);
                hider.active = false;
            } else {
                int width = ((SeekCallback)callback).miniPlayer.getWidth();
                // Zones by x: with a width of 1000, x below 350 rewinds, but only if the position
                // is past 500. x above 650 forwards, but only if the position is before the
                // duration. The middle 30% does nothing.
                if (((SeekCallback)callback).getCurrentPosition() > 500 && x < (width * 0.35)) {
                    // 往左邊要.5秒以上
                    forward = false;
                } else if (
                        ((SeekCallback)callback).getCurrentPosition() < ((SeekCallback)callback).miniPlayer.mediaController.getDuration() &&
                                x > width * 0.65
                ) {
                    forward = true;
                }
            }
        }

        if (forward == null) {
            return;
        }

        // First tap of a burst: the player controls are hidden, the overlay is shown, and the side
        // for this direction is revealed with its icon animation restarted from animator1.
        if (this.getVisibility() != View.VISIBLE) {
            if (callback != null) {
                ((SeekCallback)callback).miniPlayer.binding.rlPlayerControls.setVisibility(View.INVISIBLE);
                ((SeekCallback)callback).miniPlayer.binding.doubleTapView.setVisibility(View.VISIBLE);
            }

            SecondsView secondsView = null;
            if (forward == false) {
                ((SecondsView) binding.secondsRight).setVisibility(View.GONE);
                ((SecondsView) binding.secondsLeft).setVisibility(View.VISIBLE);
                secondsView = (SecondsView) binding.secondsLeft;
            } else {
                ((SecondsView) binding.secondsLeft).setVisibility(View.GONE);
                ((SecondsView) binding.secondsRight).setVisibility(View.VISIBLE);
                secondsView = (SecondsView) binding.secondsRight;
            }

            secondsView.cancelAnimations();
            secondsView.animator1.start();
        }

        // If the direction switched mid-burst, the other side was showing. This side is then
        // revealed with its counter reset to 0 and its animation restarted; otherwise the counter
        // keeps accumulating.
        if (forward == false) {
            if (((SecondsView) binding.secondsLeft).getVisibility() != View.VISIBLE) {
                ((SecondsView) binding.secondsRight).setVisibility(View.GONE);
                ((SecondsView) binding.secondsLeft).setVisibility(View.VISIBLE);
                ((SecondsView) binding.secondsLeft).setSeconds(0);
                ((SecondsView) binding.secondsLeft).cancelAnimations();
                ((SecondsView) binding.secondsLeft).animator1.start();
            }
            ((CircleClipTapView) binding.circleClipTapView).runOnAnimationEnd(new CircleClipTapView.AnimationEndCallback() {
                @Override
                public final void onAnimationEnd() {
                    ((CircleClipTapView) DoubleTapView.this.binding.circleClipTapView).updatePosition(x, y);
                }
            });

            // The counter grows by seekSeconds per tap. With 15, three quick left taps show 15, 30
            // and 45, and each tap seeks 15000 ms back from the position read at that moment.
            SecondsView secondsLeft = (SecondsView) binding.secondsLeft;
            secondsLeft.setSeconds(secondsLeft.getSeconds() + seekSeconds);
            if (callback != null) {
                ((SeekCallback)callback).miniPlayer.mediaController.seekTo(((SeekCallback)callback).getCurrentPosition() - (seekSeconds * 1000));
            }
        } else if (forward == true) {
            if (((SecondsView) binding.secondsRight).getVisibility() != View.VISIBLE) {
                ((SecondsView) binding.secondsLeft).setVisibility(View.GONE);
                ((SecondsView) binding.secondsRight).setVisibility(View.VISIBLE);
                ((SecondsView) binding.secondsRight).setSeconds(0);
                ((SecondsView) binding.secondsRight).cancelAnimations();
                ((SecondsView) binding.secondsRight).animator1.start();
            }
            ((CircleClipTapView) binding.circleClipTapView).runOnAnimationEnd(new CircleClipTapView.AnimationEndCallback() {
                @Override
                public final void onAnimationEnd() {
                    ((CircleClipTapView) DoubleTapView.this.binding.circleClipTapView).updatePosition(x, y);
                }
            });

            // Mirrors the rewind branch, except that the seek is added to the current position
            // instead of subtracted.
            SecondsView secondsRight = (SecondsView) binding.secondsRight;
            secondsRight.setSeconds(secondsRight.getSeconds() + seekSeconds);
            if (callback != null) {
                ((SeekCallback)callback).miniPlayer.mediaController.seekTo(((SeekCallback)callback).getCurrentPosition() + (seekSeconds * 1000));
            }
        }
    }
}
