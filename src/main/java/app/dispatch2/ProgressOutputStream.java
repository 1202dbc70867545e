/*
 * Wraps an OutputStream and counts each byte written, crediting both the RequestProgress picked by
 * setRequest and a running total for the whole stream. The per-request count goes to
 * RequestProgress.notifyProgress, and the total goes to the e0_2.b_2 entries in callbacks.X,
 * posted on callbacks.U when that handler is set. Each level reports once its step since the last
 * report is covered or its limit is reached, and close reports whatever is left.
 */
package app.dispatch2;

import android.os.Handler;

import com.facebook.GraphRequest;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.dispatch2.e0_2;
import app.dispatch2.u_2;
import app.dispatch2.x;

public final class ProgressOutputStream extends FilterOutputStream implements RequestAware {
    public final e0_2 callbacks;
    public final long minStep; public static final int INITIAL;
    public long processedBytes; public RequestProgress currentRequest;
    public long reportedBytes;
    public final Map<GraphRequest, RequestProgress> progressMap;
    public final long threshold;

    public ProgressOutputStream(OutputStream out, e0_2 callbacks, Map<GraphRequest, RequestProgress> progressMap, long threshold) {
        super(out);
        this.callbacks = callbacks; this.progressMap = progressMap;
        this.threshold = threshold;
        z2.f_2.x(); this.minStep = x.h.get();
    }

    @Override
    public final void setRequest(GraphRequest request) {
        // A null request, or one missing from progressMap, leaves currentRequest null, so later
        // bytes raise only the stream total.
        currentRequest = request != null ? progressMap.get(request) : null;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // Flushes remainders below the step; notifyProgress and notifyListeners each do nothing if
        // no new bytes arrived since their last report.
        for (RequestProgress p : progressMap.values()) p.notifyProgress();
        notifyListeners();
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        out.write(buffer, offset, length);
        addProgress(length);
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        out.write(buffer);
        addProgress(buffer.length);
    }

    @Override
    public final void write(int oneByte) throws IOException {
        out.write(oneByte);
        addProgress(1);
    }

    public final void addProgress(long size) {
        RequestProgress progress = currentRequest;
        if (progress != null) {
            // per-request progress is reported once its own step or its total is reached
            progress.processed += size;
            if (progress.processed >= progress.lastReported + progress.threshold || progress.processed >= progress.total) {
                progress.notifyProgress();
            }
        }
        processedBytes += size;

        // With a step of 100 and 0 reported, writes of 60 and 50 bytes notify after the second
        // (110 >= 100); once the total reaches threshold, every later write notifies.
        if (processedBytes >= reportedBytes + minStep || processedBytes >= threshold) {
            notifyListeners();
        }
    }

    public final void notifyListeners() {
        if (processedBytes > reportedBytes) {
            Iterator<e0_2.a_2> it = ((ArrayList<e0_2.a_2>) callbacks.X).iterator(); e0_2.a_2 cb;
            while(it.hasNext())
                if ((cb = it.next()) instanceof e0_2.b_2) {
                    e0_2.b_2 c = (e0_2.b_2)cb; Handler h = callbacks.U;
                    // The callback runs directly on the writing thread only when there is no
                    // handler; with one, it is posted instead.
                    if ((h == null ? null : h.post(new u_2(c, this, 1))) == null) {
                        c.a();
                    }
                }
            reportedBytes = processedBytes;
        }
    }

    static {
        INITIAL = 0;
    }

}
