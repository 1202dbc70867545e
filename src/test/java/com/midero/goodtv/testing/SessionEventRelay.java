package com.midero.goodtv.testing;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Robolectric keeps a media session's events and metadata to itself; as the system does, this
 * hands them to the controllers made from the session's token (callbacks on the main thread),
 * and a controller's media buttons to the session. Both shadows are named in the player
 * package's robolectric.properties.
 */
@Implements(MediaSession.class)
public class SessionEventRelay extends ShadowMediaSession {

    @RealObject
    private MediaSession session;

    /** The last metadata of each session, for its controllers, also those made later. */
    static final Map<MediaSession.Token, MediaMetadata> metadata = new ConcurrentHashMap<>();

    /** The sessions made, by token, for the media buttons of their controllers. */
    static final Map<MediaSession.Token, MediaSession> sessions = new ConcurrentHashMap<>();

    /** The session's constructor since API 29, which MediaSessionCompat calls. */
    @Implementation
    protected void __constructor__(Context context, String tag, Bundle sessionInfo) {
        Shadow.invokeConstructor(MediaSession.class, session, ClassParameter.from(Context.class, context),
                ClassParameter.from(String.class, tag), ClassParameter.from(Bundle.class, sessionInfo));
        sessions.put(session.getSessionToken(), session);
    }

    @Implementation
    protected void setMetadata(MediaMetadata data) {
        MediaSession.Token token = session.getSessionToken();
        if (data == null) metadata.remove(token); else metadata.put(token, data);
        for (ShadowMediaController controller : controllersOf(token)) controller.setMetadata(data);
        post(token, callback -> callback.onMetadataChanged(data));
    }

    @Implementation
    protected void sendSessionEvent(String event, Bundle extras) {
        post(session.getSessionToken(), callback -> callback.onSessionEvent(event, extras));
    }

    /** Calls the callbacks of the session's controllers on the main thread, as the system does. */
    private static void post(MediaSession.Token token, Consumer<MediaController.Callback> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ShadowMediaController controller : controllersOf(token)) {
                for (MediaController.Callback callback : new ArrayList<>(controller.getCallbacks())) call.accept(callback);
            }
        });
    }

    private static List<ShadowMediaController> controllersOf(MediaSession.Token token) {
        List<ShadowMediaController> of = new ArrayList<>();
        for (MediaController controller : Controllers.made) {
            if (token.equals(controller.getSessionToken())) of.add(Shadow.extract(controller));
        }
        return of;
    }

    /** Keeps the controllers made, so that the session's events find them. */
    @Implements(MediaController.class)
    public static class Controllers extends ShadowMediaController {
        static final List<MediaController> made = new CopyOnWriteArrayList<>();

        @RealObject
        private MediaController controller;

        @Implementation
        @Override
        protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            made.add(controller);
            setMetadata(metadata.get(token));
        }

        /** The session gets the key as from the system, which hands it to its callback. */
        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
            MediaSession session = sessions.get(controller.getSessionToken());
            if (session == null) return false;
            ReflectionHelpers.callInstanceMethod(session, "dispatchMediaButton",
                    ClassParameter.from(MediaSessionManager.RemoteUserInfo.class, new MediaSessionManager.RemoteUserInfo(
                            controller.getPackageName(), Process.myPid(), Process.myUid())),
                    ClassParameter.from(Intent.class, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent)));
            return true;
        }
    }
}
