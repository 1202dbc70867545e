/*
 * Posted by RequestProgress to a Handler; run() casts the callback to GraphRequest.f_2, which
 * RequestProgress checks before posting, and calls b().
 */
package app.dispatch2;

import com.facebook.GraphRequest;

public final class ProgressRunnable implements Runnable {
    public final GraphRequest.b_2 callback;
    public final long current;
    public final long total; public ProgressRunnable(GraphRequest.b_2 callback, long current, long total) {
        this.callback = callback; this.current = current; this.total = total;
    }

    @Override
    public final void run() {
        ((GraphRequest.f_2)callback).b();
    }
}
