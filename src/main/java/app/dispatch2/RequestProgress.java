/*
 * Holds the byte count for one GraphRequest and passes it to the request's callback g, posted on
 * the Handler when one is set, or else called at once.
 */
package app.dispatch2;

import android.os.Handler;

import com.facebook.GraphRequest;

import app.dispatch2.x;

public final class RequestProgress {
    public long processed;
    public final Handler handler; public final GraphRequest request; public final long threshold; public long lastReported; public long total; public RequestProgress(Handler handler, GraphRequest request) {
 this.handler = handler;
        this.request = request;
        z2.f_2.x(); this.threshold = x.h.get();
    }

    public final void notifyProgress() {
        if (this.processed > this.lastReported) {
            GraphRequest.b_2 callback = this.request.g;
            // Nothing is reported, and lastReported stays put, while total is zero or g is not a
            // GraphRequest.f_2.
            if (this.total > 0L && callback instanceof GraphRequest.f_2) {
                Handler h = this.handler;
                if ((h == null ? null : h.post(new ProgressRunnable(callback, this.processed, this.total))) == null) {
                    ((GraphRequest.f_2)callback).b();
                }
                this.lastReported = this.processed;
            }
        }

    }
}
