package com.midero.goodtv.testing;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Robolectric keeps a media session's events and metadata to itself; as the system does, this
 * hands them to the controllers made from the session's token (callbacks on the main thread).
 * Both shadows are named in the player package's robolectric.properties.
 */
@Implements(MediaSession.class)
public class SessionEventRelay extends ShadowMediaSession {

    @RealObject
    private MediaSession session;

    /** The last metadata of each session, for its controllers, also those made later. */
    static final Map<MediaSession.Token, MediaMetadata> metadata = new ConcurrentHashMap<>();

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
    }
}
