/*
 * Each Object field is an rf.ValueProvider, cast and resolved only when get() runs, and the nine
 * results are passed by position to the Uploader constructor. Go by the casts in get() rather than
 * the field names: dispatcherProvider yields an a4.EventStore, and fetcherProvider yields a
 * b4.SyncGuard. getRoot instead casts contextProvider directly to a RelativeLayout.
 */
package z3;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.concurrent.Executor;

public final class SmallVideoCardBinding implements rf.ValueProvider {
    public final Object contextProvider;
    public final Object clientProvider;
    public final Object dispatcherProvider;
    public final Object settingsProvider;
    public final Object executorProvider;
    public final Object fetcherProvider;
    public final Object primaryCacheProvider;
    public final Object secondaryCacheProvider;
    public final Object policyProvider;
    /**
     * Read only by getRoot, whose branches all return the same value.
     */
    public final int kind;

    public SmallVideoCardBinding(Object contextProvider, Object clientProvider, Object dispatcherProvider, Object settingsProvider,
                   Object executorProvider, Object fetcherProvider, Object primaryCacheProvider,
                   Object secondaryCacheProvider, Object policyProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.fetcherProvider = fetcherProvider;
        this.primaryCacheProvider = primaryCacheProvider;
        this.secondaryCacheProvider = secondaryCacheProvider;
        this.policyProvider = policyProvider;
    }

    public final RelativeLayout getRoot() {
        // Kinds 2, 3 and every other kind return contextProvider cast to RelativeLayout, so kind
        // changes nothing here.
        switch (this.kind) {
            case 2:
                return (RelativeLayout) this.contextProvider;
            case 3:
                return (RelativeLayout) this.contextProvider;
            default:
                return (RelativeLayout) this.contextProvider;
        }
    }

    // Resolves every provider and builds the uploader from the results.
    @Override
    public final Object get() {
        // Providers are resolved again on every get() call. Whether each call returns a new
        // Uploader built on fresh or shared parts depends on the providers.
        Context ctx = (Context)((rf.ValueProvider) this.contextProvider).get();
        u3.BackendRegistry cache = (u3.BackendRegistry)((rf.ValueProvider) this.clientProvider).get();
        a4.EventStore lock = (a4.EventStore)((rf.ValueProvider) this.dispatcherProvider).get();
        RequestListener listener = (RequestListener)((rf.ValueProvider) this.settingsProvider).get();
        Executor decoder = (Executor)((rf.ValueProvider) this.executorProvider).get();
        b4.SyncGuard store = (b4.SyncGuard)((rf.ValueProvider) this.fetcherProvider).get();
        // Both clocks share a type, so their order here and in the constructor call is all that
        // keeps them apart; a swap would still compile.
        c4.Clock cache1 = (c4.Clock)((rf.ValueProvider) this.primaryCacheProvider).get();
        c4.Clock cache2 = (c4.Clock)((rf.ValueProvider) this.secondaryCacheProvider).get();
        a4.MetricsStore queue = (a4.MetricsStore)((rf.ValueProvider) this.policyProvider).get();
        // The arguments go by position and must follow Uploader's constructor order: context,
        // registry, event store, listener, executor, guard, clock, clock, metrics store.
        return new Uploader(ctx, cache, lock, listener, decoder, store, cache1, cache2, queue);
    }
}
