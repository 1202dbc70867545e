package app.codec;

import android.view.View;

import app.cast.media.RemoteMediaClient;
import app.cast.session.CastConnection;
import app.cast.ui.MediaUiController;

import com.google.android.gms.cast.MediaStatus;

import java.util.Objects;

public final class QueueNextButtonController extends MediaUiController {
	public final View view;
	public final int hiddenVisibility;

	public QueueNextButtonController(View view) {
		this.view = view;
		this.hiddenVisibility = 0;
		view.setEnabled(false);
	}

	@Override
	public final void onMediaStatusUpdated() {
		updateVisibility();
	}

	@Override
	public final void onSendingRequest() {
		this.view.setEnabled(false);
	}

	@Override
	public final void onSessionConnected(CastConnection session) {
		super.onSessionConnected(session);
		updateVisibility();
	}

	@Override
	public final void onSessionEnded() {
		this.view.setEnabled(false);
		this.mediaClient = null;
	}

	public final void updateVisibility() {
		View view;
		RemoteMediaClient remoteMediaClient = this.mediaClient;
		boolean enabled = false;
		if (remoteMediaClient != null && remoteMediaClient.hasMediaSession()) {
			MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
			Objects.requireNonNull(mediaStatus, "null reference");
			if (mediaStatus.c1(64L) || mediaStatus.j0 != 0) {
				if (!remoteMediaClient.isPlayingAd()) {
					this.view.setVisibility(0);
					view = this.view;
					enabled = true;
				} else {
					this.view.setVisibility(this.hiddenVisibility);
					view = this.view;
				}
				view.setEnabled(enabled);
				return;
			}
			// Stays hidden when the current item is unknown or the last one in the queue
			Integer indexOf = mediaStatus.a1(mediaStatus.W);
			if (indexOf != null && indexOf.intValue() < mediaStatus.k0.size() - 1) {
				if (!remoteMediaClient.isPlayingAd()) {
					this.view.setVisibility(0);
					view = this.view;
					enabled = true;
				} else {
					this.view.setVisibility(this.hiddenVisibility);
					view = this.view;
				}
				view.setEnabled(enabled);
				return;
			}
		}
		this.view.setVisibility(this.hiddenVisibility);
		this.view.setEnabled(false);
	}
}
