package app.codec;

import android.content.Context;
import android.widget.ImageView;

import app.goodtv.tv.R;

import checks.ThreadChecks;
import sessions.Session;
import sessions.SessionContext;
import ui.UiController;

public final class MuteButtonController extends UiController {
    public final ImageView muteButton;
    public final String muteLabel;
    public RemoteListener remoteListener;
    public final Context appContext;
    public final String unmuteLabel;

    public MuteButtonController(ImageView mute, Context context) {
        this.muteButton = mute;
        this.appContext = context.getApplicationContext();
        this.muteLabel = this.appContext.getString(R.string.cast_mute);
        this.unmuteLabel = this.appContext.getString(R.string.cast_unmute);
        mute.setEnabled(false);
        this.remoteListener = null;
    }


    @Override
    public final void onSessionConnected(Session session) {
        if (this.remoteListener == null) {
            this.remoteListener = new RemoteListener(this);
        }
        super.onSessionConnected(session);
        RemoteListener remoteListener = this.remoteListener;
        ThreadChecks.check("Must be called from the main thread.");
        if (remoteListener != null) {
            session.listeners.add(remoteListener);
        }
        refreshState();
    }

    @Override
    public final void onMetadataUpdated() {
        refreshState();
    }

    @Override
    public final void onDisconnected() {
        this.muteButton.setEnabled(false);
    }

    @Override
    public final void onSessionEnded() {
        this.muteButton.setEnabled(false);
        Session session = SessionContext.getInstance(this.appContext).getSessionManager().getCurrentSession();
        if (session != null) {
            RemoteListener remoteListener = this.remoteListener;
            if (remoteListener != null) {
                ThreadChecks.check("Must be called from the main thread.");
                session.listeners.remove(remoteListener);
            }
        }
        this.remoteClient = null;
    }

    public final void refreshState() {
        Session session = SessionContext.getInstance(this.appContext).getSessionManager().getCurrentSession();
        if (session == null || !session.isConnected()) {
            this.muteButton.setEnabled(false);
            return;
        }
        if (this.remoteClient == null || !this.remoteClient.hasSession()) {
            this.muteButton.setEnabled(false);
        } else {
            this.muteButton.setEnabled(true);
        }
        boolean isMute = session.isMute();
        this.muteButton.setSelected(isMute);
        ImageView imageView = this.muteButton;
        String contentDescription;
        if (isMute) {
            contentDescription = this.unmuteLabel;
        } else {
            contentDescription = this.muteLabel;
        }
        imageView.setContentDescription(contentDescription);
    }


}
