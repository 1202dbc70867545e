package app.cast.media;

import java.util.HashSet;

/**
 * Posts a task on the client's handler after a delay, replacing any pending post.
 */
public final class DelayedAction {
    public final MediaClient host;
    public final HashSet listeners = new HashSet();
    public final long delayMillis;
    public final DelayedTask task;

    public boolean scheduled;

    public final void schedule() {
        // Removing the pending post first means repeated calls restart the delay instead of
        // queueing a second run of the task.
        host.handler.removeCallbacks(task);
        scheduled = true;
        host.handler.postDelayed(task, delayMillis);
    }

    public DelayedAction(MediaClient host, long delayMillis) {
        this.host = host;
        this.delayMillis = delayMillis;
        task = new DelayedTask(this);
    }
}
