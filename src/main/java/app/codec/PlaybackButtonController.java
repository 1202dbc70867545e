package app.codec;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.goodtv.tv.R;

import sessions.Session;
import ui.UiController;

public final class PlaybackButtonController extends UiController {
    public final ImageView imageView;
    public final Drawable stopDrawable;
    public final String stopLabel;
    public final Drawable pauseDrawable;
    public final Drawable playDrawable;
    public final boolean useInvisible;
    public final View containerView;
    public boolean wasAccessibilityFocused = false;
    public final String pauseLabel;
    public final String playLabel;


    public PlaybackButtonController(
            ImageView imageViewLocal,
            Context context,
            Drawable playDrawable,
            Drawable pauseDrawable,
            Drawable stopDrawable,
            View containerView) {
        this.imageView = imageViewLocal;
        this.playDrawable = playDrawable;
        this.pauseDrawable = pauseDrawable;
        this.stopDrawable = stopDrawable;
        this.playLabel = context.getString(R.string.cast_play);
        this.pauseLabel = context.getString(R.string.cast_pause);
        this.stopLabel = context.getString(R.string.cast_stop);
        this.containerView = containerView;
        this.useInvisible = true;
        imageViewLocal.setEnabled(false);
    }


    @Override
    public final void onMetadataUpdated() {
        updateButtonState();
    }

    @Override
    public final void onDisconnected() {
        setDisabled(true);
    }

    @Override
    public final void onSessionConnected(Session castSession) {
        super.onSessionConnected(castSession);
        updateButtonState();
    }

    @Override
    public final void onSessionEnded() {
        this.imageView.setEnabled(false);
        this.remoteClient = null;
    }

    public final void showButton(Drawable drawable, String contentDescription) {
        boolean wasDrawableDifferent;
        if (!drawable.equals(this.imageView.getDrawable())) {
            wasDrawableDifferent = true;
        } else {
            wasDrawableDifferent = false;
        }
        this.imageView.setImageDrawable(drawable);
        this.imageView.setContentDescription(contentDescription);
        this.imageView.setVisibility(View.VISIBLE);
        this.imageView.setEnabled(true);
        View view = this.containerView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (wasDrawableDifferent && this.wasAccessibilityFocused) {
            this.imageView.sendAccessibilityEvent(8);
        }
    }

    @TargetApi(21)
    public final void setDisabled(boolean disabled) {
        this.wasAccessibilityFocused = this.imageView.isAccessibilityFocused();
        View view = this.containerView;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            if (this.wasAccessibilityFocused) {
                this.containerView.sendAccessibilityEvent(8);
            }
        }
        int visibility = true == this.useInvisible ? View.INVISIBLE : View.VISIBLE;
        this.imageView.setVisibility(visibility);
        this.imageView.setEnabled(!disabled);
    }

    public final void updateButtonState() {
        if (this.remoteClient != null && this.remoteClient.hasSession()) {
            if (this.remoteClient.isPlaying()) {
                if (this.remoteClient.isLive()) {
                    showButton(this.stopDrawable, this.stopLabel);
                } else {
                    showButton(this.pauseDrawable, this.pauseLabel);
                }
            } else if (this.remoteClient.isBuffering()) {
                setDisabled(false);
            } else if (this.remoteClient.isPaused()) {
                showButton(this.playDrawable, this.playLabel);
            } else if (this.remoteClient.isLoading()) {
                setDisabled(true);
            }
        } else {
            this.imageView.setEnabled(false);
        }
    }
}
