/*
 * Runs one upload attempt: it runs a critical section through the owner's guard, checks the active
 * network, then either uploads or runs a reschedule action under the guard. A guard exception
 * hands the request back to the listener for retry.
 */
package z3;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import t3.UploadRequest;

public final class ConnectRunnable implements Runnable {
    public final Uploader owner;
    public final UploadRequest request;
    public final int attempt;
    public final Runnable onDone;

    public ConnectRunnable(Uploader owner, UploadRequest request, int attempt, Runnable onDone) {
        this.owner = owner;
        this.request = request;
        this.attempt = attempt;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        // Clean up the store first, then upload only while a network is connected.
        try {
            b4.SyncGuard guard = owner.guard;
            a4.EventStore store = owner.store;
            guard.runCriticalSection(new PhoneCheckCallback(store, 0));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) owner.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            // A null NetworkInfo means no active network; both that and a connected-false result
            // take the reschedule path.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                owner.guard.runCriticalSection(new RescheduleAction(owner, request, attempt, 0));
            } else {
                owner.upload(request, attempt);
            }
        } catch (b4.SyncGuardException e) {
            // The count is raised by one for the next try, e.g. attempt 2 is retried as 3.
            owner.listener.retry(request, attempt + 1);
        } finally {
            // This is in finally, so onDone also runs after a guard exception or any other throw.
            onDone.run();
        }
    }
}
