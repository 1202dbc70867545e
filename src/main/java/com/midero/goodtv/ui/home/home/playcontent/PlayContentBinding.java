/*
 * Holds, as final fields, the views of the play page's layout that the page and its helpers reach.
 * The constructor takes each view once and stores several of them in two fields. Paired names
 * refer to the same object, not to copies. So a listener or visibility set through one name, such
 * as miniPlayButton, shows through the other.
 */
package com.midero.goodtv.ui.home.home.playcontent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.midero.goodtv.ui.base.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.midero.goodtv.ui.common.player.GoodTVPlayerView;

/**
 * The views of fragment_play_content that the play page and its helpers use, as
 * PlayContentFragment.onCreateView finds them. Some views are reached under a second name
 * (playerView, playPauseButton, motionLayout, contentView, miniControls).
 */
public final class PlayContentBinding {
    public final PlayerTouchableMotionLayout root;
    public final ConstraintLayout topContainer;
    public final FrameLayout playersContainer;
    public final FrameLayout youtubePlayerContainer;
    public final GoodTVPlayerView goodTVPlayerView;
    public final GoodTVPlayerView playerView;
    public final ImageView miniCloseButton;
    public final ImageView miniPlayButton;
    public final ImageView playPauseButton;
    public final View miniControls;
    public final PlayerTouchableMotionLayout motionLayout;
    public final PlayerTouchableMotionLayout contentView;
    public final DefaultTimeBar timeBar;
    public final Toolbar toolbar;
    public final TextView miniSubTitle;
    public final TextView miniTitle;

    /**
     * Several parameters share a type: two FrameLayouts, two ImageViews, two
     * PlayerTouchableMotionLayouts and two TextViews. Arguments swapped between them compile and
     * only show up as the wrong views at run time.
     */
    public PlayContentBinding(PlayerTouchableMotionLayout root, ConstraintLayout topContainer,
                              FrameLayout playersContainer, FrameLayout youtubePlayerContainer,
                              GoodTVPlayerView playerView, ImageView miniCloseButton,
                              ImageView miniPlayButton, PlayerTouchableMotionLayout motionLayout,
                              DefaultTimeBar timeBar, Toolbar toolbar, TextView miniSubTitle,
                              TextView miniTitle) {
        this.root = root;
        this.topContainer = topContainer;
        this.playersContainer = playersContainer;
        this.youtubePlayerContainer = youtubePlayerContainer;
        // goodTVPlayerView and playerView both get the one player view passed in.
        this.goodTVPlayerView = playerView;
        this.playerView = playerView;
        this.miniCloseButton = miniCloseButton;
        this.miniPlayButton = miniPlayButton;
        // playPauseButton is the mini play button itself, not a separate view.
        this.playPauseButton = miniPlayButton;
        this.miniControls = miniCloseButton;
        this.motionLayout = motionLayout;
        // contentView and motionLayout both hold the motionLayout argument; root comes in as its
        // own parameter of the same type.
        this.contentView = motionLayout;
        this.timeBar = timeBar;
        this.toolbar = toolbar;
        this.miniSubTitle = miniSubTitle;
        this.miniTitle = miniTitle;
    }
}
