package handlers;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.midero.goodtv.ui.home.home.playcontent.videocontent.VideoContentFragment;

/**
 * The video page's playlist sheet: the playlist bar, hidden while the sheet is open, comes back
 * once the sheet is closed.
 */
public final class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final VideoContentFragment fragment;

    public SheetCallback(VideoContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN && fragment.binding != null) {
            fragment.binding.llPlaylist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
