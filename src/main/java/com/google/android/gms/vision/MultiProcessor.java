/*
 * Keeps one Tracker per detected item id across detection frames. Each receiveDetections call
 * creates trackers through the Factory for unseen ids, counts a miss for each absent id and ends
 * those reaching the max gap, then resets misses and updates the ids present. The slot array b
 * carries this state between calls until release ends and clears all trackers.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

import androidx.annotation.RecentlyNonNull;

import java.util.HashSet;
import java.util.Iterator;

public class MultiProcessor<T> implements Detector.Processor<T> {
    public Factory<T> a;
    /**
     * Max gap: the number of consecutive missed frames allowed before a tracker ends. It defaults
     * to 3 and is set through Builder.b.
     */
    public int c = 3;
    /**
     * Tracked slots keyed by item id; an id stays here from its first frame until its gap runs out
     * or release is called.
     */
    public SparseArray<zza> b = new SparseArray<>();

    public MultiProcessor() {
    }

    public MultiProcessor(zze ignored) {
        this();
    }

    public static class Builder<T> {
        public MultiProcessor<T> a;

        public Builder(@RecentlyNonNull Factory<T> factory) {
            this.a = new MultiProcessor<>((zze) null);
            if (factory != null) {
                this.a.a = factory;
                return;
            }
            throw new IllegalArgumentException("No factory supplied.");
        }

        @RecentlyNonNull
        public Builder<T> b(int i) {
            if (i >= 0) {
                this.a.c = i;
                return this;
            }
            StringBuilder sb = new StringBuilder(28);
            sb.append("Invalid max gap: ");
            sb.append(i);
            throw new IllegalArgumentException(sb.toString());
        }

        @RecentlyNonNull
        public MultiProcessor<T> a() {
            return this.a;
        }
    }

    /**
     * Per-id slot: a is the tracker and b counts the consecutive frames the id has been missing.
     */
    public final class zza {
        public int b;
        public Tracker<T> a;

        public zza() {
            this.b = 0;
        }

        public zza(zze ignored) {
            this();
        }
    }

    public interface Factory<T> {
        @RecentlyNonNull
        Tracker<T> a(@RecentlyNonNull T t);
    }

    @Override
    public void receiveDetections(@RecentlyNonNull Detector.Detections<T> detections) {
        SparseArray<T> detectedItems = detections.b();
        for (int i = 0; i < detectedItems.size(); i++) {
            int keyAt = detectedItems.keyAt(i);
            T valueAt = detectedItems.valueAt(i);
            if (this.b.get(keyAt) == null) {
                zza trackerSlot = new zza((zze) null);
                trackerSlot.a = this.a.a(valueAt);
                trackerSlot.a.onNewItem(keyAt, valueAt);
                this.b.append(keyAt, trackerSlot);
            }
        }
        SparseArray<T> currentItems = detections.b();
        HashSet hashSet = new HashSet();
        for (int i2 = 0; i2 < this.b.size(); i2++) {
            int keyAt2 = this.b.keyAt(i2);
            if (currentItems.get(keyAt2) == null) {
                // Count consecutive misses; a tracker is dropped once it reaches the max gap.
                zza valueAt2 = this.b.valueAt(i2);
                valueAt2.b++;
                if (valueAt2.b >= this.c) {
                    valueAt2.a.onDone();
                    hashSet.add(Integer.valueOf(keyAt2));
                } else {
                    valueAt2.a.onMissing(detections);
                }
            }
        }
        // Removal waits until the scan ends, since deleting from b inside the index loop would
        // shift later entries. Example with gap 3: an id absent three frames in a row gets
        // onMissing, onMissing, then onDone and removal.
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            this.b.delete(((Integer) it.next()).intValue());
        }
        // Every id in this frame got a slot in the first pass, so this lookup is never null.
        SparseArray<T> updatedItems = detections.b();
        for (int i3 = 0; i3 < updatedItems.size(); i3++) {
            int keyAt3 = updatedItems.keyAt(i3);
            T valueAt3 = updatedItems.valueAt(i3);
            zza trackerSlot2 = this.b.get(keyAt3);
            trackerSlot2.b = 0;
            trackerSlot2.a.onUpdate(detections, valueAt3);
        }
    }

    @Override
    public void release() {
        for (int i = 0; i < this.b.size(); i++) {
            this.b.valueAt(i).a.onDone();
        }
        this.b.clear();
    }
}
