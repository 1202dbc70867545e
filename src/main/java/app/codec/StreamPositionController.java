package app.codec;

import android.view.View;

import app.cast.media.RemoteMediaClient;
import app.cast.session.CastConnection;
import app.cast.ui.MediaUiController;

public final class StreamPositionController extends MediaUiController implements RemoteMediaClient.ProgressListener {
	public final View view;
	public final androidx.lifecycle.q_2 positionTracker;

	public StreamPositionController(View view, androidx.lifecycle.q_2 tracker) {
		this.view = view;
		this.positionTracker = tracker;
		view.setEnabled(false);
	}

	@Override
	public final void onMediaStatusUpdated() {
		updateEnabled();
	}

	@Override
	public final void onProgressUpdated(long progress) {
		updateEnabled();
	}

	@Override
	public final void onSendingRequest() {
		this.view.setEnabled(false);
	}

	@Override
	public final void onSessionConnected(CastConnection session) {
		super.onSessionConnected(session);
		RemoteMediaClient remoteMediaClient = this.mediaClient;
		if (remoteMediaClient != null) {
			remoteMediaClient.addProgressListener(this, 1000L);
		}
		updateEnabled();
	}

	@Override
	public final void onSessionEnded() {
		RemoteMediaClient remoteMediaClient = this.mediaClient;
		if (remoteMediaClient != null) {
			remoteMediaClient.removeProgressListener(this);
		}
		this.view.setEnabled(false);
		this.mediaClient = null;
		updateEnabled();
	}

	public final void updateEnabled() {
		RemoteMediaClient remoteMediaClient = this.mediaClient;
		boolean enabled = false;
		if (remoteMediaClient != null && remoteMediaClient.hasMediaSession() && !remoteMediaClient.isPlayingAd()) {
			if (!remoteMediaClient.isLiveStream()) {
				enabled = true;
			} else {
				View view = this.view;
				if (remoteMediaClient.canSeek()) {
					androidx.lifecycle.q_2 tracker = this.positionTracker;
					// Live streams are enabled only when the tracked range spans at least 10000 ms
					if ((tracker.x() + tracker.B()) - (tracker.A() + tracker.B()) >= 10000) {
						enabled = true;
					}
				}
				view.setEnabled(enabled);
				return;
			}
		}
		this.view.setEnabled(enabled);
	}
}
