package com.midero.goodtv.ui.common.player.cast;

import com.google.android.exoplayer2.MediaItem;

/**
 * Stand-in for the cast extension's media item converter (the extension is not served). With no
 * cast device the items are handed over as they are.
 */
public final class DefaultMediaItemConverter {

    public MediaItem toMediaItem(MediaItem item) {
        return item;
    }
}
