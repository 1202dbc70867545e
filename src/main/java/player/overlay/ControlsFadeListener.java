/*
 * Listens to YouTube player state changes and fades a controls view in or out, hiding it again
 * after a delay while the video plays. onStateChange updates isPlaying and controlsVisible, then
 * either fades the view in or schedules or cancels hideRunnable on the view's Handler. fadeTo
 * animates the alpha and attaches a FadeAnimatorListener that switches the view's visibility at
 * the ends of the animation. No fade runs until controlsVisible is true, and none runs while
 * isDisabled is set. When the view has no Handler, scheduling and cancelling are skipped.
 */
package player.overlay;

import android.os.Handler;
import android.view.View;


import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;


public final class ControlsFadeListener implements YouTubePlayerListener {
    public final View view;
    /**
     * Set to 300 ms by the constructor and used as the length of each alpha animation.
     */
    public long fadeDurationMs;
    /**
     * Set to 3000 ms by the constructor: how long the controls stay shown after fading in during
     * playback.
     */
    public long hideDelayMs;
    /**
     * Gates fadeTo. It stays false until onStateChange reaches a state that sets it.
     */
    public boolean controlsVisible;
    /**
     * Records whether the last fade that ran targeted a nonzero alpha. It starts as true.
     */
    public boolean isShowingControls;
    public boolean isPlaying;
    public boolean isDisabled;
    public Runnable hideRunnable;

    public ControlsFadeListener(View view) {
        this.view = view;
        this.isShowingControls = true;
        // Posted to the view's Handler to fade the controls out once the hide delay ends.
        this.hideRunnable = () -> fadeTo(0.0f);
        this.fadeDurationMs = 300L;
        this.hideDelayMs = 3000L;
    }

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
    }

    @Override
    public final void onError(YouTubePlayer youTubePlayer, PlayerError error) {
    }

    @Override
    public final void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlaybackQuality quality) {
    }

    @Override
    public final void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlaybackRate rate) {
    }

    @Override
    public final void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
        // Only ordinals 2, 3 and 4 change isPlaying: 3 sets it true, and 2 and 4 set it false. All
        // other states leave it as it was.
        int ordinal = state.ordinal();
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal == 4) {
                    this.isPlaying = false;
                }
            } else {
                this.isPlaying = true;
            }
        } else {
            this.isPlaying = false;
        }
        // Ordinals 0 and 2 fade the view in and return. Ordinals 1 and 5 fade in before clearing
        // controlsVisible, so that fade still runs but later fades are blocked. Ordinals 3, 4 and
        // 6 fall through to enable the controls, and any other ordinal does nothing more.
        switch (state.ordinal()) {
            case 0:
            case 2:
                this.fadeTo(1.0f);
                return;
            case 1:
            case 5:
                this.fadeTo(1.0f);
                this.controlsVisible = false;
                return;
            case 3:
            case 4:
            case 6:
                break;
            default:
                return;
        }
        this.controlsVisible = true;
        // During playback the controls are hidden again after hideDelayMs.
        if (state == PlayerState.PLAYING) {
            Handler handler = this.view.getHandler();
            if (handler == null) {
                return;
            }
            handler.postDelayed(this.hideRunnable, this.hideDelayMs);
            return;
        }
        Handler handler = this.view.getHandler();
        if (handler == null) {
            return;
        }
        // In any other state that falls through, a pending hide is cancelled so the controls stay
        // on screen.
        handler.removeCallbacks(this.hideRunnable);
    }

    @Override
    public final void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
    }

    @Override
    public final void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
    }

    @Override
    public final void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float fraction) {
    }

    @Override
    public final void onApiChange(YouTubePlayer youTubePlayer) {
    }

    @Override
    public final void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
    }

    /**
     * Animates the controls to targetAlpha. For example, fadeTo(1.0f) while playing fades in over
     * 300 ms and posts a hide that fires 3000 ms later.
     */
    public final void fadeTo(float targetAlpha) {
        if (!this.controlsVisible) {
            return;
        }
        if (this.isDisabled) {
            return;
        }
        // Any nonzero target, including a partial alpha, counts as showing.
        this.isShowingControls = targetAlpha != 0.0f;
        // Only a full fade-in during playback schedules an automatic hide. Any other target
        // cancels a pending hide, so a fade-out is not followed by a second one.
        if (targetAlpha == 1.0f && this.isPlaying) {
            Handler handler = this.view.getHandler();
            if (handler != null) {
                handler.postDelayed(this.hideRunnable, this.hideDelayMs);
            }
        } else {
            Handler handler = this.view.getHandler();
            if (handler != null) {
                handler.removeCallbacks(this.hideRunnable);
            }
        }
        // The listener makes the view visible at the start of a fade-in and removes it from layout
        // at the end of a fade-out.
        this.view.animate()
                .alpha(targetAlpha)
                .setDuration(this.fadeDurationMs)
                .setListener(new FadeAnimatorListener(targetAlpha, this))
                .start();
    }
}
