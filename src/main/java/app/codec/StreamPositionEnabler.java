package app.codec;

import android.view.View;

import androidx.lifecycle.q_2;

import app.cast.media.RemoteMediaClient;
import app.cast.ui.SessionListener;
import app.cast.framework.CastSession;

public final class StreamPositionEnabler extends SessionListener implements RemoteMediaClient.Listener {
    public final View captionView;

    public final q_2 progressState;

    public StreamPositionEnabler(View view, q_2 progressModel) {

        captionView = view;
        progressState = progressModel;

        captionView.setEnabled(false);
    }

    public final void updateEnabled() {

        RemoteMediaClient remoteMediaClient = client;
        boolean enable = false;
        if (remoteMediaClient != null && remoteMediaClient.isConnected() && !remoteMediaClient.isLoadingNextItem()) {
            if (!remoteMediaClient.hasMediaSession()) {
                captionView.setEnabled(true);
                return;
            }
            View view = captionView;
            if (remoteMediaClient.isSeekable()) {
                q_2 tracker = progressState;
                long currentPosition = tracker.x();
                long totalPosition = tracker.B() + currentPosition;
                RemoteMediaClient liveStream = (RemoteMediaClient) tracker.V;
                boolean withinTenSeconds;
                if (liveStream != null && liveStream.isConnected() && ((RemoteMediaClient) tracker.V).isSeekable()) {
                    long lastPosition = tracker.z();
                    withinTenSeconds = tracker.B() + lastPosition - totalPosition < 10000L;
                } else {
                    withinTenSeconds = false;
                }
                if (!withinTenSeconds) {
                    enable = true;
                }
            }
            view.setEnabled(enable);
            return;
        }
        captionView.setEnabled(false);
    }

    @Override
    public final void onMediaStatusChanged() {
        updateEnabled();
    }

    @Override
    public final void onProgressUpdated(long progress) {
        updateEnabled();
    }

    @Override
    public final void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        RemoteMediaClient remoteMediaClient = client;
        if (remoteMediaClient != null) {
            remoteMediaClient.addProgressListener(this, 1000L);
        }
        updateEnabled();
    }

    @Override
    public final void onSessionSuspended() {
        captionView.setEnabled(false);
    }

    @Override
    public final void onSessionEnded() {
        RemoteMediaClient remoteMediaClient = client;
        if (remoteMediaClient != null) {
            remoteMediaClient.removeProgressListener(this);
        }
        captionView.setEnabled(false);
        client = null;
        updateEnabled();
    }
}
