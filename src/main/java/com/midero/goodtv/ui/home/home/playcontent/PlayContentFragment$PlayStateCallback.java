package com.midero.goodtv.ui.home.home.playcontent;

import com.midero.goodtv.ui.common.player.GoodTVPlayerView;

/**
 * The play page's listener on its GoodTVPlayerView: PlayerController reaches the page (its mini
 * play button) through this$0.
 */
public final class PlayContentFragment$PlayStateCallback implements GoodTVPlayerView.PlayerListener {

    public final PlayContentFragment this$0;

    public PlayContentFragment$PlayStateCallback(PlayContentFragment fragment) {
        this.this$0 = fragment;
    }
}
