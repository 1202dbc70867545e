package app.codec;

import android.content.Context;
import android.view.View;

import app.goodtv.tv.R;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;

import java.util.List;

import app.cast.media.RemoteMediaClient;
import app.cast.ui.SessionListener;
import app.cast.framework.CastSession;

public final class ClosedCaptionButton extends SessionListener {
    public final View captionView;

    public final String captionsOnDescription;

    public final String captionsOffDescription;

    public ClosedCaptionButton(View view, Context context) {

        captionView = view;
        captionsOnDescription = context.getString(R.string.cast_closed_captions);
        captionsOffDescription = context.getString(R.string.cast_closed_captions_unavailable);

        captionView.setEnabled(false);
    }

    public final void updateState() {

        RemoteMediaClient remoteMediaClient = client;
        if (remoteMediaClient != null && remoteMediaClient.isConnected()) {

            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            if (mediaInfo != null) {

                List<MediaTrack> mediaTracks = mediaInfo.Z;
                if (mediaTracks != null && !mediaTracks.isEmpty()) {
                    // Captions can be chosen when there is a text track or more than one audio track.
                    boolean hasAudio = false, hasText = false;
                    for (MediaTrack mediaTrack : mediaTracks) {
                        switch (mediaTrack.V) {
                            case MediaTrack.TYPE_AUDIO:
                                if (hasAudio) {
                                    hasText = true;
                                } else {
                                    hasAudio = true;
                                }
                                break;

                            case MediaTrack.TYPE_TEXT:
                                hasText = true;
                                break;
                        }

                        if (hasAudio && hasText) {
                            break;
                        }
                    }

                    if (hasText && !remoteMediaClient.isLoadingNextItem()) {
                        captionView.setEnabled(true);
                        captionView.setContentDescription(captionsOnDescription);
                        return;
                    }
                }
            }
        }

        captionView.setEnabled(false);
        captionView.setContentDescription(captionsOffDescription);
    }

    @Override
    public final void onMediaStatusChanged() {
        updateState();
    }

    @Override
    public final void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        captionView.setEnabled(true);
        updateState();
    }

    @Override
    public final void onSessionSuspended() {
        captionView.setEnabled(false);
    }

    @Override
    public final void onSessionEnded() {
        captionView.setEnabled(false);
        client = null;
    }
}
