package com.midero.goodtv.ui.home.home.playcontent.videocontent;

import player.model.PlayItem;

/**
 * The video page's side of the playlist sheet: a tapped episode is played from the playlist, and
 * the playing episode is the one the view model's play item started at.
 */
public final class PlaylistSheetCallback implements PlaylistBottomSheet.PlaylistSheetListener {
    public final VideoContentFragment fragment;

    public PlaylistSheetCallback(VideoContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEpisodeSelected(int index) {
        fragment.viewModel.selectEpisode(index);
    }

    @Override
    public final int getPlayingIndex() {
        PlayItem playItem = fragment.viewModel.playItemLiveData.getValue();
        return (playItem == null) ? -1 : playItem.startIndex;
    }
}
