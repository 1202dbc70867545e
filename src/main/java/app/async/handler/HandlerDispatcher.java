/*
 * Dispatches runnables by posting them to an Android Handler, ignoring the context argument, and
 * pairs each instance with an immediate twin that shares its Handler and name. Equality and
 * hashing use only the Handler's identity, so a dispatcher equals its own twin.
 */
package app.async.handler;

import android.os.Handler;
import android.os.Looper;

import kg.o0_2;

import vf.f_2;

public final class HandlerDispatcher extends HandlerDispatcherBase {
    private volatile HandlerDispatcher _immediate;
    public final Handler handler;
    public final boolean invokeImmediately;
    public final HandlerDispatcher immediate;
    public final String name;

    public HandlerDispatcher(Handler handler, String name, boolean invokeImmediately) {
        this.handler = handler;
        this.name = name;
        this.invokeImmediately = invokeImmediately;
        // An immediate dispatcher is its own twin; otherwise a twin is built with
        // invokeImmediately true, and that twin points at itself, so construction stops after one
        // level.
        this._immediate = invokeImmediately ? this : null;
        HandlerDispatcher handlerDispatcher = this._immediate;
        if (handlerDispatcher == null) {
            handlerDispatcher = new HandlerDispatcher(handler, name, true);
            this._immediate = handlerDispatcher;
        }
        this.immediate = handlerDispatcher;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof HandlerDispatcher) && ((HandlerDispatcher) obj).handler == this.handler;
    }

    @Override
    public final void g(f_2 context, Runnable runnable) {
        this.handler.post(runnable);
    }

    @Override
    public final boolean h() {
        // Always true when invokeImmediately is false; otherwise the negation of g2.b_2.f applied
        // to the current thread's Looper (null on a thread that has none) and the Handler's
        // Looper.
        return !this.invokeImmediately || !g2.b_2.f(Looper.myLooper(), this.handler.getLooper());
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.handler);
    }

    @Override
    public final o0_2 q() {
        return this.immediate;
    }

    @Override
    public final String toString() {
        String internalName = r();
        if (internalName != null) {
            return internalName;
        }
        String str = this.name;
        if (str == null) {
            str = this.handler.toString();
        }
        return this.invokeImmediately ? g2.b_2.q(str, ".immediate") : str;
    }
}
