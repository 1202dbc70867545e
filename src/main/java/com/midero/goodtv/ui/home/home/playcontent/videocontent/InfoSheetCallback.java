package com.midero.goodtv.ui.home.home.playcontent.videocontent;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The video page's side of the info sheet: once the sheet is closed the page's screen view is
 * logged again.
 */
public final class InfoSheetCallback implements InfoBottomSheet.InfoSheetListener {
    public final VideoContentFragment fragment;

    public InfoSheetCallback(VideoContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSheetStateChanged(int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.logScreenView();
        }
    }
}
