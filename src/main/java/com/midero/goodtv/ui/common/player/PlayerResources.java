package com.midero.goodtv.ui.common.player;

import android.content.Context;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;

/**
 * Creates a resource helper over the context's resources when constructed, and holds it for the
 * player.
 */
public final class PlayerResources {

    public DefaultTrackNameProvider resourceHelper;

    /**
     * @param context used for getting resources from the system.
     */
    public PlayerResources(Context context) {
        this.resourceHelper = new DefaultTrackNameProvider(context.getResources());
    }

    public static final class QueuedItem {

        public final Tracks.Group item;
        public final int rank;
        public final String label;

        /**
         * @param trackInfo     the tracks to pick the item from.
         * @param groupIndex    the index of the entry to hold.
         */
        public QueuedItem(Tracks trackInfo, int groupIndex, int rank, String label) {
            // Holds the entry of the track info's U list at groupIndex; an index outside that list
            // makes this constructor throw.
            this.item = trackInfo.getGroups().get(groupIndex);
            this.rank = rank;
            this.label = label;
        }
    }
}
