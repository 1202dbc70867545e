package app.codec;

import javax.annotation.CheckForNull;

public final class Waiter {
    public static final Waiter NONE = new Waiter(false);
    @CheckForNull
    public volatile Waiter next;
    @CheckForNull
    public volatile Thread thread;

    public Waiter(boolean z) {
    }

    public Waiter() {
        AbstractFuture.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }
}
