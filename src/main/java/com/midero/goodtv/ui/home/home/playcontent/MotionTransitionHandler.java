/*
 * Reacts to the player motion layout's transitions by reconfiguring the play-content fragment,
 * which it reaches through the layout's callback. When a drag starts, it switches off the full
 * player controls, the time bar and root click handling, and locks the orientation to portrait.
 * Each progress change is forwarded to the fragment. On completion, the handler sets up the full
 * player at the start state, or the mini player at any other state. The layout's callback must
 * already be a FragmentTouchCallback when the first transition begins, since every handler casts
 * it.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.goodtv.tv.R;

import com.midero.goodtv.ui.base.BaseActivity;

public final class MotionTransitionHandler implements MotionLayout.TransitionListener {

    public final PlayerTouchableMotionLayout layout;

    public MotionTransitionHandler(PlayerTouchableMotionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        // Clears the latch so the next gesture must land inside the scroll target again before
        // MotionLayout receives it.
        layout.isTouchingView = false;

        FragmentTouchCallback callback = (FragmentTouchCallback) layout.callback;
        // Back at the start state the full player returns: sensor rotation only while fullscreen,
        // a black status bar, player controls on and the mini controls hidden.
        if (currentId == R.id.start) {
            if (callback.fragment.isFullscreen) {
                callback.fragment.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                callback.fragment.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            callback.fragment.setStatusBarColor(callback.fragment.requireContext().getColor(R.color.black));
            callback.fragment.selectFirstTab();

            YouTubeControls controls = callback.fragment.subPlayerFragment;
            if (controls != null) {
                controls.setControlsEnabled(true);
            }

            callback.fragment.binding.playerView.setUseController(true);
            // Restores the resize mode that onTransitionStarted switched away from.
            callback.fragment.binding.playerView.setResizeMode(0);
            callback.fragment.binding.playPauseButton.setVisibility(View.GONE);
            callback.fragment.binding.miniControls.setVisibility(View.GONE);
            callback.fragment.binding.timeBar.setVisibility(View.GONE);
        } else {
            // Any other end state shows the mini player, with its own play button, time bar and
            // the activity's bottom view.
            callback.fragment.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            BaseActivity acticit = null;

            // The activity is fetched and null-checked before each use because a detached fragment
            // returns null from getActivity.
            acticit = (BaseActivity) callback.fragment.getActivity();
            if (acticit != null) acticit.updateStatusBarStyle();

            acticit = (BaseActivity) callback.fragment.getActivity();
            if (acticit != null) acticit.setBottomViewVisible(true);

            YouTubeControls controls = callback.fragment.subPlayerFragment;
            if (controls != null) {
                controls.setControlsEnabled(false);
            }

            callback.fragment.binding.playerView.setUseController(false);
            // Root taps go to the fragment only in the mini state; onTransitionStarted removes
            // this listener again.
            callback.fragment.binding.root.setOnClickListener(callback.fragment);
            callback.fragment.binding.timeBar.setVisibility(View.VISIBLE);
            callback.fragment.binding.playPauseButton.setVisibility(View.VISIBLE);
            callback.fragment.binding.miniControls.setVisibility(View.VISIBLE);


            acticit = (BaseActivity) callback.fragment.getActivity();
            if (acticit != null) acticit.setBottomViewVisible(true);
        }
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
        FragmentTouchCallback callback = (FragmentTouchCallback) layout.callback;
        callback.fragment.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        callback.fragment.setStatusBarColor(callback.fragment.requireContext().getColor(R.color.transparent));
        callback.fragment.selectFirstTab();

        YouTubeControls controls = callback.fragment.subPlayerFragment;
        if (controls != null) {
            controls.setControlsEnabled(false);
        }

        callback.fragment.binding.playerView.setUseController(false);
        callback.fragment.binding.playerView.setResizeMode(4);
        callback.fragment.binding.root.setOnClickListener(null);
        callback.fragment.binding.timeBar.setVisibility(View.GONE);
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float percent) {
        FragmentTouchCallback callback = (FragmentTouchCallback) layout.callback;
        callback.fragment.setMotionProgress(percent);
    }
}
