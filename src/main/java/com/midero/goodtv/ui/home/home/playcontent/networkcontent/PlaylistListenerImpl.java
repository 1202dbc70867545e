/*
 * Holds the owning fragment so that the PlaylistBottomSheet adapter can cast its listener back and
 * reach the fragment's view model.
 */
package com.midero.goodtv.ui.home.home.playcontent.networkcontent;

public final class PlaylistListenerImpl implements PlaylistBottomSheet.PlaylistSheetListener {
    public final NetworkContentFragment fragment;

    public PlaylistListenerImpl(NetworkContentFragment fragment) {
        this.fragment = fragment;
    }

}
