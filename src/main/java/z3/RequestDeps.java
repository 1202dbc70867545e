/*
 * Holds an executor, an event store, a request listener and a sync guard, each set once in the
 * constructor and never reassigned.
 */
package z3;

import java.util.concurrent.Executor;

public final class RequestDeps {
    public final Executor executor;
    public final a4.EventStore store;
    public final RequestListener listener;
    public final b4.SyncGuard client;

    public RequestDeps(Executor executor, a4.EventStore store, RequestListener listener, b4.SyncGuard client) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.client = client;
    }
}
