/*
 * Keeps a local copy of the client's media queue: item ids, an id-to-index map, item objects, a
 * prefetch cache and the outstanding request handles. The constructor registers a ClientListener
 * on the client's callbacks from the main thread, records the playback position and starts a load.
 * loadItems sends a status request when the client is connected, or takes a failed result
 * otherwise, and attaches a StatusCallback. reset clears all local state and cancels both pending
 * results. Observer notifications walk the observer set.
 */
package app.cast.media;

import android.os.Looper;
import android.util.SparseIntArray;

import checks.ThreadChecks;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import logging.TagLogger;
import results.PendingResultHandle;
import threading.CallbackHandler;

public final class MediaItemQueue {
    public final MediaClient session;
    public QueueUpdateTask updateTask;
    public final ArrayList items;
    public final ArrayDeque pendingEvents;
    public BasePendingResult pendingLoad;
    public BasePendingResult pendingStatus;
    public List<Integer> itemIds;
    public final SparseIntArray indexById;
    public final TagLogger log = new TagLogger("MediaQueue");
    public final CallbackHandler handler;
    public PrefetchCache cache;
    public long playbackPosition;
    public HashSet observers = new HashSet();

    public MediaItemQueue(MediaClient client) {
        session = client;
        Math.max(20, 1);
        itemIds = new ArrayList<>();
        indexById = new SparseIntArray();
        items = new ArrayList();
        // Initial capacity of 20 queued events.
        pendingEvents = new ArrayDeque(20);
        // Bound to the main looper, so updateTask runs on the main thread.
        handler = new CallbackHandler(Looper.getMainLooper());
        updateTask = new QueueUpdateTask(this);
        ClientListener listener = new ClientListener(this);
        Objects.requireNonNull(client);
        // Adding the listener to client.callbacks is only done after this main-thread check.
        ThreadChecks.checkMainThread("Must be called from the main thread.");
        client.callbacks.add(listener);
        cache = new PrefetchCache(this);
        // Must be set before loadItems, because loadItems returns at once while the position is 0.
        playbackPosition = getPlaybackPosition();
        loadItems();
    }

    public final void notifyItemsRemoved() {
        HashSet observers = this.observers;
        Iterator iterator = observers.iterator();

        while(iterator.hasNext()) {
            MediaItemQueue.MediaQueueObserver it = (MediaItemQueue.MediaQueueObserver) iterator.next();
            // Objects.requireNonNull throws NullPointerException if a null observer is in the set;
            // otherwise nothing is called on it.
            Objects.requireNonNull(it);
        }

    }

    public final void notifyMetadataUpdated() {
        HashSet observers = this.observers;
        Iterator iterator = observers.iterator();

        while(iterator.hasNext()) {
            MediaItemQueue.MediaQueueObserver it = (MediaItemQueue.MediaQueueObserver) iterator.next();
            Objects.requireNonNull(it);
        }

    }

    public final void notifyQueueUpdated() {
        HashSet observers = this.observers;
        Iterator iterator = observers.iterator();

        while(iterator.hasNext()) {
            MediaItemQueue.MediaQueueObserver it = (MediaItemQueue.MediaQueueObserver) iterator.next();
            Objects.requireNonNull(it);
        }

    }

    public final void reset() {
        // Observers are told of removal before the ids and items are cleared, and of metadata and
        // queue changes after.
        this.notifyItemsRemoved();
        this.itemIds.clear();
        this.indexById.clear();
        this.cache.evictAll();
        this.items.clear();
        // Drops any posted but not yet run updateTask.
        this.handler.removeCallbacks(this.updateTask);
        this.pendingEvents.clear();
        BasePendingResult load = this.pendingLoad;
        // Each pending result gets d() and is nulled, so a later loadItems is not blocked by a
        // stale handle.
        if (load != null) {
            load.d();
            this.pendingLoad = null;
        }

        BasePendingResult status = this.pendingStatus;
        if (status != null) {
            status.d();
            this.pendingStatus = null;
        }

        this.notifyMetadataUpdated();
        this.notifyQueueUpdated();
    }

    /**
     * Maps each item id to its position in itemIds. SparseIntArray.put overwrites, so with a
     * repeated id the last index wins: [5, 9, 5] gives 5→2 and 9→1.
     */
    public static void rebuildIndex(MediaItemQueue queue) {
        queue.indexById.clear();

        for(int i = 0; i < queue.itemIds.size(); ++i) {
            int id = queue.itemIds.get(i);
            queue.indexById.put(id, i);
        }

    }

    public final void loadItems() {
        ThreadChecks.checkMainThread("Must be called from the main thread.");
        // A zero playback position means no load is started.
        if (this.playbackPosition == 0L) {
            return;
        }
        BasePendingResult load = this.pendingLoad;
        // Only one load is outstanding at a time; calls made while pendingLoad is set return here.
        if (load != null) {
            return;
        }
        if (load != null) {
            load.d();
            this.pendingLoad = null;
        }

        // A pending status request is cancelled before the new load replaces it.
        BasePendingResult status = this.pendingStatus;
        if (status != null) {
            status.d();
            this.pendingStatus = null;
        }

        MediaClient client = this.session;
        Objects.requireNonNull(client);
        ThreadChecks.checkMainThread("Must be called from the main thread.");
        PendingResultHandle result;
        // When disconnected, a failed result is still stored and given the callback, so
        // StatusCallback handles both paths.
        if (!client.isConnected()) {
            result = MediaClient.createFailedResult();
        } else {
            MediaStatusRequest request = new MediaStatusRequest(client, true);
            result = request;
            MediaClient.runRequest(request);
        }

        // Holding the handle makes further loadItems calls return early until pendingLoad is
        // cleared, as reset does.
        this.pendingLoad = (BasePendingResult) result;
        result.setCallback(new StatusCallback(this));
    }

    /**
     * Returns 0 when there is no media status, or when MediaStatus.f1 is true for the status
     * fields and current item id; otherwise returns status.V.
     */
    public final long getPlaybackPosition() {
        long position = 0L;

        MediaStatus status = this.session.getMediaStatus();
        if (status != null) {
            int itemId;
            MediaInfo mediaInfo = status.U;
            if (mediaInfo == null) {
                // No media info is passed to f1 as item id -1.
                itemId = -1;
            } else {
                itemId = mediaInfo.V;
            }
            if (!MediaStatus.f1(status.Y, status.Z, status.f0, itemId)) {
                position = status.V;
            }
        }
        return position;
    }

    /**
     * Same walk as the notify methods: each observer is only checked for null.
     */
    public static void dispatchObservers(MediaItemQueue queue) {
        HashSet observers = queue.observers;
        Iterator iterator = observers.iterator();

        while(iterator.hasNext()) {
            MediaItemQueue.MediaQueueObserver it = (MediaItemQueue.MediaQueueObserver) iterator.next();
            Objects.requireNonNull(it);
        }

    }

    /**
     * Observer of queue changes; declares no callbacks, so notifying only walks the set.
     */
    public abstract static class MediaQueueObserver {
    }
}
