package com.midero.goodtv.ui.common.player;

import android.content.Context;

import e4.v1_2;

/**
 * Creates a resource helper over the context's resources when constructed, and holds it for the
 * player.
 */
public final class PlayerResources {

    public t5.c_2 resourceHelper;

    /**
     * @param context used for getting resources from the system.
     */
    public PlayerResources(Context context) {
        this.resourceHelper = new t5.c_2(context.getResources());
    }

    public final class QueuedItem {

        public final v1_2.a_2 item;
        public final int rank;
        public final String label;

        /**
         * @param trackInfo     the tracks to pick the item from.
         * @param groupIndex    the index of the entry to hold.
         */
        public QueuedItem(v1_2 trackInfo, int groupIndex, int rank, String label) {
            // Holds the entry of the track info's U list at groupIndex; an index outside that list
            // makes this constructor throw.
            this.item = trackInfo.U.get(groupIndex);
            this.rank = rank;
            this.label = label;
        }
    }
}
