package com.midero.goodtv.ui.home.home.playcontent.videocontent;

/**
 * Keeps the text size picked in the subtitle dialog on the view model, so the next dialog opens
 * with it.
 */
public final class SubtitleDialogCallback implements SubtitleDialog.SubtitleListener {
    public final VideoContentFragment fragment;

    public SubtitleDialogCallback(VideoContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextSizeSelected(int size) {
        fragment.viewModel.retryCount = size;
    }
}
