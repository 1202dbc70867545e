package app.codec;

import android.widget.ProgressBar;

import media.MediaClient;
import sessions.Session;
import ui.UiController;

public final class SeekProgressController extends UiController implements MediaClient.ProgressCallback {
    public final ProgressBar progressBar;
    public final long updateIntervalMs;

    public SeekProgressController(ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.updateIntervalMs = 1000L;
        updateProgress();
    }

    @Override
    public final void onMetadataUpdated() {
        updateProgress();
    }

    @Override
    public final void onProgressUpdated(long progress) {
        updateProgress();
    }

    @Override
    public final void onSessionConnected(Session castSession) {
        super.onSessionConnected(castSession);
        if (this.remoteClient != null) {
            this.remoteClient.addProgressCallback(this, this.updateIntervalMs);
        }
        updateProgress();
    }

    @Override
    public final void onSessionEnded() {
        if (this.remoteClient != null) {
            this.remoteClient.removeProgressCallback(this);
        }
        this.remoteClient = null;
        updateProgress();
    }

    public final void updateProgress() {
        if (this.remoteClient == null || !this.remoteClient.hasSession() || this.remoteClient.isLive()) {
            this.progressBar.setMax(1);
            this.progressBar.setProgress(0);
            return;
        }
        this.progressBar.setMax((int) this.remoteClient.getDuration());
        this.progressBar.setProgress((int) this.remoteClient.getPosition());
    }
}
