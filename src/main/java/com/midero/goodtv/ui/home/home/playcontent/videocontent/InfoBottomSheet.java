package com.midero.goodtv.ui.home.home.playcontent.videocontent;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.midero.goodtv.databinding.ViewVideoContentInfoBinding;

import java.util.ArrayList;

/**
 * The video info sheet (bottom_sheet_info), opened from the header title: the tabs in tabs, the
 * detail (page 0, InfoBottomSheetDetailFragment) and, when the video has scriptures, the scripture
 * chapters (page 1, InfoBottomSheetScriptureFragment).
 */
public final class InfoBottomSheet extends BottomSheetBehavior.BottomSheetCallback implements View.OnClickListener {

    /** One tab of the sheet: its title and its page. */
    public static final class VideoTabItem {
        public final String title;
        public final int page;

        public VideoTabItem(String title, int page) {
            this.title = title;
            this.page = page;
        }
    }

    /** Told when the sheet opens or closes. */
    public interface InfoSheetListener {
        void onSheetStateChanged(int newState);
    }

    public final VideoContentFragment fragment;
    public final ViewVideoContentInfoBinding binding;
    public final BottomSheetBehavior behavior;
    public final ArrayList<VideoTabItem> tabs = new ArrayList<>();
    public InfoSheetListener callback = null;

    public InfoBottomSheet(VideoContentFragment fragment, View bottomSheet) {
        this.fragment = fragment;
        this.binding = ViewVideoContentInfoBinding.bind(bottomSheet);
        // Taps on blank parts of the sheet stay in the sheet.
        bottomSheet.setOnClickListener(this);
        this.behavior = BottomSheetBehavior.from(bottomSheet);
        this.behavior.setHideable(true);
        this.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.behavior.addBottomSheetCallback(this);
        this.binding.ivInfoClose.setOnClickListener(this);

        // The tabs are filled (and the tab titles attached) once the video's detail arrives.
        binding.viewPager.setAdapter(new FragmentStateAdapter(fragment) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return tabs.get(position).page == 0 ? new InfoBottomSheetDetailFragment() : new InfoBottomSheetScriptureFragment();
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivInfoClose) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (callback != null) {
            callback.onSheetStateChanged(newState);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
