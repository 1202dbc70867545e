package standin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteSelector;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the cast framework, whose module doesn't load under Robolectric: the
 * shared cast context, and its session manager, which keeps the session listeners and tells them
 * when a TV session starts and ends, as the framework does when a device is picked or let go. A
 * test names both shadows and instruments the two classes (instrumentedPackages) in its @Config.
 */
@Implements(CastContext.class)
public class CastFrameworkStandIn {

    private static CastContext shared;
    private static SessionManager sessionManager;
    private static CastOptions options;

    @Implementation
    protected static CastContext getSharedInstance(Context context) throws Exception {
        if (shared == null) {
            // As the framework does: the options of the provider that the app's manifest names.
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            options = ((OptionsProvider) Class.forName(meta.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY))
                    .getDeclaredConstructor().newInstance()).getCastOptions(context);
            shared = made(CastContext.class);
            sessionManager = made(SessionManager.class);
        }
        return shared;
    }

    @Implementation
    protected CastOptions getCastOptions() {
        return options;
    }

    @Implementation
    protected SessionManager getSessionManager() {
        return sessionManager;
    }

    /** The cast button's routes: none found here. */
    @Implementation
    protected MediaRouteSelector getMergedSelector() {
        return MediaRouteSelector.EMPTY;
    }

    /** A TV session starts: the session manager's listeners hear of it, as from the framework. */
    public static void startSession() {
        Sessions.current = allocated(CastSession.class);
        for (SessionManagerListener<Session> l : Sessions.listeners) l.onSessionStarting(Sessions.current);
        for (SessionManagerListener<Session> l : Sessions.listeners) l.onSessionStarted(Sessions.current, "stand-in session");
    }

    /** The TV session ends (the device is let go). */
    public static void endSession() {
        CastSession ending = Sessions.current;
        for (SessionManagerListener<Session> l : Sessions.listeners) l.onSessionEnding(ending);
        Sessions.current = null;
        for (SessionManagerListener<Session> l : Sessions.listeners) l.onSessionEnded(ending, 0);
    }

    /** An object of a framework class, made without its constructor (which would load the module). */
    private static <T> T allocated(Class<T> type) {
        try {
            Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            f.setAccessible(true);
            return type.cast(((sun.misc.Unsafe) f.get(null)).allocateInstance(type));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The same for a shadowed class, with its shadow attached as the instrumented constructor would. */
    private static <T> T made(Class<T> type) {
        T made = allocated(type);
        try {
            Method init = type.getDeclaredMethod("$$robo$init");
            init.setAccessible(true);
            init.invoke(made);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return made;
    }

    /** The session manager: the listeners added, and the session that is up. */
    @Implements(SessionManager.class)
    public static class Sessions {
        static final List<SessionManagerListener<Session>> listeners = new CopyOnWriteArrayList<>();
        static CastSession current;

        @Implementation
        @SuppressWarnings("unchecked")
        protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
            listeners.add((SessionManagerListener<Session>) listener);
        }

        @Implementation
        protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
            listeners.remove(listener);
        }

        @Implementation
        protected CastSession getCurrentCastSession() {
            return current;
        }

        @Implementation
        protected void endCurrentSession(boolean stopCasting) {
            if (current != null) endSession();
        }
    }
}
