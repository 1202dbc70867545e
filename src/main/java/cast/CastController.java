/*
 * Tracks the current cast session. The constructor registers sessionListener with the
 * CastContext's session manager for CastSession events. The listener sets castSession when a
 * session starts or resumes and clears it when one ends. A failed start or resume, a suspension
 * and the other events leave castSession unchanged.
 */
package cast;

import com.google.android.exoplayer2.Tracks;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * Follows the cast session for the player (engine 2 while a session is up): the session, its
 * listener on the CastContext's session manager and the tracks last reported.
 */
public final class CastController {
    public final CastContext castContext;
    /**
     * Only the listener sets this, so it stays null until a start or resume event arrives after
     * construction.
     */
    public CastSession castSession = null;
    public Object listener = null;
    /**
     * Holds Tracks.EMPTY until something assigns it.
     */
    public Tracks currentTracks = Tracks.EMPTY;

    public final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            castSession = session;
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // An ended session clears the field whatever the error code.
            castSession = null;
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            castSession = session;
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        // A suspended session is still kept in castSession.
        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    };

    public CastController(CastContext castContext) {
        this.castContext = castContext;
        // Registration happens in the constructor, so events start reaching the listener as soon
        // as the object exists.
        castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
    }
}
